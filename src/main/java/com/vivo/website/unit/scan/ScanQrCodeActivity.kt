/*
 * Scans QR codes with the camera and follows accepted ones as deep links. onCreate inflates the
 * layout, and initScanner gives a CaptureManager a QR-only decoder and starts continuous decoding,
 * whose results reach onBarcodeResult. A result is followed only when its scheme and host pass the
 * AppSettings whitelist and DeeplinkUtils accepts it; otherwise one reused dialog is shown, and
 * confirming or cancelling it calls decodeContinuous again. onResume checks camera permission and
 * requests it once until the denial dialog resets the counter, and onPermissionResult resumes the
 * preview after a grant.
 */
package com.vivo.website.unit.scan

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.view.KeyEvent
import android.view.View
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.StatusBarUtils
import com.vivo.website.core.utils.WindowInsetsUtils
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainScanQrCodeActivityBinding
import com.vivo.website.unit.support.branotro.personalinfo.DenyPhonePermissionDialogUtil
import analytics.ReportFacade
import app.features.AppSettings
import dialog.CommonDialogBuilder
import permission.PermissionChecker
import java.util.ArrayList

class ScanQrCodeActivity : BaseActivity() {
    private lateinit var captureManager: CaptureManager
    private lateinit var binding: MainScanQrCodeActivityBinding
    /**
     * While nonzero, onResume does not request again, so coming back from the system prompt
     * without a grant does not prompt in a loop; resetPermissionRequestCount sets it back to 0.
     */
    private var cameraPermissionRequestCount = 0
    /**
     * Built on the first unsupported result and reused afterwards; onDestroy dismisses it if it is
     * still showing.
     */
    private var noSupportDialog: Dialog? = null
    /**
     * A single instance, so the same callback can be registered again after the dialog closes.
     */
    private val barcodeCallback = BarcodeCallback {
        onBarcodeResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.info(TAG, "ScanQrCodeActivity onCreate")
        StatusBarUtils.setTranslucentStatus(this, 50331648)
        binding = MainScanQrCodeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowInsetsUtils.applyStatusBarPadding(binding.barcodeBack)
        initScanner(savedInstanceState)
    }

