package com.vivo.website.core.net;

import com.vivo.website.core.utils.AppVariant;

public class HostRegistry {

    /**
     * A null or unmatched country falls to the branch's last return, since equalsIgnoreCase(null)
     * is false. Example: the default variant with country "ru" matches "RU" and gives
     * "ru-warranty.globalsite.example".
     */
    public static String getWarrantyHost(String country) {
        // The first matching variant check wins, so a build for which isJoviApp is true never
        // reaches the GDPR test.
        if (AppVariant.isJoviApp()) {
            return new BrExwarrantyPartnerHost().getUrl();
        } else if (AppVariant.isGdprApp()) {
            // Only the GDPR branch tests for "tr"; in this branch a country of "RU" still gets the
            // eu-warranty host.
            if ("tr".equalsIgnoreCase(country)) {
                return new TrWarrantyGlobalHost().getUrl();
            }
            return new EuWarrantyGlobalHost().getUrl();
        } else if (AppVariant.isVivoEshop()) {
            // vivo eshop ignores the country and always gets in-warranty on globalsite.
            return new InWarrantyGlobalHost().getUrl();
        } else if (AppVariant.isIqooOverseas()) {
            // iqoo overseas also gets in-warranty, but on the subsite domain.
            return new InWarrantySubBrandHost().getUrl();
        } else if (AppVariant.isIqooNotOverseas()) {
            // In this branch both results use subsite, while the default branch's RU split uses
            // globalsite.
            if ("RU".equalsIgnoreCase(country)) {
                return new RuWarrantySubBrandHost().getUrl();
            }
            return new AsiaWarrantySubBrandHost().getUrl();
        } else {
            if ("RU".equalsIgnoreCase(country)) {
                return new RuWarrantyGlobalHost().getUrl();
            }
            return new AsiaWarrantyGlobalHost().getUrl();
        }
    }

    /**
     * Same variant order and country tests as getWarrantyHost, but it returns expweb hosts.
     * Example: a GDPR build with country "TR" gives "tr-expweb.globalsite.example", and any other
     * country gives "eu-expweb.globalsite.example".
     */
    public static String getExpwebHost(String country) {
        if (AppVariant.isJoviApp()) {
            return new BrExpwebPartnerHost().getUrl();
        } else if (AppVariant.isGdprApp()) {
            if ("tr".equalsIgnoreCase(country)) {
                return new TrExpwebGlobalHost().getUrl();
            }
            return new EuExpwebGlobalHost().getUrl();
        } else if (AppVariant.isVivoEshop()) {
            // vivo eshop uses the plain expweb subdomain on mainsite for every country.
            return new ExpwebMainHost().getUrl();
        } else if (AppVariant.isIqooOverseas()) {
            // iqoo overseas uses in-exportal-app on subsite, not an expweb subdomain.
            return new InExportalAppSubBrandHost().getUrl();
        } else if (AppVariant.isIqooNotOverseas()) {
            if ("RU".equalsIgnoreCase(country)) {
                return new RuExpwebSubBrandHost().getUrl();
            }
            // Non-RU countries here get asia-exportal-app, though the RU case above uses
            // ru-expweb.
            return new AsiaExportalAppSubBrandHost().getUrl();
        } else {
            if ("RU".equalsIgnoreCase(country)) {
                return new RuExpwebMainHost().getUrl();
            }
            return new AsiaExpwebMainHost().getUrl();
        }
    }

    /**
     * Expweb host for Jovi builds in any country; getUrl gives "br-expweb.partnersite.example".
     */
    private static class BrExpwebPartnerHost {
        public String getTopLevelDomain() {
            return "example";
        }

        public String getSubDomain() {
            return "br-expweb";
        }

        public String getUrl() {
            // Order is subdomain, domain name, top-level domain; no scheme, port or trailing slash
            // is added, and every host class here repeats this pattern.
            return getSubDomain() + "." + getDomainName() + "." + getTopLevelDomain();
        }

        public String getDomainName() {
            return "partnersite";
        }
    }

    /**
     * Expweb host for GDPR builds whose country is "tr" in any case:
     * "tr-expweb.globalsite.example".
     */
    private static class TrExpwebGlobalHost {
        public String getTopLevelDomain() {
            return "example";
        }

        public String getSubDomain() {
            return "tr-expweb";
        }

        public String getUrl() {
            return getSubDomain() + "." + getDomainName() + "." + getTopLevelDomain();
        }

        public String getDomainName() {
            return "globalsite";
        }
    }

