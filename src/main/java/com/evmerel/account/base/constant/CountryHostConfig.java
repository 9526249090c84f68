/*
 * Maps the country code given at construction to a host prefix for that country's service, and
 * keeps the base class suffix. Any code outside the nine listed cases gets an empty prefix.
 */
package com.evmerel.account.base.constant;

public class CountryHostConfig extends HostConfig {
    public String countryCode;

    public CountryHostConfig(String code) {
        countryCode = code;
    }

    @Override
    public String getHostPrefix() {
        String prefix;
        // Switching on a String throws NullPointerException when countryCode is null, so the
        // constructor must not be given null.
        switch (countryCode) {
            case "AU":
                prefix = "au-usrsys-api";
                break;
            case "CL":
                prefix = "cl-usrsys-api";
                break;
            case "CO":
                prefix = "co-usrsys-api";
                break;
            case "IL":
                prefix = "il-usrsys-api";
                break;
            case "MX":
                prefix = "mx-usrsys-api";
                break;
            case "PE":
                prefix = "pe-usrsys-api";
                break;
            case "TR":
                prefix = "tr-usrsys-api";
                break;
            case "UK":
                prefix = "uk-usrsys-api";
                break;
            case "ZA":
                prefix = "zasc-usrsys-api";
                break;
            default:
                prefix = "";
        }

        return prefix;
    }
}
