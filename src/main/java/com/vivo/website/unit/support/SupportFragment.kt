/*
 * Runs the support tab: a title bar above a scrolling list whose header holds the account, shop,
 * e-warranty card and member center views and whose body is filled by AllServiceListAdapter.
 * onCreateView builds the bindings, title bar, list and header, then registers account, user-model
 * and LocalBroadcastEventBus listeners, starts collecting three view-model state flows and fires
 * the first data requests; onDestroyView unregisters those listeners. Event callbacks and later
 * resumes mostly ask a view model to refetch, and the collected states then redraw the matching
 * header view. Scrolling drives both the title bar's fade or scale and exposure reporting, which
 * counts each visible list position once per visit. The permissionPending flag is shared by the
 * activate-button handler, the chain's cancel callback, onUserInfoChanged and resumeExposure.
 */
package com.vivo.website.unit.support

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evmerel.account.base.OnAccountPhotoDataListener
import com.evmerel.account.base.listener.UnRegisterble
import com.torviria.core.utils.w_2
import com.vivo.website.core.mvp.base.BaseBean
import com.vivo.website.core.mvp.base.BasePresenterImpl
import com.vivo.website.core.net.vivo.Responsekt
import com.vivo.website.core.ui.base.BaseApplication
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.DimenUtils
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.NetUtil
import com.vivo.website.core.utils.ScreenUtil
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.utils.StatusBarUtils
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager
import com.vivo.website.core.utils.manager.LocalBroadcastEventBus
import com.vivo.website.core.utils.userlevel.UserModelImp
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainFragmentSupportBinding
import com.vivo.website.module.main.databinding.MainViewHeaderSupportNewBinding
import com.vivo.website.unit.maintab.TabExposureFragment
import com.vivo.website.unit.message.home.MessageCenterHomeActivity
import com.vivo.website.unit.setting.SettingActivity
import com.vivo.website.unit.support.contactus.ContactUsViewHolder
import com.vivo.website.unit.support.branotro.chain.ChainCancelable
import com.vivo.website.unit.support.branotro.chain.BranotroActiveChain
import com.vivo.website.unit.support.branotro.detail.info.BranotroInfoBean
import com.vivo.website.unit.support.branotro.detail.mvvm.BranotroInfoViewModel
import com.vivo.website.unit.support.branotro.personalinfo.DenyPhonePermissionDialogUtil
import com.vivo.website.unit.support.branotro.supportEnter.SupportBranotroCardEnter
import com.vivo.website.unit.support.interests.InterestsListBean
import com.vivo.website.unit.support.interests.InterestsListUtils
import com.vivo.website.unit.support.interests.InterestsListViewModel
import com.vivo.website.unit.support.membercenter.MemberCenterBean
import com.vivo.website.unit.support.service.AllServiceListAdapter
import com.vivo.website.unit.support.service.RemotePluginHelper
import com.vivo.website.unit.support.service.SelfServiceViewHolder
import com.vivo.website.unit.support.shop.ShopBean
import com.vivo.website.widget.UserModelClickListener
import config.ConfigurationAware
import app.branotro.BranotroManager
import app.features.AppSettings
import app.helper.ShortcutUtil
import app.helper.TalkbackTextUtil
import app.home.LocalNotificationManager
import app.home.MessageCenterManager
import app.home.RedCountManager
import app.ui.color.ColorUtils2
import app.userlevel.ModelStrategyCallback
import app.userlevel.UserModelManager
import account.AccountManager
import analytics.ReportFacade
import interceptor.Interceptor.ChainContext
import dialog.CommonDialogBuilder
import permission.PermissionChecker
import java.net.HttpURLConnection
import kotlin.math.abs
import kotlin.math.min

/**
 * Has no presenter (getPresenter returns null); state comes from view models, and exposure start
 * and stop come from the TabExposureFragment hooks overridden near the end.
 */
class SupportFragment : TabExposureFragment<BasePresenterImpl<*>>(), ConfigurationAware {

    private val tag = "SupportFragment"
    /**
     * All four view models come from viewModels(), so they are scoped to this fragment and outlive
     * view recreation.
     */
    private val supportViewModel: SupportViewModel by viewModels()
    private val serviceViewModel: ServiceViewModel by viewModels()
    private val branotroInfoViewModel: BranotroInfoViewModel by viewModels()
    private val interestsListViewModel: InterestsListViewModel by viewModels()
    /**
     * Lets resumeExposure skip refetching on the first resume, because onCreateView has just
     * issued the same requests.
     */
    private var isFirstResume = true

    // Exposure tracking
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Adapter positions already reported while they stayed on screen; reportExposure drops
     * positions that leave the visible range so they are counted again on return.
     */
    private val exposedPositions = HashSet<Int>(30)

    // E-warranty card click handling
    private val ewCardDueTimeErrorClickListener = View.OnClickListener { view -> onEwCardDueTimeError(view) }

    /**
     * The only floor value jumpFloor acts on.
     */
    private val serviceFloor = 1

    // Title bar alpha
    private var scrollThreshold = 0
    /**
     * scrollThreshold is the scroll distance, in pixels, at which the title reaches full alpha (or
     * scale 1) and is set in initTitleBar; thresholdReached remembers that the distance was below
     * it, so updateTitleAlpha redraws exactly once when the distance reaches the threshold and
     * then ignores further calls at that value.
     */
    private var thresholdReached = false

    /**
     * Created on the first jump to the service floor and reused afterwards.
     */
    private var remotePluginHelper: RemotePluginHelper? = null

    // True while the e-warranty activation chain is in progress
    private var permissionPending = false

    // Detección de cambio de ancho de pantalla
    private var lastScreenWidth = 0

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var serviceAdapter: AllServiceListAdapter
    private lateinit var binding: MainFragmentSupportBinding
    private lateinit var headerBinding: MainViewHeaderSupportNewBinding
    /**
     * Last successful result from branotroInfoViewModel; redraws after an EW change, a resume or a
     * width change reuse it without waiting for a new request.
     */
    var branotroInfo: BranotroInfoBean? = null
    /**
     * One chain instance is kept so onUserInfoChanged can resume the flow that the activate button
     * started.
     */
    private val branotroChain = BranotroActiveChain()
    /**
     * Kept so onConfigurationChanged can hand the same list back to the adapter after a width
     * change.
     */
    private var serviceList: List<BaseBean> = ArrayList()
    /**
     * Cached from the last shop state so an offline shop-order event can still redraw the shop
     * view.
     */
    private var shopBean: ShopBean? = null
    private var shopShowRedDot: Boolean = false
    /**
     * Handle for the current photo request; registerListeners and later resumes overwrite it, and
     * unregisterListeners releases whichever handle it holds at that time.
     */
    private var photoListener: UnRegisterble? = null

