/*
 * Runs a one-tap hardware check and shows its outcome as a status list. onCreate builds one
 * DetectItemBean per configured name, asks an external package whether self-detection is offered,
 * and starts AutoDetectHelper, possibly after a permission dialog. The helper's callbacks update
 * the beans shared by detectList and typeItemMap, the error list and the progress counter;
 * onAllDone, or a 90-second timeout, ends the run. Results are regrouped into resultList with
 * section titles, faded in over the live list, and each visible abnormal row is reported once per
 * visibility cycle. onNewIntent resets the shared lists and repeats the same sequence.
 */
package com.vivo.website.alsavex.ui

import analytics.ReportFacade
import app.animation.bezier.BezierAnimatorUtil
import app.animation.bezier.RecyclerViewUtil
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import autodetect.AutoDetectDialogHelper
import autodetect.AutoDetectHelper
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.ui.base.BaseApplication
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.MultiWindowUtils
import com.vivo.website.core.utils.ResourcesUtils
import com.vivo.website.core.utils.SystemPropertyReader
import com.vivo.website.core.utils.WindowInsetsUtils
import com.vivo.website.core.utils.manager.DeviceInfoManager
import com.vivo.website.core.utils.manager.LocaleManager
import com.vivo.website.core.widget.ToastHelper
import com.vivo.website.alsavex.R
import com.vivo.website.alsavex.adapter.AutoDetectAdapter
import com.vivo.website.alsavex.data.DetectItemBean
import com.vivo.website.alsavex.databinding.AlsavexDetectAutoBinding
import com.vivo.website.alsavex.hardware.BatteryDetect
import com.vivo.website.alsavex.itemdelegate.DetailSelfDetectDelegate
import dialog.CommonDialogBuilder
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * 一键检测，只检测状态列表
 */
