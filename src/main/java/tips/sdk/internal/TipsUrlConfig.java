/*
 * Builds full server URLs from a base address held in the Tips configuration. The base is chosen
 * by the environment flags and the customization code, and callers can switch between test,
 * pre-release and production at run time. A single instance is created lazily through a holder
 * class.
 */
package tips.sdk.internal;

import android.text.TextUtils;

import com.vivo.tipssdk.data.NetEnv;

/**
 * 域名切换
 */

public final class TipsUrlConfig {

    private static class TipsUrlConfigHolder {
        /**
         * The holder class loads on the first getInstance call, and the JVM initializes it only
         * once even with concurrent callers.
         */
        private static final TipsUrlConfig INSTANCE = new TipsUrlConfig();
    }

    private boolean testEnv = false;
    private boolean preEnv = false;


    private TipsUrlConfig() {

    }

    public static TipsUrlConfig getInstance() {
        return TipsUrlConfigHolder.INSTANCE;
    }

    /**
     * @param path 追加在域名后的路径
     * @return 链接字符串
     */
    public String buildUrl(String path) {
        String codeName = TipsDeviceInfo.getCustomizeCode();
        if (TextUtils.isEmpty(codeName)) {
            codeName = "N";
        }
        final StringBuilder urlSb = new StringBuilder();
        // The test flag is checked before the pre flag, so the test key is used when both are set.
        // In test mode only the codes "ID" and "IN" use the test key; any other code uses the
        // production key.
        if (testEnv) {
            if ("ID".equals(codeName)) {
                urlSb.append(TipsConfig.getInstance().getConfigValue("VivoTips_TestDataAPIEX_key","", "com.vivo.Tips"));
            } else if ("IN".equals(codeName)) {
                urlSb.append(TipsConfig.getInstance().getConfigValue("VivoTips_TestDataAPIEX_key","", "com.vivo.Tips"));
            }else {
                urlSb.append(TipsConfig.getInstance().getConfigValue("VivoTips_DataAPIEX_key","", "com.vivo.Tips"));
            }
        } else if(preEnv){
            urlSb.append(TipsConfig.getInstance().getConfigValue("VivoTips_PreDataAPIEX_key","", "com.vivo.Tips"));
        } else {
            urlSb.append(TipsConfig.getInstance().getConfigValue("VivoTips_DataAPIEX_key","", "com.vivo.Tips"));
        }
        urlSb.append(path);
        String urlString = urlSb.toString();
        if (!urlSb.toString().startsWith("https://")) {// 配置的域名未带协议时补上 https://
            urlString = new StringBuilder("https://").append(urlString).toString();
        }
        if(testEnv){
            TipsLogger.logVerbose("NetUtils", "tipsurl:"+urlString+";code:"+codeName);
        }
        return urlString;
    }

    /**
     * ENV_TEST sets only its own flag; ENV_PRE sets its flag and clears the test flag. Any other
     * value resets both. On devices that are not overseas models this is a no-op.
     */
    public void setEnv(NetEnv env) {
        if(!TipsLibUtil.isOverseas())
            return;
        switch (env) {
            case ENV_TEST: {
                testEnv = true;
                break;
            }
            case ENV_PRE:{
                testEnv = false;
                preEnv = true;
                break;
            }
            default:
                testEnv = false;
                preEnv = false;
                break;
        }
    }

}
