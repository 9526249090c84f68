/*
 * Shows the manual home page. It reads a language and a captcha from the launching intent, asks
 * ManualHomeViewModel for data, and turns each UiState it emits into the load-state view, the
 * title buttons and the list adapter. mManualLanguage and mCaptcha are shared state: every request
 * and every outgoing intent (language select, search, sub page) carries them, and onNewIntent
 * overwrites them before requesting again. onCreate must inflate the binding before setupTitleBar,
 * initView and observeUiState use mBinding. initView must also create the adapter before a Success
 * state can reach refreshView.
 */
package com.vivo.website.manual.manualHome

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torviria.core.utils.v_2
import com.torviria.core.utils.w_2
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.ScreenModeUtils
import com.vivo.website.core.utils.StatusBarUtils
import com.vivo.website.core.utils.WindowInsetsUtils
import com.vivo.website.core.utils.manager.LocaleManager
import com.vivo.website.manual.R
import com.vivo.website.manual.databinding.ManualHomeActivityBinding
import com.vivo.website.manual.manualHome.mvvm.ManualHomeViewModel
import com.vivo.website.manual.manualLanguage.ManualLanguageSelectActivity
import com.vivo.website.manual.manualSub.ManualSubActivity
import com.vivo.website.manual.ui.ManualSearchActivity
import analytics.ReportFacade
import app.capability.FunctionHideUtil
import app.loadstate.LoadStateController
import app.ui.color.ScrollListenerAdapter
import scroll.ScrollDividerHelper
import scroll.ScrollListener
import java.util.HashMap

/**
 * @ClassName : ManualHomeActivity
 * @Description : 说明书首页
 */
class ManualHomeActivity : BaseActivity(), ManualHomeViewBinder.ItemClickListener {
    /**
     * Starts as the locale manager's language and is replaced only by a non-empty
     * intentManualLanguage extra, so an absent or empty extra keeps the previous value.
     */
    private var mManualLanguage = LocaleManager.getInstance().getLanguage() // 语言
    /**
     * Stays empty until an intent supplies a non-empty intentCaptcha, then is passed unchanged to
     * the view model and to every page this activity opens.
     */
    private var mCaptcha = "" // 图形验证码ID
    private lateinit var mBinding: ManualHomeActivityBinding
    private lateinit var mManualHomeAdapter: ManualHomeAdapter
    private val loadingState = LoadStateController()
    /**
     * This is an activity-scoped ViewModel, so its state survives configuration changes and
     * outlives a recreated activity.
     */
    private val viewModel by viewModels<ManualHomeViewModel>()
    private val scrollHelper = ScrollDividerHelper()
    /**
     * Only the divider callback does any work: the title divider shows for any non-zero offset, so
     * 0f hides it and 3.5f shows it.
     */
    private val titleDividerListener = object : ScrollListener {

        override fun onDividerProgress(offsetY: Float) {
            mBinding.titleView.setTitleDividerVisibility(offsetY != 0f)
        }

        override fun onScrollProgress(offsetY: Float) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setDefaultStatusBar(this)
        mBinding = ManualHomeActivityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // The extras must be read before requestManualData at the end, so the first request uses
        // the intent's language and captcha instead of the defaults.
        readIntentExtras(intent)
        setupTitleBar()
        initView()
        observeUiState()
        requestManualData()
    }

