/*
 * Holds one update-check result for an app: status and message, version, download addresses for
 * the full package, patch and padding variants with their sizes and hashes, the prompt level and
 * silent-download settings. Subclasses supply newInstance, while this base sets the starting
 * values, maps the sha256 accessors onto the md5 fields and picks the size of the download in use
 * through getRealSize. The toString methods here and in the nested property classes join fields
 * with the shared static separator tag, which the String constructor replaces for every instance
 * at once.
 */
package com.vivo.upgradelibrary.upmode.appdialog;

import android.text.TextUtils;

import com.vivo.upgradelibrary.common.bean.PushUpdateInfo;

import java.util.List;

public abstract class AppUpdateInfo {
    /**
     * Separator appended after every field by all toString methods in this file, nested classes
     * included; because it is static, one change applies to every instance.
     */
    protected static String tag = ", ";
    public int stat; // 返回结果集
    public String msg; //返回结果错误信息
    public String filename; //升级包名称
    public int vercode; //新版本号
    public String vername; //新版本名称
    public String durl; //下载地址
    public String patch; //差分包下载地址
    public PatchProperty patchProperties; //差分包属性
    public PaddingProperty paddingProperty; //补丁差分包属性
    public int size; //整包大小
    public String padding; // 补丁包下载地址
    public String redirectUrl; //重定向获取的下载地址

    protected boolean isJumpToStore; //是否跳转到应用市场

    public int silentUpgradeNetConfig = 0;//静默升级配置，默认不配置
    public int allowSiUpdate = 0; //允许静默升级的配置

    /**
     * Same storage as getSha256 and setSha256, and toString prints it under the md5 label through
     * getSha256; patchMd5 below pairs the same way with the patch sha256 accessors.
     */
    public String md5; //整包md5
    public String patchMd5; //差分包md5
    public int patchSize; //差分包大小
    public int paddingSize;//补丁差分包大小
    public int level; //升级提示类型
    public int originalLevel;//用于保存原始的升级提示类型
    public String description; //更新描述
    public boolean needUpdate; //是否需要更新
    public boolean willShowDialog; //是否将弹窗的标识
    public boolean haveToasted;//标识此版本需要升级的提示是否已经弹出
    public boolean userMode;
    public int modeFlag;

    public boolean isSlient;//是否静默下载
    public boolean isInstallOptimal;//是否是v+升级包
    public PushUpdateInfo mPushUpdateInfo;//v+的升级信息
    public int appstoreUpdate;//应用商店是否需要更新
    public SilentInstallConfig sic;//静默下载安装配置
    public int directDownload;//是否直接下载
    public long requestTime;//请求更新接口的时间点
    public int silentDownUpgradeReason;//静默下载升级信息的原因
    public long silentDownloadTime; //silent roms apk 下载所花的时间
    public long silentCurrentDownTime; //静默app更新本次下载时间
    public long truncateTime; //截止时间

    private String pkgName; //包名
    protected String th_param;

    public int showSilentGuide; //标记是否显示静默更新引导弹窗 1:展示静默更新引导弹窗

    public abstract AppUpdateInfo newInstance();

    /**
     * Status, sizes, levels, requestTime and truncateTime start at -1 and vercode at 0; fields not
     * set here, such as isJumpToStore, appstoreUpdate, showSilentGuide, pkgName or sic, keep
     * Java's 0, false or null.
     */
    public AppUpdateInfo(){
        stat = -1;
        msg = null;
        filename = null;
        vercode = 0;
        vername = null;
        durl = null;
        patch = null;
        size = -1;
        patchSize = -1;
        level = -1;
        originalLevel = -1;
        description = null;
        patchProperties = null;
        paddingProperty = null;
        needUpdate = false;
        willShowDialog = false;
        haveToasted = false;
        userMode = false;
        modeFlag = 0;

        isSlient = false;

        md5 = null;
        patchMd5 = null;

        directDownload = 0;
        requestTime = -1;

        paddingSize = -1;
        truncateTime = -1;
    }

    public AppUpdateInfo(String loggerTag){
        this();
        // Writes the static separator, so creating one instance with "; " makes every later
        // toString of every AppUpdateInfo and nested property print "; " between fields.
        tag = loggerTag;
    }

    public AppUpdateInfo(int status){
        this();
        // Set after this() so the given status replaces the -1 default while all other fields keep
        // theirs.
        stat = status;
    }

    public String getSha256(){
        return md5;
    }

    public String getPatchSha256(){
        return patchMd5;
    }

    public void setSha256(String sha256){
        md5 = sha256;
    }
    public void setPatchSha256(String patch256){
        patchMd5 = patch256;
    }