    /**
     * Expweb host for GDPR builds in every other country: "eu-expweb.globalsite.example".
     */
    private static class EuExpwebGlobalHost {
        public String getTopLevelDomain() {
            return "example";
        }

        public String getSubDomain() {
            return "eu-expweb";
        }

        public String getUrl() {
            return getSubDomain() + "." + getDomainName() + "." + getTopLevelDomain();
        }

        public String getDomainName() {
            return "globalsite";
        }
    }

    /**
     * Expweb host for vivo eshop builds in any country: "expweb.mainsite.example".
     */
    private static class ExpwebMainHost {
        public String getTopLevelDomain() {
            return "example";
        }

        public String getSubDomain() {
            return "expweb";
        }

        public String getUrl() {
            return getSubDomain() + "." + getDomainName() + "." + getTopLevelDomain();
        }

        public String getDomainName() {
            return "mainsite";
        }
    }

    /**
     * Expweb host for iqoo overseas builds: "in-exportal-app.subsite.example".
     */
    private static class InExportalAppSubBrandHost {
        public String getTopLevelDomain() {
            return "example";
        }

        public String getSubDomain() {
            return "in-exportal-app";
        }

        public String getUrl() {
            return getSubDomain() + "." + getDomainName() + "." + getTopLevelDomain();
        }

        public String getDomainName() {
            return "subsite";
        }
    }

    /**
     * Expweb host for iqoo builds that are not overseas with country RU:
     * "ru-expweb.subsite.example"; it differs from RuExpwebMainHost only in its domain name.
     */
    private static class RuExpwebSubBrandHost {
        public String getTopLevelDomain() {
            return "example";
        }

        public String getSubDomain() {
            return "ru-expweb";
        }

        public String getUrl() {
            return getSubDomain() + "." + getDomainName() + "." + getTopLevelDomain();
        }

        public String getDomainName() {
            return "subsite";
        }
    }

    /**
     * Expweb host for other countries in iqoo builds that are not overseas:
     * "asia-exportal-app.subsite.example".
     */
    private static class AsiaExportalAppSubBrandHost {
        public String getTopLevelDomain() {
            return "example";
        }

        public String getSubDomain() {
            return "asia-exportal-app";
        }

        public String getUrl() {
            return getSubDomain() + "." + getDomainName() + "." + getTopLevelDomain();
        }

        public String getDomainName() {
            return "subsite";
        }
    }

    /**
     * Expweb host for the default variant with country RU: "ru-expweb.mainsite.example".
     */
    private static class RuExpwebMainHost {
        public String getTopLevelDomain() {
            return "example";
        }

        public String getSubDomain() {
            return "ru-expweb";
        }

        public String getUrl() {
            return getSubDomain() + "." + getDomainName() + "." + getTopLevelDomain();
        }

        public String getDomainName() {
            return "mainsite";
        }
    }

    /**
     * Expweb host for the default variant in every other country, including a null country:
     * "asia-expweb.mainsite.example".
     */
    private static class AsiaExpwebMainHost {
        public String getTopLevelDomain() {
            return "example";
        }

        public String getSubDomain() {
            return "asia-expweb";
        }

        public String getUrl() {
            return getSubDomain() + "." + getDomainName() + "." + getTopLevelDomain();
        }

        public String getDomainName() {
            return "mainsite";
        }
    }

    /**
     * Warranty host for Jovi builds; its subdomain is "br-exwarranty", not "br-warranty", giving
     * "br-exwarranty.partnersite.example".
     */
    private static class BrExwarrantyPartnerHost {
        public String getTopLevelDomain() {
            return "example";
        }

        public String getSubDomain() {
            return "br-exwarranty";
        }

        public String getUrl() {
            return getSubDomain() + "." + getDomainName() + "." + getTopLevelDomain();
        }

        public String getDomainName() {
            return "partnersite";
        }
    }

    /**
     * Warranty host for GDPR builds with country "tr": "tr-warranty.globalsite.example".
     */
    private static class TrWarrantyGlobalHost {
        public String getTopLevelDomain() {
            return "example";
        }

        public String getSubDomain() {
            return "tr-warranty";
        }

        public String getUrl() {
            return getSubDomain() + "." + getDomainName() + "." + getTopLevelDomain();
        }

        public String getDomainName() {
            return "globalsite";
        }
    }

    /**
     * Warranty host for GDPR builds in every other country: "eu-warranty.globalsite.example".
     */
    private static class EuWarrantyGlobalHost {
        public String getTopLevelDomain() {
            return "example";
        }

        public String getSubDomain() {
            return "eu-warranty";
        }

        public String getUrl() {
            return getSubDomain() + "." + getDomainName() + "." + getTopLevelDomain();
        }

