/*
 * Shows the contact list screen. onCreate inflates the binding and calls init, which sets up the
 * title bar, the load-state controller, pull-to-refresh and the RecyclerView. init then collects
 * the view model's state flow and starts loading once the activity is resumed. Each emitted state
 * goes through updateView, which sets a load-state code, ends a running refresh, or fills the
 * adapter. Reloads come from the controller's retry callback and from a delayed reload after a
 * pull gesture.
 */
package com.vivo.website.unit.contact

import analytics.ReportFacade
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.color.ScrollListenerAdapter
import com.torviria.core.utils.DeviceUtils
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.MultiWindowUtils
import com.vivo.website.core.utils.ResourcesUtils
import com.vivo.website.core.utils.StatusBarUtils
import com.vivo.website.core.utils.WindowInsetsUtils
import com.vivo.website.core.widget.LoadStateController
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainActivityContactUsContentBinding
import com.vivo.website.unit.contact.mvvm.ContactUsViewModel
import com.vivo.website.unit.contact.mvvm.ContactUsViewModel.UiState
import app.branotro.BranotroManager
import scroll.ScrollDividerHelper
import scroll.ScrollListener

/**
 * 联系我们页面
 */
class ContactUsActivity : BaseActivity() {

    private val tag = "ContactUsActivity"
    private lateinit var binding: MainActivityContactUsContentBinding
    private lateinit var adapter: ContactUsAdapter


    /**
     * Bound in initView to the default layout and the refresh layout, with onReloadClicked as the
     * retry callback; updateView is the only caller of updateLoadState.
     */
    private val scrollHelper = LoadStateController()
    private val viewModel: ContactUsViewModel by viewModels()
    private val scrollPolicy = ScrollDividerHelper()
    /**
     * Both scroll callbacks on the isOs6 branch share this listener; a reported distance of 0.0f
     * hides the title divider, and any other value, e.g. 3.5f, shows it.
     */
    private val dividerListener = object : ScrollListener {
        override fun onDividerProgress(distance: Float) {
            binding.titleView.setTitleDividerVisibility(distance != 0.0f)
        }

        override fun onScrollProgress(visibilityPercent: Float) {
        }
    }


    /**
     * The Success branch of updateView calls adapter.setItems, so init runs this before the state
     * collection starts.
     */
    private fun initRecyclerView() {
        adapter = ContactUsAdapter(binding.activityContactUsRecycleview).also {
            binding.activityContactUsRecycleview.apply {
                layoutManager = LinearLayoutManager(context)
                // Inside apply, adapter names the RecyclerView's own property, so the
                // ContactUsAdapter passed in as it is attached to the list.
                adapter = it
            }
        }
    }

