/*
 * Shows a paged list of forum notifications for one type, chosen by the "FROM_TYPE" argument.
 * onCreateView sets the type on the view model, requests the first page, binds the list and starts
 * collecting the view model's state. Each Success result hands its page to the adapter and stores
 * the adapter's paging cursor (directTrans, lastId) and the next-page flag. loadMore later reads
 * these values back for the next request. isRequesting blocks overlapping load-more calls, and
 * isFirstLoading makes the first result choose between the empty and content views.
 */
package com.vivo.website.unit.messagecenter.notify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.ReportFacade
import app.executor.MainThread2
import com.vivo.website.core.ui.base.BaseFragment
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.widget.LoadStateController
import com.vivo.website.module.main.databinding.MainForumNotifyMessageForumBinding
import com.vivo.website.unit.community.mvp.CommunityRedDataLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap

class NotifyFragment : BaseFragment() {
    companion object {
    }

    private lateinit var binding: MainForumNotifyMessageForumBinding
    private lateinit var adapter: ForumNotifyAdapter
    /**
     * Set in loadMore; cleared only when a Success or Error state arrives.
     */
    private var isRequesting = false
    /**
     * Starts false and changes only from a non-null paging result's mHasNext.
     */
    private var hasNextPage = false
    private val stateViewHelper = LoadStateController()
    private val viewModelLazy: ForumNotifyViewModel by viewModels()

    /**
     * Stays true until the first Success or Error state has been handled.
     */
    private var isFirstLoading = true

    /**
     * Runs on every onResume, so each call replaces the previous load-more listener.
     */
    private fun setupRefresh() {
        // 加载更多
        binding.nesLayout.setOnLoadMoreListener {
            loadMore()
        }
    }

    private fun loadMore() {
        if (isRequesting) return
        isRequesting = true
        if (hasNextPage) {
            // The cursor comes from the adapter, which holds the values from the last Success
            // page.
            viewModelLazy.fetchData(adapter.directTrans, adapter.lastId)
        } else {
            //所有数据加载完成
            binding.nesLayout.setLoadingMore(false, 1)
            binding.nesLayout.setLoadMoreFooterVisible(false)
        }
    }

    private fun initRecycler() {
        stateViewHelper.bind(binding.defaultLayout, binding.recycleView, null)
        // The controller is given state 2 before any data arrives.
        stateViewHelper.updateLoadState(2)
        //初始化界面
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recycleView.layoutManager = layoutManager
        // mType must already be set, because onCreateView assigns it before calling this.
        adapter = ForumNotifyAdapter(viewModelLazy.mType, binding.recycleView)
        binding.recycleView.adapter = adapter
    }

    private fun updateLoadingState() {
        //如果不能content不够，不能滚动，不需要支持加载更多
        binding.nesLayout.setLoadMoreEnabled(binding.recycleView.isAllItemsVisible.not())
    }

    private fun observeUiState() {
        // Collection is tied to the view's lifecycle, not the fragment's.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModelLazy.state.collect {
                LogUtils.info("NotifyFragment", "observeUiState, state=$it, mIsFirstLoading=$isFirstLoading")
                when (it) {
                    is ForumNotifyViewModel.UiState.Idle -> {
                        // After the first result has arrived, Idle leaves the shown state
                        // unchanged.
                        if (isFirstLoading) {
                            stateViewHelper.updateLoadState(1)
                        }
                    }
                    is ForumNotifyViewModel.UiState.Success -> {
                        isRequesting = false
                        val result = it.result
                        val pagingResult = result.mData
                        val notifyList = pagingResult?.mList
                        // On the first result, an empty or null list gives state 2 and turns
                        // load-more off. A non-empty list gives 17 and defers the scroll check.
                        // Later results always give 17.
                        if (isFirstLoading) {
                            if (notifyList.isNullOrEmpty()) {
                                stateViewHelper.updateLoadState(2)
                            } else {
                                stateViewHelper.updateLoadState(17)
                            }
                        } else {
                            stateViewHelper.updateLoadState(17)
                        }
                        if (isFirstLoading) {
                            if (notifyList.isNullOrEmpty()) {
                                binding.nesLayout.setLoadMoreEnabled(false)
                            } else {
                                // Posted, so the check runs after this step has already submitted
                                // the list at submitNotifies.
                                MainThread2.post {
                                    updateLoadingState()
                                }
                            }
                        }
                        isFirstLoading = false
                        // A null page leaves the cursor, the list and hasNextPage unchanged.
                        if (pagingResult != null) {
                            adapter.directTrans = pagingResult.mDirectTrans
                            adapter.lastId = pagingResult.mLastId
                            adapter.submitNotifies(pagingResult.mList)
                            //更新分页控制,表示还有下一页
                            hasNextPage = pagingResult.mHasNext
                        }
                        binding.nesLayout.setLoadingMore(false, 0)
                    }
                    is ForumNotifyViewModel.UiState.Error -> {
                        if (isFirstLoading) {
                            stateViewHelper.updateLoadState(2)
                        }
                        isFirstLoading = false
                        isRequesting = false
                        binding.nesLayout.setLoadingMore(false, 0)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = MainForumNotifyMessageForumBinding.inflate(inflater, container, false)
        // The default type is set first, and it is also the fallback when the argument is absent.
        viewModelLazy.mType = ForumNotifyRepository.NOTIFY_TYPE
        arguments?.run {
            viewModelLazy.mType = getString("FROM_TYPE", ForumNotifyRepository.NOTIFY_TYPE)
        }
        viewModelLazy.fetchData()
        initRecycler()
        observeUiState()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setupRefresh()
        val params = HashMap<String, String?>()
        // tab_name is "1" for the notify type and "3" for any other type.
        if (viewModelLazy.mType == ForumNotifyRepository.NOTIFY_TYPE) {
            params["tab_name"] = "1"
        } else {
            params["tab_name"] = "3"
        }
        ReportFacade.reportWithCount("049|000|55|009", ReportFacade.sdkVersion, params)

        //去后台刷新是否显示红点
        lifecycleScope.launch(Dispatchers.IO) {
            CommunityRedDataLoader().loadRedData()
        }
    }
}