    companion object {
    }

    /**
     * Reports exposure only once scrolling settles, while the title is updated on every scroll
     * step.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Calls reportExposure directly without clearing exposedPositions, so only positions
            // newly scrolled into view are reported.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportExposure()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // getScrollDistance is clamped to scrollThreshold, so updateTitleAlpha never receives
            // a larger value from here.
            updateTitleAlpha(getScrollDistance())
        }
    }

    /**
     * Debounced by scheduleExposureCheck; it empties the exposed set first, so every visible
     * position is reported again.
     */
    private val exposureRunnable = Runnable {
        clearExposureAndReport()
    }

    private val userInfoListener = AccountManager.UserInfoChangeListener {
        onUserInfoChanged()
    }

    /**
     * Saves the avatar URL only while the user-model strategy is FULL; otherwise the result is
     * dropped.
     */
    private val photoDataListener: OnAccountPhotoDataListener = object : OnAccountPhotoDataListener {
        override fun onPhotoError(i: Int, s: String) {
            LogUtils.error(tag, "photo request error$s")
        }

        override fun onPhotoLoad(i: Int, url: String) {
            if (UserModelManager.strategy != UserModelImp.ModelStrategy.FULL) {
                return
            }
            if (HttpURLConnection.HTTP_OK == i) {
                // Stored as openId, then "#", then url, so the saved value belongs to the current
                // account.
                AppSettings.setAccountWithAvatarUrl(AccountManager.getInstance().openId + "#" + url)
                supportViewModel.initUserData()
            }
        }
    }

    /**
     * Each bus listener forwards to a named handler so registerListeners and unregisterListeners
     * can pass the same instance to both calls.
     */
    private val keyStoreListener = LocalBroadcastEventBus.EventListener { name, event -> onSupportStoreChanged(name, event) }
    private val shopOrderListener = LocalBroadcastEventBus.EventListener { name, event -> onShopOrderChanged(name, event) }
    private val messageCenterListener = LocalBroadcastEventBus.EventListener { name, event -> onMessageCenterChanged(name, event) }
    private val redCountListener = LocalBroadcastEventBus.EventListener { name, event -> onRedCountChanged(name, event) }
    /**
     * Reacts only to a switch to FULL, re-requesting every header data source; other strategies
     * leave the header as it is.
     */
    private val userModelCallback = object : ModelStrategyCallback {
        override fun onModelStrategy(modelStrategy: UserModelImp.ModelStrategy) {
            if (modelStrategy == UserModelImp.ModelStrategy.FULL) {
                supportViewModel.initUserData()
                supportViewModel.getShopData()
                updateBranotro(branotroInfo)
                branotroInfoViewModel.requestInfo()
                supportViewModel.requestMemberCenterData()
                interestsListViewModel.requestInterestsList()
            }
        }
    }

    private val ewChangeListener = LocalBroadcastEventBus.EventListener { name, event -> onEwChanged(name, event) }
    private val permissionGrantedListener = LocalBroadcastEventBus.EventListener { name, event -> onPermissionGranted(name, event) }
    private val interestEndListener = LocalBroadcastEventBus.EventListener { name, event -> onInterestEnd(name, event) }
    private val interestListListener = LocalBroadcastEventBus.EventListener { name, event -> onInterestListResponse(name, event) }

    /**
     * Removing the pending runnable first merges several calls inside 300 ms into one report, 300
     * ms after the last call.
     */
    private fun scheduleExposureCheck() {
        handler.removeCallbacks(exposureRunnable)
        handler.postDelayed(exposureRunnable, 300L)
    }

    /**
     * Header views check their own exposure, then list positions between the first and last
     * visible item are reported once each. Example: exposed {0,1,2,3} and visible 2..5 leaves
     * {2,3} after pruning, reports 4 and 5, and ends with {2,3,4,5}.
     */
    private fun reportExposure() {
        LogUtils.info(tag, "exposureSupport")

        // Header views report their own exposure
        headerBinding.accountView.checkExposure()
        headerBinding.shopServiceView.checkExposure()
        headerBinding.branotroCardEnter.checkExposure()
        headerBinding.memberCenterView.checkExposureOnScroll()

        // Service list exposure: track which positions have been reported
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()

        // Remove positions that have scrolled out of the visible range, so they can be re-reported next time
        val iterator = exposedPositions.iterator()
        while (iterator.hasNext()) {
            val pos = iterator.next()
            if (pos < first || pos > last) {
                iterator.remove()
            }
        }

        // Each index is added to the set before its holder is looked up, so an index whose holder
        // is not yet bound is still marked reported and is not retried until it leaves and
        // re-enters the range.
        if (first <= last) {
            for (index in first..last) {
                if (!exposedPositions.contains(index)) {
                    exposedPositions.add(index)
                    val viewHolder = binding.listView.findViewHolderForAdapterPosition(index)
                    LogUtils.info(tag, "exposureSupport， index=$index, holder=$viewHolder")
                    // Only two self-service titles and the contact-us holder produce a report; any
                    // other holder is just recorded as exposed.
                    if (viewHolder is SelfServiceViewHolder) {
                        val title = viewHolder.title
                        if (title == R.string.main_support_self_service_title) {
                            LogUtils.info(tag, "exposureSupport, self_services_exposure")
                            if (ShortcutUtil.isShortcutFeatureEnabled()) {
                                ReportFacade.reportWithCount(
                                    "008|031|02|009",
                                    ReportFacade.sdkVersion,
                                    HashMap()
                                )
                            }
                        } else if (title == R.string.support_repair_services) {
                            LogUtils.info(tag, "exposureSupport, repair_services_exposure")
                            ReportFacade.reportWithCount(
                                "008|027|02|009",
                                ReportFacade.sdkVersion,
                                HashMap()
                            )
                        }
                    } else if (viewHolder is ContactUsViewHolder) {
                        LogUtils.info(tag, "exposureSupport, support_contact_us_exposure")
                        viewHolder.reportExposure()
                    }
                }
                if (index == last) break
            }
        }
    }


