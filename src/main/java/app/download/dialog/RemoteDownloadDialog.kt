/*
 * Offers an APK download from a dialog, with pause and resume while the download runs. show()
 * displays the dialog, reports an exposure event, binds the positive button and hides the neutral
 * one. A positive click checks the network and reports status 1, then either opens
 * remoteBuilder.title in a browser or calls startDownloadFlow(). That flow locks the dialog
 * against cancel, switches to progress views (which reveal the neutral pause/resume button) and
 * starts a DownloadManager on a pool thread, keeping it in mDownloadManager for the neutral
 * button. Download callbacks post PROGRESS, COMPLETE or ERROR messages to a main-looper handler,
 * which updates the views and finally resets them.
 */
package app.download.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.TextView
import analytics.ReportFacade
import app.download.DownloadManager
import app.download.DownloadManager.DownloadManagerBuilder
import app.download.DownloadManager.DownloadManagerCallback
import app.download.Sha256Utils
import app.executor.ThreadPoolUtils
import app.helper.canShowInstallEntry
import com.torviria.widget.components.progress.VProgressBar
import com.torviria.widget.dialog.VDialog
import com.vivo.website.core.ui.base.BaseApplication
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.NetUtil
import com.vivo.website.core.utils.PackageUtils
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.widget.ToastHelper
import com.vivo.website.module.main.R
import com.vivo.website.utils.download.DownloadException
import dialog.CommonDialogBuilder
import java.io.File
import java.lang.ref.WeakReference

/**
 * The fields of remoteBuilder are used by role. title goes to DownloadManagerBuilder and
 * openUrlInBrowser, subtitle is the expected SHA-256, and confirmText is the file name. cancelable
 * turns on resume, autoDismiss picks the renew texts over the install texts, and style is a byte
 * count shown as megabytes.
 */