        public String getDomainName() {
            return "globalsite";
        }
    }

    /**
     * Warranty host for vivo eshop builds: "in-warranty.globalsite.example".
     */
    private static class InWarrantyGlobalHost {
        public String getTopLevelDomain() {
            return "example";
        }

        public String getSubDomain() {
            return "in-warranty";
        }

        public String getUrl() {
            return getSubDomain() + "." + getDomainName() + "." + getTopLevelDomain();
        }

        public String getDomainName() {
            return "globalsite";
        }
    }

    /**
     * Warranty host for iqoo overseas builds; same subdomain as InWarrantyGlobalHost but a
     * different domain, giving "in-warranty.subsite.example".
     */
    private static class InWarrantySubBrandHost {
        public String getTopLevelDomain() {
            return "example";
        }

        public String getSubDomain() {
            return "in-warranty";
        }

        public String getUrl() {
            return getSubDomain() + "." + getDomainName() + "." + getTopLevelDomain();
        }

        public String getDomainName() {
            return "subsite";
        }
    }

    /**
     * Warranty host for iqoo builds that are not overseas with country RU:
     * "ru-warranty.subsite.example".
     */
    private static class RuWarrantySubBrandHost {
        public String getTopLevelDomain() {
            return "example";
        }

        public String getSubDomain() {
            return "ru-warranty";
        }

        public String getUrl() {
            return getSubDomain() + "." + getDomainName() + "." + getTopLevelDomain();
        }

        public String getDomainName() {
            return "subsite";
        }
    }

    /**
     * Warranty host for other countries in iqoo builds that are not overseas:
     * "asia-warranty.subsite.example".
     */
    private static class AsiaWarrantySubBrandHost {
        public String getTopLevelDomain() {
            return "example";
        }

        public String getSubDomain() {
            return "asia-warranty";
        }

        public String getUrl() {
            return getSubDomain() + "." + getDomainName() + "." + getTopLevelDomain();
        }

        public String getDomainName() {
            return "subsite";
        }
    }

    /**
     * Warranty host for the default variant with country RU: "ru-warranty.globalsite.example".
     */
    private static class RuWarrantyGlobalHost {
        public String getTopLevelDomain() {
            return "example";
        }

        public String getSubDomain() {
            return "ru-warranty";
        }

        public String getUrl() {
            return getSubDomain() + "." + getDomainName() + "." + getTopLevelDomain();
        }

        public String getDomainName() {
            return "globalsite";
        }
    }

    /**
     * Warranty host for the default variant in every other country:
     * "asia-warranty.globalsite.example".
     */
    private static class AsiaWarrantyGlobalHost {
        public String getTopLevelDomain() {
            return "example";
        }

        public String getSubDomain() {
            return "asia-warranty";
        }

        public String getUrl() {
            return getSubDomain() + "." + getDomainName() + "." + getTopLevelDomain();
        }

        public String getDomainName() {
            return "globalsite";
        }
    }

    public static class PartnerCookiePolicyUrl {
        public String getTopLevelDomain() {
            return "example";
        }

        public String getSubDomain() {
            return "www";
        }

        public String getUrl() {
            return "https://" + getSubDomain() + "." + getDomainName() + "." + getTopLevelDomain() + "/global/about-partnersite/cookie-policy";
        }

        public String getDomainName() {
            return "partnersite";
        }
    }

    public static class MainCookiePolicyUrl {
        public String getTopLevelDomain() {
            return "example";
        }

        public String getSubDomain() {
            return "www";
        }

        public String getUrl() {
            return "https://" + getSubDomain() + "." + getDomainName() + "." + getTopLevelDomain() + "/global/about-mainsite/cookie-policy";
        }

        public String getDomainName() {
            return "mainsite";
        }
    }

    public static class PartnerPrivacySupportUrl {
        public String getTopLevelDomain() {
            return "example";
        }

        public String getSubDomain() {
            return "www";
        }

        public String getUrl() {
            return "https://" + getSubDomain() + "." + getDomainName() + "." + getTopLevelDomain() + "/global/about-partnersite/privacy-support";
        }

        public String getDomainName() {
            return "partnersite";
        }
    }

    public static class EuMainPrivacySupportUrl {
        public String getTopLevelDomain() {
            return "example";
        }

        public String getSubDomain() {
            return "www";
        }

        public String getUrl() {
            return "https://" + getSubDomain() + "." + getDomainName() + "." + getTopLevelDomain() + "/eu/about-mainsite/privacy-support";
        }

        public String getDomainName() {
            return "mainsite";
        }
    }

}
