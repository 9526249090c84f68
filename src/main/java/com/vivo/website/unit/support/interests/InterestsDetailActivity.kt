/*
 * Shows the detail page of one interests entry, picked by the name and code passed in the
 * launching intent, and lets the user claim it. Detail states from detailViewModel flow through
 * updateView into the load-state controller and bindDetail, which fills the header, status,
 * buttons and the HTML body. The HTML body is shown in a web view created on the first successful
 * bind. Claim results from interestsGetViewModel, network changes and the retry action all call
 * loadDetail again with the same interestsCode. The listeners, dialog and web view set up here are
 * released in onDestroy.
 */
package com.vivo.website.unit.support.interests

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import analytics.ReportFacade
import app.view.corner.CornerUtil
import com.torviria.core.utils.w_2
import com.vivo.ic.multiwebview.IBridge
import com.vivo.ic.webkit.WebResourceRequest
import com.vivo.ic.webkit.WebView
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.utils.AccountInfoUtils
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.GlideUtils
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.ResourcesUtils
import com.vivo.website.core.utils.ScreenUtil
import com.vivo.website.core.utils.StatusBarUtils
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.utils.WindowInsetsUtils
import com.vivo.website.core.utils.manager.LocalBroadcastEventBus
import com.vivo.website.core.utils.manager.NetworkStateManager
import com.vivo.website.core.utils.web.CustomeWebView
import com.vivo.website.core.widget.LoadStateController
import com.vivo.website.core.widget.NetworkUtils
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainActivityInterestsDetailContentBinding
import com.vivo.website.unit.support.branotro.personalinfo.DenyPhonePermissionDialogUtil
import dialog.CommonDialogBuilder
import scroll.ScrollListener
import scroll.ScrollDividerHelper
import webview.CustomJsBridge
import webview.CustomWebViewClient

class InterestsDetailActivity : BaseActivity() {

