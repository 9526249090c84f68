/*
 * Ties three lists, the filter tabs and three view models to one screen. onCreate builds the
 * views, starts one collector per view model and requests recommended words. The idle list,
 * association list, result list and default page take turns on screen, and startSearch, showIdle
 * and onResultState switch between them. keyWord, category, sortRule and searchMethod hold the
 * current query, so a new search, a filter change, a retry and loading more all send the same four
 * values. Only the refresh type differs between them.
 */
package com.vivo.website.unit.search

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.features.AppSettings
import app.helper.DeleteVoiceMgr
import com.vivo.website.core.mvp.base.BaseItemBean
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainActivitySearchBinding
import com.vivo.website.unit.search.mvvm.SearchAssociationViewModel
import com.vivo.website.unit.search.mvvm.SearchRecommendViewModel
import com.vivo.website.unit.search.mvvm.SearchResultViewModel
import com.vivo.website.unit.search.searchassociate.SearchAssociationAdapter
import com.vivo.website.unit.search.searchassociate.SearchAssociationBean
import com.vivo.website.unit.search.searchassociate.SearchItemAssociationCommodityViewBinder
import com.vivo.website.unit.search.searchassociate.SearchItemAssociationWordViewBinder
import com.vivo.website.unit.search.searchrecommend.SearchItemHistoryWordViewBinder
import com.vivo.website.unit.search.searchrecommend.SearchItemRecommendViewBinder
import com.vivo.website.unit.search.searchrecommend.SearchRecommendAdapter
import com.vivo.website.unit.search.searchrecommend.SearchRecommendBean
import com.vivo.website.unit.search.searchresult.SearchResultAdapter
import com.vivo.website.unit.search.searchresult.SearchResultBean
import com.vivo.website.unit.search.searchresult.SearchResultItemViewBinder
import com.vivo.website.unit.search.searchresult.SearchResultRecommendViewBinder
import kotlinx.coroutines.launch
import search.SearchRecommendUtil

/**
 * Product search (route /app/search_activity): history and recommended words while idle,
 * association words while typing, and paged results with category and sort filters. The title
 * bar's listener and the three state collectors reach this screen through the companion's
 * functions.
 */
class SearchActivity : BaseActivity() {

