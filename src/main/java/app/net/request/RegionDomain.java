/*
 * Picks an API host name by region. HostBase subclasses assemble the host from a prefix, a brand
 * label, a top-level domain and an optional suffix. selectDomain chooses the subclass from a China
 * flag, a default region code and a fixed list of other country codes. It returns an empty string
 * when nothing matches.
 */
package app.net.request;

import java.util.ArrayList;

import app.log.RegionInfo;

public class RegionDomain {

    /**
     * Compared case-insensitively with the country code, and mapped to the India host.
     */
    static String defaultRegion = "IN";

    /**
     * Filled once by the static block below. The contains lookup is exact and case-sensitive, so
     * "sg" does not match "SG".
     */
    static ArrayList<String> globalCountryCodes = new ArrayList<String>();

    static {
        globalCountryCodes.add("SG");
        globalCountryCodes.add("NP");
        globalCountryCodes.add("BD");
        globalCountryCodes.add("LK");
        globalCountryCodes.add("TW");
        globalCountryCodes.add("MO");
        globalCountryCodes.add("HK");
        globalCountryCodes.add("PK");
        globalCountryCodes.add("LA");
        globalCountryCodes.add("KH");
        globalCountryCodes.add("VN");
        globalCountryCodes.add("PH");
        globalCountryCodes.add("ID");
        globalCountryCodes.add("MY");
        globalCountryCodes.add("TH");
        globalCountryCodes.add("MM");
        globalCountryCodes.add("NZ");

        globalCountryCodes.add("SA");
        globalCountryCodes.add("AE");
        globalCountryCodes.add("EG");
        globalCountryCodes.add("DZ");

        globalCountryCodes.add("KE");
        globalCountryCodes.add("TZ");
        globalCountryCodes.add("UG");
        globalCountryCodes.add("RW");
        globalCountryCodes.add("BI");
        globalCountryCodes.add("UZ");
        globalCountryCodes.add("TJ");
        globalCountryCodes.add("TM");
        globalCountryCodes.add("UA");
        globalCountryCodes.add("QA");
        globalCountryCodes.add("KW");

        globalCountryCodes.add("OM");
        globalCountryCodes.add("YE");
        globalCountryCodes.add("BH");
        globalCountryCodes.add("ZA");
        globalCountryCodes.add("NG");
        globalCountryCodes.add("LB");
        globalCountryCodes.add("JO");
        globalCountryCodes.add("GH");
        globalCountryCodes.add("CI");
        globalCountryCodes.add("MDE");
        globalCountryCodes.add("AFR");
        globalCountryCodes.add("BY");
        globalCountryCodes.add("IQ");
        globalCountryCodes.add("AO");
        globalCountryCodes.add("BT");
        globalCountryCodes.add("TN");
        globalCountryCodes.add("PG");
        globalCountryCodes.add("CSA");
        globalCountryCodes.add("PSA");
    }

    public static abstract class HostBase {

        abstract String getPrefix();

        abstract String getSuffix();

        abstract String getBrand();

        /**
         * None of the three subclasses here overrides this default.
         */
        String getTopLevelDomain() {
            return "com";
        }

        /**
         * Joins the parts with dots. For example, prefix p, brand b and suffix cn give
         * "p.b.com.cn", while a null suffix gives "p.b.com".
         */
        String buildHost() {
            if (getSuffix() != null) {
                return getPrefix() + "." + getBrand() + "." + getTopLevelDomain() + "." + getSuffix();
            } else {
                return getPrefix() + "." + getBrand() + "." + getTopLevelDomain();
            }
        }
    }

    /**
     * Host for China, and the only variant with a suffix, giving a name ending in .com.cn.
     */
    static class ChinaDomain extends HostBase {

        @Override
        String getSuffix() {
            return "cn";
        }

        @Override
        String getPrefix() {
            return "speedup";
        }

        @Override
        public String getBrand() {
            return "vivo";
        }
    }

    /**
     * Host for codes found in the global list. Its null suffix ends the name at .com.
     */
    static class AsiaDomain extends HostBase {
        @Override
        String getSuffix() {
            return null;
        }

        @Override
        String getPrefix() {
            return "asia-exspeedup";
        }

        @Override
        public String getBrand() {
            return "vivoglobal";
        }
    }

    /**
     * Host for the default region code. Like the Asia host, it has no suffix.
     */
    static class IndiaDomain extends HostBase {

        @Override
        String getSuffix() {
            return null;
        }

        @Override
        String getPrefix() {
            return "in-speedup";
        }

        @Override
        public String getBrand() {
            return "vivoglobal";
        }
    }

    /**
     * The order of checks matters. The China check beats any country code, then the default region
     * is tried, then the list. A null or unlisted code such as "US" yields "".
     */
    public static String selectDomain(String countryCode, boolean forceChina) {

        // RegionInfo is checked even when forceChina is false, so passing false does not avoid the
        // China host when the device region is China.
        if (forceChina || RegionInfo.getInstance().isChina()) {
            return new ChinaDomain().buildHost();
        }

        // Calling equalsIgnoreCase on the constant keeps a null countryCode from throwing.
        if (defaultRegion.equalsIgnoreCase(countryCode)) {
            return new IndiaDomain().buildHost();
        } else if (globalCountryCodes.contains(countryCode)) {
            return new AsiaDomain().buildHost();
        } else {
            return "";
        }
    }

}
