/*
 * Base for host settings: each subclass must give a prefix, and the suffix has a shared default
 * that subclasses may override.
 */
package com.evmerel.account.base.constant;

public abstract class HostConfig {
    public abstract String getHostPrefix();
    public String getHostSuffix(){
        return "vivoglobal";
    };
}
