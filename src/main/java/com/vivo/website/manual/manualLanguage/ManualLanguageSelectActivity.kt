/*
 * Lets the user pick the language of a manual. onCreate reads the language and captcha from the
 * intent, builds the list and load-state views, starts collecting the view model's state and then
 * requests the data. Each state is rendered into the load-state controller, and a success hands
 * its items to the adapter. Choosing an item opens ManualHomeActivity with the chosen language and
 * closes this page, while the controller's click callback repeats the request.
 */
package com.vivo.website.manual.manualLanguage

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torviria.core.utils.w_2
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.StatusBarUtils
import com.vivo.website.core.utils.WindowInsetsUtils
import com.vivo.website.core.widget.ToastHelper
import com.vivo.website.manual.R
import com.vivo.website.manual.databinding.ManualLanguageSelectActivityBinding
import com.vivo.website.manual.manualHome.ManualHomeActivity
import com.vivo.website.manual.manualLanguage.mvvm.ManualLanguageViewModel
import app.loadstate.LoadStateController
import app.ui.color.ScrollListenerAdapter
import scroll.ScrollDividerHelper
import scroll.ScrollListener

/**
 * 说明书语言选择页面
 */
class ManualLanguageSelectActivity : BaseActivity(), ManualLanguageViewBinder.OnLanguageActionListener {

    companion object {
        private const val TAG = "ManualLanguageSelectActivity"
    }

    /**
     * Set in onCreate before any helper runs, and every method below reads it, so it must be
     * inflated first.
     */
    private lateinit var mBinding: ManualLanguageSelectActivityBinding
    /**
     * Assigned in initView and read by renderState, which is why initView runs before
     * observeUiState.
     */
    private lateinit var mManualLanguageAdapter: ManualLanguageAdapter
    private val loadStateController = LoadStateController()
    private val viewModel: ManualLanguageViewModel by viewModels()
    /**
     * Both stay empty unless the intent carries non-empty extras, and they are sent as they are to
     * requestData on every load.
     */
    private var manualLanguage: String = ""
    private var captcha: String = ""
    private val scrollHelper = ScrollDividerHelper()
    /**
     * Shows the title divider whenever the divider progress is non-zero, and ignores scroll
     * progress.
     */
    private val titleDividerListener = object : ScrollListener {
        override fun onDividerProgress(f: Float) {
            mBinding.titleView.setTitleDividerVisibility(f != 0f)
        }

        override fun onScrollProgress(f: Float) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setDefaultStatusBar(this)
        mBinding = ManualLanguageSelectActivityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Must run before loadData, because the request uses the values read here.
        getDataFromIntent()
        setupTitleBar()
        initView()
        // initView has to come first, because a rendered Success state calls submitList on the
        // lateinit adapter, which throws if it is still unset.
        observeUiState()
        loadData()
    }

    private fun getDataFromIntent() {
        intent?.run {
            val languageIntent = getStringExtra("intentManualLanguage")
            if (!languageIntent.isNullOrEmpty()) {
                manualLanguage = languageIntent
            }
            val captchaIntent = getStringExtra("intentCaptcha")
            if (!captchaIntent.isNullOrEmpty()) {
                captcha = captchaIntent
            }
            LogUtils.info(TAG, "getDataFromIntent, mManualLanguage=$manualLanguage, mCaptcha=$captcha")
        }
    }

    private fun setupTitleBar() {
        mBinding.titleView.run {
            setTitleText(R.string.manual_change_lan)
            setBackButtonOnClickListener(::onBackClick)
            refreshDividerVisibility()
        }
    }

