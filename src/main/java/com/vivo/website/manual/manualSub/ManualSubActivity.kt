/*
 * Displays a list of manual subcategories handed over entirely in the launching Intent, so nothing
 * is fetched here. onCreate reads the extras, sets up the title bar and the RecyclerView with its
 * ManualSubAdapter, then fills the list once. Taps come back through onItemClick. It reports an
 * event and forwards language and captcha to ManualThirdActivity when the tapped item has
 * third-level entries, or to ManualDetailActivity otherwise. When w_2.i holds, extra background,
 * padding and scroll-driven title-divider handling are applied.
 */
package com.vivo.website.manual.manualSub

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.ReportFacade
import app.loadstate.LoadStateController
import app.ui.color.ScrollListenerAdapter
import com.torviria.core.utils.w_2
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.utils.StatusBarUtils
import com.vivo.website.core.utils.WindowInsetsUtils
import com.vivo.website.manual.R
import com.vivo.website.manual.databinding.ManualSubActivityBinding
import com.vivo.website.manual.manualthird.ManualThirdActivity
import com.vivo.website.manual.ui.ManualDetailActivity
import scroll.ScrollDividerHelper
import scroll.ScrollListener

class ManualSubActivity : BaseActivity(), ManualSubViewBinder.ItemClickListener {

    private lateinit var mBinding: ManualSubActivityBinding
    private lateinit var mManualSubAdapter: ManualSubAdapter

    /**
     * Filled from Intent extras in getDataFromIntent, where a missing extra becomes an empty
     * string; language and captcha are only passed on to the next screen.
     */
    private var title = ""
    private var language = ""
    private var captcha = ""

    /**
     * Replaced by the Intent list, or left empty when that extra is absent, which refreshList
     * treats as the empty case.
     */
    private var manualSubBeans = ArrayList<ManualSubBean>()

    private val pageState = LoadStateController()
    private val scrollHelper = ScrollDividerHelper()

    /**
     * Only the divider callback acts: the title divider shows whenever the reported offset is
     * non-zero, e.g. 0f hides it and 3.5f shows it.
     */
    private val titleBarListener = object : ScrollListener {
        override fun onDividerProgress(offset: Float) {
            mBinding.titleView.setTitleDividerVisibility(offset != 0f)
        }

        override fun onScrollProgress(offset: Float) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //  状态栏背景色
        StatusBarUtils.setDefaultStatusBar(this)

        mBinding = ManualSubActivityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // Must run before initTitleBar and refreshList, which read title and manualSubBeans;
        // initView in turn must precede refreshList, which uses the adapter created there.
        getDataFromIntent()

        initTitleBar()

        initView()

        refreshList()
    }

    /**
     * Runs on every resume, so returning from a child screen reports the event again, tagged with
     * the category title.
     */
    override fun onResume() {
        super.onResume()
        val map = HashMap<String, String>()
        map["category"] = title
        ReportFacade.reportEvent("034|000|28|009", ReportFacade.DEFAULT_TYPE, map)
    }

    override fun onItemClick(manualSubBean: ManualSubBean) {
        val map = HashMap<String, String>()
        map["category"] = title
        map["sub_cate"] = manualSubBean.mName
        ReportFacade.reportEvent("034|001|01|009", ReportFacade.DEFAULT_TYPE, map)
        val thirdBeans = manualSubBean.mManualThirdBeans
        // A null or empty third-level list sends the user straight to the detail page for mPageId;
        // otherwise the whole third-level list travels to ManualThirdActivity as a parcelable
        // extra.
        if (!thirdBeans.isNullOrEmpty()) {
            val intent  = Intent(this, ManualThirdActivity::class.java)
            intent.putExtra("intentManualLanguage", language)
            intent.putExtra("intentManualThirdTitle", manualSubBean.mName)
            intent.putParcelableArrayListExtra("intentManualThirdData", thirdBeans)
            intent.putExtra("intentCaptcha", captcha)
            startActivity(intent)
        } else {
            ManualDetailActivity.start(this, language, manualSubBean.mPageId.toString(), manualSubBean.mName, captcha)
        }
    }

    private fun initTitleBar() {
        mBinding.titleView.apply {
            setTitleText(this@ManualSubActivity.title)
            refreshDividerVisibility()
            setBackButtonOnClickListener {
                finish()
            }
        }
    }

    /**
     * Sets load type 1, then either 2 when there is nothing to show, returning early so the
     * adapter stays empty, or 17 before handing the list to the adapter.
     */
    private fun refreshList() {
        pageState.applyLoadType(1)
        if (manualSubBeans.isEmpty()) {
            pageState.applyLoadType(2)
            return
        }
        pageState.applyLoadType(17)
        mManualSubAdapter.submitList(manualSubBeans)
    }

    private fun getDataFromIntent() {
        intent?.let {
            title = it.getStringExtra("intentManualSubTitle") ?: ""
            manualSubBeans = it.getParcelableArrayListExtra("intentManualSubData") ?: ArrayList()
            language = it.getStringExtra("intentManualLanguage") ?: ""
            captcha = it.getStringExtra("intentCaptcha") ?: ""
        }
    }

    private fun initView() {
        WindowInsetsUtils.applyStatusBarPaddingTop(mBinding.contentLayout)

        // Under w_2.i the page and the navigation bar share one background colour, and the scroll
        // container gets qb_px_20 padding on both sides.
        if (w_2.i(this)) {
            val bgColor = ContextCompat.getColor(this, R.color.common_os6_page_bg_color)
            window.navigationBarColor = bgColor
            mBinding.contentLayout.setBackgroundColor(bgColor)
            val h = resources.getDimensionPixelSize(R.dimen.qb_px_20)
            mBinding.scrollLayout.setPadding(h, 0, h, 0)
        }

        pageState.bind(mBinding.defaultLayout, mBinding.scrollLayout, null)

        val vRecyclerView = mBinding.recyclerView
        val layoutManager = LinearLayoutManager(this)
        vRecyclerView.layoutManager = layoutManager
        mManualSubAdapter = ManualSubAdapter(vRecyclerView, this)
        vRecyclerView.adapter = mManualSubAdapter
        vRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        vRecyclerView.itemAnimator = null
        if (w_2.i(vRecyclerView.context)) {
            // The same qb_px_10 offset fills both offset arguments in list scrolling and in the
            // nested scrolling below, and titleBarListener receives the divider progress.
            val offset = vRecyclerView.resources.getDimensionPixelOffset(R.dimen.qb_px_10)
            vRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    scrollHelper.onScrolled(
                        mBinding.recyclerView, offset, offset,
                        mBinding.titleView, null, titleBarListener)
                }
            })
            mBinding.scrollLayout.setNestedListener(object : ScrollListenerAdapter() {
                override fun onNestedScroll(offset: Float) {
                    scrollHelper.onNestedScroll(
                        mBinding.recyclerView, offset.let { _ -> vRecyclerView.resources.getDimensionPixelOffset(R.dimen.qb_px_10) },
                        vRecyclerView.resources.getDimensionPixelOffset(R.dimen.qb_px_10),
                        mBinding.titleView, null, offset, titleBarListener)
                }
            })
        }
    }
}
