/*
 * Shows the saved community search history as a list and reports the user's choices to a view
 * model shared with the hosting activity. On view creation the list and its adapter are built
 * first, then the history is read from AppSettings and handed to the adapter. Tapping a word
 * stores it in history again and publishes it as the current keyword. Clearing history reloads the
 * list, and any change of scroll state pushes a clear state. The DeleteVoiceMgr instance is shared
 * with the adapter and stopped when the fragment is destroyed.
 */
package com.vivo.website.unit.community.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.website.core.ui.base.BaseFragment
import com.vivo.website.module.main.databinding.MainFragmentCommunitySearchRecordsBinding
import com.vivo.website.unit.search.searchrecommend.SearchItemHistoryWordViewBinder
import com.vivo.website.unit.search.searchrecommend.SearchRecommendBean
import app.helper.DeleteVoiceMgr
import app.features.AppSettings

class CommunitySearchRecordsFragment : BaseFragment() {
    companion object

    private lateinit var mBinding: MainFragmentCommunitySearchRecordsBinding
    /**
     * Scoped to the activity, so every fragment of that activity reads and writes the same search
     * state.
     */
    private val viewModel by activityViewModels<CommunityViewModel>()
    private lateinit var mAdapter: CommunityAdapter
    /**
     * The same instance goes to the adapter and is stopped in onDestroy.
     */
    private val lifecycleHelper = DeleteVoiceMgr()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = MainFragmentCommunitySearchRecordsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleHelper.stopDeleteRingtone()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before loadHistory, which uses the lateinit mAdapter set here.
        initRecyclerView()
        loadHistory()
    }

    private fun loadHistory() {
        // A new bean is built on each call from the persisted words and replaces what the adapter
        // shows.
        val languageBean = SearchRecommendBean.SearchHistoryListBean()
        languageBean.mHistoryWordBeanList = AppSettings.getCommunitySearchHistoryWords()

        mAdapter.setSingleHistory(languageBean)
    }

    private fun initRecyclerView() {
        mAdapter = CommunityAdapter(
            globalDeleteVoiceMgr = lifecycleHelper,
            recyclerView = mBinding.recordsList,
            listener = object : SearchItemHistoryWordViewBinder.HistoryWordClickListener {
                override fun onWordClick(wordBean: SearchRecommendBean.SearchHistoryListBean.SearchHistoryWordBean) {
                    wordBean?.let {
                        // The tapped word is saved to history again before it is published as the
                        // keyword.
                        AppSettings.addCommunitySearchHistoryWord(wordBean.mSearchRecommendWord)
                        viewModel.setKeyword(wordBean.mSearchRecommendWord)
                    }

                }

                override fun onHistoryCleared() {
                    // Reads storage again, so the list shows whatever history is left after the
                    // clear.
                    loadHistory()
                }
            }
        )

        mBinding.recordsList.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = mAdapter
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Runs on every scroll state change, including the change back to idle.
                    viewModel.clearState()
                }
            })
        }
    }
}
