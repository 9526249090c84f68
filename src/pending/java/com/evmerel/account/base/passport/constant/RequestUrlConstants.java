/*
 * Builds every account-service endpoint and web-page address as a string constant. Each constant
 * is prefixed by one of two domains chosen from the device's country and brand. getUsrsysDomain
 * and getPassportDomain produce these domains by mapping the country code to a UrlUtils class and
 * joining its host, brand and suffix with dots. Both domain fields are computed during class
 * initialisation, so the country and brand are read once, when this class is first used, and every
 * later constant reuses those two strings. Java rejects forward references in static initialisers,
 * which is why the scheme and version constants come before the URLs built from them.
 */
package com.evmerel.account.base.passport.constant;

import com.evmerel.account.base.passport.utils.CountryConfigManager;
import com.evmerel.account.base.passport.utils.PassportUtils;
import com.evmerel.account.base.passport.utils.VPLog;

/**
 * Loading this class runs getUsrsysDomain and then getPassportDomain. CountryConfigManager and the
 * brand check must therefore already return the device's values when any constant here is first
 * touched. Changing the country later does not update any URL.
 */
public class RequestUrlConstants {

    /**
     * A compile-time constant, so both domain methods can log with it even while the static
     * initialiser is still running.
     */
    public static final String TAG = "RequestUrlConstants";


    /**
     * 环境配置
     */
    public static final String WEBSITE_URL = "nosupport";

    //https://
    public static final String HTTPS_TAG = "https://";
    //个人版后端用户中心域名
    public static final String USRSYS_DOMAIN = HTTPS_TAG + getUsrsysDomain();
    //层级
    public static final String DOMAIN_VERSION = "/v2";
    //个人版前端的域名
    public static final String PASSPORT_DOMAIN = HTTPS_TAG + getPassportDomain();

    //一些接口类型
    //原生接口
    /*验证token*/
    public static final String ACCOUNT_GETTOKEN_URL = USRSYS_DOMAIN + "/login/validateVivoToken";
    /**
     * Uses the same backend domain as the token check above but a different path; neither token
     * endpoint carries the /v2 segment.
     */
    public static final String ACCOUNT_GETTOKEN_URL_ORGINAL = USRSYS_DOMAIN + "/login/user/validateSDKToken";
    /**
     * Sits under /auth rather than /login, unlike the other two token-check paths.
     */
    public static final String ACCOUNT_GETTOKEN_URL_ORGINAL_INVALED = USRSYS_DOMAIN + "/auth/user/validateToken";

    /*验证密码*/
    public static final String ACCOUNT_VARIFYASSWORD_URL = USRSYS_DOMAIN + DOMAIN_VERSION + "/main/verifyPwd";
    /*获取个人基本信息*/
    public static final String ACCOUNT_GET_ACCOUNT_INFO_URL = USRSYS_DOMAIN + DOMAIN_VERSION + "/main/user/show";
    //获取账户头像
    public static final String ACCOUNT_GET_AVATAR_URL = USRSYS_DOMAIN + DOMAIN_VERSION + "/main/getAvatar";
    //获取open token
    public static final String ACCOUNT_GET_OPEN_TOKEN_URL = USRSYS_DOMAIN + "/login/user/getOpenToken";


    /*H5页面*/

    //注册
    public static final String ACCOUNT_REGISTER_H5_URL = PASSPORT_DOMAIN + "/#/register";
    //亲子模式的H5
    public static final String ACCOUNT_FAMILY_H5_URL = USRSYS_DOMAIN + "/#/familyTransition";

    //儿童模式------start
    //绑定手机
    public static final String CHILD_BIND_PHONE_H5_URL = USRSYS_DOMAIN + "/#/phoneCertification";
    //儿童模式 删除账户信息
    public static final String CHILD_DELETE_H5_URL = USRSYS_DOMAIN + "/#/familyLogoutIndex";
    //儿童模式------end


    //账户登录状态验证接口
    public static final String ACCOUNT_REGISTER_AUTO_LOGIN = USRSYS_DOMAIN + "/usrprd/v5/s6/user/show";

    /*登出*/
    public static final String ACCOUNT_LOGOUT = USRSYS_DOMAIN + "/usrlg/v5/s6/logout";

    /*账号登录*/
    public static final String ACCOUNT_ACCOUNT_LOGIN_URL = USRSYS_DOMAIN + "/usrlg/v5/login/manual";

    /*账号登录下一次*/
    public static final String SIMPLE_PWD_NEXTTIME_URL = USRSYS_DOMAIN + "/usrlg/v5/finishLogin";

