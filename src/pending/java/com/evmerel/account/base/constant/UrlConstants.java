/*
 * Builds every service URL once, when the class is first loaded, from the device's country code
 * and brand. The country selects a HostConfig whose prefix and suffix form the account host, and
 * SecretHelper may then replace that host through a brand-specific key. A second host, used for
 * profile updates, depends only on whether the country is IN and on the brand. Each URL constant
 * is one of these two hosts plus a fixed path, so none of them change while the process runs.
 */
package com.evmerel.account.base.constant;

import com.evmerel.account.base.utils.AccountSystemProperties;
import com.evmerel.account.base.utils.AccountUtils;
import com.evmerel.account.base.utils.SecretHelper;

public class UrlConstants {
  public static final String accountHost;
  public static final String accountInfoHost;
  public static final String validateVivoTokenUrl;
  public static final String validateSdkTokenUrl;
  public static final String validateTokenUrl;
  public static final String verifyPwdUrl;
  public static final String userShowUrl;
  public static final String avatarUrl;
  public static final String openTokenUrl;
  public static final String updateAvatarUrl;
  public static final String updateUserInfoUrl;
  public static final String userCategoryUrl;
  public static final String usrlgValidateTokenUrl;

  static {
    StringBuilder builder = new StringBuilder();
    builder.append("https://");

    String country = AccountSystemProperties.getInstance().getCountryCode();

    HostConfig hostConfig;
    // Switching on a null country throws NullPointerException. Inside a static initializer that
    // makes class loading fail with ExceptionInInitializerError.
    switch (country) {
    case "EEA":
    case "ENA":
        hostConfig = new EeaHostConfig();
        break;
    case "IN":
        hostConfig = new IndiaHostConfig();
        break;
    case "RU":
        hostConfig = new RussiaHostConfig();
        break;

    case "AU":
    case "CL":
    case "CO":
    case "IL":
    case "MX":
    case "PE":
    case "TR":
    case "UK":
    case "ZA":
        hostConfig = new CountryHostConfig(country);
        break;
    default:
        hostConfig = new AsiaHostConfig();
        break;
    }
    // Example: country RU on a non-iqoo device gives ru-usrsys-api.vivoglobal.com before the
    // SecretHelper lookup.
    String urlPre = hostConfig.getHostPrefix() + "." + hostConfig.getHostSuffix() + ".com";
    String suffix ;
    if(AccountUtils.isIqooBrand()){
      // The lookup's result replaces urlPre, so the host actually used is whatever SecretHelper
      // returns for the brand's key.
      urlPre = SecretHelper.getInstance().getString("IQOO_BBKAccount_main_key", urlPre, "com.evmerel.account");
    }else{
      urlPre = SecretHelper.getInstance().getString("BBKAccount_main_key", urlPre, "com.evmerel.account");
    }
    accountHost = builder.append(urlPre).toString();

    builder = new StringBuilder();
    builder.append("https://");
    if("IN".equals(AccountSystemProperties.getInstance().getCountryCode())) {
      builder.append("in-accountinfo-api");
    }else{
      builder.append("asia-accountinfo-api");
    }
    builder.append(".");
    if(!AccountUtils.isIqooBrand()) {
      suffix = "vivoglobal";
    }else{
      suffix ="iqoo";
    }
    builder.append(suffix);
    builder.append(".");
    builder.append("com");
    accountInfoHost = builder.toString();

    validateVivoTokenUrl = accountHost + "/login/validateVivoToken";
    validateSdkTokenUrl = accountHost + "/login/user/validateSDKToken";
    validateTokenUrl = accountHost + "/auth/user/validateToken";
    verifyPwdUrl = accountHost + "/v2/main/verifyPwd";
    userShowUrl = accountHost + "/v2/main/user/show";
    avatarUrl = accountHost + "/v2/main/getAvatar";
    openTokenUrl = accountHost + "/login/user/getOpenToken";
    // The avatar-update, user-info-update and category URLs use the info host; all other URLs use
    // the account host.
    updateAvatarUrl = accountInfoHost + "/userplatform/sdk/update/avatar";
    updateUserInfoUrl = accountInfoHost + "/userplatform/sdk/update/userinfo";
    userCategoryUrl = accountInfoHost + "/userplatform/sdk/category/userinfo";

    usrlgValidateTokenUrl = accountHost + "/usrlg/sdk/validateToken";
  }
}
