/*
 * Shows one category of message center messages as a paged list, with the category read from the
 * launch intent. Messages reach the screen through the view model's state flow. updateView renders
 * each state, while requestMessages asks for the first page on start and for further pages on
 * load-more. The fields refreshing, hasLoaded and hasMore are shared between the load-more path
 * and updateView: load-more sets refreshing, and a Success or Empty state clears it. An account
 * listener is added in onCreate and removed in onDestroy.
 */
package com.vivo.website.unit.message

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.executor.MainThread2
import app.home.MessageCenterManager
import app.ui.color.ScrollListenerAdapter
import account.AccountManager
import com.torviria.core.utils.DeviceUtils
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.StatusBarUtils
import com.vivo.website.core.utils.WindowInsetsUtils
import com.vivo.website.core.widget.LoadStateController
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainMessageDeatilPageBinding
import com.vivo.website.unit.message.home.MessageCenterHomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import scroll.ScrollDividerHelper
import scroll.ScrollListener

class MessageCenterDetailPageActivity: BaseActivity() {

    /**
     * Assigned first in onCreate; the scroll listeners and appBarListener read it only once the
     * views exist.
     */
    private lateinit var mBinding: MainMessageDeatilPageBinding

    private val stateView = LoadStateController()

    private val viewModel by viewModels<MessageCenterDetailPageViewModel>()
    private lateinit var mAdapter: MessageDetailAdapter

    private val scrollHelper = ScrollDividerHelper()
    /**
     * The title divider is shown whenever the helper reports a nonzero divider offset; scroll
     * progress is not used.
     */
    private val appBarListener = object : ScrollListener {
        override fun onDividerProgress(offset: Float) {
            mBinding.messageTitleBar.setTitleDividerVisibility(offset != 0f)
        }

        override fun onScrollProgress(offset: Float) {}
    }

    /**
     * One instance is held so that the same object is passed to both addUserInfoListener and
     * removeUserInfoListener.
     */
    private val userInfoListener = AccountManager.UserInfoChangeListener { onUserInfoChanged() }

    /**
     * Defaults to 0 when the intent carries no MSG_TYPE extra, which falls to the empty title in
     * initTitle.
     */
    private var viewType = 0
    /**
     * Becomes true after the first Success or Empty state, so later Loading states no longer
     * replace the list with the loading view.
     */
    private var hasLoaded = false
    /**
     * Guards onLoadMore against starting a second request before the current one ends in Success
     * or Empty.
     */
    private var refreshing = false
    /**
     * True only when the last Success page held at least 20 items; Empty forces it to false.
     */
    private var hasMore = false

    private val isFirstLoading
        get() = !hasLoaded

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = MainMessageDeatilPageBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        StatusBarUtils.setDefaultStatusBar(this)

        // Must run before initTitle and requestMessages, which both branch on viewType.
        getDataFromIntent()