class RemoteDownloadDialog(
    private val context: Context,
    private val parentView: View,
    private val remoteBuilder: FloatingBuilder
) :
    PopupController {

    val tag: String = "RemoteDownLoadDialog"

    private val progressBar: VProgressBar

    private val percentText: TextView

    private val detailText: TextView

    /**
     * Assigned in init and never cleared; the code reaches it through safe calls or an is-check.
     */
    private var dialog: Dialog? = null

    @Volatile
    private lateinit var mDownloadManager: DownloadManager

    /**
     * Assigned last in init; every view change requested from a worker thread goes through it.
     */
    private val handler: RemoteDialogHandler

    /**
     * Message.what codes read only by RemoteDialogHandler; they only need to differ from one
     * another.
     */
    companion object {
        const val PROGRESS = 2
        const val COMPLETE = 1
        const val ERROR = 3
    }

    /**
     * Runs on the main looper and holds the dialog weakly; a message arriving after the dialog has
     * been collected is dropped.
     */
    private class RemoteDialogHandler(looper: Looper, mDialog: RemoteDownloadDialog) :
        Handler(looper) {

        private val dialogRef = WeakReference(mDialog)

        override fun handleMessage(msg: Message) {
            val dialog = dialogRef.get() ?: return
            when (msg.what) {
                PROGRESS -> {
                    // arg1 is a whole percent computed in onProgress, for example 72 for a
                    // progress of 0.72f.
                    dialog.percentText.text = msg.arg1.toString()
                    dialog.progressBar.progress = msg.arg1
                }
                COMPLETE -> {
                    // Dismiss, then reset, so the next show() starts from the confirm buttons.
                    dialog.dismiss()
                    resetProgress(dialog)
                }
                ERROR -> {
                    dialog.dismiss()
                    resetProgress(dialog)
                    // Every error path, including a hash mismatch or a failed resume, ends in this
                    // same toast.
                    ToastHelper.showResToast(dialog.context, R.string.msg_network_error)
                }
            }
        }

        /**
         * hideProgressViews also hides the neutral button, so pause/resume disappears until the
         * next download starts.
         */
        private fun resetProgress(dialog: RemoteDownloadDialog) {
            dialog.percentText.text = "0"
            dialog.progressBar.progress = 0
            dialog.hideProgressViews()
            dialog.showConfirmButtons()
        }
    }


    /**
     * Called from show() after the dialog is shown. It replaces the empty positive lambda from
     * init with the real listener, and only when the dialog is a VDialog.
     */
    private fun bindPrimaryClick() {
        if (dialog is VDialog) {
            (dialog as VDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (!NetUtil.isNetConnect(context)) {
                            dismiss()
                            ToastHelper.showResToast(context, R.string.msg_network_error)
                            return
                        } else {
                            // Status 1 is reported for every online click, before choosing between
                            // the browser and the download.
                            reportClickStatus(1)
                            if (!canShowInstallEntry()) {
                                PackageUtils.getInstance()
                                    .openUrlInBrowser(remoteBuilder.title, context)
                                dismiss()
                                return
                            }
                            startDownloadFlow()
                        }
                    }
                })
        }
    }

    /**
     * The download flow first blocks back press and outside touch from closing the dialog; init
     * had allowed both.
     */
    private fun startDownloadFlow() {
        if (dialog != null) {
            dialog?.setCancelable(false)
        }
        if (dialog != null) {
            dialog?.setCanceledOnTouchOutside(false)
        }
        showProgressViews()
        hideConfirmButtons()
        ThreadPoolUtils.execute {
            val builder = DownloadManagerBuilder(remoteBuilder.title)
            builder.setSha256(remoteBuilder.subtitle)
            builder.setFileName(remoteBuilder.confirmText)
            // Resume support follows remoteBuilder.cancelable, which matters for the neutral
            // button's pause and resume.
            builder.setResumeEnabled(remoteBuilder.cancelable)
            builder.setListener(object : DownloadManagerCallback {
                override fun onResult(code: Int, filePath: String) {
                    // 100 means success, 300 means the user paused (only logged, so the progress
                    // views stay for a resume), and any other code sends ERROR.
                    when (code) {
                        100 -> {
                            val isForeground =
                                BaseApplication.getInstance().isForeground()
                            LogUtils.debug(
                                tag,
                                "filePath:$filePath,isForeground:$isForeground"
                            )
                            // In the background the dialog only closes: nothing is installed and
                            // no path is stored.
                            if (!BaseApplication.getInstance().isForeground()) {
                                val message = Message.obtain()
                                message.what = COMPLETE
                                handler.sendMessage(message)
                            } else {
                                // In the foreground with the dialog open, an existing file is
                                // checked against subtitle before install.
                                if (isShowing) {
                                    val apkFile = File(filePath)
                                    if (apkFile.exists()) {
                                        LogUtils.debug(
                                            tag,
                                            "apkFile.exists:" + apkFile.exists()
                                        )
                                        // verifyFileSha256 compares the file's hash with subtitle.
                                        // On true the APK is installed and COMPLETE closes the
                                        // dialog.
                                        val verifyFileSha256 = Sha256Utils.verifyFileSha256(apkFile, remoteBuilder.subtitle)
                                        if (verifyFileSha256) {
                                            PackageUtils.getInstance().installApk(context, apkFile)
                                            val message = Message.obtain()
                                            message.what = COMPLETE
                                            handler.sendMessage(message)
                                        } else {
                                            LogUtils.debug(tag, "sha256 error")
                                            // The mismatched file is deleted before ERROR is sent;
                                            // a failed delete is only left unlogged.
                                            if (apkFile.delete()) {
                                                LogUtils.debug(tag, "delete apk successfully")
                                            }
                                            val message = Message.obtain()
                                            message.what = ERROR
                                            handler.sendMessage(message)
                                        }
                                    }
                                }
                            }
                        }
                        300 -> {
                            LogUtils.debug(tag, "CODE_PAUSE_BY_USER:")
                        }
                        else -> {
                            LogUtils.debug(tag, "apk download failed")
                            val message = Message.obtain()
                            message.what = ERROR
                            handler.sendMessage(message)
                        }
                    }
                }

                // Posted only while the dialog is visible; the fraction is scaled by 100 and
                // truncated, so 0.999f becomes 99.
                override fun onProgress(progress: Float) {
                    if (isShowing) {
                        val message = Message.obtain()
                        message.what = PROGRESS
                        message.arg1 = (progress * 100).toInt()
                        handler.sendMessage(message)
                    }
                }
            })

            // The manager is assigned before start() so the neutral button can pause a download
            // that is already running. A DownloadException from start() becomes an ERROR message.
            mDownloadManager=builder.build()
            try {
                mDownloadManager.start()
            }catch (e:DownloadException){
                LogUtils.debug(tag, "apk download failed")
                val message = Message.obtain()
                message.what = ERROR
                handler.sendMessage(message)
            }
        }
    }

    override fun isShowing(): Boolean =
        dialog?.isShowing == true

    override fun dismiss() {
        dialog?.dismiss()
    }

    /**
     * Acts only when the dialog exists and is hidden. The exposure is reported on each actual
     * display, and the neutral button the builder created is hidden until a download starts.
     */
    override fun show() {
        if (null != dialog && !isShowing) {
            dialog?.show()
            ReportFacade.reportWithCount("048|001|02|009", ReportFacade.exposureType, null)
            bindPrimaryClick()
            if (dialog is VDialog) {
                (dialog as VDialog).getButton(DialogInterface.BUTTON_NEUTRAL).visibility = View.GONE
            }
        }
    }

    /**
     * autoDismiss selects the renew title and subtitle instead of the install ones.
     */
    init {

        val builder =
            CommonDialogBuilder(
                context,
                -7
            ).setTitle(
                if (remoteBuilder.autoDismiss) R.string.main_easy_assist_renew_title else R.string.main_easy_assist_install_title
            ).setSubtitle(if (remoteBuilder.autoDismiss) R.string.main_easy_assist_renew_subtitle else R.string.main_easy_assist_install_subtitle)
        builder.titleView().addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                builder.titleView().gravity = Gravity.START
            }
        })

        // On Wi-Fi a fixed tip is shown. Otherwise style bytes are shown in megabytes; for
        // example, 10485760 becomes "10.0".
        if (NetUtil.isWifiNet(context)) {
            builder.setMessageRes(R.string.main_easy_assist_install_wlan_tips)
        } else {
            builder.setMessage(
                StringUtils.getFormattedString(
                    context.resources, R.string.main_dialog_log_info_content_sub,
                    String.format("%.1f", remoteBuilder.style.toFloat() / 1024 / 1024)
                )
            )
        }
        // Gravity is set again after each layout change so the message stays start-aligned.
        builder.messageView().addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                builder.messageView().gravity = Gravity.START
            }
        })
        // The negative button reports a cancel event and dismisses. The neutral and positive
        // buttons get empty lambdas here and are wired later by showProgressViews and
        // bindPrimaryClick.
        builder.showButtons()
            .setNegativeButton(
                R.string.permission_dialog_cancel
            ) { dialog: DialogInterface?, which: Int ->
                ReportFacade.reportWithCount("048|003|01|009", ReportFacade.sdkBuild, null)
                dismiss()
            }
            .setNeutralButton(R.string.main_easy_assist_pause_btn
            ) { dialog: DialogInterface?, which: Int -> }

            .setPositiveButton(
                R.string.main_dialog_download
            ) { dialog: DialogInterface?, which: Int -> }

        // dialog is still null at this point, so hideProgressViews hides only the three views;
        // show() hides the neutral button.
        progressBar = builder.progressBar() as VProgressBar
        percentText = builder.percentText()
        detailText = builder.detailText()
        hideProgressViews()

        // Cancellable until a download starts, when startDownloadFlow turns both flags off.
        dialog = builder.createDialog()
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)


        val mainLooper = Looper.getMainLooper()
        handler = RemoteDialogHandler(mainLooper, this)
    }


    fun showConfirmButtons() {
        // -1 and -2 are the positive and negative buttons
        if (dialog is VDialog) {
            (dialog as VDialog).getButton(DialogInterface.BUTTON_POSITIVE).visibility = View.VISIBLE
            (dialog as VDialog).getButton(DialogInterface.BUTTON_NEGATIVE).visibility = View.VISIBLE
        }
    }

    /**
     * Also reveals the neutral button and sets its pause/resume listener each time it runs; a
     * later call just replaces the listener.
     */
    fun showProgressViews() {
        progressBar.visibility = View.VISIBLE
        percentText.visibility = View.VISIBLE
        detailText.visibility = View.VISIBLE
        if (dialog is VDialog) {
            // the neutral button pauses or resumes the running download
            (dialog as VDialog).getButton(DialogInterface.BUTTON_NEUTRAL).visibility = View.VISIBLE
            (dialog as VDialog).getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener {
                // Offline, a running download is paused and the dialog is reset, closed and
                // followed by the network-error toast.
                if (!NetUtil.isNetConnect(context)) {
                    if (::mDownloadManager.isInitialized && mDownloadManager.isRunning) {
                        mDownloadManager.pause()
                    }
                    percentText.text = "0"
                    progressBar.progress = 0
                    hideProgressViews()
                    showConfirmButtons()
                    dismiss()
                    ToastHelper.showResToast(context, R.string.msg_network_error)
                    return@setOnClickListener
                }
                // Clicks made before the worker has built the manager are ignored.
                if (!::mDownloadManager.isInitialized) {
                    return@setOnClickListener
                }
                // Not running means paused, so the click resumes. The label switches to pause,
                // status 3 is reported, and resume() runs on a pool thread; a DownloadException
                // there sends ERROR.
                if (!mDownloadManager.isRunning) {
                    reportClickStatus(3)
                    if (dialog is VDialog) {
                        (dialog as VDialog).getButton(DialogInterface.BUTTON_NEUTRAL)
                            .text = context.getText(R.string.main_easy_assist_pause_btn)
                    }
                    ThreadPoolUtils.execute {
                        try {
                            mDownloadManager.resume()
                        }catch (e:DownloadException){
                            LogUtils.error(tag, "pause download error")
                            val message = Message.obtain()
                            message.what = ERROR
                            handler.sendMessage(message)
                        }
                    }
                } else {
                    // Running means this click pauses. Status 2 is reported, the label switches to
                    // the continue text, and pause() is called on the main thread.
                    reportClickStatus(2)
                    if (dialog is VDialog) {
                        (dialog as VDialog).getButton(DialogInterface.BUTTON_NEUTRAL)
                            .text = context.getText(R.string.dialog_ssl_error_continue)
                    }
                    mDownloadManager.pause()
                }
            }
        }
    }

    fun hideConfirmButtons() {
        if (dialog is VDialog) {
            (dialog as VDialog).getButton(DialogInterface.BUTTON_POSITIVE).visibility = View.GONE
            (dialog as VDialog).getButton(DialogInterface.BUTTON_NEGATIVE).visibility = View.GONE
        }
    }

    /**
     * Hides the neutral button together with the progress views so pause/resume is offered only
     * during a download.
     */
    fun hideProgressViews() {
        progressBar.visibility = View.GONE
        percentText.visibility = View.GONE
        detailText.visibility = View.GONE
        if (dialog is VDialog) {
            (dialog as VDialog).getButton(DialogInterface.BUTTON_NEUTRAL).visibility = View.GONE
        }
    }

    /**
     * Statuses sent as the click_status parameter: 1 for an online positive click, 2 for pause and
     * 3 for resume.
     */
    fun reportClickStatus(status: Int) {
        val params = HashMap<String, String>()
        params["click_status"] = status.toString()
        ReportFacade.reportWithCount("048|002|01|009", ReportFacade.sdkBuild, params) // click
    }

}
