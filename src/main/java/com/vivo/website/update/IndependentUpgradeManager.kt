/*
 * Checks the server for a newer app version and, when one exists, offers it in a dialog whose
 * confirm button opens the download link in a browser. Two entry points share one network path.
 * launchUpgradeCheck runs on the main scope at startup and shows the dialog only when the server's
 * answer asks for it. userUpgradeCheck runs in the caller's scope behind a loading dialog and
 * reports the outcome unless the activity is finishing. Both turn on the version badge when an
 * upgrade exists, but only the user check clears it, and only after a successful answer with no
 * upgrade.
 */
package com.vivo.website.update

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import app.features.AppSettings
import app.home.RedCountManager
import com.vivo.website.core.mvp.base.GsonParser
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.okwapper.RequestParams
import com.vivo.website.core.net.vivo.CommonDataLoaderkt
import com.vivo.website.core.net.vivo.NetRequest
import com.vivo.website.core.net.vivo.Responsekt
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.NetUtil
import com.vivo.website.core.utils.PackageUtils
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.widget.ToastHelper
import com.vivo.website.module.main.R
import dialog.CommonDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 独立检查更新管理器
 *
 */
object IndependentUpgradeManager {

    /**
     * 创建检查新版本对话框
     */
    private fun buildUpgradeDialog(context: Context, bean: LastVersionInfoBean.DataBean): Dialog {
        val dialog = CommonDialogBuilder(context)
            .setTitle(R.string.main_update_dialog_title)
            .setMessage(StringUtils.getFormattedString(context.resources, R.string.main_version_name, bean.mVersionName))
            .setContent(bean.mIntroduction).setPositiveButton(R.string.main_download_and_install_btn
            ) { di: DialogInterface, _ ->
                onDownloadClick(bean, context, di)
            }.setNegativeButton(R.string.main_activate_no_net_dialog_cancel
            ) { di: DialogInterface, _ ->
                onCancelClick(di)
            }.createDialog()
        // Back press or an outside tap can close the dialog without choosing either button.
        dialog.setCancelable(true)
        return dialog;
    }


    /**
     * 用户点击下载更新按钮
     */
    @JvmStatic
    private fun onDownloadClick(bean: LastVersionInfoBean.DataBean, context: Context, di: DialogInterface) {
        di.dismiss();
        PackageUtils.getInstance().openUrlInBrowser(bean.mUrl, context)
    }

    /**
     * 用户主动取消操作
     */
    @JvmStatic
    private fun onCancelClick(di: DialogInterface) {
        di.dismiss()
    }

    /**
     * 创建一个用户主动检查更新弹框
     */
    private fun buildBusyDialog(context: Context): Dialog {
        val dialog = CommonDialogBuilder(context).setLoadingMessage(context.getString(R.string.check_version_busy), true).createDialog()
        dialog.setCancelable(true)
        return dialog
    }

    /**
     * 构造更新检测网络请求参数
     */
    @JvmStatic
    private fun buildUpgradeCheckParams(): RequestParams {
        val params = RequestParams();
        // Sends the time recorded after the last launch-time dialog, together with the current
        // time.
        params.put("lastTimeStamp", AppSettings.getIndependentUpgradeDialogLaunchShowTime())
        params.put("currentTimeStamp", System.currentTimeMillis())
        return params
    }

    private fun safeDismissDialog(dialog: Dialog) {
        // Dismiss and show can throw, for example when the activity's window is no longer valid.
        // The error is logged and swallowed so the calling coroutine carries on.
        try {
            dialog.dismiss()
        } catch (e: Exception) {
            LogUtils.infoWithThrowable("IndependentUpgradeManager", "safeDismissDialog error", e)
        }
    }

    private fun safeShowDialog(dialog: Dialog) {
        try {
            dialog.show()
        } catch (e: Exception) {
            LogUtils.infoWithThrowable("IndependentUpgradeManager", "safeShowDialog error", e)
        }
    }

