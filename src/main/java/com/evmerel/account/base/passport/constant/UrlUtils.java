/*
 * Holds the pieces of the backend and front-end web domains, with one small class per region and
 * brand variant. Each class supplies three strings through IUrl: a host name, a brand and a domain
 * suffix. RequestUrlConstants joins these with dots to form a domain. BaseUrl fixes the default
 * brand and suffix, so most subclasses override only the host name, while the brand-variant
 * subclasses extend a regional class and usually replace just the brand. GdprUsysUrl alone holds
 * state: a country code set in its constructor and looked up in a shared static table.
 */
package com.evmerel.account.base.passport.constant;

import java.util.HashMap;
import java.util.Map;

public class UrlUtils {

    /**
     * Callers join the three values with dots in host, brand, suffix order, so each value supplies
     * one dotted part of the final domain.
     */
    public interface IUrl {
        String getHostName();

        String getBrand();

        String getDomainSuffix();
    }


    /**
     * The host name stays abstract, so every region must choose one; the brand and suffix defaults
     * apply unless a subclass overrides them.
     */
    public static abstract class BaseUrl implements IUrl {
        @Override
        public abstract String getHostName();

        @Override
        public String getBrand() {
            return "vivoglobal";
        }

        @Override
        public String getDomainSuffix() {
            return "com";
        }


    }

    /**
     * 亚洲
     */
    public static class AisaUsysUrl extends BaseUrl {
        @Override
        public String getHostName() {
            return "asia-usrsys-api";
        }
    }

    /**
     * Inherits the Asia host name and default suffix and changes only the brand, so the two Asia
     * backend domains differ only in their middle part.
     */
    public static class AisaIqooUsysUrl extends AisaUsysUrl {
        @Override
        public String getBrand() {
            return "iqoo";
        }
    }

    /**
     * 印度
     */
    public static class InUsysUrl extends BaseUrl {
        @Override
        public String getHostName() {
            return "in-usrsys-api";
        }
    }

    public static class InIqooUsysUrl extends InUsysUrl {
        @Override
        public String getBrand() {
            return "iqoo";
        }
    }

    /**
     * 欧洲
     */
    public static class EuUsysUrl extends BaseUrl {
        @Override
        public String getHostName() {
            return "eu-usrsys-api";
        }
    }

    /**
     * 中国
     */
    public static class CnUsysUrl extends BaseUrl {
        /**
         * Overrides all three parts, giving a domain of the form usrsys.<brand>.com.cn, the only
         * backend class with a two-part suffix.
         */
        @Override
        public String getHostName() {
            return "usrsys";
        }

        @Override
        public String getBrand() {
            return "vivo";
        }

        @Override
        public String getDomainSuffix() {
            return "com.cn";
        }
    }

    /**
     * 俄罗斯
     */
    public static class RuUsysUrl extends BaseUrl {
        @Override
        public String getHostName() {
            return "ru-usrsys-api";
        }
    }


    /**
     * GDPR国家列表 , 需单独配置usrsys域名
     */
    public static class GdprUsysUrl extends BaseUrl {
        /**
         * Shared by all instances and filled once in the static block. Keys are upper-case
         * two-letter codes, and lookups are case-sensitive, so "mx" would find nothing.
         */
        public static final Map<String, String> COUNTRY_CODE_TO_HOST = new HashMap<>();

        static {
            COUNTRY_CODE_TO_HOST.put("UK", "uk-usrsys-api");
            COUNTRY_CODE_TO_HOST.put("TR", "tr-usrsys-api");
            COUNTRY_CODE_TO_HOST.put("AU", "au-usrsys-api");
            COUNTRY_CODE_TO_HOST.put("CO", "co-usrsys-api");
            COUNTRY_CODE_TO_HOST.put("CL", "cl-usrsys-api");
            COUNTRY_CODE_TO_HOST.put("PE", "pe-usrsys-api");
            COUNTRY_CODE_TO_HOST.put("MX", "mx-usrsys-api");
            // This host does not follow the <code>-usrsys-api pattern of the other entries, so
            // hosts cannot be derived from the key alone.
            COUNTRY_CODE_TO_HOST.put("ZA", "zasc-usrsys-api");
        }

        /**
         * Set only by the constructor and read on every getHostName call. A null code is allowed,
         * because HashMap accepts null in containsKey.
         */
        public String mCountryCode;

        public GdprUsysUrl(String countryCode) {
            mCountryCode = countryCode;
        }

        @Override
        public String getHostName() {
            // Codes absent from the table, null included, give an empty host name instead of an
            // exception.
            if (COUNTRY_CODE_TO_HOST.containsKey(mCountryCode)) {
                return COUNTRY_CODE_TO_HOST.get(mCountryCode);
            }
            return "";
        }

    }

    /**
     * 印度
     */
    public static class InPassportUrl extends BaseUrl {
        @Override
        public String getHostName() {
            return "in-passport";
        }

        @Override
        public String getBrand() {
            return "vivo";
        }
    }

    /**
     * Replaces the host, brand and suffix. The suffix "com/in" carries a path segment, so the
     * joined result is passport.<brand>.com/in and any "/#/..." route appended later lands under
     * /in.
     */
    public static class InIqooPassportUrl extends InPassportUrl {
        @Override
        public String getHostName() {
            return "passport";
        }

        @Override
        public String getBrand() {
            return "iqoo";
        }

        @Override
        public String getDomainSuffix() {
            return "com/in";
        }
    }

    /**
     * 亚洲
     */
    public static class AsiaPassportUrl extends BaseUrl {
        @Override
        public String getHostName() {
            return "sg-passport";
        }

        @Override
        public String getBrand() {
            return "vivo";
        }
    }

    /**
     * Swaps both the host and the brand of its parent, unlike the backend brand variants, which
     * keep the host and change only the brand.
     */
    public static class AsiaIqooPassportUrl extends AsiaPassportUrl {
        @Override
        public String getHostName() {
            return "asia-passport";
        }

        @Override
        public String getBrand() {
            return "iqoo";
        }
    }

    /**
     * 俄罗斯
     */
    public static class RuPassportUrl extends BaseUrl {
        @Override
        public String getHostName() {
            return "ru-passport";
        }

        @Override
        public String getBrand() {
            return "vivo";
        }
    }

    /**
     * 印度账户信息域名
     */
    public static class InAccountInfoUrl extends BaseUrl {
        /**
         * Only the host differs; the brand and the .com suffix come from BaseUrl.
         */
        @Override
        public String getHostName() {
            return "in-accountinfo-api";
        }


    }

    /**
     * 亚洲账户信息域名
     */
    public static class SgAccountInfoUrl extends BaseUrl {
        @Override
        public String getHostName() {
            return "asia-accountinfo-api";
        }
    }

    /**
     * Like CnUsysUrl, overrides all three parts so the domain ends in .com.cn with its own brand.
     */
    public static class CnAccountInfoUrl extends BaseUrl {
        @Override
        public String getHostName() {
            return "accountinfo";
        }

        @Override
        public String getBrand() {
            return "vivo";
        }

        @Override
        public String getDomainSuffix() {
            return "com.cn";
        }

    }


}
