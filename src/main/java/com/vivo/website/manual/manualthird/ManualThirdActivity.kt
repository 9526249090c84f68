/*
 * Shows a list of manual entries passed in through intent extras, and opens the detail page for
 * the one the user taps. onCreate runs the steps in a fixed order: it inflates the binding, reads
 * the extras into the fields, sets up the title bar, and builds the RecyclerView and adapter in
 * initView. Only then does refreshList hand the beans to the adapter, because it relies on the
 * lateinit adapter field that initView assigns. When w_2.i returns true, the page also gets a
 * background and padding, and both list scrolling and nested scrolling are routed through
 * scrollHelper to toggle the title divider. Taps come back through onItemClick, which reports
 * analytics before starting ManualDetailActivity.
 */
package com.vivo.website.manual.manualthird

import analytics.ReportFacade
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torviria.core.utils.w_2
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.utils.StatusBarUtils
import com.vivo.website.core.utils.WindowInsetsUtils
import com.vivo.website.manual.R
import com.vivo.website.manual.databinding.ManualSubActivityBinding
import com.vivo.website.manual.ui.ManualDetailActivity
import app.loadstate.LoadStateController
import app.ui.color.ScrollListenerAdapter
import scroll.ScrollDividerHelper
import scroll.ScrollListener

class ManualThirdActivity : BaseActivity(), ManualThirdViewBinder.OnItemClickListener {

    private lateinit var binding: ManualSubActivityBinding

    private lateinit var adapter: ManualThirdAdapter

    private val pageState = LoadStateController()

    private var title: String = ""
    private var beans: ArrayList<ManualThirdBean> = arrayListOf()
    private var language: String = ""
    private var captcha: String = ""

    private val scrollHelper = ScrollDividerHelper()
    private val scrollListener = object : ScrollListener {
        override fun onDividerProgress(topRatio: Float) {
            // The divider shows for any non-zero ratio and is hidden only when topRatio is exactly
            // 0f.
            binding.titleView.setTitleDividerVisibility(!(topRatio == 0f))
        }

        override fun onScrollProgress(bottomRatio: Float) {
        }
    }

    private fun initTitleBar() {
        binding.titleView.apply {
            setTitleText(this@ManualThirdActivity.title)
            //导航栏虚线刷新
            refreshDividerVisibility()
            setBackButtonOnClickListener(::onBackClick)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Both outcomes depend on the list read in getDataFromIntent. The loading state is replaced
     * straight away because the data is already in memory.
     */
    private fun refreshList() {
        // 1: loading, 2: failed, 17: successful
        pageState.applyLoadType(1)
        // An empty list, including one from a missing extra, shows the failed state and never
        // reaches the adapter.
        if (beans.isNullOrEmpty()) {
            pageState.applyLoadType(2)
        } else {
            pageState.applyLoadType(17)
            adapter.submitList(beans)
        }
    }

    private fun getDataFromIntent() {
        // With a null intent, all four fields keep their empty defaults, so the page ends in the
        // failed state.
        intent?.apply {
            title = getStringExtra("intentManualThirdTitle") ?: ""
            beans = (getParcelableArrayListExtra<ManualThirdBean>("intentManualThirdData") ?: arrayListOf())
            language = getStringExtra("intentManualLanguage") ?: ""
            captcha = getStringExtra("intentCaptcha") ?: ""
        }

    }

    private fun initView() = binding.run {
        WindowInsetsUtils.applyStatusBarPaddingTop(contentLayout)
        if (w_2.i(this@ManualThirdActivity)) {
            val color = ContextCompat.getColor(this@ManualThirdActivity, R.color.common_os6_page_bg_color)
            this@ManualThirdActivity.window.navigationBarColor = color
            contentLayout.setBackgroundColor(color)
            // Pads the list container by qb_px_20 on the left and right only. Top and bottom stay
            // at 0.
            val padding = resources.getDimensionPixelSize(R.dimen.qb_px_20).apply {
                scrollLayout.setPadding(this, 0, this, 0)
            }
        }
        pageState.bind(defaultLayout, scrollLayout, null)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ManualThirdActivity)
            // Inside this apply, the bare adapter is RecyclerView.adapter and this is the
            // RecyclerView. The also stores the same instance in the activity field that
            // refreshList uses.
            adapter = ManualThirdAdapter(this, this@ManualThirdActivity).also {
                this@ManualThirdActivity.adapter = it
            }
            overScrollMode = View.OVER_SCROLL_NEVER
            // A null itemAnimator means submitted data replaces rows without RecyclerView's change
            // animations.
            itemAnimator = null

            if (w_2.i(recyclerView.context)) {
                val padding = resources.getDimensionPixelOffset(R.dimen.qb_px_10)
                //平板展开时列表顶部的偏移和隐藏列表顶部阴影的偏移和正常展开时列表顶部的偏移是一致的
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Runs on every scroll event with the same offset for both padding
                        // arguments. The helper reports back through
                        // scrollListener.onDividerProgress.
                        scrollHelper.onScrolled(
                            this@apply,
                            padding,
                            padding,
                            titleView,
                            null,
                            scrollListener
                        )
                    }
                })
                // Nested scrolling of scrollLayout feeds the same helper, with its alpha, so both
                // scroll paths drive one divider state.
                scrollLayout.setNestedListener(object : ScrollListenerAdapter() {

                    override fun onNestedScroll(alpha: Float) {
                        scrollHelper.onNestedScroll(
                            this@apply,
                            padding,
                            padding,
                            titleView,
                            null,
                            alpha,
                            scrollListener
                        )
                    }
                })

            }
        }
    }

    /**
     * The analytics map pairs the page title with the tapped item's name. The page id is sent as a
     * string, so an item left at the default id gives "-1".
     */
    override fun onItemClick(manualThirdBean: ManualThirdBean) {
        val analyticsMap = hashMapOf(
            "title" to title,
            "directory" to manualThirdBean.mName,
        )
        ReportFacade.reportWithCount("052|002|01|009", ReportFacade.sdkVersion, analyticsMap)
        ManualDetailActivity.start(this, language, manualThirdBean.mPageId.toString(), manualThirdBean.mName, captcha)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setDefaultStatusBar(this)
        binding = ManualSubActivityBinding.inflate(layoutInflater).also { setContentView(it.root) }
        getDataFromIntent()
        initTitleBar()
        initView()
        refreshList()
    }

    /**
     * This report fires on every resume, so returning from the detail page counts again.
     */
    override fun onResume() {
        super.onResume()
        ReportFacade.reportWithCount(
            "052|001|55|009",
            ReportFacade.sdkVersion,
            hashMapOf("title" to title)
        )
    }
}
