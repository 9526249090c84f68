/*
 * Binds one self-service entry to a grid cell a quarter of the screen wide and turns clicks into
 * an analytics report plus navigation. A click first tries the entry's link as a deeplink. The log
 * and remote-plugin links, and any link the deeplink call cannot open, go to dispatchUrl, which
 * maps known link strings to local actions. The log action opens the installed log app, installs a
 * downloaded package whose SHA-256 matches the stored value, or shows a download popup. The popup
 * and the remote-plugin helper are created lazily and kept per holder, so repeated clicks reuse
 * them.
 */
package com.vivo.website.unit.support.service

import android.content.Context
import android.view.View
import analytics.ReportFacade
import com.vivo.website.core.utils.ClickThrottle
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.FileIoUtil
import com.vivo.website.core.utils.GlideUtils
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.NetUtil
import com.vivo.website.core.utils.PackageUtils
import com.vivo.website.core.utils.ScreenUtil
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.core.widget.ToastHelper
import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainSupportSelfServiceItemBinding
import com.vivo.website.widget.UserModelClickListener
import app.download.dialog.PopupBuilder
import app.download.dialog.PopupController
import app.download.Sha256Utils
import app.helper.IntentJumpUtils
import app.helper.canShowInstallEntry
import app.features.AppSettings
import java.io.File
import java.util.HashMap

