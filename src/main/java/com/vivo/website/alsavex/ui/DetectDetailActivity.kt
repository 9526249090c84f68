/*
 * Shows the detail page for one detected item: impact and suggestion text chosen by the item's
 * type, a formatted title, and a list of service entries loaded through DetailViewModel. onCreate
 * reads the item and a dialog flag from the extras that start writes, builds the views, then
 * observes the view model's list and triggers a refresh; arriving entries go into the adapter
 * below a fixed header. Visible list rows are reported once per exposure, and exposedPositions is
 * re-checked when scrolling settles, on resume and 300 ms after new data. Back press hands the
 * item back to the caller with whether the check screen was opened from the dialog.
 */
package com.vivo.website.alsavex.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.ReportFacade
import app.animation.bezier.RecyclerViewUtil
import app.ui.color.ScrollListenerAdapter
import autodetect.AutoDetectDialogHelper
import com.torviria.core.utils.w_2
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.utils.ClickThrottle
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.MultiWindowUtils
import com.vivo.website.core.utils.StatusBarUtils
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.utils.WindowInsetsUtils
import com.vivo.website.alsavex.R
import com.vivo.website.alsavex.adapter.DetectHelpAdapter
import com.vivo.website.alsavex.data.DetectItemBean
import com.vivo.website.alsavex.data.DetectItemServerSubItem
import com.vivo.website.alsavex.databinding.AlsavexActivityDetailBinding
import scroll.ScrollDividerHelper
import scroll.ScrollListener