    companion object {
        private const val TAG = "SearchActivity"

        /**
         * Extras given by the caller. The word name becomes the edit hint and the fallback query,
         * and the link is opened instead of searching when the box is left empty.
         */
        const val EXTRA_RECOMMEND_WORD_NAME = "searchRecommendWordName"
        const val EXTRA_RECOMMEND_WORD_LINK = "searchRecommendWordLink"
        const val EXTRA_RECOMMEND_WORD_LINK_TYPE = "searchRecommendWordLinkType"

        /** Search started from the keyboard or a typed word. */
        const val SEARCH_METHOD_INPUT = 0

        /** Search started from a history, recommended or association word. */
        const val SEARCH_METHOD_WORD = 1

        /**
         * Sent with each result request and read back as mRefreshType. REFRESH_NEW starts the list
         * again from its first page, while REFRESH_MORE asks for the page after the last one.
         */
        private const val REFRESH_NEW = 0
        private const val REFRESH_MORE = 1

        /**
         * The picked index is the category value sent with the request; index 0, all categories,
         * is the default.
         */
        private val CATEGORIES = intArrayOf(
            R.string.main_search_all_categories,
            R.string.main_search_result_smart_phone,
            R.string.main_search_result_accessories
        )

        /** Sort rules of the second tab; the price tab uses SORT_PRICE_LOW_HIGH and SORT_PRICE_HIGH_LOW. */
        private val SORTS = intArrayOf(
            R.string.main_search_result_popularity,
            R.string.main_search_result_new_product,
            R.string.main_search_result_sale
        )
        /**
         * These values follow SORTS' indices 0 to 2, so sortRule alone can hold any of the five
         * rules.
         */
        const val SORT_PRICE_LOW_HIGH = 3
        const val SORT_PRICE_HIGH_LOW = 4

        /**
         * Each forward or get/set function reads, writes or calls the matching internal member;
         * the title listener and collectors hold only the activity.
         */
        fun forwardAssociationViewModel(activity: SearchActivity): SearchAssociationViewModel =
            activity.associationViewModel

        fun forwardRecommendViewModel(activity: SearchActivity): SearchRecommendViewModel =
            activity.recommendViewModel

        fun forwardResultViewModel(activity: SearchActivity): SearchResultViewModel =
            activity.resultViewModel

        fun forwardAssociateState(activity: SearchActivity, state: SearchAssociationViewModel.UiState) =
            activity.onAssociationState(state)

        fun forwardRecommendState(activity: SearchActivity, state: SearchRecommendViewModel.UiState) =
            activity.onRecommendState(state)

        fun forwardSearchResultState(activity: SearchActivity, state: SearchResultViewModel.UiState) =
            activity.onResultState(state)

        fun forwardDefaultSearch(activity: SearchActivity, keyWord: String?) =
            activity.searchFromInput(keyWord)

        fun forwardResetTabs(activity: SearchActivity) = activity.resetTabs()

        fun forwardDismissPopups(activity: SearchActivity) = activity.dismissPopups()

        /**
         * This only logs the number of items; refreshIdleList calls it when the idle list is not
         * empty.
         */
        fun forwardRecommendExpose(activity: SearchActivity, bean: SearchRecommendBean?) {
            LogUtils.info(TAG, "recommend expose, size=" + (bean?.mList?.size ?: 0))
        }

        fun resetSearchEditMargin(activity: SearchActivity) {
            // Nothing happens when the wrapper's layout params carry no margins.
            val params = activity.binding.searchLayoutWrapper.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            params.bottomMargin = 0
            activity.binding.searchLayoutWrapper.layoutParams = params
        }

        fun getKeywordFor(activity: SearchActivity): String = activity.keyWord

        fun setSearchEditActive(activity: SearchActivity, active: Boolean) {
            activity.searchEditActive = active
        }

        fun setSearchResultHeight(activity: SearchActivity, height: Int) {
            // Nothing happens when the result layout has no layout params yet.
            val params = activity.binding.resultScrollLayout.layoutParams ?: return
            params.height = height
            activity.binding.resultScrollLayout.layoutParams = params
        }

        fun getWordAdapter(activity: SearchActivity): SearchAssociationAdapter = activity.wordAdapter

        fun getRecommendAdapter(activity: SearchActivity): SearchRecommendAdapter = activity.recommendAdapter

        fun getHistoryRecommendBean(activity: SearchActivity): SearchRecommendBean = activity.historyRecommendBean

        fun setHistoryRecommendBean(activity: SearchActivity, bean: SearchRecommendBean) {
            activity.historyRecommendBean = bean
        }

        /**
         * The idle list: the history block (when there is history) followed by the recommended
         * words that the last recommend response gave.
         */
        fun buildRecommendBeanFor(
            activity: SearchActivity,
            historyWords: List<SearchRecommendBean.SearchHistoryListBean.SearchHistoryWordBean>?
        ): SearchRecommendBean {
            // A new bean is built on each call. For example, two history words and a recommend
            // response of three items give four entries: the history block, then the three items.
            val bean = SearchRecommendBean()
            if (!historyWords.isNullOrEmpty()) {
                val historyBean = SearchRecommendBean.SearchHistoryListBean()
                historyBean.mHistoryWordBeanList = historyWords
                bean.mList.add(historyBean)
            }
            // Until a valid recommend response arrives, only history, or nothing at all, is
            // listed.
            activity.recommendBean?.let { bean.mList.addAll(it.mList) }
            return bean
        }
    }

    /**
     * Set first in onCreate; every other member reads views through it.
     */
    internal lateinit var binding: MainActivitySearchBinding

    /**
     * Each view model is made on first access by ViewModelLazy from its own store and factory
     * getters.
     */
    internal val associationViewModel: SearchAssociationViewModel by ViewModelLazy(
        SearchAssociationViewModel::class, ViewModelStoreGetter2(this), ViewModelFactoryGetter1(this)
    )
    internal val recommendViewModel: SearchRecommendViewModel by ViewModelLazy(
        SearchRecommendViewModel::class, ViewModelStoreGetter4(this), ViewModelFactoryGetter3(this)
    )
    internal val resultViewModel: SearchResultViewModel by ViewModelLazy(
        SearchResultViewModel::class, ViewModelStoreGetter6(this), ViewModelFactoryGetter5(this)
    )

