/*
 * Holds the remote app configuration that ConfigJsonParser builds and ConfigTask's listener writes
 * into AppSettings, WebsitePrefs, AppPrefs and DataReporter. The initial values survive only when
 * the response has no data object, or when the nested block a field comes from is missing.
 * Top-level keys inside "config" are all assigned from JsonParserUtil results. Some of those calls
 * pass an explicit default that matches the initializer, for example true for the desktop upgrade
 * badge and product intro and 4 for the job delay.
 */
package com.vivo.website.task;

import com.vivo.website.core.mvp.base.BaseResponseBean;

import java.util.HashSet;

/**
 * ConfigJsonParser writes the public fields directly. The three HashSet fields are rebuilt from
 * JSON string arrays, so duplicate entries collapse and order is lost.
 */
public class ConfigBean extends BaseResponseBean {

    /**
     * 是否需要显示商城，默认false 不显示商城入口
     * true就是显示，false就是不显示
     */
    public boolean mIsNeedStore = false;


    /**
     * 查询价格Url
     * */
    public String mPriceQueryUrl = "";

    /**
     * 服务中心地址
     * */
    public String mServiceCenterUrl = "";

    /**
     * cookie设置白名单
     * */
    public String mCookieWhiteList = "";

    /**
     * 是否携带PrivacyTerms信息
     * */
    public String mIsPrivacyCarry = "";

    /**
     * 时间的显示样式
     * */
    public String mTimeFormat = "";

    /**
     * 是否对h5页面的png/jpg图片进行尺寸检测,默认不检测：false
     * */
    public boolean mIsImageSizeCheckerOn = false;

    /**
     * 是否显示有固件升级，角标显示，默认显示：true
     * */
    public boolean mIsShowUpgradeOnDesktop = true;

    /**
     * 是否需要消息中心，默认false 不显示消息中心
     * true就是显示入口，false就是不显示入口
     */
    public boolean mIsNeedOpenMessageCenter = false;

    /**
     * 是否开文件管理，默认false 不开文件管理
     * */
    public boolean mIsLogOn = false;

    /**
     * 文件管理夹的大小（0 为空）
     * */
    public int mApkSize = 0;

    /**
     * jobService调度时延
     * */
    public int mJobScheduleDelay = 4;

    /**
     * 文件管理夹的下载链接（""为空）
     * */
    public String mLogDownloadUrl = "";

    /**
     * 文件管理夹的sha256（""为空）
     * */
    public String mLogApkEncrypt = "";

    /**
     * 是否需要打开搜索入口，默认false 不打开
     * true就是打开
     */
    public boolean mIsNeedOpenSearchEnter = false;

    /**
     * 开放蜂窝是否可访问，默认false不可访问
     */
    public boolean mIsEnableCommunity = false;
    
    /**
     * 蜂窝的域名
     */
    public String mCommunityDomain = "";

    /**
     * 会员中心是否需要开启
     */
    public boolean mIsNeedOpenMemberCenter = false;

    /**
    * 是否开放产品介绍
     */
    public boolean mIsEnableProduct = true;

    /**
     * 是否打开扫码入口
     */
    public boolean mIsOpenScanQrEnter = false;
    
    /**
     * 配置扫码白名单
     */
    public HashSet<String> mScanQrWhiteList = new HashSet<>();
    
    /**
     * 售后政策Url
     */
    public String mWarrantyPolicyUrl = "";
    
    /**
     * 远程协助下载链接地址
     */
    public String mRemoteDownloadLink = "";
    
    /**
     * 远程协助文件大小
     */
    public int mRemoteFileSize = 0;
    
    /**
     * 远程协助升级版本号
     */
    public int mRemoteVersion = 0;
    
    /**
     * 远程协助文件sha256
     */
    public String mRemoteSha256 = "";

    /**
     * deviceAI 数据上报配置
     */
    public String mDevicesAi = "";

    /**
     * 是否打开消息中心，根据固件系统状态是否一致
     * */
    public boolean mStateMatchRestrict = false;

    /**
     * 隐藏原生标题栏的服务端URL配置
     * */
    public HashSet<String> mHideNativeTitleH5DomainList = new HashSet<>();

    /**
     * 沉浸式状态栏白名单
     * */
    public HashSet<String> mNeedImmersiveH5DomainList = new HashSet<>();
    /**
     * 激活Ew待机卡前是否需要登录，默认true
     * */
    public boolean mIsNeedLoginBeforeActivateEwCard = true;

    /**
     * GP更新是否不重复提醒
     * */
    public boolean mIsGpUpdateNoRemindRepeat = false;

    /**
     * Read from "currentBootTime" inside the "warrantyInfos" object. It has no initializer, so it
     * is 0 when that object is absent; ConfigTask stores it through
     * AppSettings.setEwBootCheckInterval.
     */
    public long mEwCheckBootInterval;
    /**
     * Read from "lastSelfStartInterval" in the same "warrantyInfos" object, and stored through
     * AppSettings.setEwLastCheckInterval.
     */
    public long mEwCheckLastInterval;

    /**
     * Read from "supportGuestMode" with a default of false, then passed to
     * AppSettings.setSupportGuestMode.
     */
    public boolean mSupportGuestMode = false;

    /**
     * ConfigTask logs this string on success. It lists only a subset of fields; URLs, hashes,
     * domain lists and remote-assistance values are left out.
     */
    @Override
    public String toString() {
        return "ConfigBean{" +
                "mIsShowUpgradeOnDesktop=" + mIsShowUpgradeOnDesktop +
                ", mIsNeedStore=" + mIsNeedStore +
                ", mTimeFormat=" + mTimeFormat +
                ", mIsImageSizeCheckerOn=" + mIsImageSizeCheckerOn +
                ", mIsNeedOpenMessageCenter=" + mIsNeedOpenMessageCenter +
                ", mIsNeedOpenSearchEnter=" + mIsNeedOpenSearchEnter +
                ", mIsEnableCommunity=" + mIsEnableCommunity +
                ", mIsNeedOpenMemberCenter=" + mIsNeedOpenMemberCenter +
                ", mIsLogOn=" + mIsLogOn +
                ", mApkSize=" + mApkSize +
                ", mEwCheckBootInterval=" + mEwCheckBootInterval +
                ", mEwCheckLastInterval=" + mEwCheckLastInterval +
                ", mIsEnableProduct=" + mIsEnableProduct +
                ", mIsOpenScanQrEnter=" + mIsOpenScanQrEnter +
                '}';
    }
}