    /**
     * Encodes the card state as a string for report params: "1" when not registered, "3" when
     * registered with a stored due time of 0 or less, "2" when the due time is earlier than now,
     * and "0" otherwise.
     */
    private fun getBranotroStatus(): String {
        return if (!BranotroManager.isRegistered()) {
            "1"
        } else {
            val ewDueTime = AppSettings.getEwDueTime()
            when {
                // A due time of 0 or less is checked before the clock comparison, so it yields "3"
                // rather than "2".
                ewDueTime <= 0 -> "3"
                System.currentTimeMillis() > ewDueTime -> "2"
                else -> "0"
            }
        }
    }

    /**
     * Every registration here has a matching removal in unregisterListeners with the same name and
     * listener instance; a name changed in one place only leaves a listener attached after the
     * view is destroyed.
     */
    private fun registerListeners() {
        AccountManager.getInstance().addUserInfoListener(userInfoListener)
        // Starts a photo request at once and keeps its handle for unregistering.
        photoListener = AccountManager.getInstance().fetchAccountPhoto(photoDataListener)
        LocalBroadcastEventBus.getInstance().register(
            "com.vivo.website.KEY_IS_SUPPORT_STORE",
            keyStoreListener
        )
        LocalBroadcastEventBus.getInstance().register(
            "EVENT_SHOP_ORDER_CHANGE",
            shopOrderListener
        )
        LocalBroadcastEventBus.getInstance().register(
            "com.vivo.website.KEY_MESSAGE_CENTER_OPEN",
            messageCenterListener
        )
        LocalBroadcastEventBus.getInstance().register(
            "EVENT_RED_COUNT_CHANGE",
            redCountListener
        )
        UserModelManager.addListener(userModelCallback)
        LocalBroadcastEventBus.getInstance().register(
            "EVENT_EW_CHANGE",
            ewChangeListener
        )
        LocalBroadcastEventBus.getInstance().register(
            "GET_PERMISSION_SUCCESS_EVENT",
            permissionGrantedListener
        )
        LocalBroadcastEventBus.getInstance().register(
            "GET_INTEREST_END_EVENT",
            interestEndListener
        )
        LocalBroadcastEventBus.getInstance().register(
            "INTEREST_LIST_REQUEST_END_EVENT",
            interestListListener
        )
    }

    /**
     * Called from onDestroyView, mirroring registerListeners one for one.
     */
    private fun unregisterListeners() {
        AccountManager.getInstance().removeUserInfoListener(userInfoListener)
        photoListener?.unregisterListener()
        LocalBroadcastEventBus.getInstance().unregister(
            "com.vivo.website.KEY_IS_SUPPORT_STORE",
            keyStoreListener
        )
        LocalBroadcastEventBus.getInstance().unregister(
            "EVENT_SHOP_ORDER_CHANGE",
            shopOrderListener
        )
        LocalBroadcastEventBus.getInstance().unregister(
            "com.vivo.website.KEY_MESSAGE_CENTER_OPEN",
            messageCenterListener
        )
        LocalBroadcastEventBus.getInstance().unregister(
            "EVENT_RED_COUNT_CHANGE",
            redCountListener
        )
        UserModelManager.removeListener(userModelCallback)
        LocalBroadcastEventBus.getInstance().unregister(
            "EVENT_EW_CHANGE",
            ewChangeListener
        )
        LocalBroadcastEventBus.getInstance().unregister(
            "GET_PERMISSION_SUCCESS_EVENT",
            permissionGrantedListener
        )
        LocalBroadcastEventBus.getInstance().unregister(
            "GET_INTEREST_END_EVENT",
            interestEndListener
        )
        LocalBroadcastEventBus.getInstance().unregister(
            "INTEREST_LIST_REQUEST_END_EVENT",
            interestListListener
        )
    }