    /**
     * Set in initLists; the two internal adapters are reached from outside through the companion.
     */
    internal lateinit var wordAdapter: SearchAssociationAdapter
    internal lateinit var recommendAdapter: SearchRecommendAdapter
    private lateinit var resultAdapter: SearchResultAdapter
    private lateinit var deleteVoiceMgr: DeleteVoiceMgr

    /**
     * The idle list last built by refreshIdleList; setHistoryRecommendBean can replace it.
     */
    internal var historyRecommendBean = SearchRecommendBean()
    /**
     * The last valid recommend response. It stays null until one arrives and is kept when a later
     * response is invalid.
     */
    private var recommendBean: SearchRecommendBean? = null
    /**
     * The last searched word, empty before the first search. While it is empty, searchAgain does
     * nothing.
     */
    internal var keyWord = ""
    internal var searchEditActive = false
    /**
     * Set by startSearch and sent unchanged with filter changes, retries and further pages.
     */
    private var searchMethod = SEARCH_METHOD_INPUT
    /**
     * Holds an index into CATEGORIES; each new search resets it to 0.
     */
    private var category = 0
    /**
     * Holds a SORTS index (0 to 2) or a price rule (3 or 4); each new search resets it to 0.
     */
    private var sortRule = 0
    /**
     * The filter popup last opened, or null once dismissPopups has run.
     */
    private var popup: ListPopupWindow? = null

