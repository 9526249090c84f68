/*
 * Offers an APK download from a confirmation dialog, then swaps the dialog's buttons for a
 * progress bar while the download runs. show() displays the dialog and binds the positive button.
 * A click checks the network and canShowInstallEntry(), then either opens logInfoBuilder.title in
 * a browser or calls startDownload(). The download runs on a ThreadPoolUtils worker, and its
 * callbacks post PROGRESS, COMPLETE or ERROR messages to a main-looper handler, which is the only
 * place the views change after the download starts. COMPLETE and ERROR both dismiss the dialog and
 * reset it to its confirm state, so a later show() starts from the buttons again.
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
import app.download.DownloadManager.DownloadManagerBuilder
import app.download.DownloadManager.DownloadManagerCallback
import app.download.Sha256Utils
import app.executor.ThreadPoolUtils
import app.helper.canShowInstallEntry
import app.abe.DataPrefs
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
 * The fields of logInfoBuilder are used by role. title is handed to both DownloadManagerBuilder
 * and openUrlInBrowser, and subtitle is the expected SHA-256 checked after download. confirmText
 * is the file name, cancelText is the preference key that stores the downloaded path, and style is
 * a byte count shown as megabytes.
 */
class LogInfoDownloadDialog(
    private val context: Context,
    private val parentView: View,
    private val logInfoBuilder: PopupBuilder
) : PopupController {

    val tag: String = "LogInfoDownLoadDialog"

    /**
     * The progress views are taken from the dialog builder in init and are visible only between
     * startDownload and the handler's reset.
     */
    private val progressBar: VProgressBar

    private val percentText: TextView

    private val detailText: TextView

    /**
     * Set once in init and never cleared; the code reaches it only through safe calls or an
     * is-check.
     */
    private var dialog: Dialog? = null

    /**
     * Assigned last in init, so it exists before show() can bind a click that starts a download.
     */
    private val handler: LogDialogHandler

    /**
     * Message.what codes read only by LogDialogHandler; they only need to differ from one another.
     */
    companion object {
        const val PROGRESS = 0
        const val COMPLETE = 1
        const val ERROR = 2
    }

    /**
     * Runs on the main looper, so view updates happen on the UI thread whichever thread sends the
     * message. It holds the dialog weakly: if the dialog has been collected, the first line of
     * handleMessage drops the message.
     */
    private class LogDialogHandler(looper: Looper, mDialog: LogInfoDownloadDialog) :
        Handler(looper) {

        private val dialogRef = WeakReference(mDialog)

        override fun handleMessage(msg: Message) {
            val dialog = dialogRef.get() ?: return
            when (msg.what) {
                PROGRESS -> {
                    // arg1 is already a whole percent from onProgress, so 45 shows as "45" and
                    // sets the bar to 45.
                    dialog.percentText.text = msg.arg1.toString()
                    dialog.progressBar.progress = msg.arg1
                }
                COMPLETE -> {
                    // Dismiss first, then reset, so the next show() opens on the confirm buttons
                    // instead of a stale bar.
                    dialog.dismiss()
                    resetProgress(dialog)
                }
                ERROR -> {
                    dialog.dismiss()
                    resetProgress(dialog)
                    // The same network-error toast follows every failure, including a checksum
                    // mismatch or a missing file.
                    ToastHelper.showResToast(dialog.context, R.string.msg_network_error)
                }
            }
        }

        /**
         * Returns the dialog to its confirm state: progress at zero and hidden, positive and
         * negative buttons visible.
         */
        private fun resetProgress(dialog: LogInfoDownloadDialog) {
            dialog.percentText.text = "0"
            dialog.progressBar.progress = 0
            dialog.hideProgressViews()
            dialog.showConfirmButtons()
        }
    }

    /**
     * Safe to call from the worker thread because it only enqueues a pooled Message on the
     * main-looper handler.
     */
    private fun sendErrorMessage(){
        val message = Message.obtain()
        message.what = ERROR
        handler.sendMessage(message)
    }

    /**
     * Called from show() after the dialog is shown. It sets the real listener on the positive
     * button, replacing the empty lambda given to the builder. Nothing is bound if the dialog is
     * not a VDialog.
     */
    private fun bindInstallClick(){
        if (dialog is VDialog){
            (dialog as VDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    LogUtils.debug(tag, "getButton: setOnClickListener")
                    // When offline, the dialog closes with a toast and no download is started.
                    if (!NetUtil.isNetConnect(context)) {
                        dismiss()
                        ToastHelper.showResToast(context, R.string.msg_network_error)
                        return
                    }
                    // When install entries are not allowed, the title value is opened in a browser
                    // instead of being downloaded.
                    if (!canShowInstallEntry()) {
                        PackageUtils.getInstance()
                            .openUrlInBrowser(logInfoBuilder.title, context)
                        dismiss()
                        return
                    }
                    startDownload()
                }
            })
        }
    }

    /**
     * Switches the UI to progress mode on the calling thread, then builds and starts the download
     * on a pool thread. Results come back only as handler messages, never as direct view calls.
     */
    private fun startDownload(){
        showProgressViews()
        hideConfirmButtons()
        ThreadPoolUtils.execute {
            val builder = DownloadManagerBuilder(logInfoBuilder.title)
            builder.setSha256(logInfoBuilder.subtitle)
            builder.setFileName(logInfoBuilder.confirmText)
            builder.setListener(object : DownloadManagerCallback {
                override fun onResult(code: Int, filePath: String) {
                    // 100 is treated as success; every other code ends in an ERROR message.
                    if (code == 100) {
                        val isForeground =
                            BaseApplication.getInstance().isForeground()
                        LogUtils.debug(tag, "filePath: $filePath ,isForeground:$isForeground")
                        // In the background there is no install: the dialog closes and the path is
                        // saved under cancelText.
                        if (!isForeground) {
                            sendCompleteMessage()
                            DataPrefs.getInstance().putString(logInfoBuilder.cancelText, filePath)
                        } else if (isShowing) {
                            val apkFile = File(filePath).takeIf { it.exists() }
                            if (apkFile == null) {
                                LogUtils.debug(tag, "apkFile not exists")
                                sendErrorMessage()
                            } else {
                                LogUtils.debug(
                                    tag,
                                    "apkFile.exists: " + apkFile.exists()
                                )
                                // The computed hash is compared with subtitle, the same value
                                // given to setSha256. If they are equal, the APK is installed, the
                                // path is saved and the dialog closes.
                                val sha256 = Sha256Utils.calculateSha256(apkFile)
                                if (sha256 == logInfoBuilder.subtitle) {
                                    PackageUtils.getInstance().installApk(context, apkFile)
                                    DataPrefs.getInstance()
                                        .putString(logInfoBuilder.cancelText, filePath)
                                    sendCompleteMessage()
                                } else {
                                    LogUtils.debug(tag, "sha256 error")
                                    // A file whose hash does not match is deleted; a failed delete
                                    // is only left unlogged, and ERROR is sent either way.
                                    if (apkFile.delete()) {
                                        LogUtils.debug(tag, "delete apk successfully")
                                    }
                                    sendErrorMessage()
                                }
                            }
                        } else {
                            // In the foreground but with the dialog already closed, the path is
                            // saved without installing.
                            DataPrefs.getInstance().putString(logInfoBuilder.cancelText, filePath)
                            sendCompleteMessage()
                        }
                    } else {
                        LogUtils.debug(tag, "apk download failed")
                        sendErrorMessage()
                    }
                }

                override fun onProgress(progress: Float) {
                    // Progress is posted only while the dialog is visible. The value is treated as
                    // a fraction, so 0.457f becomes arg1 45.
                    if (isShowing) {
                        val message = Message.obtain()
                        message.what = PROGRESS
                        message.arg1 = (progress * 100).toInt()
                        handler.sendMessage(message)
                    }
                }
            })

            val manager = builder.build()
            // A DownloadException from start() is handled like a failure result: an ERROR message
            // closes and resets the dialog.
            try {
                manager.start()
            } catch (e: DownloadException) {
                LogUtils.debug(tag, "apk download failed")
                sendErrorMessage()
            }
        }
    }

    override fun isShowing(): Boolean =
        dialog?.isShowing == true

    override fun dismiss() {
        dialog?.dismiss()
    }

    /**
     * Shows only when a dialog exists and is not already visible, so repeated calls don't re-show
     * it or rebind the click.
     */
    override fun show() {
        if (null != dialog && !isShowing) {
            dialog?.show()
            bindInstallClick()
        }
    }


    init {
        // style is a byte count shown in megabytes to one decimal; for example, 52428800 / 1024 /
        // 1024 = 50.0 and is formatted as "50.0".
        val content = StringUtils.getFormattedString(context.resources,
            R.string.main_dialog_log_info_content_sub,
            String.format("%.1f", logInfoBuilder.style.toFloat() / 1024 / 1024)
        )
        // The negative button dismisses. The positive button gets an empty lambda here and its
        // real listener in bindInstallClick.
        val builder = CommonDialogBuilder(
            context, -7
        )
            .setTitle(R.string.main_dialog_log_info_install)
            .setSubtitle(R.string.main_dialog_log_info_content)
            .setMessage(content)
            .showButtons()
            .setNegativeButton(R.string.permission_dialog_cancel
            ) { dialog: DialogInterface?, which: Int -> dismiss()
            }
            .setPositiveButton(R.string.main_dialog_download
            ) { dialog: DialogInterface?, which: Int -> }
        // Gravity is set again after every layout change, so the title stays start-aligned.
        builder.titleView().addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
                oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                builder.titleView().gravity = Gravity.START
            }
        })
        builder.messageView().addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
                oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                builder.messageView().gravity = Gravity.START
            }
        })
        // Progress views start hidden, so the dialog first shows its confirm buttons.
        progressBar = builder.progressBar() as VProgressBar
        percentText = builder.percentText()
        detailText = builder.detailText()
        hideProgressViews()

        val createdDialog = builder.createDialog()
        // Back press and an outside touch may close the dialog, including while a download is
        // running.
        createdDialog.setCancelable(true)
        createdDialog.setCanceledOnTouchOutside(true)
        dialog = createdDialog


        // The handler uses the main looper no matter which thread builds the dialog.
        val mainLooper = Looper.getMainLooper()
        handler = LogDialogHandler(mainLooper, this)
    }


    fun showConfirmButtons() {
        // -1 and -2 are the positive and negative buttons
        if (dialog is VDialog) {
            (dialog as VDialog).getButton(DialogInterface.BUTTON_POSITIVE).visibility = View.VISIBLE
            (dialog as VDialog).getButton(DialogInterface.BUTTON_NEGATIVE).visibility = View.VISIBLE
        }
    }

    fun showProgressViews() {
        progressBar.visibility = View.VISIBLE
        percentText.visibility = View.VISIBLE
        detailText.visibility = View.VISIBLE
    }

    fun hideConfirmButtons() {
        if (dialog is VDialog) {
            (dialog as VDialog).getButton(DialogInterface.BUTTON_POSITIVE).visibility = View.GONE
            (dialog as VDialog).getButton(DialogInterface.BUTTON_NEGATIVE).visibility = View.GONE
        }
    }

    fun hideProgressViews() {
        progressBar.visibility = View.GONE
        percentText.visibility = View.GONE
        detailText.visibility = View.GONE
    }


    /**
     * Used from the download callback on the worker thread; it only enqueues COMPLETE on the
     * handler.
     */
    fun sendCompleteMessage() {
        val message = Message.obtain()
        message.what = COMPLETE
        handler.sendMessage(message)
    }

}