class DetectDetailActivity : BaseActivity(), View.OnClickListener,
    AutoDetectDialogHelper.DismissListener {
    private lateinit var binding: AlsavexActivityDetailBinding

    private var detectItemBean: DetectItemBean? = null

    private var serverItems: ArrayList<DetectItemServerSubItem>? = null
    private var detectCount = 0
    private var showDialog = false
    private var rightOpen = false

    private val headerView by lazy { LayoutInflater.from(this).inflate(R.layout.alsavex_detail_header, null) }
    private val titleView by lazy { headerView.findViewById<TextView>(R.id.tv_title)!! }
    private val impactContentView by lazy { headerView.findViewById<TextView>(R.id.impact_content)!! }
    private val suggestContentView by lazy { headerView.findViewById<TextView>(R.id.suggest_content)!! }
    private val helpAdapter by lazy { DetectHelpAdapter() }
    private val handler: Handler = Handler()
    /**
     * Adapter positions already reported while they stayed on screen; a position is dropped once
     * it leaves the visible range, so it is reported again when it scrolls back in.
     */
    private val exposedPositions = HashSet<Int>(30)

    private fun reportExposure() {
        // With no layout manager both ends stay 0, so only the header is considered and nothing is
        // reported; an empty list gives -1..-1 (NO_POSITION), which also reports nothing.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager?
        val visiblePositions = IntArray(2).apply {
            if (layoutManager != null) {
                this[0] = layoutManager.findFirstVisibleItemPosition()
                this[1] = layoutManager.findLastVisibleItemPosition()
            }
        }
        val iterator = exposedPositions.iterator()
        while (iterator.hasNext()) {
            val pos = iterator.next()
            // Example: with exposed {2,3,4} and visible range 0..3, position 4 is removed while 2
            // and 3 are kept.
            if (pos in visiblePositions[0]..visiblePositions[1]) {
                continue
            }
            iterator.remove()
        }
        // Continuing the example, 0 and 1 are newly recorded; 0 is skipped as the header and 1
        // reports the title of serverItems[0].
        for (visible in visiblePositions[0]..visiblePositions[1]) {
            if (!exposedPositions.contains(visible)) {
                exposedPositions.add(visible)
                // position 0 is the header view
                if (visible >= 1) {
                    val subItem = serverItems?.get(visible - 1)
                    val map = hashMapOf<String, String>()
                    // A missing list or title is sent as an empty string.
                    map["server_name"] = subItem?.title ?: ""
                    ReportFacade.reportWithCount(
                        "031|002|02|009",
                        ReportFacade.sdkVersion, map
                    )
                }
            }
        }
    }

    private fun scheduleReport(delayMs: Long) {
        // Removing the pending runnable first makes repeated calls within the delay collapse into
        // one report after the last call.
        handler.removeCallbacks(reportRunnable)
        handler.postDelayed(reportRunnable, delayMs)
    }

    private val scrollHelper = ScrollDividerHelper()
    private val titleDividerListener = object : ScrollListener {
        override fun onDividerProgress(offsetY: Float) {
            // Any nonzero offset shows the title divider; only an offset of exactly 0 hides it.
            val visible = offsetY != 0.0f
            binding.detailTitleBar.setTitleDividerVisibility(visible)
        }

        override fun onScrollProgress(y: Float) {
        }

    }
    private val backClickListener = View.OnClickListener { onBackPressed() }

    private fun initView() {
        StatusBarUtils.setDefaultStatusBar(this)
        WindowInsetsUtils.applyStatusBarPaddingTop(binding.detailLayout)
        binding.detailTitleBar.setBackButtonOnClickListener(backClickListener)
        detectItemBean?.let {
            binding.detailTitleBar.setTitleText(it.name)
        }
        binding.detailTitleBar.refreshDividerVisibility()
        with(binding.tvDetectAgain) {
            setOnClickListener(this@DetectDetailActivity)
            (layoutParams as FrameLayout.LayoutParams).apply {
                // Devices that support multi-window get a fixed-width button, except while
                // actually in multi-window mode; all other devices get full width.
                if (MultiWindowUtils.canUseMultiWindow(this@DetectDetailActivity)) {
                    width = resources.getDimension(R.dimen.qb_px_323).toInt()
                    if (MultiWindowUtils.isInMultiWindowMode(this@DetectDetailActivity)) {
                        width = FrameLayout.LayoutParams.MATCH_PARENT
                    }
                } else {
                    width = FrameLayout.LayoutParams.MATCH_PARENT
                }
            }
        }
        RecyclerViewUtil.disableOverScrollEffect(binding.recyclerView)
        initRecyclerView()
        updateView()
        // The dialog appears only when the intent asked for it and an item is present.
        if (showDialog) {
            detectItemBean?.let {
                AutoDetectDialogHelper(this).showDetectDialog(this, it.type)
            }
        }
    }

    private fun initData() {
        // The keys must match the ones written by start; a missing item leaves detectItemBean
        // null, which skips the title, the header text, the back result and click handling.
        detectItemBean = intent.getSerializableExtra("intentDetectData") as DetectItemBean?
        showDialog = intent.getBooleanExtra("intentShowDialog", false)
        LogUtils.info(
            TAG,
            "initData name=${detectItemBean?.name}, showDialog=$showDialog"
        )
    }

    private fun initRecyclerView() {
        helpAdapter.setLoadMoreEnabled(false).setEmptyEnabled(false)
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = helpAdapter
        // No item animator, so replacing the items redraws without change animations.
        binding.recyclerView.itemAnimator = null
        val scrollLimit = resources.getDimensionPixelOffset(R.dimen.qb_px_20)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Exposure is recomputed only when scrolling settles, not on every scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (w_2.i(this@DetectDetailActivity)) {
                    scrollHelper.onScrolled(
                        binding.recyclerView, scrollLimit, scrollLimit,
                        binding.detailTitleBar, null, titleDividerListener
                    )
                }
            }
        })
        if (w_2.i(this@DetectDetailActivity)) {
            binding.homeScrollLayout.setNestedListener(object : ScrollListenerAdapter() {
                override fun onNestedScroll(scrollY: Float) {
                    scrollHelper.onNestedScroll(
                        binding.recyclerView, scrollLimit, scrollLimit,
                        binding.detailTitleBar, null, scrollY, titleDividerListener
                    )
                }
            })
        }
        // The header occupies adapter position 0, which is why exposure maps position p to
        // serverItems[p - 1].
        helpAdapter.addHeader(headerView)
    }

    private fun initBinding() {
        // Must run first: binding is lateinit, and every later setup step reads it.
        binding = AlsavexActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun updateServerItems(items: ArrayList<DetectItemServerSubItem>?) {
        if (!items.isNullOrEmpty()) {
            // Only the last entry is flagged for a bottom margin; flags on earlier entries are not
            // cleared here.
            items[items.size - 1].mIsShowBottomMargin = true
        }
        // Null or empty input is still passed to the adapter, replacing its items.
        helpAdapter.setItems(items)
        serverItems = items
        if (!items.isNullOrEmpty()) {
            LogUtils.info(TAG, "has detectItemServer data")
            // After 300 ms reportRunnable clears the exposure record, so every row then visible is
            // reported afresh, including rows that were already on screen.
            scheduleReport(300)
        } else {
            LogUtils.info(TAG, "no detectItemServer data")
        }
    }

    private fun openAutoDetect() {
        // ClickThrottle drops rapid repeat taps, so a double tap opens one check screen and sends
        // one report.
        if (!ClickThrottle.isFastClick()) {
            val intent = Intent(this, AutoDetectActivity::class.java)
            startActivity(intent)
            ReportFacade.reportWithCount(
                "031|003|01|009",
                ReportFacade.sdkVersion, null
            )
        }
    }

    private fun updateView() {
        val bean = detectItemBean
        // Without an item, the header and the button keep the text from their layouts.
        if (bean == null) {
            LogUtils.info(TAG, "updateView mDetectItemBean == null")
            return
        }
        LogUtils.info(TAG, "updateView mDetectItemBean != null, type=${bean.type}")
        binding.tvDetectAgain.text =
            getText(R.string.alsavex_detect_detail_detect_again)
        // Each known type from 0 to 7 selects its own impact and suggestion strings; any other
        // type leaves both views as inflated.
        when (bean.type) {
            1 -> {
                impactContentView.setText(R.string.alsavex_detail_impact_wlan)
                suggestContentView.setText(R.string.alsavex_detail_suggest_wlan)
            }

            0 -> {
                impactContentView.setText(R.string.alsavex_detail_impact_data_net)
                suggestContentView.setText(R.string.alsavex_detail_suggest_data_net)
            }

            2 -> {
                impactContentView.setText(R.string.alsavex_detail_impact_gps)
                suggestContentView.setText(R.string.alsavex_detail_suggest_gps)
            }

            6 -> {
                impactContentView.setText(R.string.alsavex_detail_impact_light_sensor)
                suggestContentView.setText(R.string.alsavex_detail_suggest_light_sensor)
            }

            4 -> {
                impactContentView.setText(R.string.alsavex_detail_impact_g_sensor)
                suggestContentView.setText(R.string.alsavex_detail_suggest_g_sensor)
            }

            7 -> {
                impactContentView.setText(R.string.alsavex_detail_impact_compass)
                suggestContentView.setText(R.string.alsavex_detail_suggest_compass)
            }

            5 -> {
                impactContentView.setText(R.string.alsavex_detail_impact_dis_sensor)
                suggestContentView.setText(R.string.alsavex_detail_suggest_dis_sensor)
            }

            3 -> {
                impactContentView.setText(R.string.alsavex_detail_impact_battery)
                suggestContentView.setText(R.string.alsavex_detail_suggest_battery)
            }

            else -> {}
        }
        // The title is formatted with the item's name for every type, unknown ones included.
        titleView.text = StringUtils.getFormattedString(
            resources, R.string.alsavex_detail_title_right_error,
            bean.name
        )
    }

    /**
     * AutoDetectDialogHelper.DismissListener接口回调
     * 自检的Dialog关闭，如果点击了确定，则打开自检页面
     * 参数confirmed: true——确定    false——取消
     */
    override fun onDismiss(confirmed: Boolean) {
        if (confirmed) {
            // Recorded so that onBackPressed returns intentRightOpen as true; cancelling the
            // dialog leaves it false.
            rightOpen = true
            openAutoDetect()
        }
    }

    override fun onBackPressed() {
        // With no item, setResult is skipped and the caller receives the default RESULT_CANCELED.
        detectItemBean?.let {
            val intent = Intent()
            intent.putExtra("intentResult", it)
            // The count extra is added only when positive, so the caller finds it absent rather
            // than 0.
            if (detectCount > 0) {
                intent.putExtra("intentResultDetectCount", detectCount)
            }
            intent.putExtra("intentRightOpen", rightOpen)
            setResult(Activity.RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        // Clicks are ignored unless an item came with the intent.
        detectItemBean ?: return
        when (v.id) {
            R.id.tv_detect_again -> {
                openAutoDetect()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        initData()
        // initData must come before initView, which reads detectItemBean for the title, the header
        // and the dialog.
        initView()

        // The observer is tied to this activity's lifecycle; a view model retained across a
        // configuration change replays its last list here, and refresh then fetches again.
        viewModel.serverList.observe(this) {
            updateServerItems(it)
        }
        viewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        // Rows still recorded in exposedPositions are not reported again on resume; only newly
        // visible rows are.
        reportExposure()
    }

    private val reportRunnable = Runnable {
        // Clearing first makes every currently visible row count as a new exposure.
        exposedPositions.clear()
        reportExposure()
    }
    /**
     * Obtained lazily from the activity's ViewModelStore, so the loaded list survives
     * configuration changes.
     */
    private val viewModel: DetailViewModel by viewModels()

    companion object {
        private const val TAG = "DetectDetailActivity"

        fun start(activity: Activity, detectItemBean: DetectItemBean?, showDialog: Boolean) {
            val intent = Intent(activity, DetectDetailActivity::class.java)
            intent.putExtra("intentDetectData", detectItemBean)
            intent.putExtra("intentShowDialog", showDialog)
            // Request code 10 identifies this screen's result in the calling activity's
            // onActivityResult.
            activity.startActivityForResult(intent, 10)
        }
    }
}