    private fun initView() {
        WindowInsetsUtils.applyStatusBarPaddingTop(mBinding.rootContainer)
        // Only when w_2.i returns true are the page background, the navigation bar colour and the
        // side padding changed here, and only then are the scroll listeners added below.
        if (w_2.i(this)) {
            val color = ContextCompat.getColor(this, R.color.common_os6_page_bg_color)
            window.navigationBarColor = color
            mBinding.rootContainer.setBackgroundColor(color)
            val padding = this.resources.getDimensionPixelSize(R.dimen.qb_px_20)
            mBinding.scrollLayout.setPadding(padding, 0, padding, 0)
        }
        // The controller's click callback reloads the data, so a tap on the default layout repeats
        // the request.
        loadStateController.bind(
            mBinding.defaultLayout, mBinding.scrollLayout, ::onLanguageClick
        )
        mBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@ManualLanguageSelectActivity)
            adapter = ManualLanguageAdapter(this, this@ManualLanguageSelectActivity)
            // The adapter property is typed as RecyclerView.Adapter, so it is cast back to keep a
            // typed reference for renderState.
            this@ManualLanguageSelectActivity.mManualLanguageAdapter = adapter as ManualLanguageAdapter
            overScrollMode = View.OVER_SCROLL_NEVER
            itemAnimator = null
            if (w_2.i(context)) {
                // The same offset is passed as both margins to the divider helper on normal
                // scrolls and on nested scrolls.
                val marginEnd = resources.getDimensionPixelOffset(R.dimen.qb_px_10)
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        scrollHelper.onScrolled(
                            mBinding.recyclerView,
                            marginEnd, marginEnd, mBinding.titleView, null,
                            titleDividerListener
                        )
                    }
                })
                mBinding.scrollLayout.setNestedListener(object : ScrollListenerAdapter() {
                    override fun onNestedScroll(progress: Float) {
                        scrollHelper.onNestedScroll(
                            mBinding.recyclerView,
                            marginEnd, marginEnd, mBinding.titleView, null, progress,
                            titleDividerListener
                        )
                    }
                })
            }
        }
    }

    private fun observeUiState() {
        lifecycleScope.launchWhenCreated {
            // Each emission triggers a render of the state's current value.
            viewModel.state.collect {
                renderState(viewModel.state.value)
            }
        }
    }

    override fun onNoNetwork() {
        ToastHelper.showResToast(this, R.string.manual_network_error)
    }

    /**
     * Called on the first load and from the controller's click callback, so a retry sends the same
     * language and captcha again.
     */
    private fun loadData() {
        loadStateController.setLoading(false)
        viewModel.requestData(manualLanguage, captcha)
    }

    fun renderState(manualLanguageUiState: ManualLanguageViewModel.UiState) {
        LogUtils.info("ManualLanguageSelectActivity", "refreshView, manualLanguageUiState=$manualLanguageUiState")
        // Idle leaves the current view untouched, and the other states switch the controller's
        // load type. Only Success also passes its items to the adapter, which ignores a null or
        // empty list.
        when (manualLanguageUiState) {
            is ManualLanguageViewModel.UiState.Idle -> return
            is ManualLanguageViewModel.UiState.Loading -> loadStateController.applyLoadType(1)
            is ManualLanguageViewModel.UiState.NoNetwork -> loadStateController.applyLoadType(4)
            is ManualLanguageViewModel.UiState.Empty -> loadStateController.applyLoadType(2)
            is ManualLanguageViewModel.UiState.Success -> {
                loadStateController.applyLoadType(17)
                mManualLanguageAdapter.submitList(manualLanguageUiState.manualLanguageBeans)
            }
        }
    }

    private fun onBackClick(view: View) = finish()

    private fun onLanguageClick(view: View) = loadData()

    override fun onLanguageSelected(languageItemBean: ManualLanguageItemBean) {
        // 跳转说明书首页
        val intent = Intent(this, ManualHomeActivity::class.java)
        // Passes the language and area joined by an underscore; for example, language code en and
        // area code US give en_US.
        intent.putExtra("intentManualLanguage", languageItemBean.mLanguageCode + "_" + languageItemBean.mAreaCode)
        startActivity(intent)
        // Closes this page once the home page is started, so going back does not return to the
        // language list.
        finish()
    }
}
