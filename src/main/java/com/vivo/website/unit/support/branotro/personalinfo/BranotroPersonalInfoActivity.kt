/*
 * Shows the user's stored personal card (name, phone, gender) and lets the user edit or delete it.
 * Data arrives as BranotroPersonalInfoViewModel uiState emissions, which observerData collects and
 * refreshView renders; refreshView also keeps the last state in mUiState so it can be saved and
 * re-rendered after recreation. Loading and deleting both need READ_PHONE_STATE: without it, a
 * permission request is made and onAllPermissionsGranted resumes either the delete or a plain info
 * request, depending on mIsDelete. A delete confirmed while offline waits for onNetworkChanged,
 * which runs deleteCard only if mIsDelete and mIsAutoDelete are still set when connectivity
 * returns.
 */
package com.vivo.website.unit.support.branotro.personalinfo

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.torviria.core.utils.w_2
import com.torviria.widget.dialog.VDialog
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.ui.base.BaseApplication
import com.vivo.website.core.utils.AccountInfoUtils
import com.vivo.website.core.utils.DeviceTypeChecker
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.NetUtil
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.utils.StatusBarUtils
import com.vivo.website.core.utils.TtsSpanUtils
import com.vivo.website.core.utils.WindowInsetsUtils
import com.vivo.website.core.utils.manager.NetworkStateManager
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.core.widget.NetworkUtils
import com.vivo.website.core.widget.ToastHelper
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainBranotroPersonalInfoBinding
import com.vivo.website.unit.privacy.PrivacyDetailActivity
import com.vivo.website.unit.support.branotro.completepersonalinfo.EwCompletePersonalInfoActivity
import com.vivo.website.unit.support.branotro.personalinfo.BranotroPersonalInfoViewModel.BranotroPersonalInfoUiState
import analytics.ReportFacade
import app.branotro.BranotroManager
import app.executor.MainThread2
import app.helper.DeleteVoiceMgr
import app.ui.color.ColorUtils2
import dialog.CommonDialogBuilder
import imageloader.AppVersionUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import scroll.ScrollListener
import scroll.ScrollDividerHelper
import java.util.ArrayList
import java.util.HashMap

/**
 * Implements NetworkListener so loadWhenNetworkReady can register it while offline and onStop can
 * unregister it.
 */
class BranotroPersonalInfoActivity : BaseActivity(), NetworkStateManager.NetworkListener {

    private val mViewModel by viewModels<BranotroPersonalInfoViewModel>()

    private lateinit var mBinding: MainBranotroPersonalInfoBinding

    /**
     * Set only by the delete dialog's positive button. It is cleared when the dialog is shown
     * again, on retry and in deleteCard, so while true it marks a confirmed delete that has not
     * been sent yet.
     */
    private var mIsDelete: Boolean = false              //是否在删除中

    /**
     * 是否在没网时进行删除操作
     */
    private var mIsAutoDelete: Boolean = false

    /**
     * Built once on the first delete click and reused afterwards, so its button handlers are
     * attached only once.
     */
    private var mDeleteDialog: VDialog? = null

    /**
     * Shown by loadWhenNetworkReady while offline and dismissed by onNetworkChanged on any network
     * type other than -1.
     */
    private var mNetStateMonitor = BranotroNoNetDialog()

    private val mDeleteLoadingDialog = BranotroLoadingDialog()

    /**
     * Defaults to "5" and is replaced only by a non-empty toBranotroOrigin extra. It is forwarded
     * to the edit screen and sent as the "source" of the page-view report.
     */
    private var mOrigin = "5"

    /**
     * The last state passed to refreshView. It is saved under "uiState" and rendered again in
     * onCreate instead of issuing a new request.
     */
    private var mUiState: BranotroPersonalInfoUiState = BranotroPersonalInfoUiState.Init()

    private val mRingtoneManager = DeleteVoiceMgr()

    private val mScrollTitleHelper = ScrollDividerHelper()

    private val mScrollTitleListener = object : ScrollListener {

        override fun onDividerProgress(offset: Float) {
            // The divider shows for any nonzero offset and hides only when the offset is exactly
            // 0.
            mBinding.titleView.setTitleDividerVisibility(offset != 0f)
        }

        override fun onScrollProgress(offset: Float) {
            //nothing
        }
    }