class AutoDetectActivity : BaseActivity(),
    AutoDetectHelper.DetectCallback,
    AutoDetectDialogHelper.DismissListener,
    DetailSelfDetectDelegate.DetectDelegateListener {

    companion object {
        private const val TAG = "AutoDetectActivity"
        private const val ERROR_ANIM = "result_error.json"
        private const val NORMAL_ANIM = "result_normal.json"
        /**
         * Item view type of the trailing row that leads to the self-detect page; 101 is a check
         * row and 102 a section title.
         */
        private const val INFO_ITEM = 103
        /**
         * Timeout for the whole run in milliseconds (90 000 ms, 1.5 minutes), sent as a delayed
         * message to timeoutHandler.
         */
        private const val MAX = 90 * 1000
        private const val REFRESH_DELAY_MS = 300L
        private const val VIEW_EXPOSE_ID = "030|002|02|009"
        private const val ITEM_NAME = "item_name"
        private const val RESULT_CLICK_COMPONENT_ID = "030|002|01|009"
    }

    private lateinit var binding: AlsavexDetectAutoBinding
    /**
     * Feeds the live list shown while checks run, through buildDisplayList.
     */
    private val detectAdapter: AutoDetectAdapter by lazy { AutoDetectAdapter(this) }
    /**
     * Feeds the grouped result list built by showDetectResult.
     */
    private val resultItemAdapter: AutoDetectAdapter by lazy { AutoDetectAdapter(this) }
    private val detectHelper: AutoDetectHelper by lazy { AutoDetectHelper() }
    /**
     * Type-to-bean lookup used by the helper callbacks; the beans are the same objects held in
     * detectList, so an update through either is seen by both adapters.
     */
    private val typeItemMap = SparseArray<DetectItemBean>()
    private val detectList = ArrayList<DetectItemBean>()
    /**
     * Types reported abnormal; its size decides the result text, the result animation and where
     * section titles are inserted in resultList.
     */
    private val errorDetectTypeList: ArrayList<Int> = ArrayList()
    /**
     * Stays empty until showDetectResult; asVitReceiver uses emptiness to tell whether the result
     * page is already built.
     */
    private val resultList: ArrayList<DetectItemBean> = java.util.ArrayList()
    /**
     * Number of results received; drives the progress text and the auto-scroll of the live list.
     */
    private var detectedCount = 0
    /**
     * Set by the timeout and at the end of the result entry animation; gates result clicks,
     * exposure reporting and whether back shows the exit dialog.
     */
    var detectFinished = false
    private var supportSelfDetect: Boolean = false
    private val batteryStateReceiver: BatteryDetect.BatteryStateReceiver by lazy { BatteryDetect.BatteryStateReceiver() }
    /**
     * Per-type count of results received, filled by countDetectAttempt.
     */
    private val itemDetectCountMap: HashMap<Int, Int> = HashMap()
    /**
     * Ids received from the external package, forwarded to SelfDetectActivity by onVerified.
     */
    private var notSupportIdList: java.util.ArrayList<String> = java.util.ArrayList()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Result-list positions already reported as seen; entries that scroll out are dropped so they
     * report again when they return.
     */
    private val exposedPositions = HashSet<Int>(30)
    private var startTime: Long = 0L

    private val asVitReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtils.info(TAG, "mAsVitReceiver onReceive")
            intent?.let {
                LogUtils.info(TAG, "mAsVitReceiver onReceive, action = ${it.action}")
                // Reply to querySelfDetectSupport: the flags are stored first, and
                // showDetectResult reads them later if the result page is not built yet.
                if (it.action == "WEBSITE_EVENT_SUPPORT_RESULT") {
                    supportSelfDetect = it.getBooleanExtra("support", false)
                    notSupportIdList = it.getStringArrayListExtra("notSupportIdList") ?: ArrayList()
                    if (resultList.isNotEmpty()) {
                        // If the page is already built, the more row is appended at most once,
                        // even when several replies arrive.
                        var moreItem = resultList.firstOrNull { bean -> bean.getItemViewType() == INFO_ITEM }

                        if (moreItem == null) {
                            if (isSelfDetectSupported()) {
                                moreItem = DetectItemBean()
                                moreItem.setItemViewType(INFO_ITEM)

                                moreItem.mShowDetectedBottomEmpty = true

                                // The bottom spacing flag moves from the old last row to the new
                                // last row, so only one row carries it.
                                resultList.last().mShowDetectedBottomEmpty = false

                                resultList.add(moreItem)
                                resultItemAdapter.setItems(resultList)
                            }
                        }
                    }
                    LogUtils.info(
                        TAG,
                        "asvit receiver onReceive mIsSupportSelfDetect = $supportSelfDetect" +
                            ", mNotSupportIdList = $notSupportIdList"
                    )
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private val timeoutHandler: Handler = object : Handler() {
        // Fires only if onAllDone has not cancelled it first; it ends the run without building a
        // result page, so resultList stays empty.
        override fun handleMessage(msg: Message) {
            detectFinished = true
            detectHelper.stopAutoDetect()
            stopDetectingAnimation()
            binding.tvDetectResult.visibility = View.VISIBLE
            binding.tvDetectResult.setText(R.string.alsavex_auto_detect_over_time_tips)
            ToastHelper.showResToast(this@AutoDetectActivity, R.string.alsavex_auto_detect_over_time_tips)
            for (bean in detectList) {
                // Rows still in progress (state 1) go back to state 0; finished rows keep state 2
                // or 3.
                if (bean.getDetectState() == 1) {
                    bean.setDetectState(0)
                }
            }
            detectAdapter.notifyDataSetChanged()
        }
    }

    private fun querySelfDetectSupport() {
        // Sent as an ordered broadcast to an explicit package, restricted to receivers holding the
        // permission named by the second argument; the answer is expected under the
        // WEBSITE_EVENT_SUPPORT_RESULT action handled by asVitReceiver.
        val request = Intent("com.vivo.OFFICIAL_WEBSITE.calibration.function")
        request.setPackage("com.galsanex.as.vit")
        request.putExtra("support", "isSupport")
        request.putExtra("packageName", BaseApplication.getInstance().getPackageName())
        // 发包含权限的广播
        this.sendOrderedBroadcast(request, "com.vivo.OFFICIAL_WEBSITE.calibration.function")
    }

    /**
     * When either network type is not allowed, a dialog is shown with this activity as its dismiss
     * listener; onDismiss then starts detection.
     */
    private fun checkAndStartDetect() {
        if (AutoDetectDialogHelper.isWlanAllowed() && AutoDetectDialogHelper.isMobileDataAllowed()) {
            startDetection()
        } else {
            val detectDialogHelper = AutoDetectDialogHelper(this)
            detectDialogHelper.showDetectDialog(this, -1)
        }
    }

    /**
     * Clears the seen set so every row on screen is reported again, then recomputes exposure.
     */
    private val refreshRunnable = Runnable {
        exposedPositions.clear()
        updateExposedItems()
    }

    private fun initDetectItems() {
        // Start of the duration that onAllDone reports.
        startTime = System.currentTimeMillis()
        detectHelper.setCallback(this)
        detectAdapter.setLoadMoreEnabled(false)
            .setEmptyEnabled(false)
            .setItemClickListener { _, _, _, _ ->
                if (detectFinished) {
                    // 展示toast
                    ToastHelper.showResToast(
                        this,
                        R.string.alsavex_auto_detect_over_time_tips
                    )
                }
            }
        resultItemAdapter.setLoadMoreEnabled(false)
            .setEmptyEnabled(false)
            .setItemClickListener { `object`, _, _, viewType ->
                if (detectFinished) {
                    // Only check rows open a detail page; titles (102) and the more row (103) are
                    // ignored.
                    if (viewType != 101 || `object` !is DetectItemBean) {
                        return@setItemClickListener
                    }
                    val bean = `object` as DetectItemBean
                    // Only abnormal rows (state 3) open DetectDetailActivity, with a copy of the
                    // bean and a flag that is true when the item's type is not allowed by the
                    // dialog helper.
                    if (bean.getDetectState() == 3) {
                        DetectDetailActivity.start(
                            this,
                            bean.clone(),
                            !AutoDetectDialogHelper.isTypeAllowed(bean.type)
                        )

                        val itemMap = HashMap<String, String>()
                        itemMap[ITEM_NAME] = bean.name
                        ReportFacade.reportWithCount(
                            RESULT_CLICK_COMPONENT_ID,
                            ReportFacade.getSdkBuild(),
                            itemMap
                        )
                    }
                }
            }
        val itemNameArray = resources.getStringArray(R.array.alsavex_item_name_list)
        // Each array index becomes the bean's type, so the types follow the resource array order
        // and skipped indexes leave gaps.
        for (i in itemNameArray.indices) {
            val bean = DetectItemBean()
            bean.setType(i)
            bean.setName(itemNameArray[i])
            bean.setItemViewType(101)
            // 类型 4 和 7 仅在设备有指南针传感器时加入检测列表
            if (bean.getType() == 4 || bean.getType() == 7) {
                val devicePackageManager: PackageManager = BaseApplication.getInstance().getPackageManager()
                if (!devicePackageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
                    continue
                }
            }
            typeItemMap.put(i, bean)
            detectList.add(bean)
        }

        // Sent after the list is built, so the reply may arrive at any point during or after
        // detection.
        querySelfDetectSupport()
    }

    private fun registerReceivers() {
        val batteryFilter = IntentFilter()
        batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        registerReceiver(batteryStateReceiver, batteryFilter)

        val asVitFilter = IntentFilter()
        asVitFilter.addAction("WEBSITE_EVENT_SUPPORT_RESULT")
        // The self-detect reply receiver is registered only on Android 13 and later, with
        // RECEIVER_EXPORTED so a broadcast from another package can reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(asVitReceiver, asVitFilter, Context.RECEIVER_EXPORTED)
        }
    }

    private fun isSelfDetectSupported(): Boolean {
        val shopCode = LocaleManager.getInstance().shopCode
        val bbkModel = DeviceInfoManager.getInstance().bbkModel
        val supersizeType = SystemPropertyReader.getSystemProperty("ro.vivo.supersize.type", "")
        LogUtils.info(
            TAG,
            "self detect {country = $shopCode pdName $bbkModel region = $supersizeType mIsSupportSelfDetect = $supportSelfDetect}"
        )
        // Requires shop code "EEA" plus either the named model or the "europe" property value, and
        // then returns whatever the external reply said; any other shop code gives false.
        return if ("EEA" == shopCode && (bbkModel!!.contains("PD2420") || "europe" == supersizeType)) {
            supportSelfDetect
        } else false
    }

    private fun showDetectResult() {
        binding.tvDetectResult.visibility = View.VISIBLE
        binding.tvAutoRate.visibility = View.GONE
        binding.tvAutoRateSmall.visibility = View.GONE

        // 停止外层动画
        if (binding.animOuter.isAnimating) {
            // The outer animation is not cancelled; looping is switched off so the current cycle
            // can finish.
            binding.animOuter.loop(false)
        }

        // 根据检测结果，展示不同文案和动画
        if (errorDetectTypeList.isNotEmpty()) {
            binding.imageMainBgResult.setImageResource(R.drawable.alsavex_auto_detect_error_bg_bg)
            binding.animInner.setAnimation(ERROR_ANIM)
            startResultAnimation()

            val errCount = errorDetectTypeList.size
            // The plural form is chosen by the error count, which is also passed as the format
            // argument.
            binding.tvDetectResult.text = resources.getQuantityString(
                R.plurals.alsavex_auto_detect_main_result_error_new, errCount, errCount
            )
        } else {
            binding.imageMainBgResult.setImageResource(R.drawable.alsavex_auto_detect_normal_bg)
            binding.animInner.setAnimation(NORMAL_ANIM)
            startResultAnimation()

            // 正常结果文案处理
            binding.tvDetectResult.setText(R.string.alsavex_auto_detect_main_result_normal)
        }

        // Clears the live-list spacing flags and marks each bean finished with its result state;
        // since the beans are shared, the live adapter sees these changes as well.
        for (bean in detectList) {
            bean.mShowDetectingTopEmpty = false
            bean.mShowDetectingBottomEmpty = false
            bean.mShowDetectedBottomEmpty = false
            bean.setDetectFinish(true)
            if (errorDetectTypeList.contains(bean.type)) {
                bean.setDetectState(3)
            } else {
                bean.setDetectState(2)
            }
        }
        // Builds the result list from detectList ordered by DetectItemBean.compareTo (failed rows
        // first), with the result states set in the loop above.
        resultList.addAll(detectList)
        resultList.sort()

        // 将检测结果加入分隔线
        if (resultList.size - errorDetectTypeList.size > 0) {
            // Normal-section title; setTitleNormal(true) selects its text.
            val itemBean = DetectItemBean()
            itemBean.setItemViewType(102)
            itemBean.setTitleNormal(true)
            resultList.add(errorDetectTypeList.size, itemBean)
        }
        if (errorDetectTypeList.size > 0) {
            // Error-section title, added only when at least one item failed.
            val itemBean = DetectItemBean()
            itemBean.setItemViewType(102)
            itemBean.setTitleNormal(false)
            resultList.add(0, itemBean)
        }

        // 将查看更多检测项加一项，等待异步接口返回，再做处理
        if (isSelfDetectSupported()) {
            val moreItemBean = DetectItemBean()
            moreItemBean.setItemViewType(INFO_ITEM)
            resultList.add(moreItemBean)
        }
        if (resultList.size > 0) {
            // Only the last row gets the bottom spacing flag.
            resultList[resultList.size - 1].mShowDetectedBottomEmpty = true
        }
        resultItemAdapter.setItems(resultList)
    }

    private fun startResultEntryAnimation() {
        binding.layoutDetectExit.visibility = View.INVISIBLE
        val translateY = resources.getDimensionPixelSize(R.dimen.qb_px_70).toFloat()
        // Curve runs for 300 ms; the listener reads animatedValue as a PointF and uses its y value
        // as the progress from 0 to 1.
        val enterInterpolator = BezierAnimatorUtil.createBezierAnimator(0.25f, 0.1f, 0.25f, 1.0f, 300)
        enterInterpolator.addUpdateListener { animation ->
            val value = animation.animatedValue as PointF
            // The live view fades out twice as fast as the result fades in: at y = 0.25 its alpha
            // is 0.5, and at y = 0.5 it is 0. Past that point it is not updated.
            if (value.y <= 0.5f) {
                binding.imageMainBg.alpha = 1 - (2 * value.y)
                binding.recyclerView.alpha = 1 - (2 * value.y)
            }
            binding.imageMainBgResult.alpha = value.y
            binding.recyclerViewResult.alpha = value.y
            // Result list slides up from qb_px_70 below to its resting position: at y = 0.5 it
            // sits half that distance down.
            binding.recyclerViewResult.translationY = translateY * (1 - value.y)
        }
        enterInterpolator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                binding.imageMainBgResult.visibility = View.VISIBLE
                binding.imageMainBgResult.alpha = 0f
                binding.recyclerViewResult.visibility = View.VISIBLE
                binding.recyclerViewResult.translationY = translateY
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.imageMainBg.visibility = View.GONE
                binding.recyclerView.visibility = View.INVISIBLE
                binding.recyclerViewResult.translationY = 0f
                // Set only after the animation ends, so result clicks and exposure reports wait
                // until the page is fully in place.
                detectFinished = true
            }
        })
        enterInterpolator.start()
    }

    private fun countDetectAttempt(type: Int) {
        if (itemDetectCountMap.containsKey(type)) {
            // Example: a type's second result changes its count from 1 to 2.
            itemDetectCountMap[type] = itemDetectCountMap[type]!! + 1
        } else {
            itemDetectCountMap[type] = 1
        }
    }

    private fun resetSensorIntercept() {
        try {
            // The private Application method is looked up and called by reflection; if it does not
            // exist or fails, the error is only logged at debug level and the activity continues.
            val resetMethod: Method = Application::class.java.getDeclaredMethod("resetMultiLandsSensorIntercept")
            resetMethod.isAccessible = true
            resetMethod.invoke(this.application)
        } catch (e: NoSuchMethodException) {
            LogUtils.debug(TAG, "resetSensor: e=$e")
        } catch (e: IllegalAccessException) {
            LogUtils.debug(TAG, "resetSensor: e=$e")
        } catch (e: InvocationTargetException) {
            LogUtils.debug(TAG, "resetSensor: e=$e")
        }
    }

    /**
     * Used by onNewIntent before initDetectItems refills the lists; typeItemMap is not cleared
     * here, but initDetectItems puts every kept type back, replacing the older beans under those
     * keys.
     */
    private fun resetDetectState() {
        detectFinished = false
        detectedCount = 0
        detectList.clear()
        errorDetectTypeList.clear()
        resultList.clear()
        binding.animInner.visibility = View.GONE
        binding.imageMainBg.setImageResource(R.drawable.alsavex_auto_detect_bg)
    }

    private fun initView() {
        val topLayoutParams = binding.layoutMain.layoutParams as RelativeLayout.LayoutParams
        // Header height depends on whether multi-window is possible, on a font scale of exactly
        // 2.0, and on whether multi-window is active now; in the last case it follows the screen:
        // 2400 px tall gives 480 px plus qb_px_64.
        if (MultiWindowUtils.canUseMultiWindow(this)) {
            topLayoutParams.height = resources.getDimension(R.dimen.qb_px_296).toInt()
            if (ResourcesUtils.getFontScale(this) == 2.0f) {
                topLayoutParams.height = resources.getDimension(R.dimen.qb_px_316).toInt()
            }
        } else {
            topLayoutParams.height = resources.getDimension(R.dimen.qb_px_313).toInt()
            if (ResourcesUtils.getFontScale(this) == 2.0f) {
                topLayoutParams.height = resources.getDimension(R.dimen.qb_px_333).toInt()
            }
            if (MultiWindowUtils.isInMultiWindowMode(this)) {
                topLayoutParams.height = resources.displayMetrics.heightPixels / 5 + resources.getDimension(R.dimen.qb_px_64).toInt()
            }
        }

        // 屏幕自适应
        WindowInsetsUtils.applyStatusBarPadding(binding.simpleTitleBar)
        WindowInsetsUtils.applyNavigationBarPadding(binding.detectLayout)

        binding.simpleTitleBar.setTitleDividerVisibility(false)

        val outValue = TypedValue()
        // Resolves the borderless ripple attribute to a style resource, then reads
        // selectableItemBackground from that style; the TypedArray is recycled only after the
        // drawable has been taken.
        applicationContext.theme.resolveAttribute(
            android.R.attr.selectableItemBackgroundBorderless, outValue, true
        )
        val selectAttrs = intArrayOf(android.R.attr.selectableItemBackground)
        val selectAttr = applicationContext.theme.obtainStyledAttributes(outValue.resourceId, selectAttrs)
        val selectDrawable = selectAttr.getDrawable(0)
        binding.simpleTitleBar.setBackground(selectDrawable)
        binding.simpleTitleBar.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
        selectAttr.recycle()

        binding.simpleTitleBar.setTitleText(R.string.alsavex_title)
        binding.simpleTitleBar.setBackButtonOnClickListener(backClickListener)
        binding.btnDetectExit.setOnClickListener(exitClickListener)
        val layoutParams = binding.btnDetectExit.layoutParams as FrameLayout.LayoutParams
        // Exit button width: fixed qb_px_323 on multi-window-capable devices unless multi-window
        // is active, otherwise full width, with side margins added in multi-window mode.
        if (MultiWindowUtils.canUseMultiWindow(this)) {
            layoutParams.width = binding.btnDetectExit.resources.getDimension(R.dimen.qb_px_323).toInt()
            if (MultiWindowUtils.isInMultiWindowMode(this)) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            if (MultiWindowUtils.isInMultiWindowMode(this)) {
                layoutParams.setMargins(
                    binding.btnDetectExit.resources.getDimensionPixelSize(R.dimen.qb_px_20),
                    binding.btnDetectExit.resources.getDimensionPixelSize(R.dimen.qb_px_6),
                    binding.btnDetectExit.resources.getDimensionPixelSize(R.dimen.qb_px_20),
                    binding.btnDetectExit.resources.getDimensionPixelSize(R.dimen.qb_px_6)
                )
            }
        }
        binding.recyclerView.layoutManager = SmoothLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = detectAdapter
        binding.recyclerView.itemAnimator = null

        binding.recyclerViewResult.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewResult.adapter = resultItemAdapter
        binding.recyclerViewResult.itemAnimator = null
        binding.recyclerViewResult.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Exposure is tracked only after the result page is in place, and only when
                    // scrolling stops.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && detectFinished) {
                        updateExposedItems()
                    }
                }
            }
        )
        RecyclerViewUtil.disableOverScrollEffect(binding.recyclerView)
        RecyclerViewUtil.disableOverScrollEffect(binding.recyclerViewResult)
        // Called after initDetectItems, so the list already holds the beans at this point.
        detectAdapter.setItems(buildDisplayList())
        detectAdapter.notifyDataSetChanged()
        WindowInsetsUtils.setFullScreenLayout(this)
        WindowInsetsUtils.clearLightStatusBar(this)
        WindowInsetsUtils.setNavigationBarMode(this, false)
        binding.tvAutoRate.visibility = View.VISIBLE
        binding.tvAutoRateSmall.visibility = View.VISIBLE
        // The small counter's start margin grows from qb_px_70 to qb_px_78 at font scale 1.5 or
        // above, which keeps it clear of the larger count text.
        if (ResourcesUtils.getFontScale(this) >= 1.5f) {
            (binding.tvAutoRateSmall.layoutParams as RelativeLayout.LayoutParams).setMarginStart(binding.tvAutoRateSmall.resources.getDimensionPixelSize(R.dimen.qb_px_78))
        } else {
            (binding.tvAutoRateSmall.layoutParams as RelativeLayout.LayoutParams).setMarginStart(binding.tvAutoRateSmall.resources.getDimensionPixelSize(R.dimen.qb_px_70))
        }
        updateProgressText()
    }

    private fun updateProgressText() {
        // Shown as two text views; with three results and a list of N types the display reads "3"
        // and "/N".
        val typeCountSuffix = "/" + DetectItemBean.DETECT_TYPE_LIST.size
        binding.tvAutoRate.text = detectedCount.toString()
        binding.tvAutoRateSmall.text = typeCountSuffix
    }

    private fun buildDisplayList(): ArrayList<DetectItemBean> {
        // An empty list is returned as is, since the flags below need a first and last element.
        if (detectList.isEmpty()) {
            return detectList
        }
        for (bean in detectList) {
            bean.mShowDetectingTopEmpty = false
            bean.mShowDetectingBottomEmpty = false
            bean.mShowDetectedBottomEmpty = false
        }
        val displayList = ArrayList<DetectItemBean>()
        displayList.addAll(detectList)
        // The copy shares its beans with detectList, so the spacing flags set here also appear on
        // those beans; showDetectResult clears them again.
        displayList[0].mShowDetectingTopEmpty = true
        displayList[detectList.size - 1].mShowDetectingBottomEmpty = true
        return displayList
    }

    private fun scheduleRefresh() {
        // Removing first means repeated calls within 300 ms lead to a single refresh.
        handler.removeCallbacks(refreshRunnable)
        handler.postDelayed(refreshRunnable, REFRESH_DELAY_MS)
    }

    private fun updateExposedItems() {
        val layoutManager = binding.recyclerViewResult.layoutManager as LinearLayoutManager?
        val range = IntArray(2)
        if (layoutManager != null) {
            range[0] = layoutManager.findFirstVisibleItemPosition()
            range[1] = layoutManager.findLastVisibleItemPosition()
        }
        val iterator = exposedPositions.iterator()
        while (iterator.hasNext()) {
            val position = iterator.next()
            // Positions outside the visible range are dropped so they count as new when seen
            // again.
            if (position < range[0] || position > range[1]) {
                iterator.remove()
            }
        }
        for (i in range[0]..range[1]) {
            if (!exposedPositions.contains(i)) {
                exposedPositions.add(i)
                // Position 0 is never reported; whenever resultList has rows it holds a section
                // title there, because a title is always inserted at index 0.
                if (i > 0) {
                    reportItemExposure(i)
                }
            }
        }
    }

    private fun reportItemExposure(position: Int) {
        // Guards against positions from a stale layout or an empty result list.
        if (resultList.isEmpty() || position >= resultList.size) {
            return
        }
        val bean = resultList[position]
        if (bean.getItemViewType() == 102) {
            return
        }
        // Only finished abnormal rows are reported; normal rows and rows not marked finished are
        // skipped.
        if (bean.getDetectState() == 2 || !bean.isDetectFinish) {
            return
        }
        val itemMap = HashMap<String, String>()
        itemMap[ITEM_NAME] = bean.name
        ReportFacade.reportWithCount(VIEW_EXPOSE_ID, ReportFacade.getSdkVersion(), itemMap)
    }

    private fun startDetection() {
        // Timeout is armed right after detection starts; onAllDone removes it.
        detectHelper.beginAutoDetect(this)
        // 最长检测一分半钟，超时后停止检测
        timeoutHandler.sendEmptyMessageDelayed(0, MAX.toLong())
        binding.animOuter.visibility = View.VISIBLE
        binding.tvDetectResult.setText(R.string.alsavex_auto_detect_detecting)
        startDetectingAnimation()
    }

    private fun showExitDialog(): Boolean {
        // Once results are shown, back leaves directly without the dialog.
        // true means the back press has been handled here.
        if (detectFinished) {
            // Calls the base Activity back handling directly, skipping this class's override, so
            // no loop occurs.
            super.onBackPressed()
            return true
        }
        ReportFacade.reportWithCount(
            "030|001|01|009",
            ReportFacade.getSdkBuild(),
            null
        )
        val builder = CommonDialogBuilder(this)
        // Confirming stops the helper before leaving; cancelling keeps detection running.
        val confirmListener = DialogInterface.OnClickListener { _, _ ->
            ReportFacade.reportWithCount(
                "030|004|01|009",
                ReportFacade.getSdkBuild(),
                null
            )
            detectHelper.stopAutoDetect()
            super.onBackPressed()
        }
        builder.setMessage(R.string.alsavex_auto_detect_exit_tips)
            .setPositiveButton(R.string.alsavex_dialog_ok, confirmListener)
            .setNegativeButton(R.string.alsavex_dialog_cancle, null)
        val dialog = builder.createDialog()
        // The dialog is new on each call; a failure while showing it is logged rather than thrown.
        if (!dialog.isShowing) {
            try {
                dialog.show()
            } catch (e: Throwable) {
                LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", e)
            }
        }
        // Always true, so onBackPressed never falls through to its own super call.
        return true
    }

    private val exitClickListener = View.OnClickListener { showExitDialog() }

    private val backClickListener = View.OnClickListener {
        // 触发系统的返回键调用
        onBackPressed()
    }

    /**
     * 启动主界面的 Main检测动画
     */
    private fun startDetectingAnimation() {
        if (!binding.animOuter.isAnimating) {
            // Posted so playback starts after the view has been laid out.
            binding.animOuter.post {
                binding.animOuter.playAnimation()
            }
        }
    }

    /**
     * 启动结果页的Main动画
     */
    private fun startResultAnimation() {
        if (!binding.animInner.isAnimating) {
            // Made visible before playback, since resetDetectState hides it on a new run.
            binding.animInner.visibility = View.VISIBLE
            binding.animInner.post {
                binding.animInner.playAnimation()
            }
        }
    }

    /**
     * 结束主界面的 Main检测动画
     */
    private fun stopDetectingAnimation() {
        if (binding.animOuter.isAnimating) {
            binding.animOuter.cancelAnimation()
        }
    }

    /**
     * 结束结果页Main动画
     */
    private fun stopResultAnimation() {
        if (binding.animInner.isAnimating) {
            binding.animInner.cancelAnimation()
        }
    }

    private fun skipSensorIntercept() {
        try {
            val skipMethod: Method = Application::class.java.getDeclaredMethod("skipMultiLandsSensorIntercept")
            skipMethod.isAccessible = true
            skipMethod.invoke(this.application)
        } catch (e: NoSuchMethodException) {
            LogUtils.debug(TAG, "skipSensor: e=$e")
        } catch (e: IllegalAccessException) {
            LogUtils.debug(TAG, "skipSensor: e=$e")
        } catch (e: InvocationTargetException) {
            LogUtils.debug(TAG, "skipSensor: e=$e")
        }
    }

    /**
     * 检测开始，开始本检测项
     *
     * @param type 检测项类型
     */
    override fun onItemStart(type: Int) {
        // Callbacks may arrive on any thread, so bean and adapter updates are posted to the UI
        // thread; unknown types are ignored.
        runOnUiThread {
            val bean = typeItemMap[type]
            if (bean != null) {
                bean.setDetectState(1)
                detectAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 某检测项检测完成，返回结果
     *
     * @param type 检测项类型
     * @param result 该项结果，true 为正常，false 为异常
     */
    override fun onItemResult(type: Int, result: Boolean) {
        runOnUiThread {
            // Counting and the progress counter advance even when the type has no bean, such as a
            // compass type skipped at list build.
            countDetectAttempt(type)

            val bean = typeItemMap[type]
            if (bean != null) {
                bean.setDetectState(if (result) 2 else 3)
                detectAdapter.notifyDataSetChanged()
                if (!result) {
                    errorDetectTypeList.add(type)
                }
            }

            detectedCount++
            if (detectedCount <= DetectItemBean.DETECT_TYPE_LIST.size) {
                updateProgressText()
            }
            // Scroll target is twice the number of results: after 3 results the live list scrolls
            // toward position 6.
            binding.recyclerView.smoothScrollToPosition(detectedCount * 2)
        }
    }

    /**
     * 检测项出错回调，此处不做处理
     *
     * @param type 检测项类型
     * @param source 错误来源
     * @param msg 错误描述
     */
    override fun onItemError(type: Int, source: String, msg: String) {
    }

    override fun onAllDone() {
        // Duration is measured from initDetectItems and reported before the UI work is posted.
        val detectedTime = System.currentTimeMillis() - startTime
        val itemMap = HashMap<String, String>()
        itemMap["duration"] = detectedTime.toString()
        ReportFacade.reportWithCount(
            "030|000|27|009", ReportFacade.getSdkVersion(), itemMap
        )
        runOnUiThread {
            // Cancels the pending timeout so it cannot fire over the result page.
            timeoutHandler.removeCallbacksAndMessages(null)
            showDetectResult()
            startResultEntryAnimation()
            scheduleRefresh()
        }
    }

    /**
     * 检测前弹窗结束后回调，开始检测
     */
    override fun onDismiss(isOtaDetect: Boolean) {
        // Starts detection regardless of isOtaDetect.
        startDetection()
    }

    override fun onBackPressed() {
        // showExitDialog always returns true, so back is handled there in every case.
        if (showExitDialog()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before the layout is inflated; onStop undoes it through resetSensorIntercept.
        skipSensorIntercept()
        binding = AlsavexDetectAutoBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // Receivers are registered once here; onNewIntent does not register them again, so each
        // has one matching unregister in onDestroy.
        registerReceivers()
        initDetectItems()
        initView()
        checkAndStartDetect()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopDetectingAnimation()
        stopResultAnimation()
        timeoutHandler.removeCallbacksAndMessages(null)
        // Unregistration uses the same version check as registration, so each call matches a
        // receiver that was actually registered.
        unregisterReceiver(batteryStateReceiver)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            unregisterReceiver(asVitReceiver)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Repeats the onCreate sequence on a fresh binding, clearing old results first so the
        // lists are not doubled.
        skipSensorIntercept()
        binding = AlsavexDetectAutoBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        resetDetectState()
        initDetectItems()
        initView()
        checkAndStartDetect()
    }

    override fun onStop() {
        super.onStop()
        resetSensorIntercept()
    }

    override fun onVerified() {
        // 跳转自诊断页面
        val intent = Intent(this@AutoDetectActivity, SelfDetectActivity::class.java)
        // Passes the ids from the latest self-detect reply, or an empty list if no reply has
        // arrived.
        intent.putExtra("notSupportIdList", notSupportIdList)
        startActivity(intent)
    }
}
