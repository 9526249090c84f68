/*
 * Supplies the prefix that UrlConstants picks for country code IN, with the same brand-dependent
 * suffix choice as AsiaHostConfig.
 */
package com.evmerel.account.base.constant;

import com.evmerel.account.base.utils.AccountUtils;

public class IndiaHostConfig extends HostConfig{
    @Override
    public String getHostPrefix() {
        return "in-usrsys-api";
    }

    @Override
    public String getHostSuffix(){
        if(AccountUtils.isIqooBrand()){
            return "iqoo";
        }else{
            return "vivoglobal";
        }
    }
}
