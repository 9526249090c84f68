/*
 * Decides what happens when the user asks to open the remote plugin package. It first needs a
 * network connection, then checks whether the package is installed and, if so, whether the version
 * from AppSettings is newer. When an install or update is needed and allowed, a cached APK whose
 * SHA-256 matches the configured digest is installed directly. Otherwise a download popup is built
 * once per helper and shown unless it is already visible, and without install permission the
 * download URL opens in a browser. When the installed plugin is current, it is opened by deep link
 * and the cached APK is deleted on a pool thread.
 */
package com.vivo.website.unit.support.service

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import app.download.Sha256Utils
import app.download.dialog.FloatingBuilder
import app.download.dialog.PopupController
import app.executor.ThreadPoolUtils
import app.features.AppSettings
import app.helper.canShowInstallEntry
import com.vivo.website.core.ui.base.BaseApplication
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.FileIoUtil
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.NetUtil
import com.vivo.website.core.utils.PackageUtils
import com.vivo.website.core.widget.ToastHelper
import com.vivo.website.module.main.R
import java.io.File

/**
 * 远程插件安装
 */
class RemotePluginHelper(private var context: Context, private var view: View) {

    /**
     * clearCachedApk runs on the thread pool once the installed plugin is current, since the
     * cached APK is then no longer needed; it takes the helper only to reach its log tag.
     */
    companion object {
        private fun clearCachedApk(helper: RemotePluginHelper) {
            val cacheFile = FileIoUtil.getCacheFile("remote.apk")
            // When getCacheFile returns null, nothing is logged or deleted.
            cacheFile?.also { cache ->
                LogUtils.info(helper.tag, "dispatchJumpRemote has installed, no new version, delete cache apk")
                FileIoUtil.deleteFile(cache)
            }

        }
    }

    // log tag
    private val tag = "RemoteHelper"

    /**
     * 下载弹窗
     */
    private var updateDialog: PopupController? = null

    /**
     * 安装弹窗
     */
    private var installDialog: PopupController? = null

    /**
     * 判断是否安装新版本
     */
    private fun hasNewerVersion(): Boolean {
        // Stays -1 when the package is not found, which makes the result below false.
        var currentVersion = -1
        try {
            currentVersion = BaseApplication.getInstance().packageManager.getPackageInfo("com.vivo.remoteplugin", 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Example: installed 5 and remote 7 gives true; 7 and 7 gives false; a remote value of 0
        // gives false whatever is installed.
        val netVersion = AppSettings.getRemoteApkVersion()
        LogUtils.debug(tag, "currentVersion${currentVersion}netVersion${netVersion}")
        // 新版本需大于当前版本
        return currentVersion > 0 && netVersion > 0 && currentVersion < netVersion
    }

    /**
     * 唤起远程插件or文件下载处理
     */
    fun jumpToRemote() {
        // Checked before any branch, so when offline the call only shows a toast and returns.
        if (!NetUtil.isNetConnect(context)) {
            ToastHelper.showResToast(context, R.string.msg_network_error)
            return
        }
        //插件安装判断
        if (!PackageUtils.getInstance().isPackageInstalled("com.vivo.remoteplugin")) {
            LogUtils.info(tag, "dispatchJumpRemote no install")
            if (canShowInstallEntry()) { // 先判断是否有安装权限
                LogUtils.info(tag, "dispatchJumpRemote no install && has install permission")
                // 只有插件未安装，但本地已缓存插件apk，并且摘要验证无误则直接安装
                val cacheFile = FileIoUtil.getCacheFile("remote.apk")
                // The cached file is installed only if its SHA-256 matches the digest from
                // AppSettings; a file with a different digest falls through to the download popup.
                if (Sha256Utils.verifyFileSha256(cacheFile, AppSettings.getRemoteApkEncrypt())) {
                    LogUtils.info(tag, "dispatchJumpRemote no install && has install permission && has cache apk")
                    PackageUtils.getInstance().installApk(context, cacheFile)
                } else {
                    LogUtils.info(tag, "can install")
                    // 弹窗仅创建一次，非重复展示
                    if (installDialog == null) {
                        // Built lazily on the first call and kept in the field, so later calls
                        // reuse the same popup; unlike updateDialog it is not auto-dismissed.
                        installDialog = FloatingBuilder()
                            .setTitle(AppSettings.getRemoteDownloadUrl())
                            .setStyle(AppSettings.getRemoteApkSize())
                            .setSubtitle(AppSettings.getRemoteApkEncrypt())
                            .setConfirmText("remote.apk")
                            .setCancelable(true)
                            .setAutoDismiss(false)
                            .create(context, view)
                    }
                    // 无缓存文件
                    if (installDialog?.isShowing == false) {
                        LogUtils.info(
                            tag,
                            "dispatchJumpRemote no install && has install permission && no cache apk, show download dialog"
                        )
                        // 弹窗提示 点击下载
                        installDialog?.show()
                    }
                }
            } else {
                LogUtils.info(tag, "no permission can not install")
                // 跳转浏览器
                PackageUtils.getInstance().openUrlInBrowser(AppSettings.getRemoteDownloadUrl(), context)
            }
        } else {
            LogUtils.info(tag, "dispatchJumpRemote has installed")
            // 判断版本号
            if (hasNewerVersion()) {
                LogUtils.info(tag, "dispatchJumpRemote has installed, has new version")

                if (canShowInstallEntry()) {
                    LogUtils.info(tag, "dispatchJumpRemote has installed, has new version, has permission")
                    val cacheFile = FileIoUtil.getCacheFile("remote.apk")
                    if (Sha256Utils.verifyFileSha256(cacheFile, AppSettings.getRemoteApkEncrypt())) {
                        LogUtils.info(
                            tag,
                            "dispatchJumpRemote has installed, has new version, has permission, has cache apk"
                        )
                        PackageUtils.getInstance().installApk(context, cacheFile)
                    } else {
                        // 弹窗展示仅在安装权限下非重复展示
                        if (updateDialog == null) {
                            updateDialog = FloatingBuilder()
                                .setTitle(AppSettings.getRemoteDownloadUrl())
                                .setStyle(AppSettings.getRemoteApkSize())
                                .setSubtitle(AppSettings.getRemoteApkEncrypt())
                                .setConfirmText("remote.apk")
                                .setCancelable(true)
                                .setAutoDismiss(true)
                                .create(context, view)
                        }
                        if (updateDialog?.isShowing == false) {
                            // 弹窗提示 点击下载
                            LogUtils.info(
                                tag,
                                "dispatchJumpRemote has installed, has new version, has permission, no cache apk, show download dialog"
                            )
                            updateDialog?.show()
                        }
                    }
                } else {
                    LogUtils.info(tag, "dispatchJumpRemote has installed, has new version, no permission")
                    // 跳转浏览器
                    PackageUtils.getInstance().openUrlInBrowser(AppSettings.getRemoteDownloadUrl(), context)
                }
            } else {
                LogUtils.info(tag, "dispatchJumpRemote has installed, no new version")
                // 已安装, 拉起插件
                DeeplinkUtils.jumpToDeepLink(context, "remoteplugin://plugin.example/remote?fromModule=2")
                // The cached APK is deleted off the calling thread, after the deep link has been
                // requested.
                ThreadPoolUtils.execute { clearCachedApk(this) }
            }
        }
    }
}
