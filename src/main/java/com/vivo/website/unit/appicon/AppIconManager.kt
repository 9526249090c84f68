/*
 * Keeps a pair of server-chosen launcher icon images in step with the server and falls back to the
 * default icon when that fails or is withdrawn. App start, connectivity broadcasts and a scheduled
 * job each launch a coroutine that checks the network and calls refreshIcon. refreshIcon sends an
 * encrypted query, and update compares the returned verification codes with those saved in
 * AppSettings. On a change, update downloads both images in parallel, moves them into a
 * package-specific system directory, saves the new codes and flips a component's enabled state to
 * signal the launcher. A push message with status 410 takes the reset path instead; the
 * isRefreshing flag and the AppSettings values are the state shared across these paths.
 */
package com.vivo.website.unit.appicon

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.ComponentName
import android.content.pm.PackageManager
import android.util.Log

import account.AccountManager

import analytics.ReportFacade

import app.download.DownloadManager
import app.executor.AppScope
import app.features.AppSettings
import helper.GlideRequestManager
import app.log.H5Log
import app.userlevel.UserModelManager

import com.vivo.website.core.mvp.base.GsonParser
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.okwapper.RequestParams
import com.vivo.website.core.net.vivo.CommonDataLoaderkt
import com.vivo.website.core.net.vivo.NetRequest
import com.vivo.website.core.ui.base.BaseApplication
import com.vivo.website.core.utils.AppIconUtils
import com.vivo.website.core.utils.FileIoUtil
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.NetUtil
import com.vivo.website.core.utils.manager.DeviceInfoManager
import com.vivo.website.receiver.CommonJobService
import com.vivo.website.utils.download.DownloadException

import kotlin.coroutines.resume
import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import org.json.JSONObject

import java.io.File
import java.util.HashMap

object AppIconManager {

    private const val TAG = "AppIconManager"

    //当前是否在运行检测流程
    private var isRefreshing = false

    /**
     * 从app启动告知刷新图标数据
     */
    fun refreshFromAppStart() {
        LogUtils.debug(TAG, "refreshFromAppStart")
        // The job service is registered on the main thread before the connectivity check, so the
        // scheduled job is set up even when the refresh itself is skipped for lack of network.
        AppScope.launchInScope {
            withContext(Dispatchers.Main) {
                CommonJobService.registerJobService()
            }
            if (NetUtil.isNetConnect(BaseApplication.getInstance())) {
                refreshIcon("appstart")
            } else {
                LogUtils.debug(TAG, "net not connect")
            }
        }
    }

    /**
     * 从广播领取通知刷新图标数据
     */
    fun refreshFromBroadCast() {
        LogUtils.debug(TAG, "refreshFromBroadCast")
        AppScope.launchInScope {
            // 距离上次广播刷新的时间间隔过短则跳过
            if (abs(AppSettings.getAppIconNetchangeRefreshTime() - System.currentTimeMillis()) < 192000L) {
                LogUtils.debug(TAG, "refreshFromBroadCast limit")
                return@launchInScope
            }
            withContext(Dispatchers.Main) {
                CommonJobService.registerJobService()
            }

            if (NetUtil.isNetConnect(BaseApplication.getInstance())) {
                refreshIcon("broadcast")
                // The time is written only after a refresh attempted with network, so a broadcast
                // seen while offline does not start the cooldown.
                AppSettings.setAppIconNetchangeRefreshTime(System.currentTimeMillis())
            } else {
                LogUtils.debug(TAG, "net not connect")
            }
        }
    }

    /**
     * 从jobservice告知刷新图标数据
     */
    fun refreshFromJobService(jobService: JobService, params: JobParameters) {
        LogUtils.debug(TAG, "refreshFromJobService")
        AppScope.launchInScope {
            if (NetUtil.isNetConnect(BaseApplication.getInstance())) {
                refreshIcon("jobservice")
            } else {
                LogUtils.debug(TAG, "net not connect")
            }
            // Called after the refresh finishes, whether or not the network was up; false asks the
            // system not to reschedule this run.
            withContext(Dispatchers.Main) {
                jobService.jobFinished(params, false)
            }
        }
    }

