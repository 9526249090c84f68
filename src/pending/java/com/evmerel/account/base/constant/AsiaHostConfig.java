/*
 * Supplies the prefix that UrlConstants picks for any country code it does not list. The domain
 * suffix is chosen by whether AccountUtils.isIqooBrand reports the iqoo brand.
 */
package com.evmerel.account.base.constant;

import com.evmerel.account.base.utils.AccountUtils;

public class AsiaHostConfig extends HostConfig{
    @Override
    public String getHostPrefix() {
        return "asia-usrsys-api";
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