        initTitle()
        // initView creates mAdapter, which updateView and load-more requests use, so it must come
        // before initData.
        initView()
        initData()
        registerUserListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterUserListener()
    }

    private fun getDataFromIntent() {
        val intent = intent
        intent?.let {
            viewType = it.getIntExtra("MSG_TYPE", 0)
            LogUtils.info(TAG, "viewType=$viewType")
        }
    }

    private fun initView() {
        WindowInsetsUtils.applyStatusBarPadding(mBinding.messageTitleBar)
        WindowInsetsUtils.applyNavigationBarPadding(mBinding.messageDetailScrollLayout)
        // Lets the load-state values used in updateView switch between the load view and the
        // scroll layout.
        stateView.bind(mBinding.commonLoadview, mBinding.messageDetailScrollLayout, null)
        mBinding.messageDetailScrollLayout.setOnLoadMoreListener { onLoadMore() }
        with(mBinding.messageRecycleList) {
            layoutManager = LinearLayoutManager(this@MessageCenterDetailPageActivity)
            adapter = MessageDetailAdapter(this@with).also {
                mAdapter = it
            }
        }

        // Both the list's own scroll and the layout's nested scroll feed the same helper, with the
        // qb_px_16 offset as both paddings.
        if (DeviceUtils.supportsScrollDivider(this)) {
            val topItemDividerPadding = resources.getDimensionPixelOffset(R.dimen.qb_px_16)
            mBinding.messageRecycleList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    scrollHelper.onScrolled(mBinding.messageRecycleList, topItemDividerPadding, topItemDividerPadding, mBinding.messageTitleBar, null, appBarListener)
                }
            })

            mBinding.messageDetailScrollLayout.setNestedListener(object : ScrollListenerAdapter() {
                override fun onNestedScroll(progress: Float) {
                    scrollHelper.onNestedScroll(mBinding.messageRecycleList, topItemDividerPadding, topItemDividerPadding, mBinding.messageTitleBar, null, progress, appBarListener)
                }
            })
        }
    }

    private fun initData() {
        lifecycleScope.launchWhenCreated {
            // Each emission renders the flow's current value
            viewModel.state.collect { updateView(viewModel.state.value) }
        }
        // The first request uses refreshType 1, which also marks the category's messages read.
        lifecycleScope.launchWhenCreated {
            requestMessages(1)
        }
    }

    private fun initTitle() {
        val title = when (viewType) {
            MessageCenterHomeViewModel.TYPE_SYSTEM_NOTIFY -> getString(R.string.main_msg_system_notify_title)
            MessageCenterHomeViewModel.TYPE_ORDER_ASSISTANT -> getString(R.string.main_msg_order_assistant_title)
            MessageCenterHomeViewModel.TYPE_OFFICIAL_MALL -> getString(R.string.main_msg_official_mall_title)
            MessageCenterHomeViewModel.TYPE_CUSTOMER_SERVICE -> getString(R.string.main_msg_customer_service_title)
            else -> ""
        }
        mBinding.messageTitleBar.setTitleText(title)
        mBinding.messageTitleBar.setBackButtonOnClickListener(::onBackClick)
        mBinding.messageTitleBar.refreshDividerVisibility()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onLoadMore() {
        // Example: a second pull while refreshing is true is logged and dropped. Otherwise the
        // flag is set, the request waits 100 ms and then asks for the next page.
        lifecycleScope.launch {
            if (refreshing) {
                LogUtils.info(TAG, "setOnLoadMoreListener, isRefreshing")
                return@launch
            }
            refreshing = true
            delay(100)
            requestMessages(2)
        }
    }

    /**
     * Leaves the order assistant page when the user info changes.
     */
    private fun onUserInfoChanged() {
        if (viewType == MessageCenterHomeViewModel.TYPE_ORDER_ASSISTANT) {
            LogUtils.info(TAG, "ORDER_ASSISTANT_TYPE userInfo change, back to msgHomePage")
            finish()
        }
    }

    private fun registerUserListener() {
        AccountManager.getInstance().addUserInfoListener(userInfoListener)
    }

    /**
     * @param refreshType 1 = refresh, 2 = load more
     */
    private fun requestMessages(refreshType: Int) {
        LogUtils.info(TAG, "requestMessages, refreshType=$refreshType")

        if (refreshType == 1) {
            // 进入具体消息分类后, 全部未读消息设为已读
            updateAllUnReadMsgToRead()
        }

        // The cursor for the view model: a refresh passes Int.MAX_VALUE, a load-more passes the
        // adapter's last item id, and any other type passes 0.
        val lastItemId: Int = when (refreshType) {
            1 -> Int.MAX_VALUE
            2 -> mAdapter.getLastItemId()
            else -> 0
        }


        // When the last page was short, no request is made and the footer is hidden on the main
        // thread instead.
        if (refreshType == 2) {
            if (!hasMore) {
                MainThread2.post(::stopRefreshing)
                return
            }
        }

        // The result arrives later through viewModel.state and is handled in updateView.
        viewModel.requestMessageData(refreshType, viewType, lastItemId)
    }

    private fun stopRefreshing() {
        mBinding.messageDetailScrollLayout.setLoadingMore(false, 1)
        mBinding.messageDetailScrollLayout.setLoadMoreFooterVisible(false)
    }

    private fun unregisterUserListener() {
        AccountManager.getInstance().removeUserInfoListener(userInfoListener)
    }

    /**
     * 处理订单助手特殊的需求。
     *
     */
    private fun updateAllUnReadMsgToRead() {
        // Runs on the IO dispatcher. The order assistant category needs a non-empty open id and
        // skips the update without one; every other category passes an empty id.
        lifecycleScope.launch(Dispatchers.IO) {
            LogUtils.info(TAG, "updateAllUnReadMsgToRead, viewType=$viewType")
            if (viewType == MessageCenterHomeViewModel.TYPE_ORDER_ASSISTANT) {
                val openId = AccountManager.getInstance().getOpenId()
                if (openId.isNullOrEmpty()) {
                    LogUtils.info(TAG, "updateAllUnReadMsgToRead, openId is null")
                    return@launch
                }
                MessageCenterManager.getInstance().updateAllUnReadMsgToRead(viewType, openId)
            } else {
                MessageCenterManager.getInstance().updateAllUnReadMsgToRead(viewType, "")
            }
        }
    }

    private fun updateView(uiState: MessageCenterDetailPageViewModel.UiState) {
        LogUtils.info(TAG, "updateView, uiState=$uiState, mIsFirstLoading=$isFirstLoading")
        when (uiState) {
            is MessageCenterDetailPageViewModel.UiState.Idle -> {
            }

            is MessageCenterDetailPageViewModel.UiState.Success -> {
                // 17: show content
                stateView.updateLoadState(17)
                val msgListData = uiState.list
                // Example: a page of 20 items sets hasMore to true, and a page of 19 sets it to
                // false, so the next load-more stops in requestMessages.
                hasMore = msgListData.size >= 20
                // A refresh replaces the list and then, after posting to the main thread, rechecks
                // whether load-more should be enabled. A later page is appended and the loading
                // footer is stopped.
                if (uiState.refreshType == 1) {
                    mAdapter.replaceItems(msgListData)
                    MainThread2.post(::updateLoadMoreEnabled)
                } else {
                    mAdapter.appendItems(msgListData)
                    mBinding.messageDetailScrollLayout.setLoadingMore(false, 0)
                }
                refreshing = false
                hasLoaded = true
            }

            is MessageCenterDetailPageViewModel.UiState.Empty -> {
                // The empty view appears only when nothing has been shown yet. After a list
                // exists, an empty page just hides the load-more footer.
                if (isFirstLoading) {
                    // 2: empty view
                    stateView.updateLoadState(2)
                } else {
                    mBinding.messageDetailScrollLayout.setLoadingMore(false, 1)
                    mBinding.messageDetailScrollLayout.setLoadMoreFooterVisible(false)
                }
                refreshing = false
                hasLoaded = true
                hasMore = false
            }

            is MessageCenterDetailPageViewModel.UiState.Loading -> {
                // Later loads keep the current list on screen instead of the loading view.
                if (isFirstLoading) {
                    // 1: loading
                    stateView.updateLoadState(1)
                }
            }
        }
    }

    private fun updateLoadMoreEnabled() {
        // Load-more is disabled when isAllItemsVisible reports that every item already fits on
        // screen, since there is nothing to scroll past.
        mBinding.messageDetailScrollLayout.setLoadMoreEnabled(!mBinding.messageRecycleList.isAllItemsVisible())
    }

    companion object {
        private const val TAG = "MessageCenterDetailPageActivity"
    }
}
