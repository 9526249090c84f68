/*
 * Supplies the fixed prefix that UrlConstants picks for country code RU, with the default suffix.
 */
package com.evmerel.account.base.constant;

public class RussiaHostConfig extends HostConfig {
    @Override
    public String getHostPrefix() {
        return "ru-usrsys-api";
    }
}