    private fun initScanner(savedInstanceState: Bundle?) {
        ClickEffectUtils.clearClickEffect(binding.barcodeBack)
        binding.barcodeBack.setOnClickListener { onBackClick(it) }
        val barcodeScanner = binding.barcodeScanner
        // Restricting the decoder to QR_CODE means other barcode formats produce no result.
        val decodeFormats = listOf(BarcodeFormat.QR_CODE)
        val decoderFactory = DefaultDecoderFactory(decodeFormats)
        barcodeScanner.barcodeView.decoderFactory = decoderFactory
        captureManager = CaptureManager(this, barcodeScanner)
        // CaptureManager reads its scan options from the launching intent and restores what
        // onSaveInstanceState stored.
        captureManager.initializeFromIntent(intent, savedInstanceState)
        barcodeScanner.decodeContinuous(barcodeCallback)
    }

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        val dialog = noSupportDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
        captureManager.onDestroy()
        LogUtils.info(TAG, "ScanQrCodeActivity onDestroy")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        LogUtils.info(TAG, "ScanQrCodeActivity onKeyDown")
        // The scanner view sees the key first, and the default handling runs only if it does not
        // consume it.
        return binding.barcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        LogUtils.info(TAG, "ScanQrCodeActivity onPause")
        captureManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        LogUtils.info(TAG, "ScanQrCodeActivity onResume")
        // Without permission the preview is not resumed here; onPermissionResult resumes it once
        // request 555 is granted.
        if (PermissionChecker.hasPermission(this, "android.permission.CAMERA")) {
            LogUtils.info(TAG, "ScanQrCodeActivity onResume has camera permission")
            captureManager.onResume()
        } else {
            // Example: the first resume without permission moves the count from 0 to 1 and
            // requests; the resume that follows the prompt sees 1 and does nothing.
            if (cameraPermissionRequestCount == 0) {
                LogUtils.info(TAG, "ScanQrCodeActivity onResume has not camera permission")
                ++cameraPermissionRequestCount
                permissionManager.requestPermission("android.permission.CAMERA", 555)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureManager.onSaveInstanceState(outState)
        LogUtils.info(TAG, "ScanQrCodeActivity onSaveInstanceState")
    }

    override fun onStop() {
        super.onStop()
        LogUtils.info(TAG, "ScanQrCodeActivity onStop")
    }

    private fun isInWhiteList(url: String): Boolean {
        val uri = Uri.parse(url)
        if (uri != null) {
            val scheme = uri.scheme
            val host = uri.host
            LogUtils.info(TAG, "isInWhiteList scheme=${scheme}, host=${host}")
            val whiteList = AppSettings.getScanQrWhiteList()
            if (!scheme.isNullOrEmpty() && !host.isNullOrEmpty() && !whiteList.isNullOrEmpty()) {
                return whiteList.contains("${scheme}://${host}").apply {
                    LogUtils.info(TAG, "isInWhiteList ${this}")
                }
            }
        }
        LogUtils.info(TAG, "isInWhiteList false")
        return false
    }

    private fun onBarcodeResult(barcodeResult: BarcodeResult?) {
        // Both the whitelist check and a successful jump are required; a null result, null text,
        // an unlisted host or a failed jump all fall through to the dialog.
        if ((barcodeResult != null) && (barcodeResult.text?.let { isInWhiteList(it) } == true)) {
            barcodeResult.text?.let {
                if (DeeplinkUtils.jumpToDeepLink(this, it)) {
                    LogUtils.info(TAG, "result Support, jump to target page")
                    // A short vibration marks success before the activity closes.
                    vibrate(context = this, time = 100L)
                    finish()
                    return
                }
            }
        }
        LogUtils.info(TAG, "result NoSupport")
        showNoSupportDialog(barcodeResult)
    }

    /**
     * The dialog argument is unused; the signature only fits the denial dialog's callback.
     */
    private fun resetPermissionRequestCount(dialog: DialogInterface) {
        cameraPermissionRequestCount = 0
    }

    private fun reportScanResult(result: BarcodeResult?) {
        // A null result or text is reported with an empty url.
        val url = result?.text ?: ""
        val params = hashMapOf<String, String>()
        params["url"] = url
        ReportFacade.reportWithCount(
            "047|001|02|009",
            ReportFacade.sdkVersion,
            params
        )
    }

    private fun showNoSupportDialog(result: BarcodeResult?) {
        if (noSupportDialog == null) {
            val builder = CommonDialogBuilder(this)
            noSupportDialog = builder.setMessage(R.string.main_support_scan_qr_code_no_support)
                .setPositiveButton(R.string.dialog_contact_install_ok_btn) { dialog: DialogInterface?, _: Int ->
                    onNoSupportDialogConfirm(
                        dialog
                    )
                }
                .setOnCancelListener { dialog: DialogInterface? -> onNoSupportDialogCancel(dialog) }
                .createDialog()
        }
        val dialog = noSupportDialog
        // Shows only when the dialog is not already visible and the activity is still alive; the
        // report is sent only when it is actually shown, so results arriving while it is open are
        // not reported again.
        if (dialog != null && !dialog.isShowing && !this@ScanQrCodeActivity.isFinishing && !isDestroyed()) {
            dialog.show()
            reportScanResult(result)
        }
    }

    private fun onNoSupportDialogConfirm(dialog: DialogInterface?) {
        dialog?.dismiss()
        // Start scanning again once the dialog is closed
        binding.barcodeScanner.barcodeView.decodeContinuous(barcodeCallback)
    }

    private fun onNoSupportDialogCancel(dialog: DialogInterface?) {
        // Cancelling, for example with back, also calls decodeContinuous again, just as confirming
        // does.
        binding.barcodeScanner.barcodeView.decodeContinuous(barcodeCallback)
    }

    private fun vibrate(context: Context, time: Long) {
        var vibrator: Vibrator
        // On API 31 and above the vibrator comes from VibratorManager; older versions use the
        // deprecated service directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibrator = vibratorManager.defaultVibrator
        } else {
            vibrator = context.getSystemService(VIBRATOR_SERVICE) as Vibrator
        }
        // Devices without a vibrator skip the vibration silently.
        if (vibrator.hasVibrator()) {
            LogUtils.info(TAG, "vibrate support")
            vibrator.vibrate(time)
        }
    }

    override fun onPermissionDenied(denyPermissions: ArrayList<String>?) {
        LogUtils.info(TAG, "ScanQrCodeActivity onDenySomePermission")
        if (denyPermissions != null) {
            // When the denial dialog calls back, the request counter is reset so the next onResume
            // asks for the camera again.
            DenyPhonePermissionDialogUtil.showDeniedPermissions(
                denyPermissions,
                this
            ) { resetPermissionRequestCount(it) }
        }
    }

    override fun onPermissionResult(requestCode: Int) {
        // Only the camera request made in onResume resumes the capture; other request codes are
        // ignored.
        if (requestCode == 555) {
            LogUtils.info(TAG, "ScanQrCodeActivity onGrantSinglePermission")
            captureManager.onResume()
        }
    }

    companion object {
        private const val TAG = "ScanQrCodeActivity"
    }
}
