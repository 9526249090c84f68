/*
 * Shows a paged list of like notifications, driven by the state flow of ForumLikeViewModel.
 * onCreateView inflates the binding, starts the first fetch, builds the RecyclerView and adapter,
 * and then collects state. The adapter must exist before any Success state is handled, because
 * that handler writes to it. Pull-up load-more calls fetchData with the adapter's directTrans and
 * lastId cursor. The flags isLoadingMore, hasNext and isFirstLoading are shared between that
 * listener and the collector, and decide whether another page is requested and which load state is
 * shown.
 */
package com.vivo.website.unit.messagecenter.like

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.ReportFacade
import app.executor.MainThread2
import com.vivo.website.core.ui.base.BaseFragment
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.widget.LoadStateController
import com.vivo.website.module.main.databinding.MainForumNotifyMessageForumBinding
import com.vivo.website.unit.community.mvp.CommunityRedDataLoader
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class LikeFragment : BaseFragment() {
    private lateinit var binding: MainForumNotifyMessageForumBinding
    private lateinit var adapter: ForumLikeAdapter
    /**
     * Stops overlapping page requests: refreshData sets it, and the collector clears it on Error
     * or Success.
     */
    private var isLoadingMore: Boolean = false
    /**
     * Stays false until a Success with non-null data copies mHasNext, so a load-more before then
     * only closes the footer.
     */
    private var hasNext: Boolean = false
    private val statusHelper = LoadStateController()
    private val viewModel by viewModels<ForumLikeViewModel>()
    /**
     * True until the first Error or Success; only that first result chooses between the empty view
     * and the content.
     */
    private var isFirstLoading: Boolean = true

    private fun setRefreshListener() {
        // Called when the list is pulled up to load the next page
        binding.nesLayout.setOnLoadMoreListener {
            refreshData()
        }
    }

    private fun refreshData() {
        if (isLoadingMore) {
            return
        }
        isLoadingMore = true
        if (hasNext) {
            // Passes the cursor saved from the previous page so the view model can fetch the page
            // after it.
            viewModel.fetchData(adapter.directTrans, adapter.lastId)
        } else {
            binding.nesLayout.setLoadingMore(false, 1)
            binding.nesLayout.setLoadMoreFooterVisible(false)
        }
    }

    private fun setupRecyclerView() {
        statusHelper.bind(binding.defaultLayout, binding.recycleView, null)
        statusHelper.updateLoadState(2)

        val baseRecyclerView = binding.recycleView
        baseRecyclerView.setLayoutManager(LinearLayoutManager(context))
        adapter = ForumLikeAdapter(baseRecyclerView)
        baseRecyclerView.setAdapter(adapter)
    }

    private fun observeUiState() {
        fun updateLoadMoreState() {
            // Load-more is enabled only when the list is longer than the screen; for example,
            // three rows that all fit leave it disabled.
            binding.nesLayout.setLoadMoreEnabled(!binding.recycleView.isAllItemsVisible)
        }

        // Collection is tied to the view's lifecycle, so it ends when the view is destroyed while
        // the fragment itself lives on.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.state.collect { state ->
                LogUtils.info(TAG,
                    "observeUiState, state=$state, mIsFirstLoading=$isFirstLoading")
                when (state) {
                    is ForumLikeViewModel.UiState.Error -> {
                        // A failed first load shows the empty or error view, while a failed later
                        // page only stops the footer spinner.
                        if (isFirstLoading) {
                            statusHelper.updateLoadState(2)
                        }
                        isFirstLoading = false
                        isLoadingMore = false
                        binding.nesLayout.setLoadingMore(false, 0)
                    }
                    is ForumLikeViewModel.UiState.Loading -> {
                        if (isFirstLoading) {
                            statusHelper.updateLoadState(1)
                        }
                    }
                    is ForumLikeViewModel.UiState.Success -> {
                        isLoadingMore = false
                        val bean = state.result
                        val data = bean.mData
                        val likeList = data?.mList
                        // 2 shows the empty/error view, 17 shows the content
                        if (isFirstLoading) {
                            if (likeList == null || likeList.isEmpty()) {
                                statusHelper.updateLoadState(2)
                            } else {
                                statusHelper.updateLoadState(17)
                            }
                        } else {
                            statusHelper.updateLoadState(17)
                        }
                        if (isFirstLoading) {
                            if (likeList == null || likeList.isEmpty()) {
                                binding.nesLayout.setLoadMoreEnabled(false)
                            } else {
                                // The visibility check is posted rather than run at once, so it
                                // happens after the addItemsAsync call below has been issued.
                                MainThread2.post {
                                    updateLoadMoreState()
                                }
                            }
                        }
                        isFirstLoading = false
                        // Null data leaves the cursor and hasNext unchanged, so the next pull
                        // repeats the same request.
                        if (data != null) {
                            adapter.directTrans = data.mDirectTrans
                            adapter.lastId = data.mLastId
                            // Each page is appended to the rows already shown, not swapped in for
                            // them.
                            adapter.addItemsAsync(data.mList)
                            hasNext = data.mHasNext
                        }
                        binding.nesLayout.setLoadingMore(false, 0)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = MainForumNotifyMessageForumBinding.inflate(inflater, container, false)
        viewModel.fetchData()
        setupRecyclerView()
        observeUiState()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the listener is set again each time and replaces the earlier
        // one.
        setRefreshListener()
        val paramsMap = HashMap<String, String>()
        paramsMap["tab_name"] = "4"
        ReportFacade.reportWithCount(
            "049|000|55|009",
            ReportFacade.REPORT_TYPE,
            paramsMap
        )
        // Uses the fragment's own scope with the IO dispatcher, so the red-dot load stays off the
        // main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            CommunityRedDataLoader().loadRedData()
        }
    }

    companion object {
        private const val TAG = "NotifyFragment"
    }
}