    /**
     * The order of these steps matters. deleteVoiceMgr must exist before initLists hands it to the
     * recommend adapter, and initLists must run before showIdle fills that adapter. The collectors
     * start before the recommend request is sent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        deleteVoiceMgr = DeleteVoiceMgr()
        initSearchEdit()
        initLists()
        initFilterTabs()
        collectStates()
        showIdle()
        recommendViewModel.requestSearchRecommend(true)
    }

    override fun onDestroy() {
        // An open filter popup is closed before the screen goes away.
        dismissPopups()
        super.onDestroy()
    }

    private fun initSearchEdit() {
        // The default word only becomes the hint; the box stays empty, and searchFromInput falls
        // back to this extra.
        val defaultWord = intent.getStringExtra(EXTRA_RECOMMEND_WORD_NAME)
        if (!StringUtils.isEmptyText(defaultWord)) {
            binding.searchEdit.setEditTextHint(defaultWord)
        }
        binding.searchEdit.setBackButtonOnClickListener { finish() }
        binding.searchEdit.setTextChangeListener(SearchTitleTextListener(binding, this))
    }

    private fun initLists() {
        binding.associationalRecyclerView.layoutManager = LinearLayoutManager(this)
        wordAdapter = SearchAssociationAdapter(binding.associationalRecyclerView,
            object : SearchItemAssociationWordViewBinder.WordClickListener {
                override fun onWordClick(word: SearchAssociationBean.SearchAssociationalWordListBean.SearchAssociationalWordBean) {
                    searchWord(word.mKeyWord)
                }

                override fun onBindWord(word: TextView, keyWord: String) {
                    // The typed part of the suggested word is shown in bold.
                    val typed = binding.searchEdit.getEditText()?.trim() ?: ""
                    // Case is ignored in the match. Typing "pro" into the box for the word "Phone
                    // Pro Max" gives start 6, so characters 6 to 9 are bolded. With no match, this
                    // listener leaves the text as the binder set it.
                    val start = if (typed.isEmpty()) -1 else keyWord.indexOf(typed, ignoreCase = true)
                    if (start >= 0) {
                        val text = SpannableString(keyWord)
                        text.setSpan(StyleSpan(Typeface.BOLD), start, start + typed.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        word.text = text
                    }
                }
            },
            object : SearchItemAssociationCommodityViewBinder.CommodityClickListener {
                override fun onCommodityClick(commodity: SearchAssociationBean.SearchSugCardCommodity) {
                    DeeplinkUtils.jumpToDeepLink(this@SearchActivity, commodity.mJumpLink)
                }
            })
        binding.associationalRecyclerView.adapter = wordAdapter

        // One listener serves both the idle list and the result list, since it is passed to both
        // adapters.
        val recommendClick = object : SearchItemRecommendViewBinder.RecommendClickListener {
            override fun onItemClick(item: SearchRecommendBean.SearchRecommendListBean) {
                DeeplinkUtils.jumpToDeepLink(this@SearchActivity, item.mJumpLinkUrl)
            }

            override fun onWordClick(
                mSearchRecommendWordBean: SearchRecommendBean.SearchRecommendListBean.SearchRecommendWordBean,
                showFallbackImage: Boolean
            ) {
                // A word with its own link opens it; a plain word is searched.
                if (!StringUtils.isEmptyText(mSearchRecommendWordBean.mSearchRecommendWordLink)) {
                    DeeplinkUtils.jumpToDeepLink(this@SearchActivity, mSearchRecommendWordBean.mSearchRecommendWordLink)
                } else {
                    searchWord(mSearchRecommendWordBean.mSearchRecommendWord)
                }
            }
        }
        binding.recommendRecyclerView.layoutManager = LinearLayoutManager(this)
        recommendAdapter = SearchRecommendAdapter(deleteVoiceMgr, binding.recommendRecyclerView,
            object : SearchItemHistoryWordViewBinder.HistoryWordClickListener {
                override fun onWordClick(bean: SearchRecommendBean.SearchHistoryListBean.SearchHistoryWordBean) {
                    searchWord(bean.mSearchRecommendWord)
                }

                // After history is cleared, the idle list is rebuilt from stored history and the
                // kept recommend response.
                override fun onHistoryCleared() {
                    refreshIdleList()
                }
            }, recommendClick)
        binding.recommendRecyclerView.adapter = recommendAdapter

        binding.resultRecyclerView.layoutManager = LinearLayoutManager(this)
        resultAdapter = SearchResultAdapter(binding.resultRecyclerView,
            object : SearchResultItemViewBinder.OnItemClickListener {
                override fun onItemClick(item: SearchResultBean.SearchResultItemBean?) {
                    item?.let { DeeplinkUtils.jumpToDeepLink(this@SearchActivity, it.mProductUrl) }
                }
            },
            object : SearchResultRecommendViewBinder.OnRecommendItemClickListener {
                override fun onItemClick(item: SearchResultBean.SearchResultRecommendItemBean) {
                    DeeplinkUtils.jumpToDeepLink(this@SearchActivity, item.mProductUrl)
                }
            }, recommendClick)
        binding.resultRecyclerView.adapter = resultAdapter
        binding.resultRecyclerView.setOnLoadMoreListener {
            // The next page uses the current word, filters and method with REFRESH_MORE.
            resultViewModel.requestSearchResult(keyWord, category, sortRule, REFRESH_MORE, searchMethod)
        }
    }

    private fun initFilterTabs() {
        val tabs = binding.filterTabLayout
        tabs.setFirstTabName(CATEGORIES[0])
        tabs.setSecondTabName(SORTS[0])
        tabs.setThirdTabName(R.string.main_search_result_price)
        // Picking a category stores its index, updates the tab's status and label, and searches
        // again with the current sort rule.
        tabs.setFirstTabClick { view ->
            showPopup(view, CATEGORIES) { index ->
                category = index
                tabs.setCategoryStatus(index)
                tabs.setFirstTabName(CATEGORIES[index])
                searchAgain()
            }
        }
        tabs.setSecondTabClick { view ->
            showPopup(view, SORTS) { index ->
                sortRule = index
                tabs.setPopularityStatus(index)
                tabs.setSecondTabName(SORTS[index])
                tabs.setCurrentTabIndex(1)
                searchAgain()
            }
        }
        tabs.setThirdTabClick {
            dismissPopups()
            // The price tab toggles between the two price rules: 3 becomes 4 and 4 becomes 3. Any
            // other rule, including a SORTS index, becomes 3, low to high, so the first tap always
            // sorts low to high.
            sortRule = if (sortRule == SORT_PRICE_LOW_HIGH) SORT_PRICE_HIGH_LOW else SORT_PRICE_LOW_HIGH
            tabs.setPriceStatus(sortRule)
            tabs.setThirdTabName(
                if (sortRule == SORT_PRICE_LOW_HIGH) R.string.main_search_result_low_high
                else R.string.main_search_result_high_low
            )
            tabs.setCurrentTabIndex(2)
            searchAgain()
        }
    }

    private fun showPopup(anchor: View, names: IntArray, onPick: (Int) -> Unit) {
        // Any popup still open is closed first, so only one shows at a time and popup names it.
        dismissPopups()
        val window = ListPopupWindow(this)
        window.anchorView = anchor
        window.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, names.map { getString(it) }))
        // The clicked position indexes the names array, which is the value onPick stores. The
        // window is dismissed before onPick runs.
        window.setOnItemClickListener { _, _, position, _ ->
            window.dismiss()
            onPick(position)
        }
        window.setDropDownGravity(Gravity.START)
        popup = window
        window.show()
    }

    private fun collectStates() {
        // Each collector runs in lifecycleScope, so it stops when the activity's lifecycle ends.
        lifecycleScope.launch { associationViewModel.uiState.collect(SearchAssociationCollector(this@SearchActivity)) }
        lifecycleScope.launch { recommendViewModel.uiState.collect(SearchRecommendCollector(this@SearchActivity)) }
        lifecycleScope.launch { resultViewModel.uiState.collect(SearchResultCollector(this@SearchActivity)) }
    }

    internal fun onAssociationState(state: SearchAssociationViewModel.UiState) {
        // A late answer for a panel that is no longer open is dropped.
        if (binding.associationalScrollLayout.visibility != View.VISIBLE) {
            return
        }
        // A SuccessState with a null bean submits null, and EmptyState clears the list; other
        // states are ignored.
        when (state) {
            is SearchAssociationViewModel.UiState.SuccessState -> wordAdapter.submitList(state.bean?.mList)
            is SearchAssociationViewModel.UiState.EmptyState -> wordAdapter.submitList(mutableListOf())
            else -> Unit
        }
    }

    internal fun onRecommendState(state: SearchRecommendViewModel.UiState) {
        // Only a SuccessState is handled. A null or invalid bean still rebuilds the idle list,
        // which also re-reads stored history.
        if (state !is SearchRecommendViewModel.UiState.SuccessState) {
            return
        }
        val bean = state.bean
        if (bean != null && bean.isRecommendDataValid()) {
            recommendBean = bean
        }
        refreshIdleList()
    }

    internal fun onResultState(state: SearchResultViewModel.UiState) {
        if (state !is SearchResultViewModel.UiState.SuccessState) {
            return
        }
        val bean = state.bean
        // No answer at all (no network, a broken reply): the default page stands in for the list.
        if (bean == null && binding.resultScrollLayout.visibility == View.VISIBLE) {
            binding.resultScrollLayout.visibility = View.GONE
            binding.defaultImageLayout.visibility = View.VISIBLE
            // The retry button re-runs the current query as a new first page.
            binding.defaultImageLayout.setLoadType(4)
            binding.defaultImageLayout.setFailedBtnClickListener {
                binding.defaultImageLayout.visibility = View.GONE
                binding.resultScrollLayout.visibility = View.VISIBLE
                searchAgain()
            }
            return
        }
        val list = ArrayList<BaseItemBean>()
        if (bean != null) {
            list.addAll(bean.mSearchResultList)
        }
        // A null bean counts as a first page.
        val firstPage = bean == null || bean.mRefreshType == REFRESH_NEW
        binding.filterTabLayout.visibility =
            if (bean != null && !SearchResultBean.isNoResult(bean) && !bean.mHasSupport) View.VISIBLE else View.GONE
        resultAdapter.updateItems(list, firstPage)
        // Loading more stops when there is no bean or mHasNext is false.
        binding.resultRecyclerView.setNoMore(bean == null || !bean.mHasNext)
    }

    private fun refreshIdleList() {
        // Stored history is read again on every call, so words added or cleared since the last
        // call show up.
        historyRecommendBean = buildRecommendBeanFor(this, AppSettings.getSearchHistoryWords())
        if (!SearchRecommendUtil.isEmptyList(historyRecommendBean)) {
            forwardRecommendExpose(this, historyRecommendBean)
        }
        recommendAdapter.setItems(historyRecommendBean.mList)
    }

    /**
     * Hides the association, result and default panels, then shows and fills the idle list.
     */
    private fun showIdle() {
        binding.associationalScrollLayout.visibility = View.GONE
        binding.resultScrollLayout.visibility = View.GONE
        binding.defaultImageLayout.visibility = View.GONE
        binding.recommendRecyclerView.visibility = View.VISIBLE
        refreshIdleList()
    }