    /**
     * 根据push消息恢复默认图标
     */
    fun resetFromPushMessage(message: String) {
        LogUtils.debug(TAG, "resetFromPushMessage")
        try {
            // Only a JSON message with type "appicon" and status 410 triggers a reset; missing
            // keys return quietly, and malformed JSON or a wrongly typed value is caught and
            // logged.
            val json = JSONObject(message)
            if (!json.has("type")) {
                return
            }
            if ("appicon" == json.getString("type")) {
                if (!json.has("status")) {
                    return
                }
                if (410 == json.getInt("status")) {
                    resetIconAndNotify()
                }
            }
        } catch (e: Exception) {
            H5Log.error(TAG, e)
        }
    }

    /**
     * 刷新入口
     */
    private suspend fun refreshIcon(from: String) {
        LogUtils.debug(TAG, "refresh icon ")
        if (isRefreshing) {
            return
        }
        isRefreshing = true
        // The flag has to be cleared before this early return, or every later refresh would stop
        // at the check above.
        if (!AppIconUtils.isSupportIconReplace()) {
            isRefreshing = false
            return
        }

        // The account openId and gaid are sent only when UserModelManager reports full mode;
        // otherwise both go out as empty strings.
        val openId = if (UserModelManager.isFull()) AccountManager.getInstance().openId else ""
        val gaid = if (UserModelManager.isFull()) DeviceInfoManager.getInstance().modelIfFullMode else ""

        val iconNetRequest = NetRequest.Builder<AppIconBean>(HostConfig.buildUrlFromHost("/api/tableTheme/query"))
                .setClientProvider { buildRefreshParams(openId, gaid) }
                .setDataRequired(true)
                .setEncrypted(true)
                .setRetryCount(1)
                .setParser(GsonParser(AppIconBean::class.java))
                .build()

        // Code 200 hands the parsed bean and raw body to update; 1005 is reported as status 7 and
        // any other code as status 1, and neither of those two touches the current icons.
        val iconNetResponse = CommonDataLoaderkt.loadDataFromNetwork(iconNetRequest!!)

        when {
            iconNetResponse.code == 200 -> {
                update(from, iconNetResponse.result, iconNetResponse.obj!!)
            }
            iconNetResponse.code == 1005 -> {
                reportIconUpdate(7, from = from, httpCode = iconNetResponse.code, msg = iconNetResponse.msg, result = iconNetResponse.result)
                LogUtils.debug(TAG, "refresh icon error code = $iconNetResponse")
            }
            else -> {
                reportIconUpdate(1, from = from, httpCode = iconNetResponse.code, msg = iconNetResponse.msg, result = iconNetResponse.result)
                LogUtils.debug(TAG, "refresh icon error code = $iconNetResponse")
            }
        }
        isRefreshing = false
    }

    /**
     * 构建刷新参数
     */
    private fun buildRefreshParams(openId: String?, gaid: String?): RequestParams {
        val iconParams = RequestParams()
        iconParams.put("openId", openId)
        iconParams.put("gaid", gaid)
        return iconParams
    }

    /**
     * 校验文件权限
     */
    private fun checkFileAuthorization(path: String, times: Int): Boolean {
        // Retries back to back with no delay; only a non-null result whose status is 0 counts, and
        // a times of 0 returns false without any check.
        for (i in 0 until times) {
            val fileCheck = GlideRequestManager.checkAuthorization(path)
            if (fileCheck != null && fileCheck.status == 0) {
                LogUtils.info(TAG, "File authorization succeed")
                return true
            }
        }
        LogUtils.error(TAG, "File authorization failed")
        return false
    }

    /**
     * Final layout is <base>/icons/1.png for the simple image and <base>/icons/2.png for the
     * elegant one, matching the order of the two downloads below.
     */
    private fun getBaseDir() = "/data/bbkcore/${BaseApplication.getInstance().packageName}/"

    private fun getIconsDir() = "${getBaseDir()}icons/"

    private fun getIconPath1() = "${getIconsDir()}1.png"

    private fun getIconPath2() = "${getIconsDir()}2.png"

