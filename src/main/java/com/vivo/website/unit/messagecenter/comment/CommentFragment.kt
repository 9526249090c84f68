/*
 * Shows a paged list of forum comment notifications. onCreateView starts the first fetch on
 * ForumCommentViewModel, attaches a ForumCommentAdapter and collects uiState, whose Loading,
 * Success and Error states drive the LoadStateController, the load-more footer and the adapter.
 * Paging state is split: isLoading and hasNext live here, while the adapter holds directTrans and
 * lastId, which the next fetchData call sends back. isFirstLoading lets only the first result pick
 * the whole-page state.
 */
package com.vivo.website.unit.messagecenter.comment

import analytics.ReportFacade
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.executor.MainThread2
import com.vivo.website.core.ui.base.BaseFragment
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.widget.LoadStateController
import com.vivo.website.module.main.databinding.MainForumNotifyMessageForumBinding
import com.vivo.website.unit.community.mvp.CommunityRedDataLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap

class CommentFragment : BaseFragment() {

    companion object {
        private const val TAG = "CommentFragment"
    }

    private lateinit var mBinding: MainForumNotifyMessageForumBinding
    private lateinit var mAdapter: ForumCommentAdapter

    /**
     * Guards against overlapping load-more requests; the listener sets it, and a Success or Error
     * state clears it.
     */
    private var isLoading = false
    /**
     * Copied from each page's mHasNext, so it stays false until a page with data arrives.
     */
    private var hasNext = false
    private val statusHelper = LoadStateController()
    private val viewModelLazy: ForumCommentViewModel by viewModels()
    private var isFirstLoading = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = MainForumNotifyMessageForumBinding.inflate(inflater, container, false)
        // The first page is requested with no cursor arguments; later pages pass the adapter's
        // directTrans and lastId.
        viewModelLazy.fetchData()
        initRecyclerView()
        observeUiState()
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()

        // Registered again on every resume; the listener reads mBinding and mAdapter, so it must
        // run after onCreateView has set them.
        setupRefreshListener()
        val map = HashMap<String, String>()
        map["tab_name"] = "2"
        ReportFacade.reportWithCount("049|000|55|009", ReportFacade.sdkVersion, map)

        lifecycleScope.launch(Dispatchers.Main) {
            CommunityRedDataLoader().loadRedData()
        }
    }

    private fun setupRefreshListener() {
        mBinding.nesLayout.setOnLoadMoreListener {
            // A trigger that arrives while a request is in flight is dropped.
            if (isLoading) return@setOnLoadMoreListener
            isLoading = true
            if (hasNext) {
                viewModelLazy.fetchData(mAdapter.directTrans, mAdapter.lastId)
            } else {
                // When there is no next page, isLoading is left true, so later triggers stop at
                // the guard above.
                mBinding.nesLayout.setLoadingMore(false, 1)
                mBinding.nesLayout.setLoadMoreFooterVisible(false)
            }
        }
    }


    private fun initRecyclerView() {
        statusHelper.bind(mBinding.defaultLayout, mBinding.recycleView, null)
        // Starts in state 2, the same state later used for an empty or failed first load.
        statusHelper.updateLoadState(2)

        mBinding.recycleView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mAdapter = ForumCommentAdapter(mBinding.recycleView)
        mBinding.recycleView.adapter = mAdapter
    }

    private fun observeUiState() {
        // Collection is tied to the view's lifecycle, so it stops when the view is destroyed, even
        // though the fragment may live on.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModelLazy.uiState.collect { state ->
                handleUiState(state)
            }
        }
    }

    private fun handleUiState(state: ForumCommentViewModel.State) {
        LogUtils.info(TAG, "observeUiState, state=$state, mIsFirstLoading=$isFirstLoading")
        when (state) {
            is ForumCommentViewModel.State.Loading -> {
                // Loading states after the first are ignored, so the existing rows stay visible
                // while more are fetched.
                if (isFirstLoading) {
                    statusHelper.updateLoadState(1)
                }
            }
            is ForumCommentViewModel.State.Success -> {
                isLoading = false
                val bean = state.result
                val data = bean.mData
                val list = data?.mList
                // For example, an empty first page gives state 2 and disables load-more, while a
                // first page of 10 rows gives state 17 and posts the visibility check.
                if (isFirstLoading) {
                    if (list.isNullOrEmpty()) {
                        statusHelper.updateLoadState(2)
                    } else {
                        statusHelper.updateLoadState(17)
                    }
                } else {
                    statusHelper.updateLoadState(17)
                }

                if (isFirstLoading) {
                    if (!list.isNullOrEmpty()) {
                        // Posted, so the check runs after this handler returns, after addComments
                        // below has added the rows.
                        MainThread2.post { updateLoadMoreState() }
                    } else {
                        mBinding.nesLayout.setLoadMoreEnabled(false)
                    }
                }
                isFirstLoading = false

                // A null mData leaves the cursor values, the rows and hasNext unchanged.
                data?.apply {
                    mAdapter.directTrans = this.mDirectTrans
                    mAdapter.lastId = this.mLastId
                    mAdapter.addComments(this.mList)
                    hasNext = this.mHasNext
                }
                mBinding.nesLayout.setLoadingMore(false, 0)

            }
            is ForumCommentViewModel.State.Error -> {
                // Only a failed first load changes the page state; later failures just stop the
                // footer spinner and keep the loaded rows.
                if (isFirstLoading) {
                    statusHelper.updateLoadState(2)
                }
                isFirstLoading = false
                isLoading = false
                mBinding.nesLayout.setLoadingMore(false, 0)
            }
        }
    }

    private fun updateLoadMoreState() {
        // Load-more is enabled only while some rows are off screen, so a page that fits the screen
        // never shows the footer.
        mBinding.nesLayout.setLoadMoreEnabled(!mBinding.recycleView.isAllItemsVisible())
    }
}