    /**
     * The keyboard's search: the typed text, else the default word shown as the hint. With
     * neither, the query is refused.
     */
    internal fun searchFromInput(typed: String?) {
        // The typed text comes first. If it is empty, the link extra opens and the method returns
        // without recording history; failing that, the name extra is used.
        var word = typed?.trim() ?: ""
        if (StringUtils.isEmptyText(word)) {
            val link = intent.getStringExtra(EXTRA_RECOMMEND_WORD_LINK)
            if (!StringUtils.isEmptyText(link)) {
                DeeplinkUtils.jumpToDeepLink(this, link)
                return
            }
            word = intent.getStringExtra(EXTRA_RECOMMEND_WORD_NAME)?.trim() ?: ""
        }
        if (StringUtils.isEmptyText(word)) {
            LogUtils.info(TAG, "searchFromInput, empty keyword")
            Toast.makeText(this, R.string.main_search_no_result, Toast.LENGTH_SHORT).show()
            return
        }
        startSearch(word, SEARCH_METHOD_INPUT)
    }

    private fun searchWord(word: String?) {
        // An empty word is ignored, so a word without text starts no search.
        if (StringUtils.isEmptyText(word)) {
            return
        }
        // The chosen word is put into the box so that it shows the query.
        binding.searchEdit.setText(word)
        startSearch(word!!, SEARCH_METHOD_WORD)
    }