    //用户协议
    public static final String ACCOUNT_USER_AGREEMENT = USRSYS_DOMAIN + "/usrprd/v5/pro/regpro";

    // 隐私政策
    public static final String PRIVACY_STATEMENT_URL = USRSYS_DOMAIN + "/protocal/v5/privacy";

    // 隐私政策查询
    public static final String PRIVACY_STATEMENT_URL_EX = USRSYS_DOMAIN + "/protocal/web/queryPrivacy";

    /*短信登录接口*/
    /*短信登录接口1*/
    public static final String ACCOUNT_SMS_LOGIN_GET_VERIFY = USRSYS_DOMAIN + "/usrprd/v5/smsLogin/p1";
    /*短信登录接口2*/
    public static final String ACCOUNT_SMS_LOGIN_COMMIT = USRSYS_DOMAIN + "/usrprd/v5/smsLogin/p2";
    /*短信登录接口3*/
    public static final String ACCOUNT_SMS_LOGIN_REGISTER = USRSYS_DOMAIN + "/usrprd/v5/smsLogin/p3";

    /*注册接口和绑定验证接口*/
    /*发送验证码*/
    public static final String ACCOUNT_REGISTE_GETCODEFORV2S6_URL = USRSYS_DOMAIN + "/usrprd/v5/security/bind/sendCode";
    /*校验验证码*/
    public static final String ACCOUNT_REGISTE_BANDPHONEOREMAILFORV2S6_URL = USRSYS_DOMAIN + "/usrprd/v5/security/bind/verifyCode";

    /*账号身份验证接口，分别为发送验证码和校验验证码*/
    /*发送验证码*/
    public static final String ACCOUNT_LOGIN_IDENTITY_GET_VERIFY_URL = USRSYS_DOMAIN + "/usrprd/v5/security/sendCode";
    /*校验验证码*/
    public static final String ACCOUNT_LOGIN_IDENTITY_COMMIT_VERIFY_URL = USRSYS_DOMAIN + "/usrprd/v5/security/verifyCode";

    /*修改密码接口*/
    public static final String ACCOUNT_CHANGE_PASSWORD_URL = USRSYS_DOMAIN + "/usrprd/v5/security/simplePwd/resetPwd";


    /*自适应国家列表H5页面----start*/
    //选择国家
    public static final String ACCOUNT_CHOOSE_COUNTRY = USRSYS_DOMAIN + "/#/choosecountry";
    //选择国家区号
    public static final String ACCOUNT_CHOOSE_PHONE = USRSYS_DOMAIN + "/#/chooseCountryPhoneCode";
    /*自适应国家列表H5页面----end*/


    //自行注销接口
    public static final String DELETE_ACCOUNT = USRSYS_DOMAIN + "/#/selfLogout";
    /**
     * Uses the same hash-route page form as DELETE_ACCOUNT on the backend domain and differs only
     * in the route name after /#/.
     */
    public static final String DELETE_ACCOUNT_OVERSEA = USRSYS_DOMAIN + "/#/logoutSelf";

    //检查账号是否存在
    public static final String ACCOUTN_CHECK_EXIST = USRSYS_DOMAIN + "/usrprd/v5/close/checkExist";

    /**
     * 第三方授权应用---已登录
     */
    public static final String THIRD_PARTY_HAS_LOGIN_SWITCH = USRSYS_DOMAIN + "/usrlg/thirdpartAuth/hasLoggedIn/getAuthAppList";

    /**
     * 第三方授权应用---未登录
     */
    public static final String THIRD_PARTY_NO_LOGIN_SWITCH = USRSYS_DOMAIN + "/usrlg/thirdpartAuth/noLoggedIn/getAuthAppList";


    /**
     * 年龄确认信息
     */
    public static final String AGE_LIMIT_URL = USRSYS_DOMAIN + "/usrprd/v5/register/getAgeConfirmInfo";


    /**
     * Google账号授权登录
     */
    public static final String ACCOUNT_GOOGLE_AUTH_LOGIN = USRSYS_DOMAIN + "/usrlg/v5/googleLogin";

    /**
     * Google账号授权登录后设置密码
     */
    public static final String ACCOUNT_GOOGLE_SET_PWD = USRSYS_DOMAIN + "/usrprd/v5/googleReg";