    /**
     * 恢复默认图标
     */
    private fun deleteSysIcons() : Boolean {
        LogUtils.debug(TAG, "deleteSysIcon")
        val simpleDeleted = FileIoUtil.deleteFileByPath(getIconPath1())
        val elegantDeleted = FileIoUtil.deleteFileByPath(getIconPath2())
        // Both deletions run before the OR is taken, so true means at least one of the two files
        // was removed.
        return simpleDeleted || elegantDeleted
    }

    private suspend fun downloadAndSaveIconFile2Sys(iconData: AppIconBean): Boolean {
        LogUtils.debug(TAG, "download start")
        // Both downloads start at once in the app-wide scope, and awaitAll suspends until the two
        // results are in, in the order listed.
        val response1Deferred = AppScope.getScope().async {
            download(iconData.mData.mSimpleIconUrl, iconData.mData.mSimpleVerificationCode)
        }
        val response2Deferred = AppScope.getScope().async {
            download(iconData.mData.mElegantIconUrl, iconData.mData.mElegantVerificationCode)
        }
        val response = listOf(response1Deferred, response2Deferred).awaitAll()
        val response1 = response[0]
        val response2 = response[1]

        LogUtils.debug(TAG, "download result = ${response1.success} + ${response2.success}")

        // New files are written only when both images downloaded; a single failure leaves the
        // current icons untouched and returns false.
        if (response1.success && response2.success) {
            val temp1 = File("${getIconPath1()}_temp")
            val temp2 = File("${getIconPath2()}_temp")
            // True only in the window after old icons were deleted and before the new ones are
            // renamed into place; an exception there notifies the launcher so it stops using the
            // removed files.
            var oldIconsCleared = false
            try {
                val dirPath = getIconsDir()
                val iconsDir = File(dirPath)
                // 如果文件夹存在，则删除其中的内容，否则只建立文件夹
                if (iconsDir.exists()) {
                    FileIoUtil.deleteDirContents(iconsDir)
                    oldIconsCleared = true
                } else {
                    iconsDir.mkdirs()
                }
                // Each image is copied to a _temp file inside the icons directory and then
                // renamed, so the final names appear in one step rather than during a partial
                // write.
                FileIoUtil.copyFile(File(response1.path), temp1)
                FileIoUtil.copyFile(File(response2.path), temp2)
                val icon1 = File(getIconPath1())
                val icon2 = File(getIconPath2())
                //原子操作
                temp1.renameTo(icon1)
                temp2.renameTo(icon2)
                oldIconsCleared = false
                // The result of the authorization check on the base directory, tried at most
                // twice, decides whether the update counts as successful.
                val authorized = checkFileAuthorization(getBaseDir(), 2)
                LogUtils.debug(TAG, "copy success $authorized")
                return authorized
            } catch (exception: Exception) {
                exception.printStackTrace()
                //当用于拷贝的目录处理异常或文件写入异常时会发生到这里
                LogUtils.debugWithThrowable(TAG, "copy fail ", exception)
                if (oldIconsCleared) {
                    notifyDesktop()
                }
            }
        }
        // Reached when either download failed or the copy step threw.
        return false
    }

    /**
     * 通知桌面
     */
    private fun notifyDesktop() {
        Log.d(TAG, "notifyDesktop")
        val componentName = ComponentName(BaseApplication.getInstance(), AppIconNotifyActivity::class.java)
        val packageManager = BaseApplication.getInstance().packageManager
        // Each call flips the component between enabled and disabled, so the state change itself
        // is the signal; DONT_KILL_APP keeps this process running through the change.
        if (PackageManager.COMPONENT_ENABLED_STATE_ENABLED != packageManager
                .getComponentEnabledSetting(componentName)) {
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
        } else {
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        }
    }

    /**
     * 操作埋点
     */
    private fun reportIconUpdate(updateStatus: Int = 0,
                                 newIconId: String = "",
                                 httpCode: Int = 200,
                                 msg: String? = "",
                                 result: String? = "",
                                 from: String? = ""
    ) {
        // Status values used in this object: 1 request error, 2 download started, 3 invalid data,
        // 4 unchanged, 5 download or save failed, 6 saved, 7 server code 1005, 8 empty data. The
        // local id is read at report time, so status 6 still carries the previous id because
        // saveConfigAndNotify runs after it; null msg, result and from are sent as empty strings.
        val params = HashMap<String, String>()
        params.put("new_icon_id", newIconId)
        params.put("local_icon_id", AppSettings.getAppIconId())
        params.put("update_status", updateStatus.toString())
        params.put("httpcode", httpCode.toString())
        params.put("msg", msg ?: "")
        params.put("result", result ?: "")
        params.put("from", from ?: "")
        LogUtils.info(TAG, "reportIconUpdate $params")
        ReportFacade.report("00231|009", params)
    }