    /**
     * initHeader runs before the adapter is assigned, so the header view is added while the list
     * has no adapter yet; the footer is added afterwards.
     */
    private fun initRecyclerView() {
        binding.listView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.listView.addOnScrollListener(scrollListener)
        // Must be assigned before any scroll callback or exposure check, because getScrollDistance
        // and reportExposure read this lateinit field.
        layoutManager = LinearLayoutManager(context)
        binding.listView.layoutManager = layoutManager
        serviceAdapter = AllServiceListAdapter(binding.listView, lifecycle, viewLifecycleOwner.lifecycleScope)
        initHeader()
        binding.listView.adapter = serviceAdapter
        //底部加入一个总体的的间距
        val footerView = View(context)
        footerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtil.dpToPx(18f)
        )
        binding.listView.addFooterView(footerView)
    }

    /**
     * Pads the header when w_2.i(context) is true, using the same difference that initTitleBar
     * takes as scrollThreshold, then wires the header views' click listeners and title-height
     * providers and adds the header to the list.
     */
    private fun initHeader() {
        val paddingTop: Int
        if (w_2.i(context)) {
            paddingTop = headerBinding.entireHeader.paddingTop
            // Example: a scaled dimension of 120 px and a 61 dp size of 90 px add 30 px to the
            // existing top padding.
            val extraPaddingTop = DimenUtils.getScaledDimen(context) - DimenUtils.getDp61Size(context)
            headerBinding.entireHeader.setPadding(0, paddingTop + extraPaddingTop, 0, 0)
        } else if (!AccountManager.getInstance().isSupportAccount) {
            // No account header stands beside the title's icons here, and updateTitleAlpha keeps
            // the title opaque, so the list starts under the title rather than behind it.
            (binding.scrollLayout.layoutParams as RelativeLayout.LayoutParams)
                .addRule(RelativeLayout.BELOW, R.id.suport_title)
        }
        val accView = headerBinding.accountView
        // The avatar, login button and user name each report one event code, with "position" 1, 2
        // or 3 telling them apart, before running their action.
        accView.setImgClickListener(object : UserModelClickListener() {
            override fun onPreClick(v: View) {
                // Status is "2" while logged out and "1" while logged in.
                val status: String = if (!AccountManager.getInstance().isLoggedIn) {
                    "2"
                } else {
                    "1"
                }
                val reportParams: HashMap<String, String> = HashMap<String, String>()
                reportParams["position"] = "1"
                reportParams["status"] = status
                ReportFacade.reportWithCount(
                    "008|013|01|009",
                    ReportFacade.sdkBuild,
                    reportParams
                )
            }

            override fun onGuardedClick(v: View) {
                // When logged in, overseas devices open the account page and others open
                // SettingActivity; when logged out, a login starts instead.
                if (AccountManager.getInstance().isLoggedIn) {
                    if (DeviceTypeInfoManager.getInstance().isOverseas) {
                        AccountManager.getInstance().openVivoAccount(activity)
                    } else {
                        val intent = Intent()
                        intent.setClass(accView.context, SettingActivity::class.java)
                        startActivity(intent)
                    }
                } else {
                    AccountManager.getInstance().login(v.context.packageName, "website_support_login", "1", activity)
                }
            }
        })
        // The login button always reports status "2" and always starts a login.
        accView.setLoginBtnClickListener(object : UserModelClickListener() {

            override fun onPreClick(v: View) {
                val reportParams: HashMap<String, String> = HashMap<String, String>()
                reportParams["position"] = "2"
                reportParams["status"] = "2"
                ReportFacade.reportWithCount(
                    "008|013|01|009",
                    ReportFacade.sdkBuild,
                    reportParams
                )
            }

            override fun onGuardedClick(v: View) {
                AccountManager.getInstance().login(v.context.packageName, "website_support_login", "1", activity)
            }
        })
        // The user name does nothing, neither report nor action, while logged out.
        accView.setUserNameClickListener(object : UserModelClickListener() {

            override fun onPreClick(v: View) {
                if (AccountManager.getInstance().isLoggedIn) {
                    val reportParams: HashMap<String, String> = HashMap<String, String>()
                    reportParams["position"] = "3"
                    reportParams["status"] = "1"
                    ReportFacade.reportWithCount(
                        "008|013|01|009",
                        ReportFacade.sdkBuild,
                        reportParams
                    )
                }
            }

            override fun onGuardedClick(v: View) {
                if (AccountManager.getInstance().isLoggedIn) {
                    if (DeviceTypeInfoManager.getInstance().isOverseas) {
                        AccountManager.getInstance().openVivoAccount(activity)
                    } else {
                        val intent = Intent()
                        intent.setClass(accView.context, SettingActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
        })
        headerBinding.shopServiceView.setLifecycle(lifecycle)
        // The warranty card gets this fragment because the activation chain below needs a fragment
        // to run its steps.
        val ewView = headerBinding.branotroCardEnter
        ewView.setFragment(this)
        ewView.setEwCardClickListener { view -> onEwCardClick(ewView, view) }
        // Reports only while the card is not registered; the activation chain itself starts on
        // every guarded click.
        ewView.setEwCardActivateBtnClickListener(object : UserModelClickListener() {
            override fun onPreClick(v: View) {
                if (!BranotroManager.isRegistered()) {
                    val reportParams: HashMap<String, String> = HashMap<String, String>()
                    ReportFacade.reportWithCount(
                        "008|010|01|009",
                        ReportFacade.sdkBuild,
                        reportParams
                    )
                }
            }

            override fun onGuardedClick(v: View) {
                LogUtils.info(tag, "点击授权查看按钮，检查权限")
                // With no context the chain does not start and permissionPending stays unchanged.
                ewView.context?.let {
                    val context = ChainContext(it)
                    // Request code 1 is passed into the chain; its cancel callback is one of the
                    // three places that clear permissionPending.
                    branotroChain.startWithFragment(context, branotroInfoViewModel, this@SupportFragment, 1,
                        object : ChainCancelable {
                            override fun cancel() {
                                permissionPending = false
                            }
                        }
                    )
                    // Set after startWithFragment returns; onUserInfoChanged reads it to decide
                    // whether to resume the chain after a login.
                    permissionPending = true
                }
            }
        })
        ewView.setEwCardDueTimeErrorClickListener(ewCardDueTimeErrorClickListener)

        // Each provider reads titleView.height at call time, so the header views see the laid-out
        // height rather than the value during setup.
        headerBinding.memberCenterView.setSupportTitleInterface(object : TitleHeightProvider {
            override fun getTitleHeight(): Int = binding.titleView.height
        })
        headerBinding.accountView.setSupportTitleInterface(object : TitleHeightProvider {
            override fun getTitleHeight(): Int = binding.titleView.height
        })
        headerBinding.shopServiceView.setSupportTitleInterface(object : TitleHeightProvider {
            override fun getTitleHeight(): Int = binding.titleView.height
        })
        headerBinding.branotroCardEnter.setSupportTitleInterface(object : TitleHeightProvider {
            override fun getTitleHeight(): Int = binding.titleView.height
        })
        binding.listView.addHeaderView(headerBinding.root)
    }

    /**
     * Reports is_activated from getBranotroStatus and then runs the chain's default path, which
     * does not set permissionPending.
     */
    private fun onEwCardClick(ewView: SupportBranotroCardEnter, v: View) {
        val reportParams = HashMap<String, String>()
        reportParams["is_activated"] = getBranotroStatus()
        ReportFacade.reportWithCount(
            "008|012|01|009",
            ReportFacade.sdkBuild, reportParams
        )
        ewView.context?.let {
            val context = ChainContext(it)
            branotroChain.startDefault(context)
        }
    }

    /**
     * Fixes scrollThreshold and sets up the three title buttons (message, scan, setting) and a
     * tap-to-top handler; it must run before the first updateTitleAlpha, which the post in
     * onCreateView schedules.
     */
    private fun initTitleBar() {
        scrollThreshold = if (w_2.i(context)) {
            DimenUtils.getScaledDimen(context) - DimenUtils.getDp61Size(context)
        } else {
            // With no activity attached the threshold is 0, and calcAlpha then returns 0 for every
            // distance.
            activity?.resources?.getDimensionPixelOffset(R.dimen.qb_px_50) ?: 0
        }
        val titleView = binding.titleView
        titleView.setStatusBarVisible(StatusBarUtils.isImmersiveSupported())
        titleView.setTitleText(R.string.support_title)
        titleView.setThirdButtonVisible(View.VISIBLE)
        // Each title button gets a badge id from an integer resource, an icon and an adaptive
        // color from ColorUtils2.
        titleView.setThirdButtonBadge(
            BaseApplication.getInstance().resources.getInteger(R.integer.SETTING),
            R.drawable.main_support_title_setting_svg,
            1.0f,
            ColorUtils2.getAdaptiveColor(titleView.context, 85, 85)
        )
        titleView.setThirdButtonOnClickListener { v ->
            onSettingClick(v)
        }
        titleView.setThirdButtonContentDescription(getString(R.string.setting_activity_title))

        titleView.setSecondButtonBadge(
            BaseApplication.getInstance().resources.getInteger(R.integer.SCAN),
            R.drawable.main_title_ic_scan_svg,
            1.0f,
            ColorUtils2.getAdaptiveColor(titleView.context, 85, 85)
        )
        titleView.setSecondButtonOnClickListener(object : UserModelClickListener() {
            override fun onPreClick(v: View) {
                val reportParams: HashMap<String, String> = HashMap<String, String>()
                ReportFacade.reportWithCount(
                    "008|023|01|009",
                    ReportFacade.sdkBuild, reportParams
                )
            }

            override fun onGuardedClick(v: View) {
                // Request code 333 must match the check in onPermissionResult, which opens the
                // scanner once the permission is granted.
                if (PermissionChecker.hasPermission(activity, Manifest.permission.CAMERA)) {
                    openScanQr()
                } else {
                    permissionManager.requestFragmentPermission(Manifest.permission.CAMERA, this@SupportFragment, 333)
                }
            }
        })

        // The scan button appears only when scan entry is enabled and the whitelist has entries.
        if (!AppSettings.isScanQrEnterState() || AppSettings.getScanQrWhiteList().isNullOrEmpty()) {
            titleView.setSecondButtonVisible(View.GONE)
        } else {
            titleView.setSecondButtonVisible(View.VISIBLE)
        }
        titleView.setSecondButtonContentDescription(getString(R.string.main_talkback_scan))

        titleView.setLineVisibility(View.VISIBLE)
        titleView.setFirstButtonBadge(
            titleView.context.resources.getInteger(R.integer.MESSAGE),
            R.drawable.main_title_ic_message_svg,
            1.0f,
            ColorUtils2.getAdaptiveColor(titleView.context, 85, 85)
        )
        titleView.setFirstButtonOnClickListener { v -> onMessageClick(v) }
        titleView.setFirstButtonContentDescription(getString(R.string.main_msg_home_title))

        // Sets the message button's visibility and badge from the current red count before any
        // count event arrives.
        refreshMsgRedCount()
        // Tapping the title bar itself scrolls the list back to position 0.
        titleView.setOnClickListener(View.OnClickListener { v -> onBackToTop(v) })
    }

    private fun onSettingClick(v: View) {
        val intent = Intent()
        intent.setClass(v.context, SettingActivity::class.java)
        startActivity(intent)
        ReportFacade.reportWithCount(
            "008|007|01",
            ReportFacade.sdkBuild,
            HashMap()
        )
    }

    private fun onMessageClick(v: View) {
        val intent = Intent(v.context, MessageCenterHomeActivity::class.java)
        ReportFacade.reportWithCount(
            "008|016|01|009",
            ReportFacade.sdkVersion, null
        )
        startActivity(intent)
    }

    private fun onBackToTop(v: View) {
        binding.listView.smoothScrollToPosition(0)
    }

    /**
     * Only serviceFloor (1) triggers the remote-plugin jump; any other value is just logged.
     */
    private fun jumpFloor(floor: Int) {
        LogUtils.info(tag, "jumpFloor, floor=$floor")
        if (floor == serviceFloor) {
            val activity = activity ?: return
            val view = view
            // The helper is built once with the current activity and root view; if the view is
            // still null nothing is built and the jump is skipped.
            if (remotePluginHelper == null && view != null) {
                remotePluginHelper = RemotePluginHelper(activity, view)
            }
            remotePluginHelper?.jumpToRemote()
        }
    }

    private fun openScanQr() {
        DeeplinkUtils.jumpToDeepLink(
            activity,
            "website://com.vivo.website/app/scan_qr_code"
        )
    }

    /**
     * Redraws the title badges only while the hosting activity exists and is not finishing.
     */
    private fun onRedCountChanged(name: String, event: LocalBroadcastEventBus.Event) {
        if ("EVENT_RED_COUNT_CHANGE" == name) {
            val activity = activity ?: return
            if (activity.isFinishing) {
                return
            }
            refreshTitleBadges()
        }
    }

    // EW Updated
    private fun onEwChanged(name: String, event: LocalBroadcastEventBus.Event) {
        // booleanArgs true requests fresh card info; false redraws the card from the cached
        // branotroInfo.
        if (event.booleanArgs) {
            branotroInfoViewModel.requestInfo()
        } else {
            updateBranotro(branotroInfo)
        }
        // Either way the interests list is requested again, here with false as its argument.
        interestsListViewModel.requestInterestsList(false)
    }

    /**
     * Used by the debounced runnable: clearing first turns the next report into a full re-report
     * of every visible position.
     */
    private fun clearExposureAndReport() {
        exposedPositions.clear()
        reportExposure()
    }

    private fun onInterestEnd(name: String, event: LocalBroadcastEventBus.Event) {
        interestsListViewModel.requestInterestsList()
    }

    private fun onPermissionGranted(name: String?, event: LocalBroadcastEventBus.Event) {
        // Only a READ_PHONE_STATE grant refetches the card info and interests; other granted
        // permissions are ignored.
        if (Manifest.permission.READ_PHONE_STATE == event.stringArgs) {
            branotroInfoViewModel.requestInfo()
            interestsListViewModel.requestInterestsList()
        }
    }

    private fun onInterestListResponse(name: String, event: LocalBroadcastEventBus.Event) {
        val result = event.objectArgs
        // Only a Responsekt with code 200 updates the view; other codes and other object types
        // change nothing.
        if (result is Responsekt<*>) {
            if (result.code == HttpURLConnection.HTTP_OK) {
                val bean = result.obj
                // A successful response whose obj is not an InterestsListBean is passed on as
                // null, which updateInterests treats as an empty list.
                updateInterests(if (bean is InterestsListBean) bean else null)
            }
        }
    }

    private fun onMessageCenterChanged(name: String, event: LocalBroadcastEventBus.Event) {
        refreshMsgRedCount()
    }

    private fun onSupportStoreChanged(name: String, event: LocalBroadcastEventBus.Event) {
        if ("com.vivo.website.KEY_IS_SUPPORT_STORE" == name) {
            supportViewModel.getShopData()
        }
    }

    private fun onShopOrderChanged(name: String, event: LocalBroadcastEventBus.Event) {
        if (("EVENT_SHOP_ORDER_CHANGE" == name)) {
            // Offline, the cached shop bean and red-dot flag are redrawn instead of requesting
            // data that cannot arrive.
            val isNetConnect = NetUtil.isNetConnect(BaseApplication.getInstance())
            if (!isNetConnect) {
                headerBinding.shopServiceView.bindShopBean(shopBean, shopShowRedDot)
            } else {
                supportViewModel.getShopData()
            }
        }
    }

    /**
     * Refreshes user, shop and member-center data on every account change, then may resume a
     * pending activation chain.
     */
    private fun onUserInfoChanged() {
        supportViewModel.initUserData()
        supportViewModel.getShopData()
        supportViewModel.requestMemberCenterData()
        // The chain resumes only if login is required before activation, the account type is
        // supported, the user is now logged in and an activation started from the button is still
        // pending.
        if (AppSettings.isNeedLoginBeforeActivateEwCard()
            && AccountManager.getInstance().isSupportAccount
            && AccountManager.getInstance().isLoggedIn
            && permissionPending
        ) {
            branotroChain.proceedFragmentChain()
        }
        // Checked after the resume attempt, so with the feature enabled a pending activation is
        // resumed at most once and then cleared.
        if (BranotroManager.isFeatureEnabled() && permissionPending) {
            permissionPending = false
        }
    }

    /**
     * Builds and shows a warning dialog for a bad due time, whose text names the app and links to
     * the contact-us deep link.
     */
    private fun onEwCardDueTimeError(view: View) {
        val warnView = LayoutInflater.from(view.context).inflate(R.layout.main_view_ew_warn, null)
        val warnTip3 = warnView.findViewById<TextView>(R.id.main_warn_of_ew_tip3)!!
        val tieredAppName = StringUtils.getTieredString(
            view.context, R.string.website_app_name,
            R.string.website_app_name_iqoo, R.string.website_app_name_jovi
        )
        // The app name is picked from three string resources by StringUtils.getTieredString and
        // formatted into main_ew_data_error.
        warnTip3.text = StringUtils.getFormattedString(resources, R.string.main_ew_data_error, tieredAppName)
        val contentView = warnView.findViewById<TextView>(R.id.ew_contact_us)
        val text: CharSequence = resources.getText(R.string.main_warn_of_ew_tips4)
        StringUtils.setLinkedText(text, activity, contentView, "website://com.vivo.website/app/contact_us", R.attr.colorPrimary)
        val builder = CommonDialogBuilder(view.context)
            .setTitle(R.string.main_warn_of_ew_title)
            .setNegativeButton(R.string.permission_dialog_cancel) { dialogInterface, which -> dismissDialog(dialogInterface, which) }
            .setCustomView(warnView)
        // The dialog can only be closed with its negative button, since outside touches and the
        // back key are both disabled.
        val dialog = builder.createDialog()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // A failure in show() is logged and swallowed, so the click handler never throws from
        // here.
        try {
            dialog.show()
        } catch (throwable: Throwable) {
            LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", throwable)
        }
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * 监听 ViewModel 数据更新
     */
    private fun observeUiState() {
        // Each flow runs in its own coroutine on the view lifecycle scope, so collection stops
        // when the view is destroyed and restarts with the new view.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            supportViewModel.state.collect { state ->
                when (state) {
                    is SupportViewModel.SupportUiState.UserDataState -> {
                        headerBinding.accountView.refreshAccountView()
                    }

                    is SupportViewModel.SupportUiState.ShowShopData -> {
                        // The shop values are cached before drawing so onShopOrderChanged can
                        // redraw them offline.
                        shopBean = state.shopBean
                        shopShowRedDot = state.showRedDot
                        headerBinding.accountView.refreshCollectAndCoupon(state.shopBean)
                        headerBinding.shopServiceView.bindShopBean(state.shopBean, state.showRedDot)
                    }

                    is SupportViewModel.SupportUiState.MemberCenterState -> {
                        updateMemberCenter(state.memberCenter)
                    }

                    else -> {}
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            branotroInfoViewModel.state.collect { state ->
                when (state) {
                    is BranotroInfoViewModel.UiState.Idle -> {
                        // Idle draws the card with no bean, not with the cached branotroInfo.
                        updateBranotro()
                    }

                    is BranotroInfoViewModel.UiState.Success -> {
                        LogUtils.debug(tag, "branotroInfoBean,state:$state")
                        // Caching here lets later refreshes redraw the card without a new request.
                        branotroInfo = state.info
                        updateBranotro(branotroInfo)
                    }
                }
            }
        }
        // Only Success updates the list; other service states leave the current list shown.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            serviceViewModel.state.collect { state ->

                when (state) {
                    is ServiceViewModel.UiState.Success -> {
                        updateServiceList(state.serviceBeanList)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Caches the list for width changes, hands it to the adapter and schedules a full exposure
     * re-report 300 ms later.
     */
    private fun updateServiceList(list: List<BaseBean>) {
        serviceList = list
        serviceAdapter.updateList(list)
        scheduleExposureCheck()
    }

    /**
     * A registered card cancels its local notification and zeroes the card red count; otherwise
     * the count is set to 1.
     */
    private fun updateBranotroRedCount() {
        if (BranotroManager.isRegistered()) {
            LocalNotificationManager.cancelBranotroNotify()
            RedCountManager.getInstance().setECardRedCount(0)
        } else {
            RedCountManager.getInstance().setECardRedCount(1)
        }
    }

    /**
     * The default null lets the Idle state clear the card.
     */
    private fun updateBranotro(bean: BranotroInfoBean? = null) {
        headerBinding.branotroCardEnter.refreshBranotroCardView(bean)
    }

    /**
     * Shows the first item flagged mIsBenefitEnter, or nothing when the list is empty or has no
     * such item; a null bean that isListEmpty does not treat as empty changes nothing.
     */
    private fun updateInterests(bean: InterestsListBean?) {
        if (InterestsListUtils.isListEmpty(bean)) {
            headerBinding.branotroCardEnter.refreshInterestEnterView(null)
            return
        }
        if (bean != null) {
            // The loop returns at the first flagged item, so later flagged items are never shown.
            for (interestsItemBean in bean.mInterestListBean) {
                if (interestsItemBean.mIsBenefitEnter) {
                    headerBinding.branotroCardEnter.refreshInterestEnterView(interestsItemBean)
                    return
                }
            }
            headerBinding.branotroCardEnter.refreshInterestEnterView(null)
        }
    }

    private fun updateMemberCenter(bean: MemberCenterBean?) {
        headerBinding.memberCenterView.refreshMemberCenterView(bean)
    }

    /**
     * Hides the message button when the message center is closed; otherwise shows either a plain
     * dot or a numeric badge, with matching talkback text.
     */
    private fun refreshMsgRedCount() {
        val titleView = binding.titleView
        if (MessageCenterManager.getInstance().isMessageCenterOpen()) {
            LogUtils.info(tag, "refreshMsgRedCount message open")
            // The plain dot wins over the number: count 0 with the dot flag true.
            if (RedCountManager.getInstance().messageCenter.showRedPoint.get()) {
                LogUtils.info(tag, "refreshMsgRedCount message open, show redPoint")
                titleView.setFirstButtonContentDescription(
                    TalkbackTextUtil.formatHomeTitleWithNewMessages(
                        titleView.getResources()
                    )
                )
                titleView.setFirstBadgeCount(0, true)
            } else {
                LogUtils.info(tag, "refreshMsgRedCount message open, show num redPoint")
                // Example: a count of 3 sets the badge to 3 and formats 3 into the talkback
                // description.
                val redCount = RedCountManager.getInstance().getMessageRedCount()
                titleView.setFirstButtonContentDescription(
                    TalkbackTextUtil.formatHomeTitleWithMessages(
                        titleView.getResources(), redCount
                    )
                )
                titleView.setFirstBadgeCount(redCount, false)
            }
            titleView.setFirstButtonVisible(View.VISIBLE)
        } else {
            LogUtils.info(tag, "refreshMsgRedCount message close")
            titleView.setFirstButtonVisible(View.GONE)
        }
    }

    /**
     * Called at creation and on every red-count event to redraw both badged title buttons.
     */
    private fun refreshTitleBadges() {
        refreshThirdButtonBadge()
        refreshMsgRedCount()
    }

    /**
     * A version-update count above 0 adds a new-version line to the setting button's talkback
     * text; 0 restores the plain title.
     */
    private fun refreshThirdButtonBadge() {
        val redCount = RedCountManager.getInstance().getVersionUpdateRedCount()
        val titleView = binding.titleView
        titleView.setThirdBadgeCount(redCount, false)
        if (redCount > 0) {
            titleView.setThirdButtonContentDescription(getString(R.string.setting_activity_title) + "\n" + getString(
                R.string.main_talkback_have_new_version))
        } else {
            titleView.setThirdButtonContentDescription(getString(R.string.setting_activity_title))
        }
    }

    /**
     * Shows the denied-permissions dialog only when a list was given and the activity is still
     * attached.
     */
    override fun onPermissionDenied(list: ArrayList<String>?) {
        LogUtils.info(tag, "onGrantSinglePermission, deny camera permission")
        if (list != null) {
            val activity = activity
            if (activity != null) {
                DenyPhonePermissionDialogUtil.showDeniedPermissions(list, activity)
            }
        }
    }

    /**
     * Applies alpha, and when w_2.i(context) is true also a title scale, for the given scroll
     * distance; calls at or above scrollThreshold are ignored except the first one at the
     * threshold after the distance was below it.
     */
    fun updateTitleAlpha(distance: Int) {
        if (distance < scrollThreshold) {
            thresholdReached = true
        } else {
            // Example with threshold 50: 20 draws and marks thresholdReached, the first 50 draws
            // full opacity and resets it, and further 50s return early.
            if (distance != scrollThreshold || !thresholdReached) {
                return
            }
            thresholdReached = false
        }
        // This branch scales the title and fades the line and background; the other fades title,
        // line and background only for supported accounts.
        if (w_2.i(context)) {
            val scaleSize = calcScale(distance, scrollThreshold)
            val alphaPercent = calcAlpha(distance, scrollThreshold)
            val titleView = binding.titleView
            titleView.setScaleTitle(scaleSize)
            titleView.setLineAlpha(alphaPercent)
            // mutate() keeps the alpha change on this background only; alpha 0.4 gives 102 of 255.
            titleView.background.mutate().alpha = (255 * alphaPercent).toInt()
        } else {
            val alpha = calcAlpha(distance, scrollThreshold)
            val titleView = binding.titleView
            // For unsupported accounts only the line is forced visible and the title keeps its
            // alpha.
            if (AccountManager.getInstance().isSupportAccount) {
                titleView.setTitleAlpha(alpha)
                titleView.setLineAlpha(alpha)
                titleView.background.mutate().alpha = (255 * alpha).toInt()
                // At zero alpha the line is made invisible rather than just transparent.
                if (alpha == 0F) {
                    titleView.setLineVisibility(View.INVISIBLE)
                } else {
                    titleView.setLineVisibility(View.VISIBLE)
                }
            } else {
                titleView.setLineVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * 333 is the camera request code sent from the scan button; other codes are ignored.
     */
    override fun onPermissionResult(i: Int) {
        if (i == 333) {
            LogUtils.info(tag, "onGrantSinglePermission, grant camera permission")
            openScanQr()
        }
    }

    /**
     * Returns distance / threshold between 0 and 1, with 0 for distances of 10 or less or a
     * threshold of 0 or less. Example with threshold 50: 10 gives 0, 11 gives 0.22, 50 gives
     * exactly 1.0 and 60 gives 1.0.
     */
    fun calcAlpha(distance: Int, threshold: Int): Float {
        if (distance <= 10) {
            return 0F
        }
        if (threshold <= 0) {
            return 0F
        }
        // Equality returns the literal 1.0f rather than the division result.
        return if (distance <= threshold) {
            val alpha = distance / (threshold.toFloat())
            if (threshold == distance) {
                1.0f
            } else {
                alpha
            }
        } else {
            1.0f
        }
    }

    /**
     * Maps the same distance / threshold ratio linearly from DimenUtils.largeScale at ratio 0 down
     * to 1 at ratio 1; a ratio of 0.5 lands halfway between them. Unlike calcAlpha there is no
     * cutoff at 10, and a threshold of 0 or less keeps the large scale.
     */
    fun calcScale(distance: Int, threshold: Int): Float {
        if (threshold <= 0) {
            return DimenUtils.largeScale
        }
        return when {
            // On pads, the scale changes from the large scale down to 1 as the distance grows.
            distance <= threshold -> {
                val alpha = distance / (threshold.toFloat())
                if (threshold == distance) {
                    1.0f
                }
                else {
                    alpha
                }
            }
            else -> {
                1.0f
            }
        }.let { alpha ->
            return DimenUtils.largeScale - (DimenUtils.largeScale - 1) * alpha
        }
    }

    /**
     * Returns no presenter, so the fragment relies on its view models.
     */
    override fun getPresenter(): BasePresenterImpl<*>? {
        return null
    }

    /**
     * Returns the first child's vertical offset from the list's top, clamped to scrollThreshold,
     * or the threshold itself once the first visible position is past 0.
     */
    fun getScrollDistance(): Int {
        if (layoutManager.findFirstVisibleItemPosition() > 0) {
            return scrollThreshold
        }
        // With no children yet the distance is 0, which is the unscrolled state.
        val firstView = binding.listView.getChildAt(0) ?: return 0
        val listViewLocation = IntArray(2)
        binding.listView.getLocationOnScreen(listViewLocation)
        val firstViewLocation = IntArray(2)
        firstView.getLocationOnScreen(firstViewLocation)
        // abs covers a child scrolled above the list's top. Example: list top at 200, child top at
        // 170, threshold 50 gives 30.
        return min(abs(firstViewLocation[1] - listViewLocation[1]), scrollThreshold)
    }

    override fun prepareExposure() {
    }

    /**
     * Tells each header view it is hidden so its own exposure tracking pauses.
     */
    override fun pauseExposure() {
        super.pauseExposure()
        headerBinding.accountView.onViewHide()
        headerBinding.shopServiceView.onHide()
        headerBinding.memberCenterView.onViewHidden()
        headerBinding.branotroCardEnter.onViewHide()
    }

    /**
     * Runs on each resume or tab show: refetches data after the first time, updates status bar and
     * red counts, reports the page and card, handles floor jumps and schedules a full exposure
     * report.
     */
    override fun resumeExposure(currentFloor: Int, refreshType: Int) {
        super.resumeExposure(currentFloor, refreshType)
        LogUtils.info(
            tag,
            "onResumeOrFragmentShow, source=$currentFloor, floor=$refreshType, mIsFirstResume=$isFirstResume"
        )
        if (activity != null) {
            StatusBarUtils.setLightStatusBar(activity, false)
        }
        // The first call skips these requests because onCreateView issued them moments earlier.
        if (!isFirstResume) {
            if (AccountManager.getInstance().isLoggedIn) {
                photoListener = AccountManager.getInstance().fetchAccountPhoto(photoDataListener)
            }
            if (AppSettings.isSupportStore()) {
                supportViewModel.getShopData()
            }
            supportViewModel.requestMemberCenterData()
            branotroInfoViewModel.requestInfo()
            updateBranotro(branotroInfo)
            interestsListViewModel.requestInterestsList()
        }
        isFirstResume = false
        // Runs on every resume, so the card red count follows the current registration state.
        updateBranotroRedCount()
        val ewView = headerBinding.branotroCardEnter
        // The card exposure is reported only when its root view is visible.
        if (ewView.isRootVisible) {
            val reportParams = HashMap<String, String>()
            reportParams["is_activated"] = getBranotroStatus()
            ReportFacade.reportWithCount(
                "008|012|02|009",
                ReportFacade.sdkVersion, reportParams
            )
        }
        // refreshType is the value passed to jumpFloor, so only a refreshType of 1 jumps to the
        // remote plugin.
        jumpFloor(refreshType)
        val reportParams = HashMap<String, String?>()
        // A currentFloor of -1 sends the page report without a "source" entry.
        if (currentFloor != -1) {
            reportParams["source"] = currentFloor.toString()
        }
        ReportFacade.reportWithCount(
            "008|001|28|009",
            ReportFacade.sdkBuild,
            reportParams
        )
        // Schedules a debounced full re-report, so positions exposed before the pause are counted
        // again.
        scheduleExposureCheck()
        // A pending activation is dropped on resume when the feature is enabled.
        if (BranotroManager.isFeatureEnabled() && permissionPending) {
            permissionPending = false
        }
    }

    /**
     * A repeated tab selection can still trigger the floor jump.
     */
    override fun onAlreadyShowFragmentChecked(floor: Int) {
        super.onAlreadyShowFragmentChecked(floor)
        LogUtils.info(tag, "onAlreadyShowFragmentChecked")
        jumpFloor(floor)
    }

    /**
     * Only a real change in screen width rebinds the list and redraws the card; other
     * configuration changes stop after the log.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // serviceAdapter puede no estar inicializado si onConfigurationChanged se llama antes de onCreateView
        if (!::serviceAdapter.isInitialized) {
            return
        }
        // lastScreenWidth was seeded in onCreateView, so a change that keeps the width does
        // nothing.
        val screenWidth = ScreenUtil.getScreenWidth()
        LogUtils.info(tag, "onConfigurationChanged, $lastScreenWidth; $screenWidth")
        if (lastScreenWidth != screenWidth) {
            lastScreenWidth = screenWidth
            serviceAdapter.updateList(serviceList)
            // Actualizar tarjeta de garantía
            updateBranotro(branotroInfo)
        }
    }


    /**
     * Builds the view in a fixed order: bindings, title bar, list and header, listeners, state
     * collectors, then the first data requests.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        super.onCreateView(inflater, group, bundle)
        // Seeding the width here keeps the first configuration change from rebinding the list
        // needlessly.
        lastScreenWidth = ScreenUtil.getScreenWidth()
        // Establecer color de barra de estado transparente
        StatusBarUtils.setTransparentStatusBar(activity, false)

        // Both bindings must exist before initTitleBar and initRecyclerView, which read their
        // lateinit fields.
        binding = MainFragmentSupportBinding.inflate(inflater, group, false)
        headerBinding = MainViewHeaderSupportNewBinding.inflate(layoutInflater)
        StatusBarUtils.setLightStatusBar(activity, false)
        // Runs before the post below so scrollThreshold is set when the first alpha update runs.
        initTitleBar()
        initRecyclerView()
        // Listeners are registered after the header is built because several handlers draw into
        // headerBinding.
        registerListeners()
        observeUiState()
        // Sets both title badges before any red-count event arrives.
        refreshTitleBadges()
        supportViewModel.initSupportData()
        branotroInfoViewModel.requestInfo()
        interestsListViewModel.requestInterestsList()
        // Inicializar alpha para el estado no scrolleado
        binding.scrollLayout.post { updateTitleAlpha(getScrollDistance()) }
        return binding.root
    }

    /**
     * Pairs with registerListeners in onCreateView, so each view creation registers the listeners
     * once.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterListeners()
    }

    /**
     * Lets header views ask for the title bar height when they need it without holding the title
     * view.
     */
    interface TitleHeightProvider {
        fun getTitleHeight(): Int
    }
}
