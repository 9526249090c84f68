/*
 * Supplies the fixed prefix that UrlConstants picks for the EEA and ENA country codes, with the
 * default suffix.
 */
package com.evmerel.account.base.constant;

public class EeaHostConfig extends HostConfig{
    @Override
    public String getHostPrefix() {
        return "eu-usrsys-api";
    }
}