    /**
     * Callers should launch the screen through start, because readIntentExtras reads exactly the
     * two extra keys written here.
     */
    companion object Launcher {

        /**
         * An empty code is passed on as is, and loadDetail is then called with an empty string.
         */
        fun start(context: Context, name: String, code: String) {
            val intent = Intent(context, InterestsDetailActivity::class.java).apply {
                putExtra("extra_interests_name", name)
                putExtra("extra_interests_code", code)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: MainActivityInterestsDetailContentBinding

    /**
     * Created on the first successful bind, then reused so that later reloads only replace its
     * HTML. It is nulled in onDestroy so that no destroyed instance is touched again.
     */
    private var webView: CustomeWebView? = null

    /**
     * Built once by showNoNetDialog and reused; both the network listener and onDestroy dismiss it
     * only when it is showing.
     */
    private var noNetDialog: Dialog? = null

    private lateinit var getDialogManager: InterestsDialogHelper

    private val detailViewModel: InterestsDetailViewModel by viewModels()
    private val interestsGetViewModel: InterestsGetViewModel by viewModels()

    /**
     * Its loadType is shared state: updateView, onResume and the NoNetwork branch read it to tell
     * whether detail content is already on screen.
     */
    private val imageLayoutHelper = LoadStateController()

    private var interestsName: String = ""
    private var interestsCode: String = ""

    private val networkListener = object : NetworkStateManager.NetworkListener {
        override fun onNetworkChanged(networkType: Int) {
            // Types 0 and 1 are the only ones that trigger a reload; other values are ignored.
            if (networkType == 0 || networkType == 1) {
                noNetDialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
                // This reloads even if the detail is already shown, so the status and buttons
                // refresh once the network is back.
                detailViewModel.loadDetail(this@InterestsDetailActivity, interestsCode)
            }
        }
    }

    private var fontScale: Float = 1.0f
    private var displayScale: Float = 1.0f

    private val titleScrollHelper = ScrollDividerHelper()
    /**
     * Only the divider callback matters here: the divider is visible at any nonzero distance and
     * hidden at exactly 0.
     */
    private val scrollListener = object : ScrollListener {
        override fun onDividerProgress(distance: Float) {
            val isShowDivider = (distance != 0.0f)
            binding.titleView.setTitleDividerVisibility(isShowDivider)
        }

        override fun onScrollProgress(distance: Float) {

        }
    }

    /**
     * Maps each detail state to a load-state code. Loading and NoNetwork are skipped once content
     * is shown, so a background reload does not cover visible detail with a spinner or error page.
     */
    private fun updateView(stateValue: InterestsDetailViewModel.DetailState) {
        LogUtils.debug("InterestsDetailActivity", "updateView CALLBACK from = " + stateValue)

        // load type 17 marks the detail as already shown
        when(stateValue) {
            is InterestsDetailViewModel.DetailState.Idle -> {

            }
            is InterestsDetailViewModel.DetailState.Loading -> {
                if (imageLayoutHelper.loadType != 17) {
                    imageLayoutHelper.updateLoadState(1)
                }
            }
            is InterestsDetailViewModel.DetailState.Success -> {
                // The state is marked before binding, so onResume can already see that the content
                // is loaded.
                imageLayoutHelper.updateLoadState(17)
                bindDetail(stateValue.interestsDetailBean)
            }
            is InterestsDetailViewModel.DetailState.Empty -> {
                imageLayoutHelper.updateLoadState(2)
            }
            is InterestsDetailViewModel.DetailState.Error -> {
                imageLayoutHelper.updateLoadState(4)
            }
            is InterestsDetailViewModel.DetailState.NoNetwork -> {
                // On a first load with no network, the dialog and the error page appear together.
                // After content is shown, a lost connection changes nothing on screen.
                if (imageLayoutHelper.loadType != 17) {
                    showNoNetDialog()
                    imageLayoutHelper.updateLoadState(4)
                }
            }
        }
    }

    override fun onPermissionDenied(permissionLists: ArrayList<String>) {
        super.onPermissionDenied(permissionLists)
        DenyPhonePermissionDialogUtil.showDeniedPermissions(permissionLists, this@InterestsDetailActivity)
    }

    /**
     * getDialogManager is lateinit and set in onCreate, so a result that arrives before onCreate
     * would throw.
     */
    override fun onPermissionResult(code: Int) {
        super.onPermissionResult(code)
        getDialogManager.onResultCode(code)
    }

    /**
     * Order matters here. readIntentExtras must run before init, because initView sets the title
     * from interestsName and every load uses interestsCode. getDialogManager must exist before any
     * permission result or event reaches it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setDefaultStatusBar(this)
        binding = MainActivityInterestsDetailContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.fontScale = ResourcesUtils.getFontScale(this)
        this.displayScale = ResourcesUtils.getDisplayScale(this)
        WindowInsetsUtils.applyStatusBarPaddingTop(binding.rootLayout)
        // Both registrations are undone in onDestroy with the same listener instances. Otherwise
        // the singletons would keep this activity alive.
        NetworkStateManager.getInstance().registerListener(networkListener)
        LocalBroadcastEventBus.getInstance().register(
            "EVENT_EW_CHANGE",
            ewChangeListener
        )
        getDialogManager = InterestsDialogHelper(this)
        readIntentExtras()
        init()
        detailViewModel.loadDetail(this, interestsCode)
    }

    override fun onDestroy() {
        super.onDestroy()
        noNetDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        // The view is removed from its parent before destroy, so the layout never holds a
        // destroyed web view.
        webView?.apply {
            clearHistory()
            (parent as? ViewGroup)?.removeView(this)
            destroy()
        }
        webView = null
        getDialogManager.dismissDialog()
        NetworkStateManager.getInstance().unregisterListener(networkListener)
        LocalBroadcastEventBus.getInstance().unregister("EVENT_EW_CHANGE", ewChangeListener)
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
        // Reports a subscribe exposure on every resume while loaded content shows the collect
        // button. bindDetail covers the first time it appears.
        if (imageLayoutHelper.loadType == 17) {
            if (binding.collectButton.visibility == View.VISIBLE) {
                reportSubscribeShow(interestsCode)
            }
        }
    }

    private fun init() {
        initView()
        // Each emission only triggers a read of state.value, so the view always renders the latest
        // state, not the collected item.
        this.lifecycleScope.launchWhenCreated {
            detailViewModel.state.collect {
                updateView(detailViewModel.state.value)
            }
        }

        this.lifecycleScope.launchWhenCreated {
            interestsGetViewModel.state.collect {
                handleGetState(interestsGetViewModel.state.value)
            }
        }
    }

    private fun initView() {
        binding.titleView.apply {
            this.setTitleText(interestsName)
            setBackButtonOnClickListener {
                finish()
            }
            refreshDividerVisibility()
        }

        // The same offset goes in as both the start and end distance of the title divider scroll
        // effect.
        val padding = resources.getDimensionPixelOffset(R.dimen.qb_px_10)

        if (w_2.i(this) && AccountInfoUtils.isRuntimePermissionSupported()) {
            // The title scroll helper is attached from inside the scroll callback, so it is only
            // set up after the first scroll. This happens only when w_2.i passes, from Android 6 on
            // (AccountInfoUtils.isRuntimePermissionSupported).
            binding.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
                titleScrollHelper.onScrolled(binding.scrollView,
                    padding,
                    padding,
                    binding.titleView,
                    null,
                    scrollListener
                )
            }
        }
        // The trailing lambda is the retry action of the load-state view and runs the same
        // loadDetail call as onCreate.
        imageLayoutHelper.bind(
            binding.defaultImageLayout,
            binding.contentContainer
        ) {
            detailViewModel.loadDetail(this, interestsCode)
        }

        binding.serviceButton.setOnClickListener {
            reportServiceCenterClick()
            DeeplinkUtils.jumpToDeepLink(this, "website://com.vivo.website/app/servicecenter")
        }

        // A claim always reports the click first. The result comes back through handleGetState,
        // which reloads the detail.
        binding.collectButton.setOnClickListener {
            reportGetClick(interestsCode)
            interestsGetViewModel.getInterests(this, interestsCode, InterestsGetFrom.INTERESTS_GET_REQUEST_FROM_INTERESTS_DETAIL, getDialogManager)
        }

        val cornerDrawable = CornerUtil.createCornerDrawableWithColor(this, R.dimen.qb_px_12, R.color.white)
        binding.interestsInfoContainer.background = CornerUtil.applyCornerToDrawable(this, cornerDrawable, R.dimen.qb_px_12, false, false, true, true)
    }

    /**
     * A missing extra becomes an empty string through orEmpty, so interestsName and interestsCode
     * are never null.
     */
    private fun readIntentExtras() {
        intent?.let {
            interestsName = it.getStringExtra("extra_interests_name").orEmpty()
            interestsCode = it.getStringExtra("extra_interests_code").orEmpty()
        }
        LogUtils.debug("InterestsDetailActivity", "mInterestsName = " + interestsName +  ", mInterestsCode = " + interestsCode)
    }

    private fun reportGetClick(interestCode: String) {
        val data = HashMap<String, String>()
        data.put("product_type", interestCode)
        ReportFacade.reportWithCount(
            "058|001|01|009",
            ReportFacade.sdkBuild, data)
    }

    /**
     * Called from bindDetail and onResume, so a user can be counted once per appearance and again
     * on each resume.
     */
    private fun reportSubscribeShow(interestCode: String) {
        val data = HashMap<String, String>()
        data.put("product_type", interestCode)
        ReportFacade.reportWithCount(
            "058|001|02|009",
            ReportFacade.sdkVersion, data
        )
    }

    private fun reportServiceCenterClick() {
        val data = HashMap<String, String>()
        ReportFacade.reportWithCount(
            "059|001|01|009",
            ReportFacade.sdkBuild, data
        )
    }


    /**
     * Does nothing when mData is null, which leaves the previous content and buttons as they were.
     */
    private fun bindDetail(data: InterestsDetailBean) {
        data.mData?.let {
            binding.titleView.setTitleText(it.mName)
            val leftEdge = resources.getDimensionPixelSize(R.dimen.qb_px_20)
            // The image width is the screen width minus leftEdge on both sides. For example, a
            // 1080 px screen with a 60 px edge gives 960 px, and the height is then scaled from
            // the 960 by 339 ratio.
            val imageWidth = ScreenUtil.getScreenWidth() - leftEdge * 2
            binding.nameText.layoutParams.height = ScreenUtil.calcScaledHeight(
                960.0f, 339.0f, imageWidth.toFloat())
            binding.nameText.setText(it.mName)
            // With fontScale 1.6 and displayScale 1.2 the name gets 2 lines. With fontScale 1.6
            // and displayScale 1.0 it falls to the next branch and gets 3. At fontScale 1.0 it
            // gets 4.
            if (fontScale > 1.5f && displayScale > 1.0f) {
                binding.nameText.maxLines = 2
            } else if (fontScale > 1f) {
                binding.nameText.maxLines = 3
            } else {
                binding.nameText.maxLines = 4
            }
            // maxWidth is only ever narrowed here and never restored on later binds, while
            // maxLines is reset on every bind.
            val nameDataZoom = fontScale > 1.0 || displayScale > 1.0
            if (nameDataZoom) {
                binding.nameText.maxWidth = resources.getDimensionPixelSize(R.dimen.qb_px_120)
            }
            binding.statusText.setText(InterestsStatusHelper.getStatusText(it.mStatus))
            binding.statusText.background = CornerUtil.createCornerDrawableWithColor(this, R.dimen.qb_px_3, InterestsStatusHelper.getStatusColor(it.mStatus))
            // Only the available status shows the collect button; every other status shows the
            // service button instead. The exposure is reported only when the button goes from GONE
            // to VISIBLE, so repeated reloads of an available entry do not report it again.
            if (it.mStatus == InterestsState.INTERESTS_STATUES_AVAILABLE.value) {
                if (binding.collectButton.visibility == View.GONE) {
                    reportSubscribeShow(interestsCode)
                }
                binding.serviceButton.visibility = View.GONE
                binding.collectButton.visibility = View.VISIBLE
            } else {
                binding.serviceButton.visibility = View.VISIBLE
                binding.collectButton.visibility = View.GONE
            }

            binding.tipsText.text = it.mBriefIntroduction
            binding.timeText.text = StringUtils.getFormattedString(
                resources, InterestsStatusHelper.getTimeLabel(it.mStatus), it.getFormatTimeStamp(this)
            )

            val headerImageWidth = ScreenUtil.getScreenWidth() - leftEdge * 2
            binding.image.layoutParams.height = ScreenUtil.calcScaledHeight(
                960.0f, 430.0f, headerImageWidth.toFloat()
            )
            GlideUtils.with(this)
                .load(it.mHeadImgUrl)
                .placeholder(R.drawable.ui_common_image_bg_with_top_corner)
                .error(R.drawable.ui_common_image_bg_with_top_corner)
                .into(binding.image)

            // The web view, its settings and its client are set up once; every later Success only
            // reloads HTML into it.
            if (webView == null) {
                webView = CustomeWebView(this).apply {
                    isFocusable = false
                }
                binding.contentLayout.addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

                setupWebSettings()

                webView?.let { webView ->
                    val bridge: IBridge = webView.bridge
                    val customWebViewClient = object : CustomWebViewClient(
                        this@InterestsDetailActivity,
                        bridge,
                        webView,
                        CustomJsBridge()
                    ) {
                        // Every link is handed to the deep-link handler instead of loading inside
                        // the web view. A null request or URL is dropped silently.
                        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                            request?.url?.let {
                                    uri ->
                                DeeplinkUtils.jumpToDeepLink(this@InterestsDetailActivity, uri.toString())
                            }
                            // Returning true in all cases keeps the web view from ever navigating
                            // away from the injected content.
                            return true
                        }
                    }
                    webView.setWebViewClient(customWebViewClient)
                }
            }
            // With a null base URL, the content is loaded as given, with utf-8 encoding.
            webView?.loadDataWithBaseURL(null, it.mContent, "text/html", "utf-8", null)
        }
    }

    /**
     * Must run after webView is assigned, or the apply block is skipped. textZoom grows with both
     * scales: 200 × 1.0 × 1.0 gives 200, and 200 × 1.3 × 1.1 gives 286 after truncation.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebSettings() {
        webView?.apply {
            setVerticalScrollBarEnabled(false)
            settings.apply {
                defaultTextEncodingName = "utf-8"
                setUseWideViewPort(false)
                textZoom = (200 * fontScale * displayScale).toInt()
            }
            setBackgroundColor(ContextCompat.getColor(this@InterestsDetailActivity, R.color.transparent))
            setInitialScale(100)
        }
    }

    /**
     * Declared after the other fields but only invoked through the event bus, by which point
     * getDialogManager has been assigned in onCreate.
     */
    private val ewChangeListener = LocalBroadcastEventBus.EventListener { _, _ ->
        getDialogManager.refreshDialogText()
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap, so only its two buttons close it;
     * the positive one also opens network settings.
     */
    private fun showNoNetDialog() {
        if (noNetDialog == null) {
            noNetDialog = CommonDialogBuilder(this).setTitle(R.string.main_activate_no_net_dialog_title)
                .setMessage(R.string.main_activate_no_net_dialog_msg)
                .setPositiveButton(R.string.main_activate_no_net_dialog_set) { dialog, which ->
                    dialog.dismiss()
                    NetworkUtils.openNetworkSettings(this)
                }
                .setNegativeButton(R.string.main_activate_no_net_dialog_cancel) { dialog, which -> dialog.dismiss() }
                .setCancelable(false)
                .createDialog()
        }

        noNetDialog?.let {
                dialog ->
            try {
                dialog.show()
            } catch (t: Throwable) {
                LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", t)
            }
        }
    }

    /**
     * Success and Error both reload the detail, so the status text and which button is visible
     * follow the server after any claim attempt. Other states are ignored.
     */
    private fun handleGetState(stateValue: InterestsGetViewModel.GetState) {
        when(stateValue) {
            is InterestsGetViewModel.GetState.Success -> {
                detailViewModel.loadDetail(this, interestsCode)
            }
            is InterestsGetViewModel.GetState.Error -> {
                detailViewModel.loadDetail(this, interestsCode)
            }
            else  -> {

            }
        }
    }
}