    /**
     * 关闭延时
     */
    private val finishRunnable = Runnable {
        // Keeps the delayed finish from calling finish again if the activity is already finishing,
        // for example when the user leaves within the 3000 ms delay.
        if (!isFinishing) {
            finish()
        }
    }

    /**
     * 隐私协议监听
     */
    private val privacyClickListener = View.OnClickListener {
        onPrivacyClick(it)
    }

    /**
     * 编辑
     */
    private val editLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            LogUtils.i("BranotroPersonalInfoActivity", "result.resultCode=${it.resultCode}")
            if (it.resultCode == Activity.RESULT_OK) {
                // A missing data intent or extra gives null or false here, and neither triggers a
                // reload. Only an explicit true does.
                val needRequestInfo = it?.data?.getBooleanExtra("isNeedRequestInfo", false)
                if (needRequestInfo == true) {
                    LogUtils.i("BranotroPersonalInfoActivity", "need request info")
                    requestInfo()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setDefaultStatusBar(this)

        mBinding = MainBranotroPersonalInfoBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Runs before the first onResume, so trackPageView already reports the origin from the
        // intent.
        readOriginFromIntent(intent)

        initTitleBar()
        initView()
        // Starts collecting before the first request is issued, so states from that request are
        // rendered.
        observerData()
        // After recreation the saved state is shown as it was, and no network request is made.
        if (savedInstanceState != null) {
            LogUtils.i("BranotroPersonalInfoActivity", "onCreate again")
            val uiState =
                savedInstanceState.getSerializable("uiState") as BranotroPersonalInfoUiState
            mUiState = uiState
            refreshView(mUiState)
        } else {
            requestInfo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a finish still pending from the ShowNoContent delay, so it cannot run after
        // destruction.
        MainThread2.remove(finishRunnable)
        mRingtoneManager.stopDeleteRingtone()
    }

    override fun onResume() {
        super.onResume()
        // Reports on every resume, not only on first creation.
        trackPageView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("uiState", mUiState)
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen cancels a delete that is waiting for the network: onNetworkChanged
        // then sees mIsAutoDelete false and does not delete, even after the listener is registered
        // again.
        mIsAutoDelete = false
        NetworkStateManager.getInstance().unregisterListener(this)
    }

    /**
     * A missing extra or "" keeps the current value; for example, an empty extra leaves mOrigin at
     * "5".
     */
    private fun readOriginFromIntent(intent: Intent?) {
        intent?.let {
            val origin = it.getStringExtra("toBranotroOrigin")
            origin?.let {
                if (it.isNotEmpty()) {
                    mOrigin = origin
                }
            }
        }
    }

    private fun initTitleBar() {
        with(mBinding.titleView) {
            setTitleText(R.string.main_branotro_card_info)
            setBackButtonOnClickListener { onBackClick(it) }
            //初始化分割线显示
            refreshDividerVisibility()
        }
    }

    private fun initView() {
        // Pads the root container by the status bar height.
        WindowInsetsUtils.applyStatusBarPaddingTop(mBinding.rootContainer)
        ClickEffectUtils.clearClickEffect(mBinding.cardBinding.deleteBtn)
        //头像
        AppVersionUtils.getImageLoader()
            .display(
                mBinding.cardBinding.icon,
                AppVersionUtils.ImageOptionsBuilder().setBorder(
                    0,
                    ColorUtils2.getAdaptiveColor(this, 90, 90)
                )
                    .setRadius(resources.getDimensionPixelSize(R.dimen.sp_px_16))
                    .setCircle(false)
                    .setFadeDuration(400)
                    .setSceneId(BaseApplication.getInstance().resources.getInteger(R.integer.EW_PERSONAL_EDIT))
                    .setPlaceholder(R.drawable.main_ew_personal_info_icon)
            )
        // Loads the delete button image as a circle with the DELETE scene id, showing the local
        // delete drawable as the placeholder.
        AppVersionUtils.getImageLoader()
            .display(
                mBinding.cardBinding.deleteBtn,
                AppVersionUtils.ImageOptionsBuilder().setBorder(
                    0,
                    ColorUtils2.getAdaptiveColor(this, 90, 90)
                )
                    .setRadius(resources.getDimensionPixelSize(R.dimen.sp_px_16))
                    .setCircle(true)
                    .setFadeDuration(400)
                    .setSceneId(BaseApplication.getInstance().resources.getInteger(R.integer.DELETE))
                    .setPlaceholder(R.drawable.main_ew_personal_info_delete_btn)
            )

        //删除按钮
        mBinding.cardBinding.deleteBtn.setOnClickListener {
            onDeleteClick(it)
        }
        //编辑按钮
        mBinding.modifyButton.setOnClickListener {
            onEditClick(it)
        }
        //默认页面
        mBinding.defaultLayout.apply {
            setEmptyText(R.string.mian_branotro_card_no_info_tips)
            // The default layout's failure button reloads through onRetryClick, and its network
            // button opens the system network settings.
            setFailedBtnClickListener { onRetryClick(it) }
            setSetNetBtnClickListener { onSetNetClick(it) }
        }
        //隐私声明
        StringUtils.setTextWithClickListeners(
            resources.getText(R.string.main_branotro_card_info_tips3),
            this,
            mBinding.contentTips3,
            arrayListOf(privacyClickListener),
            R.attr.colorPrimary,
            false
        )
        //double屏适配
        if (w_2.i(this) && AccountInfoUtils.isRuntimePermissionSupported()) {
            // The same offset is passed as both thresholds to ScrollDividerHelper.onScrolled.
            val screenOffset = resources.getDimensionPixelOffset(R.dimen.qb_px_20)
            mBinding.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
                mScrollTitleHelper.onScrolled(
                    mBinding.scrollView,
                    screenOffset,
                    screenOffset,
                    mBinding.titleView,
                    null,
                    mScrollTitleListener
                )
            }
        }
    }

    /**
     * 返回
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 删除
     */
    private fun onDeleteClick(view: View) {
        showDeleteDialog()
    }

    /**
     * 编辑
     */
    private fun onEditClick(view: View) {
        val intent = Intent(this, EwCompletePersonalInfoActivity::class.java)
        intent.putExtra("toBranotroOrigin", mOrigin)
        // Opens the editor with isCompleteInfo false; the reply is handled by editLauncher, which
        // reloads only on RESULT_OK with isNeedRequestInfo true.
        intent.putExtra("isCompleteInfo", false)
        editLauncher.launch(intent)
    }

    /**
     * 刷新
     */
    private fun onRetryClick(view: View) {
        // Clears both delete flags, so a permission grant that follows this retry requests info
        // instead of resuming a stale delete.
        mIsDelete = false
        mIsAutoDelete = false
        requestInfo()
    }

    /**
     * 设置网络
     */
    private fun onSetNetClick(view: View) {
        NetworkUtils.openNetworkSettings(view.context)
    }

    /**
     * 隐私协议监听
     */
    private fun onPrivacyClick(view: View) {
        PrivacyDetailActivity.start(this, 2)
    }

    private fun showDeleteDialog() {
        if (mDeleteDialog == null) {
            mDeleteDialog = CommonDialogBuilder(
                this,
                DeviceTypeChecker.getDeviceType(this)
            )
                .setMessage(R.string.main_branotro_card_info_delete_tips)
                .setNegativeButton(R.string.permission_dialog_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(
                    R.string.main_branotro_card_info_delete,
                ) { dialog, _ ->
                    mIsDelete = true
                    // Both flags are needed: onAllPermissionsGranted checks mIsDelete, while
                    // loadWhenNetworkReady and onNetworkChanged also require mIsAutoDelete.
                    mIsAutoDelete = true
                    dialog.dismiss()
                    // Without the phone permission, the delete resumes in onAllPermissionsGranted,
                    // which checks mIsDelete to pick the delete path over a plain info request.
                    if (BranotroManager.hasPhonePermission()) {
                        //检测网络
                        loadWhenNetworkReady()
                    } else {
                        // The delete resumes from onAllPermissionsGranted once the permission is
                        // granted.
                        permissionManager.requestPermissions(arrayListOf("android.permission.READ_PHONE_STATE"))
                    }
                }.createDialog() as? VDialog
        }
        mDeleteDialog?.let {
            // Each showing resets the flags, so a dialog closed with Cancel leaves no pending
            // delete.
            mIsDelete = false
            mIsAutoDelete = false
            it.setCanceledOnTouchOutside(false)
            it.show()
            // Only for device type -1 is the positive button recoloured by hand, with red text and
            // a matching stroke.
            if (DeviceTypeChecker.getDeviceType(this) == -1) {
                //需要给正向按钮手动设置颜色
                val button = it.getButton(DialogInterface.BUTTON_POSITIVE)
                button.setFollowColor(false)
                button.setTextColor(
                    ContextCompat.getColor(
                        it.context,
                        R.color.common_color_f55353
                    )
                )
                button.setStrokeColor(R.color.main_color_D74C49_10)
            }
        }
    }

    /**
     * Maps "0" to female, "1" to male and "2" to others. Any other value, such as "" or "3", hides
     * the gender row and leaves the previous gender text in place.
     */
    private fun bindGender(gender: String) {
        with(mBinding.cardBinding) {
            when (gender) {
                "0" -> {
                    this.gender.text = getText(R.string.main_branotro_gender_female)
                    setCardButtonVisibility(View.VISIBLE)
                }

                "1" -> {
                    this.gender.text = getText(R.string.main_branotro_gender_male)
                    setCardButtonVisibility(View.VISIBLE)
                }

                "2" -> {
                    this.gender.text = getText(R.string.main_branotro_gender_others)
                    setCardButtonVisibility(View.VISIBLE)
                }

                else -> {
                    setCardButtonVisibility(View.GONE)
                }
            }
        }
    }

    private fun observerData() {
        lifecycleScope.launch {
            // Every emission is rendered. Collection runs in lifecycleScope, so it stops when the
            // activity is destroyed.
            mViewModel.uiState.collect {
                refreshView(it)
            }
        }
    }

    private fun refreshView(uiState: BranotroPersonalInfoUiState) {
        LogUtils.i("BranotroPersonalInfoActivity", "refreshView, uiState=$uiState")
        // Stored before branching, so even Init and dialog-only states are what
        // onSaveInstanceState writes.
        mUiState = uiState;
        // Init changes no views, so whatever was on screen stays until the next state arrives.
        if (uiState is BranotroPersonalInfoUiState.Init) {
            //初始化阶段不处理
        } else if (uiState is BranotroPersonalInfoUiState.ShowProgress) {
            mBinding.contentLayout.visibility = View.GONE
            mBinding.defaultLayout.visibility = View.VISIBLE
            mBinding.defaultLayout.setLoadType(1)
        } else if (uiState is BranotroPersonalInfoUiState.ShowFailed) {
            mBinding.contentLayout.visibility = View.GONE
            mBinding.defaultLayout.visibility = View.VISIBLE
            mBinding.defaultLayout.setLoadType(4)
        } else if (uiState is BranotroPersonalInfoUiState.ShowNoContent) {
            mBinding.contentLayout.visibility = View.GONE
            mBinding.defaultLayout.visibility = View.VISIBLE
            mBinding.defaultLayout.setLoadType(2)
            // With no stored info, the screen closes itself after 3000 ms and records user info
            // state 3, the same value a successful delete records.
            MainThread2.postDelayed(finishRunnable, 3000)
            BranotroManager.setUserInfoState(3)
        } else if (uiState is BranotroPersonalInfoUiState.ShowData) {
            mBinding.contentLayout.visibility = View.VISIBLE
            mBinding.defaultLayout.visibility = View.GONE
            //刷新数据
            with(mBinding.cardBinding) {
                name.text = uiState.userName
                // The accessibility description is the label, a line break, then the value wrapped
                // by TtsSpanUtils, so the row is read as a single item.
                nameLayout.contentDescription =
                    TtsSpanUtils.appendWithTts(
                        SpannableStringBuilder().append(nameLabel.text).append("\n"),
                        uiState.userName
                    )
                phone.text = uiState.phoneNumber
                phoneLayout.contentDescription =
                    TtsSpanUtils.appendWithTts(
                        SpannableStringBuilder().append(phoneLabel.text).append("\n"),
                        uiState.phoneNumber
                    )
                bindGender(uiState.gender)
            }
        } else if (uiState is BranotroPersonalInfoUiState.ShowDeleting) {
            // ShowDeleting only shows the loading dialog over whatever content is already
            // displayed.
            mDeleteLoadingDialog.show(this)
        } else if (uiState is BranotroPersonalInfoUiState.ShowDeleted) {
            // The loading dialog is dismissed for both success and failure.
            mDeleteLoadingDialog.dismiss()
            if (uiState.isSuccess) {
                BranotroManager.setUserInfoState(3)
                ToastHelper.showResToast(this, R.string.main_branotro_card_info_delete_success)
                // When the ringtone starts, finish waits 500 ms so the sound can play. Otherwise
                // finish runs at once, and the coroutine is cancelled if the scope ends first.
                val isRingtone = mRingtoneManager.playDeleteRingtone()
                // 如果铃声播放成功，延时500ms执行一次跳转，保证铃声能正常播放
                lifecycleScope.launch {
                    if (isRingtone) {
                        delay(500) // 等待 500 毫秒
                    }
                    finish() // 在延时后执行
                }
            } else {
                // On failure the card stays visible, so the user can try again.
                ToastHelper.showResToast(this, R.string.main_branotro_card_info_delete_fail)
            }

        }
    }

    private fun trackPageView() {
        val params = HashMap<String, String>()
        params["source"] = mOrigin
        // Sends the fixed event id with the SDK version and the origin as the "source" parameter.
        ReportFacade.reportWithCount(
            "042|001|55|009",
            ReportFacade.sdkVersion,
            params
        )
    }

    private fun deleteCard() {
        // Clears both flags before sending, so a later network change or permission grant cannot
        // start a second delete.
        mIsDelete = false
        mIsAutoDelete = false
        mViewModel.deletePersonInfo()
    }

    /**
     * Without the phone permission nothing is requested here. onAllPermissionsGranted calls back into
     * this method.
     */
    private fun requestInfo() {
        if (BranotroManager.hasPhonePermission()) {
            // Resets the saved state to Init before the request, so a recreation before the first
            // result does not restore the old state.
            mUiState = BranotroPersonalInfoUiState.Init()
            mViewModel.requestPersonalInfo();
        } else {
            //申请权限
            permissionManager.requestPermissions(arrayListOf("android.permission.READ_PHONE_STATE"))
        }
    }

    private fun setCardButtonVisibility(visibility: Int) {
        mBinding.cardBinding.genderLayout.visibility = visibility
    }

    override fun onPermissionDenied(permissionLists: ArrayList<String>) {
        // Denied permissions are passed to DenyPhonePermissionDialogUtil, and no request is sent.
        DenyPhonePermissionDialogUtil.showDeniedPermissions(permissionLists, this)
    }

    override fun onAllPermissionsGranted() {
        // mIsDelete set means the grant followed a delete confirmation, so the delete continues;
        // otherwise the info load that asked for the permission is retried.
        if (mIsDelete) {
            //检测网络
            loadWhenNetworkReady()
        } else {
            requestInfo()
        }
    }

    override fun onNetworkChanged(type: Int) {
        LogUtils.i("BranotroPersonalInfoActivity", "onNetStateChanged type=$type, mIsDelete=$mIsDelete, mIsAutoDelete=$mIsAutoDelete")
        // Type -1 is ignored: the no-network dialog stays open and no delete is attempted.
        if (-1 == type) {
            return
        }
        mNetStateMonitor.dismiss()
        // All three conditions must hold. For example, after onStop has cleared mIsAutoDelete, a
        // reconnect only dismisses the dialog.
        if (mIsDelete && mIsAutoDelete && BranotroManager.hasPhonePermission()) {
            LogUtils.i("BranotroPersonalInfoActivity", "onNetStateChanged auto delete")
            deleteCard()
        }
    }

    /**
     * When connected, deleteCard runs only while mIsAutoDelete is set. When offline, the delete is
     * deferred to onNetworkChanged.
     */
    private fun loadWhenNetworkReady() {
        // Connectivity is checked with the application context, not the activity.
        val isNetworkConnected = NetUtil.isNetConnect(BaseApplication.getInstance())
        if (isNetworkConnected) {
            if (mIsAutoDelete) {
                deleteCard()
            }
        } else {
            // Unregistering first keeps repeated offline confirmations from adding the listener
            // more than once.
            NetworkStateManager.getInstance().unregisterListener(this)
            NetworkStateManager.getInstance().registerListener(this)
            mNetStateMonitor.show(this)
        }
    }

    companion object {}

}