    /**
     * The word is saved to history before any result arrives, and the keyboard is hidden.
     */
    private fun startSearch(word: String, method: Int) {
        keyWord = word
        searchMethod = method
        AppSettings.addSearchHistoryWord(word)
        binding.searchEdit.hideSoftInput(true)
        searchEditActive = false
        dismissPopups()
        // Category and sortRule are reset before resetTabs, so the tabs show the defaults that the
        // request below also sends.
        category = 0
        sortRule = 0
        resetTabs()
        binding.associationalScrollLayout.visibility = View.GONE
        binding.recommendRecyclerView.visibility = View.GONE
        binding.defaultImageLayout.visibility = View.GONE
        // Only the result panel is left visible; this request starts the list from its first page.
        binding.resultScrollLayout.visibility = View.VISIBLE
        resultViewModel.requestSearchResult(word, category, sortRule, REFRESH_NEW, searchMethod)
    }

    /**
     * Re-runs the current word with the current filters as a new first page. Filter picks and the
     * retry button use it.
     */
    private fun searchAgain() {
        if (StringUtils.isEmptyText(keyWord)) {
            return
        }
        resultViewModel.requestSearchResult(keyWord, category, sortRule, REFRESH_NEW, searchMethod)
    }

    /**
     * Shows the current category with the default sort label and price label, and makes the first
     * tab current. The sortRule field itself is left as it is.
     */
    internal fun resetTabs() {
        val tabs = binding.filterTabLayout
        tabs.setCurrentTabIndex(0)
        tabs.setCategoryStatus(category)
        tabs.setPopularityStatus(0)
        tabs.setPriceStatus(0)
        tabs.setFirstTabName(CATEGORIES[category])
        tabs.setSecondTabName(SORTS[0])
        tabs.setThirdTabName(R.string.main_search_result_price)
    }

    /**
     * With no popup open, this does nothing.
     */
    internal fun dismissPopups() {
        popup?.dismiss()
        popup = null
    }
}
