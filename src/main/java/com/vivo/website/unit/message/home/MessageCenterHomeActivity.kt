/*
 * Runs the message center home screen: it lists messages from the view model, offers a login entry
 * to signed-out users, lets the user mark everything read through a confirm dialog, and manages a
 * notification banner and a special-offers banner. onCreate builds the views, registers listeners
 * and starts data; every refresh path ends in refreshMessages, whose result comes back through the
 * view model's uiState and goes into the adapter. Account, broadcast-event and user-model
 * callbacks are registered in onCreate and removed in onDestroy, so they all share the activity's
 * lifetime. Banners are rebuilt on each resume, and the title divider hides while either banner
 * card is shown.
 */
package com.vivo.website.unit.message.home

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.ReportFacade
import account.AccountManager
import app.helper.gone
import app.helper.openNotificationSettings
import app.helper.visible
import app.home.RedCountManager
import app.ui.color.ScrollListenerAdapter
import app.userlevel.ModelStrategyCallback
import app.userlevel.UserModelManager
import com.torviria.core.utils.w_2
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.ui.base.BaseApplication
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.NetUtil
import com.vivo.website.core.utils.StatusBarUtils
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.utils.WindowInsetsUtils
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager
import com.vivo.website.core.utils.manager.LocalBroadcastEventBus
import com.vivo.website.core.utils.userlevel.UserModelImp.ModelStrategy
import com.vivo.website.core.widget.ToastHelper
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainMessageCenterHomeActivityBinding
import com.vivo.website.task.AccountInfoTask
import com.vivo.website.unit.community.mvp.CommunityRedDataLoader
import com.vivo.website.widget.NotifyCallbackBanner
import com.vivo.website.widget.UserModelClickListener
import dialog.CommonDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scroll.ScrollDividerHelper
import scroll.ScrollListener

class MessageCenterHomeActivity : BaseActivity() {

    private val TAG = "MessageCenterHomeActivity"

    private lateinit var binding: MainMessageCenterHomeActivityBinding
    private lateinit var messageAdapter: MessageCenterHomeAdapter

    private val viewModel: MessageCenterHomeViewModel by viewModels()
    private val scrollHelper = ScrollDividerHelper()
    /**
     * Created lazily on the first clear request and reused afterwards; onDestroy dismisses it if
     * it is still showing.
     */
    private var clearDialog: Dialog? = null
    private val scrollListener = object : ScrollListener {
        override fun onDividerProgress(y: Float) {
            // A visible banner card sits under the title, so the divider stays hidden whatever the
            // scroll. Otherwise it is shown only when scrolled, for example y=0f hides it and
            // y=0.3f shows it.
            if (binding.messageHomeNotifyCallback.isCardShown || binding.specialOffersBanner.isCardShown()) {
                binding.messageHomeTitle.setTitleDividerVisibility(false)
            } else {
                binding.messageHomeTitle.setTitleDividerVisibility(y != 0f)
            }
        }

        override fun onScrollProgress(y: Float) {
        }
    }

    /**
     * A change in account info can flip login state, so this updates the login footer, reloads
     * messages and re-evaluates the special-offers banner.
     */
    private val messageUpdateListener = AccountManager.UserInfoChangeListener {
        updateFooterVisibility()
        this@MessageCenterHomeActivity.refreshMessages()

        refreshSpecialOffersBanner()
    }

    private val eventListener = LocalBroadcastEventBus.EventListener { key, event ->
        if (!isFinishing) {
            this@MessageCenterHomeActivity.refreshMessages()
        }
    }

    private val userModelListener = object : ModelStrategyCallback {
        override fun onModelStrategy(strategy: ModelStrategy) {
            // Only the FULL strategy triggers a refresh; any other strategy leaves the footer and
            // list unchanged.
            if (strategy == ModelStrategy.FULL) {
                updateFooterVisibility()
                refreshMessages()
            }
        }
    }

    private fun registerListeners() {
        AccountManager.getInstance().addUserInfoListener(messageUpdateListener)
        LocalBroadcastEventBus.getInstance().register("EVENT_MSG_DATA_CHANGE", eventListener)
        UserModelManager.addListener(userModelListener)
    }