    public final boolean isJumpToStore() {
        return isJumpToStore;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setJumpToStore(boolean isJumpToStore) {
        this.isJumpToStore = isJumpToStore;
    }

    public final String getThParam() {
        return th_param;
    }

    public void setThParam(String th_param) {
        this.th_param = th_param;
    }

    /**
     * Returns null when no patch properties were set, and also when they exist but patchVersion
     * was never filled.
     */
    public String getPatchVersion() {
        if (patchProperties != null) {
            return patchProperties.patchVersion;
        }
        return null;
    }

    /**
     * 差分包属性
     */
    public static class PatchProperty {
        public long newVersionCode;
        public long oldVersionCode;
        public String patchVersion;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder(60);
            builder.append("[");
            builder.append("newVersionCode:").append(newVersionCode).append(tag);
            builder.append("oldVersionCode:").append(oldVersionCode).append(tag);
            builder.append("]");
            return builder.toString();
        }
    }

    /**
     * 补丁差分包属性
     */
    public static class PaddingProperty {
        public long paddingSize;
        public long paddingSha256;
        public long patchSha256;
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder(60);
            builder.append("[");
            builder.append("paddingSize:").append(paddingSize).append(tag);
            builder.append("paddingSha256:").append(paddingSha256).append(tag);
            builder.append("patchSha256:").append(patchSha256).append(tag);
            builder.append("]");
            return builder.toString();
        }
    }

    /**
     * 静默升级安装规则配置
     */
    public static class SilentInstallConfig {
        /**
         * By default the condition holds and no regain count or regain time is configured.
         */
        public boolean condition = true;
        public int regainCount = 0;
        public int regainTime = 0;
        public List<InstallTime> insTime;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder(60);
            builder.append("[");
            builder.append("condition:").append(condition).append(tag);
            builder.append("regainCount:").append(regainCount).append(tag);
            builder.append("regainTime:").append(regainTime).append(tag);
            // A null list leaves out the bracketed group entirely, while a null entry prints null
            // for both of its values.
            if (insTime != null) {
                builder.append("(");
                for (InstallTime i : insTime) {
                    // Example with tag ", " and one entry of insTiming 2 and insExtra 5: the group
                    // reads (insTime:2, insExtra:5, ).
                    builder.append("insTime:").append(i == null ? null : i.insTiming).append(tag);
                    builder.append("insExtra:").append(i == null ? null : i.insExtra).append(tag);
                }
                builder.append(")");
            }
            builder.append("]");
            return builder.toString();
        }

        public static class InstallTime {
            public int insTiming;
            public int insExtra;
        }
    }
    /**
     * Checks padding first, then patch, then falls back to the full package; TextUtils.isEmpty
     * treats null and "" alike. Example: padding null, patch "p" and patchSize 1200 return 1200.
     * The chosen size can still be -1 if its address was filled without its size.
     */
    public long getRealSize(){
        if(!TextUtils.isEmpty(padding)){
            return paddingSize;
        }else if(!TextUtils.isEmpty(patch)){
            return patchSize;
        }
        return size;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(200);
        builder.append("[");
        builder.append("stat:").append(stat).append(tag);
        builder.append("msg:").append(msg).append(tag);
        builder.append("filename:").append(filename).append(tag);
        builder.append("vercode:").append(vercode).append(tag);
        builder.append("vername:").append(vername).append(tag);
        builder.append("durl:").append(durl).append(tag);
        builder.append("patch:").append(patch).append(tag);
        builder.append("patchProperties:").append(patchProperties).append(tag);
        builder.append("paddingProperties:").append(paddingProperty).append(tag);
        builder.append("size:").append(size).append(tag);
        builder.append("md5:").append(getSha256()).append(tag);
        builder.append("patchSize:").append(patchSize).append(tag);
        builder.append("patchMd5:").append(getPatchSha256()).append(tag);
        builder.append("level:").append(level).append(tag);
        builder.append("description:").append(description).append(tag);
        builder.append("isSlient:").append(isSlient).append(tag);
        builder.append("isInstallOptimal:").append(isInstallOptimal).append(tag);
        builder.append("appstoreUpdate:").append(appstoreUpdate).append(tag);
        builder.append("isJumpToStore:").append(isJumpToStore).append(tag);
        builder.append("th_param:").append(th_param).append(tag);
        builder.append("showSilentGuide:").append(showSilentGuide).append(tag);
        // A null sic prints the word null, the same text the other object fields produce when
        // null.
        builder.append("sic:").append(sic == null ? null : sic.toString()).append(tag);
        builder.append("]");
        return builder.toString();
    }
}