    /**
     * 启动时检查更新策略
     */
    fun launchUpgradeCheck(activity: Activity) {
        LogUtils.info("IndependentUpgradeManager", "launchUpgradeCheck")
        MainScope().launch {
            val bean = requestUpgradeCheck()
            // Null covers both a failed request and an answer with no upgrade. A finishing
            // activity cannot host the dialog.
            if (bean == null || activity.isFinishing) {
                return@launch
            }
            if (bean.mShowInLaunch) {
                val dialog = buildUpgradeDialog(activity, bean)
                safeShowDialog(dialog)
                // Recorded only when the dialog was actually offered. It goes back to the server
                // as lastTimeStamp on the next check.
                AppSettings.setIndependentUpgradeDialogLaunchShowTime()
            }
            // The badge is set even when the server chose not to show the launch dialog.
            RedCountManager.getInstance().isVersionUpdateRedCount = true
        }
    }

    /**
     * 实际检查更新
     *
     */
    suspend fun requestUpgradeCheck(): LastVersionInfoBean.DataBean? {
        val bean = loadUpgradeInfo()
        // Passes the data on only when mHasUpgrade is set, so callers cannot tell a failed request
        // from a "no upgrade" answer.
        return bean?.mData?.takeIf { it.mHasUpgrade }
    }

    /**
     * Returns the server's answer (a valid one, or one saying there is no upgrade), or null when
     * the request failed.
     */
    private suspend fun loadUpgradeInfo(): LastVersionInfoBean? {
        val url: String = HostConfig.buildUrlFromHost("/api/apkInfo/getLastVersion")
        // The response body is parsed with Gson into LastVersionInfoBean.
        val request = NetRequest.Builder<LastVersionInfoBean>(url)
            .setClientProvider { buildUpgradeCheckParams() }
            .setRetryCount(1)
            .setParser(GsonParser(LastVersionInfoBean::class.java)).build()
        val result: Responsekt<LastVersionInfoBean> = CommonDataLoaderkt.loadDataFromNetwork(request)
        // Any code other than 200 counts as failure. An answer is kept when its data is present
        // and either valid() passes or it reports no upgrade. An upgrade answer that fails valid()
        // is therefore treated like a failed request.
        if (result.code == 200) {
            val bean = result.obj as LastVersionInfoBean?
            if (bean != null && bean.mData != null && (bean.valid() || !bean.mData.mHasUpgrade)) {
                return bean
            }
        }
        return null
    }

    /**
     * 用户主动点击检测升级
     *
     */
    fun userUpgradeCheck(scope: CoroutineScope, activity: Activity) {
        LogUtils.info("IndependentUpgradeManager", "userUpgradeCheck")
        scope.launch {
            val dialog = buildBusyDialog(activity)
            safeShowDialog(dialog)
            // The finally block removes the loading dialog even if the load throws or the
            // coroutine is cancelled. The exception still propagates.
            val info = try {
                loadUpgradeInfo()
            } finally {
                safeDismissDialog(dialog)
            }
            // After a long request the activity may be gone, so no dialog or toast is attempted.
            if (activity.isFinishing) {
                return@launch
            }
            val bean = info?.mData?.takeIf { it.mHasUpgrade }
            if (bean != null) {
                val updateDialog = buildUpgradeDialog(activity, bean)
                safeShowDialog(updateDialog)
                RedCountManager.getInstance().isVersionUpdateRedCount = true
            } else {
                // The badge is cleared only when the server confirmed there is no upgrade; a failed
                // request shows the network-error toast.
                if (info != null) {
                    RedCountManager.getInstance().isVersionUpdateRedCount = false
                    ToastHelper.showResToast(
                        activity, R.string.main_currently_the_latest_version
                    )
                } else {
                    ToastHelper.showResToast(activity, R.string.main_network_error)
                }
            }
        }
    }

}