    /**
     * 第三方绑定信息
     */
    public static final String OAUTH_BIND_MANAGEMENT = USRSYS_DOMAIN + "/usrlg/thirdpartAuth/bindManagement";
    /**
     * 谷歌绑定
     */
    public static final String GOOGLE_OAUTH_BIND = USRSYS_DOMAIN + "/usrprd/thirdpartAuth/bind/google";

    /**
     * h5链接
     */
    public static final String VERIFY_PHONE_URL = USRSYS_DOMAIN + "/#/appVerifyPhone";
    /**
     * Like VERIFY_PHONE_URL, this is a single-page-app route on the backend domain, not on
     * PASSPORT_DOMAIN.
     */
    public static final String VERIFY_EMAIL_URL = USRSYS_DOMAIN + "/#/appVerifyEmail";
    public static final String VERIFY_PWD_URL = USRSYS_DOMAIN + "/#/appVerifyPwd";


    //快速登录接口
    public static final String ACCOUNT_FAST_LOGIN = USRSYS_DOMAIN + "/usrlg/v5/fastLogin";

    //再次注册接口
    public static final String ACCOUNT_REPLAY_REGISTER_URL = USRSYS_DOMAIN + "/usrprd/v5/register/regUnbind";


    public static String getPassportDomain(){
        String countryCode = CountryConfigManager.getCountry();
        // Logs the raw code on every call; since class loading calls both domain methods, the code
        // is logged twice.
        VPLog.i(TAG, "countryCode:" + countryCode);
        UrlUtils.IUrl usrSysUrl;
        // A String switch calls hashCode on its argument, so a null country throws
        // NullPointerException, which class loading reports as ExceptionInInitializerError.
        // Matching is case-sensitive, so "in" falls to the default branch.
        switch (countryCode) {
            case "IN":
                if (PassportUtils.isIqooBrand()) {
                    usrSysUrl = new UrlUtils.InIqooPassportUrl();
                } else {
                    usrSysUrl = new UrlUtils.InPassportUrl();
                }
                break;
            case "RU":
                usrSysUrl = new UrlUtils.RuPassportUrl();
                break;
            // Every code not matched above gets an Asia front-end domain, including the GDPR and
            // European codes that getUsrsysDomain treats separately.
            default:
                if (PassportUtils.isIqooBrand()) {
                    usrSysUrl = new UrlUtils.AsiaIqooPassportUrl();
                } else {
                    usrSysUrl = new UrlUtils.AsiaPassportUrl();
                }
                break;
        }
        // For an India device whose brand check is true, this gives passport.<brand>.com/in, so
        // PASSPORT_DOMAIN ends in a path and the register route becomes .../com/in/#/register.
        return usrSysUrl.getHostName() + "." + usrSysUrl.getBrand() + "." + usrSysUrl.getDomainSuffix();
    }

    /**
     *
     * @return usrsys域名
     */
    public static String getUsrsysDomain() {
        // Reads the same country code as getPassportDomain but maps it to backend classes and
        // covers more regions.
        String countryCode = CountryConfigManager.getCountry();
        VPLog.i(TAG, "countryCode:" + countryCode);
        UrlUtils.IUrl usrSysUrl;
        switch (countryCode) {
            case "IN":
                if (PassportUtils.isIqooBrand()) {
                    usrSysUrl = new UrlUtils.InIqooUsysUrl();
                } else {
                    usrSysUrl = new UrlUtils.InUsysUrl();
                }
                break;
            case "RU":
                usrSysUrl = new UrlUtils.RuUsysUrl();
                break;
            // These codes share GdprUsysUrl, which resolves the host from its own table using the
            // same code. The case list and the table's keys are kept apart, so adding a country
            // means editing both.
            case "UK":
            case "TR":
            case "AU":
            case "CO":
            case "CL":
            case "IL":
            case "PE":
            case "MX":
            case "ZA":
                usrSysUrl = new UrlUtils.GdprUsysUrl(countryCode);
                break;
            // Two region codes rather than country codes, and both map to the European backend.
            case "EEA":
            case "ENA":
                usrSysUrl = new UrlUtils.EuUsysUrl();
                break;
            // Any unmatched code gets the Asia backend, split by brand in the same way as India.
            default:
                if (PassportUtils.isIqooBrand()) {
                    usrSysUrl = new UrlUtils.AisaIqooUsysUrl();
                } else {
                    usrSysUrl = new UrlUtils.AisaUsysUrl();
                }
                break;
        }
        return usrSysUrl.getHostName() + "." + usrSysUrl.getBrand() + "." + usrSysUrl.getDomainSuffix();
    }


}