    private fun unregisterListeners() {
        AccountManager.getInstance().removeUserInfoListener(messageUpdateListener)
        LocalBroadcastEventBus.getInstance().unregister("EVENT_MSG_DATA_CHANGE", eventListener)
        UserModelManager.removeListener(userModelListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainMessageCenterHomeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setDefaultStatusBar(this)
        initTitleBar()
        initView()
        registerListeners()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listeners keeps the account manager, event bus and user model manager from
        // calling back into a destroyed activity.
        unregisterListeners()
        if (clearDialog?.isShowing == true) {
            // A dialog still showing when its activity is destroyed would leak its window, so it
            // is dismissed here.
            clearDialog?.dismiss()
        }
    }

    private fun initTitleBar() {
        binding.messageHomeTitle.apply {
            setTitleText(R.string.main_msg_home_title)
            setBackButtonOnClickListener { finish() }
            // The first title button acts as the clear-all action: its click is reported and then
            // opens the confirm dialog.
            setIconAndTint(BaseApplication.getInstance().resources.getInteger(R.integer.CLEAN), R.drawable.main_msg_home_clear_icon_svg)
            setFirstButtonOnClickListener {
                ReportFacade.reportWithCount("026|003|01|009", ReportFacade.SDK_VERSION, HashMap())
                showClearDialog()
            }
            setFirstButtonContentDescription(getString(R.string.main_talkback_clear_unread_messages))
            refreshDividerVisibility()
        }
    }

    private fun initView() {
        WindowInsetsUtils.applyStatusBarPaddingTop(binding.container)
        // Runs again on every account change, so the login wrapper is visible only while accounts
        // are supported and nobody is logged in.
        updateFooterVisibility()

        binding.messageHomeLogInBtn.setOnClickListener(object : UserModelClickListener() {
            override fun onPreClick(v: View) {
                ReportFacade.reportWithCount("026|004|01|009", ReportFacade.SDK_VERSION, HashMap())
            }

            override fun onGuardedClick(v: View) {
                // Login is started with this activity as the caller; the resulting account change
                // reaches messageUpdateListener, which then hides the footer and reloads.
                AccountManager.getInstance().login(v.getContext().getPackageName(), "website_support_login", "1", this@MessageCenterHomeActivity)
            }
        })

        binding.messageHomeList.layoutManager = LinearLayoutManager(this)
        messageAdapter = MessageCenterHomeAdapter(binding.messageHomeList)
        binding.messageHomeList.adapter = messageAdapter
        binding.messageHomeList.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        // With no item animator, adapter updates redraw in place without change animations.
        binding.messageHomeList.itemAnimator = null

        // The divider scroll handling is attached only when the w_2.i check passes; otherwise the
        // divider keeps the state set in initTitleBar.
        if (w_2.i(this)) {
            // The same offset is passed for both distance arguments, in the list-scroll path and
            // in the nested-scroll path.
            val distance = resources.getDimensionPixelOffset(R.dimen.qb_px_10)
            binding.messageHomeList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    scrollHelper.onScrolled(
                        binding.messageHomeList,
                        distance,
                        distance,
                        binding.messageHomeTitle,
                        null,
                        scrollListener
                    )
                }
            })
            binding.messageHomeScrollLayout.setNestedListener(object : ScrollListenerAdapter() {
                override fun onNestedScroll(y: Float) {
                    scrollHelper.onNestedScroll(
                        binding.messageHomeList,
                        distance,
                        distance,
                        binding.messageHomeTitle,
                        null,
                        y,
                        scrollListener
                    )
                }
            })
        }
    }

    private fun initData() {
        // Starts the first load; the result comes back through uiState, which the second coroutine
        // collects.
        lifecycleScope.launchWhenCreated { refreshMessages() }
        lifecycleScope.launchWhenCreated {
            viewModel.uiState.collect {
                // Idle does nothing, so the list stays as it was until a Loaded state carries the
                // new items.
                when (it) {
                    is MessageCenterHomeViewModel.UiState.Idle -> {  }
                    is MessageCenterHomeViewModel.UiState.Loaded -> {
                        messageAdapter.updateItems(it.list)
                    }
                }
            }
        }
    }

    private fun refreshMessages() {
        // Each call starts a fresh request; callbacks, the clear flow and the first load all go
        // through here.
        viewModel.requestMessages()
    }

    private fun showClearDialog() {
        if (clearDialog == null) {
            clearDialog = CommonDialogBuilder(this)
                .setTitle(R.string.main_msg_clear_all_dialog_title)
                .setMessage(R.string.main_msg_clear_all_dialog_content)
                .setNegativeButton(R.string.main_msg_clear_all_dialog_neg_btn) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(R.string.main_msg_clear_all_dialog_pos_btn) { dialog, _ ->
                    lifecycleScope.launch {
                        RedCountManager.getInstance().getMessageRedCount()
                        if (RedCountManager.getInstance().getMessageRedCount() <= 0) {
                            ToastHelper.showResToast(this@MessageCenterHomeActivity, R.string.main_msg_no_unread)
                        } else {
                            showLoading()
                        }
                    }
                }.createDialog()
        }
        clearDialog?.run {
            // The check stops a second show on repeated taps. Any failure from show() is logged
            // and not rethrown, so a click cannot crash the screen.
            if (!isShowing) {
                try {
                    show()
                } catch (e: Throwable) {
                    LogUtils.logThrowable("CommonMaterialDialogBuilder", e)
                }
            }
        }
    }

    private suspend fun showLoading() {
        val dialog = CommonDialogBuilder(this).setLoading(getString(R.string.footer_loading), true).createDialog()
        // The loading dialog cannot be cancelled by touch or back, so it stays up until
        // markAllRead returns.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        try {
            dialog.show()
        } catch (e: Throwable) {
            LogUtils.logThrowable("CommonMaterialDialogBuilder", e)
        }
        try {
            viewModel.markAllRead()
            refreshMessages()
        } finally {
            dialog.dismiss()
        }
        ToastHelper.showResToast(this, R.string.main_msg_all_read_success)
    }

    private fun updateFooterVisibility() {
        binding.messageHomeLogInWrapper.run {
            if (AccountManager.getInstance().isSupportAccount() &&
                !AccountManager.getInstance().isLoggedIn()
            ) {
                visible()
            } else {
                gone()
            }
        }
    }

    private fun setupNotifyBanner() {
        binding.messageHomeNotifyCallback.show(
            listener = {
                openNotificationSettings(this)
            },
            closeCallback = object : NotifyCallbackBanner.CloseListener {
                override fun onClose() {
                    // Closing the notify banner changes the result of shouldShow, so the
                    // special-offers banner is re-evaluated and may now appear.
                    refreshSpecialOffersBanner()
                }
            },
        )
    }

    private fun refreshSpecialOffersBanner() {
        // When the device is not overseas, accounts are not supported or there is no network, the
        // banner is left as it is, neither shown nor dismissed.
        if (DeviceTypeInfoManager.getInstance().isOverseas() &&
            AccountManager.getInstance().isSupportAccount() &&
            NetUtil.isNetConnect(this@MessageCenterHomeActivity)
        ) {
            if (AccountManager.getInstance().isLoggedIn() &&
                !binding.messageHomeNotifyCallback.shouldShow() &&
                binding.specialOffersBanner.isAccountSupported()
            ) {
                lifecycleScope.launch(Dispatchers.Main) {
                    val infoBean = AccountInfoTask.requestAccountInfo()

                    // A failed account-info request yields null and hides the card.
                    if (infoBean == null) {
                        binding.specialOffersBanner.dismissCard()
                        return@launch
                    }
                    // The card needs both the support flag and a non-empty deep link. The enabled
                    // flag sets the card's state, and a tap opens that deep link.
                    if (infoBean.mIsSupportSpecialOffer && !StringUtils.isEmptyText(infoBean.accountPrivacyDeepLinkUrl)) {
                        binding.specialOffersBanner.show(infoBean.mIsSpecialOfferEnabled) {
                            DeeplinkUtils.jumpToDeepLink(this@MessageCenterHomeActivity, infoBean.accountPrivacyDeepLinkUrl)
                        }
                    } else {
                        binding.specialOffersBanner.dismissCard()
                    }
                }
            } else {
                binding.specialOffersBanner.dismissCard()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The notify banner's action opens notification settings, so both banners are rebuilt on
        // every resume to reflect the state the user comes back to.
        setupNotifyBanner()

        refreshSpecialOffersBanner()
        lifecycleScope.launch(Dispatchers.IO) {
            // The community red-dot data loads on the IO dispatcher, so the work stays off the
            // main thread during resume.
            CommunityRedDataLoader().loadRedData()
        }
        ReportFacade.reportWithCount("026|000|55|009", ReportFacade.SDK_VERSION, HashMap())
    }
}
