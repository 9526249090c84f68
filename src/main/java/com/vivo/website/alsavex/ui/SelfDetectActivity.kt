/*
 * Shows a list of calibration items, hides those whose ids arrive in the launching intent's
 * notSupportIdList extra, and runs each calibration through broadcasts. Tapping an item opens a
 * start dialog. Confirming it records the item id in mCheckId and sends an ordered broadcast to a
 * fixed package. A receiver registered in onCreate waits for the result broadcast. When the
 * result's checkID matches mCheckId, it shows a success dialog or a failure dialog whose retry
 * button sends the same broadcast again. Registration and unregistration are both gated on API
 * level 33 or higher.
 */
package com.vivo.website.alsavex.ui

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import com.vivo.website.core.mvp.base.BaseBean
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.ui.base.BaseApplication
import com.vivo.website.core.utils.ClickThrottle
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.StatusBarUtils
import com.vivo.website.core.utils.WindowInsetsUtils
import com.vivo.website.alsavex.R
import com.vivo.website.alsavex.databinding.AlsavexSelfDetectActivitylBinding
import dialog.CommonDialogBuilder

class SelfDetectActivity : BaseActivity() {
    companion object {
        private const val TAG = "SelfDetectActivity"
        /**
         * Intent extra key for the list of item ids that this device cannot calibrate.
         */
        private const val KEY_NOT_SUPPORT_DETECT_ID_LIST = "notSupportIdList"

        /**
         * Each id is sent as checkID in the calibration broadcast and matched against checkID in
         * the result, and each one names one row in the layout.
         */
        private const val ID_REAR_DUAL_CAMERA = "904"
        private const val ID_LIGHT_SENSITIVITY = "905"
        private const val ID_INFRARED_CALIBRATION = "906"
        private const val ID_SCREEN_FINGERPRINT_CALIBRATION = "907"

        /**
         * Action of the result broadcast that alignmentReceiver listens for.
         */
        private const val ALIGNMENT_ACTION_RESULT = "WEBSITE_EVENT_ALIGNMENT_RESULT"
    }

    private lateinit var binding: AlsavexSelfDetectActivitylBinding
    /**
     * Id of the calibration last started from a start dialog; result broadcasts with any other
     * checkID are ignored.
     */
    private var mCheckId = ""
    private var mDialog: Dialog? = null

    private var mNotSupportIdList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setDefaultStatusBar(this)
        binding = AlsavexSelfDetectActivitylBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra or a null intent gives an empty list, so every item stays visible.
        mNotSupportIdList = intent?.getStringArrayListExtra(KEY_NOT_SUPPORT_DETECT_ID_LIST) ?: ArrayList()
        LogUtils.info(TAG, "onCreate mNotSupportIdList= $mNotSupportIdList")

