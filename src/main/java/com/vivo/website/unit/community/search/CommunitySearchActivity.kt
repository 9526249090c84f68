/*
 * Hosts community search with a search box above a fragment container. The container shows the
 * records fragment first and swaps to a web fragment when a search yields a URL. Typed submissions
 * and keyword states from CommunityViewModel both go to its search method, and the activity
 * collects the view model's state flow to apply keyword, URL and clear states. The web fragment is
 * pushed on the back stack under TAG, so focusing or clearing the box pops back to the records,
 * and a back-stack listener then hides the progress bar. ProgressCallback feeds the web fragment's
 * load progress into that bar.
 */
package com.vivo.website.unit.community.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.helper.gone
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.StatusBarUtils
import com.vivo.website.core.utils.WindowInsetsUtils
import com.vivo.website.core.widget.SearchEditText
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainActivityCommunitySearchContentBinding
import com.vivo.website.unit.web.WebFragment

class CommunitySearchActivity : BaseActivity() {

    companion object {
        private const val TAG = "CommunitySearchActivity"
        /**
         * Must stay equal to TAG, because the pops and findFragmentByTag look the web fragment up
         * by TAG.
         */
        private const val TAG_FRAGMENT_WEB = TAG
    }

    private lateinit var mBinding: MainActivityCommunitySearchContentBinding

    private val recordsFragment: CommunitySearchRecordsFragment by lazy {
        CommunitySearchRecordsFragment()
    }
    /**
     * Created once and reused for every search, with its load progress wired to the webProgress
     * bar.
     */
    private val webFragment: WebFragment by lazy {
        WebFragment().apply {
            setContainerCallback(ProgressCallback())
        }
    }
    private val viewModel: CommunityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = MainActivityCommunitySearchContentBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // 设置状态栏状态
        StatusBarUtils.setDefaultStatusBar(this)
        WindowInsetsUtils.applyStatusBarPaddingTop(mBinding.contentLayout)
        initSearchView()
        observeUiState()
    }

    /**
     * 展示搜索记录和推荐搜索列表
     */
    private fun showRecordsFragment() {
        supportFragmentManager.beginTransaction().run {
            replace(R.id.fragment_box, recordsFragment)
            commitAllowingStateLoss()
        }
        supportFragmentManager.executePendingTransactions()
    }

    private fun initSearchView() {
        showRecordsFragment()
        mBinding.searchEditText.setEditTextLength(30)
        mBinding.searchEditText.setEditTextHint(getString(R.string.main_community_default_search))

        mBinding.searchEditText.setBackButtonOnClickListener {
            setClearButtonVisible(false)
            onBackPressed()
        }
        mBinding.searchEditText.setTextChangeListener(object : SearchEditText.TextChangeListener {
            /**
             * EditText输入框点击搜索按钮
             * @param searchText
             */
            override fun onTextSubmitted(searchText: String?) {
                LogUtils.loge(TAG, "onSearch$searchText")
                // Null or empty text from the keyboard's search action is ignored, and the
                // keyboard stays open.
                if (searchText != null && searchText.isNotEmpty()) {
                    viewModel.search(searchText)
                    mBinding.searchEditText.hideSoftInput(true)
                }
            }

            /**
             * 搜索输入框文案发生变化
             * @param newText
             */
            override fun onTextChange(newText: String?) {
                LogUtils.loge(TAG, "onTextChange$newText")
            }

            /**
             * 输入框获取焦点
             */
            override fun onFocusGained() {
                LogUtils.loge(TAG, "onHasFocus")
                // Skipped once state is saved, since FragmentManager throws when popping after
                // that point.
                if (!supportFragmentManager.isStateSaved) {
                    supportFragmentManager.popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }

            /**
             * 点击输入框清空按钮
             */
            override fun onTextCleared() {
                LogUtils.loge(TAG, "onClear")
                if (!supportFragmentManager.isStateSaved) {
                    supportFragmentManager.popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }
        })
        supportFragmentManager.addOnBackStackChangedListener {
            // Null here means the web fragment has been popped, by back, focus or clear.
            val visibleFragment = supportFragmentManager.findFragmentByTag(TAG)

            // 隐藏webProgress
            if (visibleFragment == null) {
                resetProgress()
            }
        }
    }

    private fun observeUiState() {
        // Collection only runs while the lifecycle is at least CREATED.
        lifecycleScope.launchWhenCreated {
            viewModel.state.collect { uiState ->
                LogUtils.loge(TAG, "uiState$uiState.toString()")
                when (uiState) {
                    //有关键词先展示关键词
                    is CommunityViewModel.ViewState.KeywordState -> applyInputText(uiState)
                    //需要显示网页
                    is CommunityViewModel.ViewState.UrlState -> showWebSearch(uiState)
                    is CommunityViewModel.ViewState.ClearState -> setClearButtonVisible(true)
                }
            }
        }
    }

    private fun showWebSearch(uiState: CommunityViewModel.ViewState.UrlState) {
        // showWebFragment executes its transaction at once, so the fragment is in place before its
        // URL is set.
        showWebFragment()
        webFragment.setUrlAndReload(uiState.getUrl())
        viewModel.clearState()
    }

    private fun applyInputText(uiState: CommunityViewModel.ViewState.KeywordState) {
        // An empty keyword leaves the box and results unchanged. Otherwise the text is filled in
        // and searched as if submitted.
        if (uiState.getKeyword().isNotEmpty()) {
            mBinding.searchEditText.setText(uiState.getKeyword())
            viewModel.search(uiState.getKeyword())
        }
    }

    private fun showWebFragment() {
        supportFragmentManager.beginTransaction().run {
            replace(R.id.fragment_box, webFragment, TAG_FRAGMENT_WEB)
            // Every search pushes another entry with the same name, and the inclusive pops remove
            // these matching entries together to return to the records fragment.
            addToBackStack(TAG_FRAGMENT_WEB)
            commitAllowingStateLoss()
        }
        supportFragmentManager.executePendingTransactions()
    }

    private fun resetProgress() {
        // Acts only when the bar is not already gone, so repeated back-stack changes leave it
        // alone.
        if (mBinding.webProgress.visibility != View.GONE) {
            mBinding.webProgress.gone()
            mBinding.webProgress.progress = 0
        }
    }

    /**
     * 展示输入框清空按钮
     */
    private fun setClearButtonVisible(needFocused: Boolean) {
        // Passes the flag straight to hideSoftInput: the back button sends false and a ClearState
        // sends true.
        mBinding.searchEditText.hideSoftInput(needFocused)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwards every result to the web fragment, which the lazy property creates here if no
        // search has shown it yet.
        super.onActivityResult(requestCode, resultCode, data)
        if (webFragment != null) {
            webFragment.onActivityResultWebView(requestCode, resultCode, data)
        }
    }

    inner class ProgressCallback : WebFragment.ContainerCallback() {
        override fun onProgressChanged(progress: Int) {
            // A value of 100 means loading finished and hides the bar. Any other value shows the
            // bar at that value, for example 40 shows it 40 percent full.
            if (progress == 100) {
                // 加载完毕
                mBinding.webProgress.visibility = View.GONE
            } else {
                // 加载中
                mBinding.webProgress.visibility = View.VISIBLE
                mBinding.webProgress.progress = progress
            }
        }

        //加载失败,设置进度到100
        override fun onReceiverdError(message: String?) {
            // Only the value changes on error. The bar stays visible until a progress of 100
            // arrives or resetProgress runs after the fragment is popped.
            mBinding.webProgress.progress = 100
        }

        override fun onDividerVisibilityChanged(isVisible: Boolean) {
            //no op
        }
    }
}