    /**
     * 恢复默认图标并刷新桌面
     */
    private fun resetIconAndNotify() {
        LogUtils.debug(TAG, "resetIconAndNotify")
        // Clearing the saved codes means the next refresh will see any server data as changed and
        // download it again.
        AppSettings.setAppIconId("")
        AppSettings.setAppIconSimpleVercode("")
        AppSettings.setAppIconElegantVercode("")
        // 由于先置空了配置，所以如果删除图标成功才进行刷新桌面
        if (deleteSysIcons()) {
            notifyDesktop()
        }
    }

    /**
     * 保存图标配置并刷新桌面
     */
    private fun saveConfigAndNotify(iconData: AppIconBean) {
        LogUtils.debug(TAG, "saveConfigAndNotify")
        // These saved codes are what update compares against on the next refresh.
        AppSettings.setAppIconId(iconData.mData.mId.toString())
        AppSettings.setAppIconSimpleVercode(iconData.mData.mSimpleVerificationCode)
        AppSettings.setAppIconElegantVercode(iconData.mData.mElegantVerificationCode)
        notifyDesktop()
    }

    private suspend fun update(from: String, rawBody: String?, iconData: AppIconBean) {
        LogUtils.debug(TAG, "update icon")
        // Checks run in order: empty, invalid, unchanged, then download. For example, if both
        // codes match the saved ones, only status 4 is reported, with no download or launcher
        // notice; a failed download or save after a change resets to the default icon.
        when {
            iconData.isEmpty() -> {
                LogUtils.debug(TAG, "icon data is empty")
                reportIconUpdate(8, from = from, result = "${iconData}_$rawBody")
                resetIconAndNotify()
            }
            !iconData.isValid() -> {
                LogUtils.debug(TAG, "icon data is not valid")
                reportIconUpdate(3, from = from, result = "${iconData}_$rawBody")
                resetIconAndNotify()
            }
            iconData.mData.mSimpleVerificationCode == AppSettings.getAppIconSimpleVercode()
                    && iconData.mData.mElegantVerificationCode == AppSettings.getAppIconElegantVercode() -> {
                LogUtils.debug(TAG, "icon data no change")
                reportIconUpdate(4, iconData.mData.mId.toString(), from = from)
            }
            else -> {
                reportIconUpdate(2, iconData.mData.mId.toString(), from = from)
                val result = downloadAndSaveIconFile2Sys(iconData)
                if (result) {
                    reportIconUpdate(6, iconData.mData.mId.toString(), from = from)
                    saveConfigAndNotify(iconData)
                } else {
                    reportIconUpdate(5, iconData.mData.mId.toString(), from = from)
                    resetIconAndNotify()
                }
            }
        }
    }

    /**
     * 将单文件下载的回调转换为挂起函数
     */
    suspend fun download(url: String, sha: String): DownloadIconResponse = coroutineScope {
        // Resumes exactly once, either from the callback (success only for code 100, with a null
        // save path turned into "") or from a DownloadException thrown by start. The file is named
        // after the expected SHA-256 with resume disabled, and progress is ignored.
        suspendCancellableCoroutine<DownloadIconResponse> { continuation ->
            val manager = DownloadManager.DownloadManagerBuilder(url).apply {
                setSha256(sha)
                setFileName("$sha.png")
                resumeEnabled = false
                setListener(object : DownloadManager.DownloadManagerCallback {
                    override fun onResult(code: Int, savePath: String?) {
                        val path = savePath ?: ""
                        continuation.resume(DownloadIconResponse(code == 100, path))
                    }

                    override fun onProgress(progress: Float) {
                    }
                })
            }.build()
            try {
                manager.start()
            } catch (e: DownloadException) {
                LogUtils.debugWithThrowable(TAG, "png download failed", e)
                continuation.resume(DownloadIconResponse(false, ""))
            }
        }
    }
}