    /**
     * Called from initView and again from onConfigurationChanged, so the back button, font and
     * text size follow the current window mode.
     */
    private fun initTitleBar() {
        binding.titleView.apply {
            setTitleText(R.string.fragment_support_item_contact_us)
            setBackButtonOnClickListener(::onBackClicked)
            // The back button is shown in free-form or multi-window mode, when the entry check
            // returns true, or when multi-window cannot be used; otherwise it is hidden.
            if (MultiWindowUtils.isInFreeForm(this@ContactUsActivity)
                || MultiWindowUtils.isInMultiWindowMode(this@ContactUsActivity)
                || BranotroManager.needsBranotroEntry()
                || !MultiWindowUtils.canUseMultiWindow(this@ContactUsActivity)
            ) {
                setBackButtonVisibel(View.VISIBLE)
                if (DeviceUtils.isOs6(context)) {
                    setTitleFontFamily("sans-serif-semibold")
                } else {
                    setTitleFontFamily("sans-serif-medium")
                }
                setTitleTextSize(TypedValue.COMPLEX_UNIT_SP, ResourcesUtils.limitToScale(context, 18f, 1.5f))
            } else {
                setBackButtonVisibel(View.GONE)
                if (DeviceUtils.isOs6(context)) {
                    setTitleFontFamily("sans-serif-semibold")
                    setTitleTextSize(TypedValue.COMPLEX_UNIT_SP, ResourcesUtils.limitToScale(context, 18f, 1.5f))
                } else {
                    // Without a back button and off the isOs6 branch, the title gets the larger
                    // 26f base size instead of 18f.
                    setTitleFontFamily("roboto-regular")
                    setTitleTextSize(TypedValue.COMPLEX_UNIT_SP, ResourcesUtils.limitToScale(context, 26f, 1.5f))
                }
            }
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * Retry callback given to scrollHelper.bind; unlike a pull-to-refresh, it reloads immediately.
     */
    private fun onReloadClicked(view: View) {
        viewModel.loadData()
    }

    /**
     * 下拉刷新时延时500ms再加载数据
     */
    private fun scheduleReload() {
        // The Handler uses the main looper, so loadData runs on the main thread 500 ms after the
        // pull.
        Handler(mainLooper).postDelayed({
            viewModel.loadData()
        }, 500L)
    }

    private fun init() {
        initView()
        initRecyclerView()
        // Each emission calls updateView with the flow's current value; collection starts once the
        // lifecycle reaches CREATED.
        lifecycleScope.launchWhenCreated {
            viewModel.state.collect { uiState ->
                updateView(viewModel.state.value)
            }
        }
        // This block runs once per launch, so the first load waits for the first resume and is not
        // repeated on later resumes.
        lifecycleScope.launchWhenResumed {
            viewModel.loadData()
        }
    }

    private fun initView() {
        WindowInsetsUtils.applyStatusBarPaddingTop(binding.contentLayout)

        if (DeviceUtils.isOs6(this)) {
            val defaultBgColor = ContextCompat.getColor(this, R.color.common_os6_page_bg_color)
            this@ContactUsActivity.window.navigationBarColor = defaultBgColor
            binding.contentLayout.setBackgroundColor(defaultBgColor)
            // On the isOs6 branch, the page background and the navigation bar share one color, and
            // the refresh layout gets equal left and right padding from qb_px_20.
            resources.getDimensionPixelSize(R.dimen.qb_px_20).let { padding ->
                binding.scrollRefreshLayout.setPadding(padding, 0, padding, 0)
            }
        }

        initTitleBar()

        scrollHelper.bind(binding.defaultLayout, binding.scrollRefreshLayout, ::onReloadClicked)

        binding.scrollRefreshLayout.apply {
            setRefreshEnabled(true)
            setLoadMoreEnabled(false)
            setOnRefreshListener {
                scheduleReload()
            }
        }

        // Divider tracking is wired only on the isOs6 branch; otherwise nothing calls
        // dividerListener.
        if (DeviceUtils.isOs6(this)){
            // This single qb_px_10 offset is passed twice to each scrollPolicy call.
            val UI_28: Int =
                resources.getDimensionPixelOffset(R.dimen.qb_px_10)
            binding.activityContactUsRecycleview.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                // List scrolls and the refresh layout's nested pulls below both feed scrollPolicy,
                // which reports back through dividerListener.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    scrollPolicy.onScrolled(
                        binding.activityContactUsRecycleview,
                        UI_28,
                        UI_28,
                        binding.titleView,
                        null,
                        dividerListener
                    )
                }
            })

            binding.scrollRefreshLayout.setNestedListener(object: ScrollListenerAdapter() {
                override fun onNestedScroll(pullDownDistance: Float) {
                    scrollPolicy.onNestedScroll(
                        binding.activityContactUsRecycleview,
                        UI_28,
                        UI_28,
                        binding.titleView,
                        null,
                        pullDownDistance,
                        dividerListener
                    )
                }
            })
        }
    }

    /**
     * While a pull-to-refresh runs, Loading changes nothing, and Empty and NetworkError only end
     * the refresh, so the current list stays on screen; with no refresh running, these states set
     * a load-state code on scrollHelper.
     */
    private fun updateView(state: UiState) {
        LogUtils.debug(tag, "updateView CALLBACK from = $state")
        when (state) {
            is UiState.Idle -> Unit
            is UiState.Loading -> {
                if (!binding.scrollRefreshLayout.isRefreshing()) {
                    scrollHelper.updateLoadState(1)
                }
            }
            is UiState.Success -> {
                // Success sets its state code in every case and ends any running refresh before it
                // fills the list.
                scrollHelper.updateLoadState(17)
                if (binding.scrollRefreshLayout.isRefreshing()) {
                    binding.scrollRefreshLayout.finishRefresh(false)
                }
                // A null bean, data or list leaves the current items in place, because setItems
                // returns early on null or empty input.
                state.bean?.let {
                    var mBodyList = it.mData?.mList

                    adapter.setItems(mBodyList)
                }
            }
            is UiState.Empty -> {
                if (!binding.scrollRefreshLayout.isRefreshing()) {
                    scrollHelper.updateLoadState(2)
                } else {
                    binding.scrollRefreshLayout.finishRefresh(false)
                }
            }
            is UiState.NetworkError -> {
                if (!binding.scrollRefreshLayout.isRefreshing()) {
                    scrollHelper.updateLoadState(4)
                } else {
                    binding.scrollRefreshLayout.finishRefresh(false)
                }
            }
        }
    }

    /**
     * Only the title bar is rebuilt here; none of the other view setup is repeated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initTitleBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setDefaultStatusBar(this)
        // The binding must exist before init, because every init step reads from it.
        binding = MainActivityContactUsContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        // Reports a counted event with an empty parameter map on every resume.
        ReportFacade.reportWithCount("016|001|28", ReportFacade.sdkVersion, HashMap())
    }
}