        initView()
        registerAlignmentReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same API check as registerAlignmentReceiver, so unregister is only called for a
        // receiver that was registered.
        if (Build.VERSION.SDK_INT >= 33) {
            unregisterReceiver(alignmentReceiver)
        }
    }

    private fun initView() {
        WindowInsetsUtils.applyStatusBarPaddingTop(binding.contentLayout)
        binding.detailTitleBar.apply {
            setTitleText(getResString(R.string.alsavex_self_service_calibration))
            refreshDividerVisibility()
            setBackButtonOnClickListener { finish() }
        }
        // Must run after mNotSupportIdList is read in onCreate, because visibility is decided from
        // that list.
        refreshItemVisibility()

        binding.dualCamera.setOnClickListener {
            showStartDialog(
                SelfDetectItemBean(
                    getResString(R.string.alsavex_rear_dual_camera_calibration),
                    getResString(R.string.alsavex_rear_dual_camera_calibration_dialog_content),
                    ID_REAR_DUAL_CAMERA,
                )
            )
        }

        binding.lightSensitive.setOnClickListener {
            showStartDialog(
                SelfDetectItemBean(
                    getResString(R.string.alsavex_light_sensitivity_calibration),
                    getResString(R.string.alsavex_photosensitivity_calibration_dialog_content),
                    ID_LIGHT_SENSITIVITY,
                )
            )
        }

        binding.infrared.setOnClickListener {
            showStartDialog(
                SelfDetectItemBean(
                    getResString(R.string.alsavex_infrared_calibration),
                    getResString(R.string.alsavex_infrared_calibration_dialog_content),
                    ID_INFRARED_CALIBRATION,
                )
            )
        }

        binding.fingerPrint.setOnClickListener {
            showStartDialog(
                SelfDetectItemBean(
                    getResString(R.string.alsavex_screen_fingerprint_calibration),
                    getResString(R.string.alsavex_screen_fingerprint_calibration_dialog_content),
                    ID_SCREEN_FINGERPRINT_CALIBRATION,
                )
            )
        }
    }

    /**
     * Hides each row whose id is in mNotSupportIdList and shows the rest. For example, a list of
     * ["905"] hides only the light sensitivity row and leaves the other three visible.
     */
    private fun refreshItemVisibility() {
        val mapping = listOf(
            ID_REAR_DUAL_CAMERA to binding.dualCamera,
            ID_LIGHT_SENSITIVITY to binding.lightSensitive,
            ID_INFRARED_CALIBRATION to binding.infrared,
            ID_SCREEN_FINGERPRINT_CALIBRATION to binding.fingerPrint,
        )
        for ((id, itemView) in mapping) {
            itemView?.visibility = if (mNotSupportIdList.contains(id)) android.view.View.GONE else android.view.View.VISIBLE
        }
    }

    private fun registerAlignmentReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ALIGNMENT_ACTION_RESULT)
        if (Build.VERSION.SDK_INT >= 33) {
            // Passes flag value 2 to the flags overload of registerReceiver. On lower API levels
            // nothing is registered here, so no result dialog can appear.
            registerReceiver(alignmentReceiver, intentFilter, 2)
        }
    }

    private val alignmentReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtils.info(TAG, "alignmentReceiver onReceive")
            if (null != intent) {
                LogUtils.info(TAG, "alignmentReceiver onReceive, action = " + intent.action)
                if (ALIGNMENT_ACTION_RESULT == intent.action) {
                    val content = intent.getStringExtra("content")
                    // A missing state extra reads as 2, and only 1 counts as success, so any other
                    // value is shown as a failure.
                    val result = intent.getIntExtra("state", 2)
                    val checkId = intent.getStringExtra("checkID")

                    // Results whose checkID differs from the last started calibration are logged
                    // but produce no dialog.
                    if (mCheckId == checkId) {
                        showResultDialog(
                            result == 1,
                            checkId ?: ""
                        )
                    }
                    LogUtils.info(
                        TAG,
                        "alignmentReceiver onReceive mCheckId = $mCheckId checkId = $checkId content = $content result = $result"
                    )
                }
            }
        }
    }

    /**
     * On failure, the dialog offers a retry that resends the broadcast for the same id; mCheckId
     * still holds that id, so the next result matches again. On success, it shows a message with a
     * single dismiss button.
     */
    private fun showResultDialog(success: Boolean, checkId: String) {
        val builder = CommonDialogBuilder(this).setCancelable(true)
        if (!success) {
            builder.setTitle(R.string.alsavex_detection_failure)
                .setMessage(R.string.alsavex_failed_try_again)
                .setNegativeButton(R.string.alsavex_permission_dialog_cancel) { _, _ -> }
                .setPositiveButton(R.string.alsavex_try_again) { dialog, _ ->
                    dialog?.dismiss()
                    sendCalibrationBroadcast(checkId)
                }
        } else {
            builder.setMessage(R.string.alsavex_calibration_successful)
                .setPositiveButton(R.string.alsavex_known) { _, _ -> }
        }
        // An exception from creating or showing the dialog is logged instead of thrown.
        builder.runCatching {
            create().show()
        }.onFailure {
            LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", it)
        }
    }

    private fun showStartDialog(itemBean: SelfDetectItemBean) {
        // When ClickThrottle reports a fast click, the tap is dropped and no start dialog opens.
        if (ClickThrottle.isFastClick()) {
            return
        }

        mDialog = CommonDialogBuilder(this, -2)
            .setTitle(itemBean.mTitle)
            .setMessage(itemBean.mContent)
            .setCancelable(true)
            .setNegativeButton(R.string.alsavex_permission_dialog_cancel) { _, _ -> }
            .setPositiveButton(R.string.alsavex_start_btn) { dialog, _ ->
                dialog?.dismiss()
                // Set before sending, so that the result broadcast for this item passes the
                // checkID match in alignmentReceiver.
                mCheckId = itemBean.mDetectCode
                sendCalibrationBroadcast(itemBean.mDetectCode)
            }.create()
        mDialog?.runCatching {
            show()
        }?.onFailure {
            LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", it)
        }

    }

    /**
     * Sends an ordered broadcast limited by setPackage to one package, carrying the item id and
     * this app's package name. Only receivers holding the named permission get it.
     */
    private fun sendCalibrationBroadcast(checkId: String) {
        val intent = Intent("com.vivo.OFFICIAL_WEBSITE.calibration.function")
        intent.setPackage("com.galsanex.as.vit")
        intent.putExtra("checkID", checkId)
        intent.putExtra("packageName", BaseApplication.getInstance().getPackageName())
        sendOrderedBroadcast(intent, "com.vivo.OFFICIAL_WEBSITE.calibration.function")
    }

    private fun getResString(id: Int): String {
        return resources.getString(id)
    }

    /**
     * Holds the title and message for the start dialog, plus the id sent in the calibration
     * broadcast.
     */
    data class SelfDetectItemBean(
        val mTitle: String,
        val mContent: String,
        val mDetectCode: String
    ) : BaseBean()
}