class SelfServiceItemViewHolder(
    itemBinding: MainSupportSelfServiceItemBinding,
    private val moduleTitle: Int,
) :
    BaseKotlinViewBinder<AllServiceBean.SelfService, MainSupportSelfServiceItemBinding>(
        itemBinding)
{

    /**
     * Created on first need and reused; it is set back to null after a verified install, so a
     * later click builds a fresh popup.
     */
    private var logDownloadDialog: PopupController? = null
    /**
     * Built on the first remote-plugin click with that click's view, then reused for later clicks
     * on this holder.
     */
    private var remotePluginDialog: RemotePluginHelper? = null

    /**
     * The order of checks matters: an installed log app wins, and its leftover download is deleted
     * and the stored path cleared; otherwise a verified download is installed; otherwise the
     * download popup is shown if the network allows.
     */
    private fun dispatchJumpLogInfo(view: View) {
        LogUtils.info(TAG, "dispatchJumpLogInfo")
        if (PackageUtils.getInstance().isPackageInstalled(BBKLOG_PACKAGE)) {
            LogUtils.info(TAG, "dispatchJumpLogInfo, has installed")
            DeeplinkUtils.jumpToDeepLink(hostContext, JUMP_TYPE_LOG)
            if (AppSettings.getLogApkFilePath().isNotEmpty()){
                LogUtils.info(TAG,"dispatchJumpLogInfo, has installed, deleted cache")
                FileIoUtil.deleteFile(File(AppSettings.getLogApkFilePath()))
                AppSettings.setLogApkFilePath("")
            }
            return
        }
        LogUtils.info(TAG, "dispatchJumpLogInfo, no install")
        // The stored file is installed only when canShowInstallEntry allows it; if not, or the
        // file is missing or its hash differs, control falls through to the download popup.
        if (canShowInstallEntry()) {
            //判断有apk且正常安装
            if (AppSettings.getLogApkFilePath().isNotEmpty()) {
                LogUtils.info(TAG, "dispatchJumpLogInfo, no install, has download, install start")
                val apkFile = File(AppSettings.getLogApkFilePath())
                if (apkFile.exists()) {
                    LogUtils.debug(TAG, "apkFile.exists:" + apkFile.exists())
                    val apkHash = Sha256Utils.calculateSha256(apkFile)
                    // An empty hash never matches, so a failed hash calculation cannot pass as the
                    // stored value.
                    if (!StringUtils.isEmptyText(apkHash) && apkHash == AppSettings.getLogApkEncrypt()
                    ) {
                        LogUtils.info(TAG, "dispatchJumpLogInfo, no install, has download, install, same sha256")
                        PackageUtils.getInstance().installApk(hostContext, apkFile)
                        logDownloadDialog?.dismiss()
                        logDownloadDialog = null
                        return
                    }
                }
            }
        }
        // 无安装,部分下载，显示下载弹框
        if (!NetUtil.isNetConnect(hostContext)) {
            ToastHelper.showResToast(hostContext, R.string.msg_network_error)
            return
        }
        // The popup is built once from the AppSettings values read at that moment; later changes
        // to those settings do not reach an existing popup.
        if (logDownloadDialog == null) {
            logDownloadDialog = PopupBuilder()
                .setTitle(AppSettings.getLogDownloadUrl())
                .setStyle(AppSettings.getApkSize())
                .setSubtitle(AppSettings.getLogApkEncrypt())
                .setConfirmText("bbkLog.apk")
                .setCancelText("com.vivo.website.LOG_APK_FILE_PATH")
                .create(hostContext, view)
        }

        // The isShowing check stops a second click from showing the same popup again.
        logDownloadDialog?.let { dialog ->
            if (!dialog.isShowing) {
                LogUtils.info(TAG, "dispatchJumpLogInfo, no install, show download dialog")
                dialog.show()
            }
        }
    }

    private fun showRemotePluginDialog(view: View) {
        remotePluginDialog ?: run {
            remotePluginDialog = RemotePluginHelper(hostContext, view)
        }
        remotePluginDialog?.jumpToRemote()
    }

    /**
     * 检测其他需要跳转的地址
     */
    private fun dispatchUrl(view: View, context: Context, url: String?) {
        // A null url does nothing, and an unmatched url is only logged.
        url?.let {
            when (it) {
                JUMP_TYPE_LOG -> {
                    dispatchJumpLogInfo(view)
                }
                JUMP_TYPE_REMOTE -> {
                    showRemotePluginDialog(view)
                }
                IQOO_JUMP_TYPE_ISECURE_MAIN -> {
                    IntentJumpUtils.jumpToISecure(context)
                }
                IQOO_JUMP_TYPE_PHONE_CLEAR -> {
                    IntentJumpUtils.jumpToPhoneClear(context)
                }
                else -> {
                    LogUtils.debug(TAG, "url not equal")
                }
            }
        }
    }

    private fun jumpByLocalIntent(view: View, selfService: AllServiceBean.SelfService) {
        // Rapid repeat clicks are dropped before any navigation.
        if (ClickThrottle.isFastClick()) {
            return
        }
        // These two links always go to local handling and never reach the deeplink call.
        if (JUMP_TYPE_LOG == selfService.mJumpLinkUrl || JUMP_TYPE_REMOTE == selfService.mJumpLinkUrl) {
            LogUtils.info(TAG, "JUMP_TYPE_LOG、JUMP_TYPE_REMOTE jumpByLocalIntent")
            dispatchUrl(view, hostContext, selfService.mJumpLinkUrl)
            return
        }
        // 使用deeplink跳转客户端
        val jumpByDeeplink = DeeplinkUtils.jumpToDeepLink(
            hostContext, selfService.mJumpLinkUrl)
        if (!jumpByDeeplink) {
            LogUtils.info(TAG, "deeplink jump fail, jumpByLocalIntent")
            dispatchUrl(view, hostContext, selfService.mJumpLinkUrl)
        }
    }

    /**
     * pos is the adapter position; module_name maps the moduleTitle string resource to a fixed
     * label, or empty for any other resource; button prefers the localized default title over
     * mTitle.
     */
    private fun trackClick(view: View, selfService: AllServiceBean.SelfService) {
        val params = HashMap<String, String>()
        params["pos"] = absoluteAdapterPosition.toString()
        params["module_name"] = when (moduleTitle) {
            R.string.main_support_self_service_title -> "自助服务"
            R.string.support_repair_services -> "维修服务"
            else -> ""
        }
        params["button"] =
            selfService.mTitleDefaultId?.let { id -> view.context.resources.getString(id) }
                ?: selfService.mTitle
        ReportFacade.reportWithCount(
            "008|019|01|009",
            ReportFacade.BUILD_SDK,
            params,
        )
    }

    override fun onBind(data: AllServiceBean.SelfService) {
        // Cell width is the screen width minus two qb_px_20 margins, divided by 4 with integer
        // division; for example, a 1080 px screen with 60 px margins gives (1080 - 120) / 4 = 240
        // px.
        kotlin.run { binding.container.layoutParams.width = ((ScreenUtil.getScreenWidth() - 2 * itemView.resources.getDimensionPixelSize(R.dimen.qb_px_20)) / 4) }
        // A default resource title takes precedence over the server title. The icon below follows
        // the same precedence, and only the server icon gets the placeholder and error drawable.
        data.mTitleDefaultId?.let { titleId ->
            binding.txtService.setText(titleId)
        } ?: binding.txtService.setText(data.mTitle)

        data.mIconDefaultUrl?.let { iconUrl ->
            GlideUtils.with(hostContext).load(iconUrl).into(binding.imgService)
        } ?: GlideUtils.with(hostContext).load(data.mIconUrl)
            .placeholder(R.drawable.main_self_service_bg).error(R.drawable.main_self_service_bg).into(binding.imgService)

        ClickEffectUtils.clearClickEffect(binding.container)
        // BASE_ITEM entries use UserModelClickListener, which reports in onPreClick and navigates
        // in onGuardedClick; other entries report and navigate directly. The listener is replaced
        // on every bind, so a recycled holder never keeps an earlier item's handler.
        if (data.mBaseSupport == BASE_ITEM) {
            binding.container.setOnClickListener(object : UserModelClickListener() {
                override fun onPreClick(v: View) {
                    trackClick(v, data)
                }

                override fun onGuardedClick(v: View) {
                    jumpByLocalIntent(v, data)
                }
            })
        } else {
            binding.container.setOnClickListener { view ->
                trackClick(view, data)
                jumpByLocalIntent(view, data)
            }
        }
    }

    /**
     * Links are matched by exact string equality, so any difference in their query parameters
     * makes a link miss these branches.
     */
    companion object {
        private const val TAG = "SelfServiceItemViewHolder"
        private const val BASE_ITEM = 0
        private const val BBKLOG_PACKAGE = "com.android.bbklog"
        private const val JUMP_TYPE_LOG = "vivolog://com.android.bbklog/main"
        private const val JUMP_TYPE_REMOTE = "remoteplugin://remote.example/remote?fromModule=2"
        private const val IQOO_JUMP_TYPE_PHONE_CLEAR =
            "iqoo://com.iqoo.secure/phone_clear?from_deeplink=1&extra_back_function=0&deeplink_page_from=19"
        private const val IQOO_JUMP_TYPE_ISECURE_MAIN =
            "iqoo://com.iqoo.secure/secure_main?from_deeplink=1&deeplink_page_from=19"
    }
}