    override fun onResume() {
        super.onResume()
        // This is reported on every resume, including when the user returns from the sub, search
        // or language pages.
        ReportFacade.onTraceDelayEvent("032|000|28|009", ReportFacade.DEFAULT_TYPE, null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtils.info(TAG, "onNewIntent")
        // setIntent replaces the stored intent so later getIntent calls see the new extras. The
        // extras are then read again and the data requested again for the reused instance.
        setIntent(intent)
        readIntentExtras(intent)
        requestManualData()
    }

    /**
     * 获取语言、验证码等信息
     */
    private fun readIntentExtras(intent: Intent?) {
        // A null intent leaves both fields unchanged.
        intent?.run {
            val manualLanguage = getStringExtra("intentManualLanguage")
            if (!manualLanguage.isNullOrEmpty()) {
                mManualLanguage = manualLanguage
            }
            val captcha = getStringExtra("intentCaptcha")
            if (!captcha.isNullOrEmpty()) {
                mCaptcha = captcha
            }
            LogUtils.info(TAG, "getDataFromIntent mManualLanguage=$mManualLanguage, mCaptcha=$mCaptcha")
        }

    }

    /**
     * 设置标题栏
     */
    private fun setupTitleBar() {
        mBinding.titleView.apply {
            setTitleText(R.string.manual_title_name)
            setBackButtonOnClickListener {
                finish()
            }
            setSecondButtonImage(R.drawable.manual_change_language_icon_svg)
            // In large-screen mode the second button is sized from 22 times the font scale, with
            // the scale capped at 1.15. A 1.3 font scale gives 22 * 1.15 = 25.3 for v_2.a, while
            // 1.0 gives 22.
            if (ScreenModeUtils.isLargeScreenMode()) {
                var fontScale = context.resources.configuration.fontScale
                if (fontScale > 1.15f) {
                    fontScale = 1.15f
                }
                setSecondButtonSize(v_2.a(22 * fontScale))
            }
            setSecondButtonOnClickListener {
                openLanguageSelect()
            }
            setSecondButtonContentDescription(getString(R.string.manual_change_lan))
            // Both title buttons start hidden. refreshView shows the search button for
            // ManualClosed and Success, and the language button only for Success.
            setSecondButtonVisibel(View.GONE)

            // The search icon's id comes from the R.integer.SEARCH resource and is passed to
            // setIconAndTint with the search drawable.
            val intGetSearchId: Int = resources.getInteger(R.integer.SEARCH)
            setIconAndTint(intGetSearchId, R.drawable.ui_title_search_icon_svg)
            setFirstButtonOnClickListener {
                ReportFacade.onTraceDelayEvent("032|002|01|009", ReportFacade.DEFAULT_TYPE, null)
                openSearch()
            }
            setFirstButtonContentDescription(getString(R.string.manual_search_instructions))
            setFirstButtonVisibel(View.GONE)
            refreshDividerVisibility()
        }
    }


    /**
     * 状态变化时按当前状态值刷新页面
     */
    private fun observeUiState() {
        // Each emission refreshes from state.value, the flow's current value, rather than from the
        // collected item. The coroutine is bound to lifecycleScope, so it ends when the activity
        // is destroyed.
        lifecycleScope.launchWhenCreated {
            viewModel.state.collect {
                refreshView(viewModel.state.value)
            }
        }
    }

    /**
     * 页面初始化
     */
    private fun initView() {
        WindowInsetsUtils.applyStatusBarPaddingTop(mBinding.rootContainer)
        // When w_2.i(this) is true, the page and the navigation bar share one background color,
        // and the scroll layout gets horizontal padding from qb_px_20.
        if (w_2.i(this)) {
            val navigationBgColor: Int =
                ContextCompat.getColor(this, R.color.common_os6_page_bg_color)
            window.navigationBarColor = (navigationBgColor)
            mBinding.rootContainer.setBackgroundColor(navigationBgColor)
            val dimensionPixelSize =
                resources.getDimensionPixelSize(R.dimen.qb_px_20)
            mBinding.scrollLayout.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0)
        }
        // The lambda passed to bind calls requestManualData, so whenever the controller invokes
        // it, the current language and captcha are requested again.
        loadingState.bind(mBinding.defaultLayout, mBinding.scrollLayout) {
            requestManualData()
        }

        val rv = mBinding.recyclerView
        rv.layoutManager = LinearLayoutManager(this)
        mManualHomeAdapter = ManualHomeAdapter(rv, this)
        rv.adapter = mManualHomeAdapter
        rv.overScrollMode = View.OVER_SCROLL_NEVER
        // With no item animator, the list replacements from submitList redraw without change
        // animations.
        rv.itemAnimator = null

        // Scroll tracking for the divider is set up only under the same w_2.i check; otherwise
        // scrolling never updates the title divider.
        if (w_2.i(rv.context)) {
            // The same margin goes twice into both helper calls. One call is driven by the
            // RecyclerView's own scroll and the other by the outer layout's nested scroll, and
            // both report to titleDividerListener.
            val margin = rv.resources.getDimensionPixelOffset(R.dimen.qb_px_10)
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    scrollHelper.onScrolled(
                        mBinding.recyclerView,
                        margin,
                        margin,
                        mBinding.titleView,
                        null,
                        titleDividerListener
                    )
                }
            })
            mBinding.scrollLayout.setNestedListener(object : ScrollListenerAdapter() {
                override fun onNestedScroll(scrollY: Float) {
                    scrollHelper.onNestedScroll(
                        mBinding.recyclerView,
                        margin,
                        margin,
                        mBinding.titleView,
                        null,
                        scrollY,
                        titleDividerListener
                    )
                }
            })
        }
    }

    /**
     * 请求接口
     */
    private fun requestManualData() {
        LogUtils.info(TAG, "requestManualData")
        // The load-state controller is reset through setLoading(false) before every request,
        // including retries and requests from onNewIntent.
        loadingState.setLoading(false)
        // The multi-user and app-clone states are read fresh on each request rather than cached.
        val multiUserState = FunctionHideUtil.getMultiUserState(this)
        val appCloneState = FunctionHideUtil.getAppCloneState(this)
        // 请求接口
        viewModel.requestData(mManualLanguage, mCaptcha, multiUserState, appCloneState)
    }

    /**
     * 跳转语言选择页面
     */
    private fun openLanguageSelect() {
        val languageIntent =
            Intent(this@ManualHomeActivity, ManualLanguageSelectActivity::class.java)
        // The current language and captcha go out under the same extra keys that readIntentExtras
        // reads.
        languageIntent.putExtra("intentManualLanguage", mManualLanguage)
        languageIntent.putExtra("intentCaptcha", mCaptcha)
        startActivity(languageIntent)
    }

    private fun openSearch() {
        val languageIntent =
            Intent(this, ManualSearchActivity::class.java)
        languageIntent.putExtra("intentManualLanguage", mManualLanguage)
        languageIntent.putExtra("intentCaptcha", mCaptcha)
        startActivity(languageIntent)
    }

    /**
     * 点击回调，跳转二级页面
     */
    override fun onItemClick(manualHomeBean: ManualHomeBean) {
        // The tapped item's menu name is sent as the category parameter of the trace event.
        val param: HashMap<String, String> = HashMap()
        param["category"] = manualHomeBean.mMenuName
        ReportFacade.onTraceDelayEvent("032|001|01|009", ReportFacade.DEFAULT_TYPE, param)

        val subIntent = Intent(this@ManualHomeActivity, ManualSubActivity::class.java)
        subIntent.putExtra("intentManualSubTitle", manualHomeBean.mMenuName)
        // The sub page receives the item's menu name as its title and its mManualSubBeans as a
        // parcelable list, together with the current language and captcha.
        subIntent.putParcelableArrayListExtra(
            "intentManualSubData",
            manualHomeBean.mManualSubBeans
        )
        subIntent.putExtra("intentManualLanguage", mManualLanguage)
        subIntent.putExtra("intentCaptcha", mCaptcha)
        startActivity(subIntent)
    }

    /**
     * 根据数据状态，刷新页面
     */
    fun refreshView(manualHomeUiState: ManualHomeViewModel.UiState) {
        LogUtils.info(TAG, "refreshView manualHomeUiState=$manualHomeUiState")
        // Each state maps to a load type on loadingState. Loading uses 1, NoNetwork 4, Empty and
        // ManualClosed 2 with different empty texts, and Success 17. Idle changes nothing.
        when (manualHomeUiState) {
            is ManualHomeViewModel.UiState.Idle -> {}
            is ManualHomeViewModel.UiState.Loading -> {
                loadingState.applyLoadType(1)
            }
            is ManualHomeViewModel.UiState.NoNetwork -> {
                loadingState.applyLoadType(4)
            }
            is ManualHomeViewModel.UiState.Empty -> {
                mBinding.defaultLayout.setEmptyText(R.string.default_text_no_content)
                loadingState.applyLoadType(2)
            }
            is ManualHomeViewModel.UiState.ManualClosed -> {
                mBinding.titleView.setFirstButtonVisibel(View.VISIBLE)
                mBinding.defaultLayout.setEmptyText(R.string.manual_to_be_update)
                loadingState.applyLoadType(2)
            }
            is ManualHomeViewModel.UiState.NoSuitableLanguage -> {
                // With no suitable language, the page opens the language page with the current
                // language and captcha, then finishes, so going back does not return to this page.
                openLanguageSelect()
                finish()
            }
            is ManualHomeViewModel.UiState.Success -> {
                mBinding.titleView.setFirstButtonVisibel(View.VISIBLE)
                mBinding.titleView.setSecondButtonVisibel(View.VISIBLE)
                loadingState.applyLoadType(17)
                // An empty or null manualBean is ignored by the adapter, which keeps the previous
                // items.
                mManualHomeAdapter.submitList(manualHomeUiState.manualBean)
            }
        }
    }

    companion object {
        private const val TAG = "ManualHomeActivity"
    }
}
