/*
 * Shows a support-page card for the device's after-sales coverage, plus an optional interests
 * entry, and sends exposure and click analytics for that entry. refreshBranotroCardView picks one
 * of two states from the user model, the phone permission and the registration state: an activated
 * state with the due date and companionship days, or a call-to-action state with an activate
 * button. refreshInterestEnterView binds the interests entry and sends its clicks to the detail
 * screen. The card and the activate button send their clicks through listener fields that the host
 * fills through the setters. Exposure reporting needs setFragment first, and it reports only when
 * the entry goes from off-screen to on-screen.
 */
package com.vivo.website.unit.support.branotro.supportEnter

import analytics.ReportFacade
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.branotro.BranotroManager
import app.features.AppSettings
import app.helper.DateUtils
import app.helper.gone
import app.helper.visible
import app.userlevel.UserModelManager
import com.vivo.website.core.utils.AppVariant
import com.vivo.website.core.utils.GlideUtils
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.ScreenUtil
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.utils.manager.DeviceInfoManager
import com.vivo.website.core.widget.AccessAbilityUtils
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainViewSupportBranotroNewBinding
import com.vivo.website.unit.support.SupportFragment
import com.vivo.website.unit.support.branotro.detail.BranotroDetailActivity
import com.vivo.website.unit.support.branotro.detail.info.BranotroInfoBean
import com.vivo.website.unit.support.interests.InterestsItemBean
import com.vivo.website.unit.support.interests.InterestsStatusHelper

/**
 * 从支持页卡片进入售后保的view封装
 */
class SupportBranotroCardEnter(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Inflated with attachToParent set to true, so the layout is added as a child of this
     * LinearLayout; refreshBranotroCardView hides or shows it through binding.root.
     */
    private val binding: MainViewSupportBranotroNewBinding =
        MainViewSupportBranotroNewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read only by checkExposure: while this is null, or the fragment is paused, no exposure is
     * worked out.
     */
    private var fragment: SupportFragment? = null

    /**
     * 兴趣入口数据
     */
    private var interestBean: InterestsItemBean? = null

    /**
     * These three hold the host's handlers; the view's own click listeners forward to them at
     * click time, so they can be set in any order, and a click while one is null does nothing.
     */
    private var onCardClickListener: OnClickListener? = null
    private var onActivateClickListener: OnClickListener? = null
    private var onDueTimeErrorClickListener: OnClickListener? = null

    /**
     * Gives the height of the title area over the top of the list; isOnScreen uses 0 when this is
     * null.
     */
    private var titleHeightProvider: SupportFragment.TitleHeightProvider? = null

    // 是否已经曝光过
    private var wasVisible = false

    /**
     * True only for VISIBLE; both INVISIBLE and GONE give false.
     */
    val isRootVisible: Boolean
        get() = binding.rootContainer.visibility == VISIBLE

    /**
     * Runs only when this view is inflated from XML, so a view built in code never gets the image,
     * model text or click wiring set here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // The iQOO check runs first, so it wins if both variant checks are true; the vivo image is
        // the fallback.
        binding.phoneImage.setImageResource(
            when {
                AppVariant.isIqooFamily() ->
                    R.drawable.main_support_ew_my_phone_image_iqoo
                AppVariant.isJoviApp() ->
                    R.drawable.main_support_ew_my_phone_image_jovi
                else ->
                    R.drawable.main_support_ew_my_phone_image_vivo
            }
        )

        binding.model.text = DeviceInfoManager.getInstance().modelName

        //点击态
        ClickEffectUtils.clearClickEffect(binding.card)
        // The click listener is set once here, and it reads onCardClickListener at click time, so
        // a later setEwCardClickListener call still takes effect.
        binding.card.setOnClickListener {
            onCardClickListener?.onClick(it)
        }

        ClickEffectUtils.clearClickEffect(binding.activateButtonText)
        binding.activateButtonText.setOnClickListener {
            onActivateClickListener?.onClick(it)
        }

    }

    /**
     * Refreshes the warranty card; it is safe to call again, since every branch sets the
     * visibility of the views it controls, with the exceptions noted below.
     */
    fun refreshBranotroCardView(branotroInfoBean: BranotroInfoBean?) {
        binding.run {
            if (!BranotroManager.needsBranotroEntry()) {
                LogUtils.info(TAG, "refreshBranotroCardView not support ewCard")
                root.gone()
                return
            }
            root.visible()
            // Same three conditions as isFullModelReady: a full user model, phone permission and
            // registration together select the activated state.
            if (UserModelManager.isFull() && BranotroManager.hasPhonePermission() && BranotroManager.isRegistered()) {
                LogUtils.info(
                    TAG,
                    "refreshBranotroCardView fullModel && hasPermission && activated"
                )
                mainSupportEwTips.gone()
                mainSupportEwActivateBtn.gone()
                // GDPR builds hide all warranty detail and return early, which also skips the
                // max-width step at the end of the method.
                if (AppVariant.isGdprApp()) {
                    mainSupportEwDueTimeTips.gone()
                    mainSupportEwDueTimeWrapper.gone()
                    mainSupportEwCompanionshipTime.gone()
                    return
                } else {
                    mainSupportEwDueTimeTips.visible()
                    mainSupportEwDueTimeWrapper.visible()
                }

                // A null bean skips this block, so the companionship text keeps whatever
                // visibility an earlier refresh left.
                branotroInfoBean?.run {
                    val accompanyingDays = accompanyingDays
                    LogUtils.debug(TAG, "branotroInfoBean,accompanyingDays=$accompanyingDays")
                    // getQuantityString both picks the plural form and formats the count, e.g. 1
                    // gives the singular text and 30 gives the plural text with "30" filled in.
                    if (accompanyingDays > 0) {
                        mainSupportEwCompanionshipTime.visible()
                        mainSupportEwCompanionshipTime.text = context.resources.getQuantityString(
                            R.plurals.main_accompanying_days, accompanyingDays,
                            accompanyingDays
                        )
                    } else {
                        mainSupportEwCompanionshipTime.gone()
                    }
                }

                //设置过保时间
                val dueTime = AppSettings.getEwDueTime()
                LogUtils.info(TAG, "refreshBranotroCardView dueTime=$dueTime")
                // A due time of 0 or less always counts as in warranty; e.g. a due time of 1000 ms
                // with the clock past it selects the expired label.
                if (dueTime > 0 && System.currentTimeMillis() > dueTime) {
                    LogUtils.info(TAG, "refreshBranotroCardView Out of warranty")
                    mainSupportEwDueTimeTips.setText(R.string.branotro_card_expired_at)
                } else {
                    LogUtils.info(TAG, "refreshBranotroCardView On warranty")
                    mainSupportEwDueTimeTips.setText(R.string.branotro_card_warranty_to)
                }
                val dueTimeText = DateUtils.getDueTimeText(context, dueTime)
                this.dueTime.text = dueTimeText

                // When the formatted text equals this exact placeholder, the wrapper becomes
                // clickable and forwards to onDueTimeErrorClickListener, and the question icon is
                // shown.
                if ("XX XX XXXX" == dueTimeText) {
                    mainSupportEwDueTimeWrapper.setOnClickListener {
                        onDueTimeErrorClickListener?.onClick(it)
                    }
                    mainSupportEwDueTimeQuestionIcon.visible()
                    AccessAbilityUtils.initAccessibilityForCustomButton(mainSupportEwDueTimeWrapper, dueTimeText)
                } else {
                    // Turns off clicks on the wrapper; the listener set in the placeholder branch
                    // of an earlier refresh is still attached.
                    mainSupportEwDueTimeWrapper.isClickable = false;
                    mainSupportEwDueTimeQuestionIcon.gone()
                    AccessAbilityUtils.setAccessibilityDelegateForViewWithoutClass(mainSupportEwDueTimeWrapper, dueTimeText)
                }

            } else {
                LogUtils.info(
                    TAG,
                    "refreshBranotroCardView not FullModel || no Permission || (hasPermission but no activated)"
                )
                mainSupportEwTips.visible()
                mainSupportEwActivateBtn.visible()

                // Label order: registered but not fully ready gets the authorize text; feature
                // enabled but not registered gets the login-to-activate text; anything else gets
                // activate now.
                activateButtonText.run {
                    when {
                        BranotroManager.isRegistered() -> {
                            setText(R.string.main_branotro_authorize_btn)
                        }
                        BranotroManager.isFeatureEnabled() && !BranotroManager.isRegistered() -> {
                            setText(R.string.main_ew_login_active_btn)
                        }
                        else -> {
                            setText(R.string.main_support_branotro_card_activate_now_btn)
                        }
                    }
                    // Reads the text back after setText, so accessibility gets the resolved string
                    // and not a resource id.
                    val text: CharSequence = text

                    AccessAbilityUtils.initAccessibilityForCustomButton(
                        this, text
                    )
                }

                activateButtonRedPoint.run {
                    if (AppVariant.isGdprApp()) {
                        gone()
                    } else {
                        visible()
                    }
                }

                mainSupportEwDueTimeTips.gone()
                mainSupportEwDueTimeWrapper.gone()
                mainSupportEwCompanionshipTime.gone()
            }

            //限制最大宽度
            if (!AppVariant.isGdprApp()) {
                // Caps the button width at the screen width minus a dimension; e.g. a 1080 px
                // screen and a 400 px dimension give a cap of 680 px.
                activateButtonText.maxWidth =
                    ScreenUtil.getScreenWidth() - resources.getDimensionPixelSize(R.dimen.qb_px_165)
            }
        }
    }

    /**
     * 设置兴趣入口
     */
    fun refreshInterestEnterView(interestsItemBean: InterestsItemBean?) {
        // Stored before the visibility checks, so a null argument also clears interestBean, and
        // reportCardExposure then reports nothing.
        val itemBean = interestsItemBean
        interestBean = itemBean
        binding.run {
            if (!BranotroManager.needsBranotroEntry() || itemBean == null) {
                LogUtils.info(TAG, "refreshInterestEnterView gone")
                mainSupportInterestEnter.gone()
                return
            }
            mainSupportInterestEnter.visible()

            //icon
            GlideUtils.with(context).load(itemBean.mIconImgUrl).into(interestIcon)

            //name
            interestName.text = itemBean.mName

            //status
            interestTime.text = StringUtils.getFormattedString(
                context.resources,
                InterestsStatusHelper.getStatusText(itemBean.mStatus),
                itemBean.getFormatTimeStamp(context)
            )

            //buttonText
            if (UserModelManager.isFull() && BranotroManager.hasPhonePermission() && BranotroManager.isRegistered()) {
                mainSupportInterestBtn.visible()
                mainSupportInterestBtnText.gone()
                mainSupportInterestBtn.setOnClickListener {
                    openDetailAndAuthorize(itemBean.mCode)
                }
                mainSupportInterestEnter.setOnClickListener {
                    openDetailAndAuthorize(itemBean.mCode)
                }

            } else {
                mainSupportInterestBtn.gone()
                mainSupportInterestBtnText.visible()
                mainSupportInterestBtnText.setOnClickListener {
                    openDetailFromCard(itemBean.mCode)
                }
                mainSupportInterestEnter.setOnClickListener {
                    openDetailFromCard(itemBean.mCode)
                }
            }

            //点击态
            ClickEffectUtils.clearClickEffect(mainSupportInterestEnter)
            ClickEffectUtils.clearClickEffect(mainSupportInterestBtn)
            ClickEffectUtils.clearClickEffect(mainSupportInterestBtnText)
            AccessAbilityUtils.initAccessibilityForCustomButton(mainSupportInterestBtn, mainSupportInterestBtn.text)
            AccessAbilityUtils.initAccessibilityForCustomButton(mainSupportInterestBtnText, mainSupportInterestBtnText.text)
            // Runs an exposure check right after binding, so an entry that has just been shown can
            // be reported without waiting for a scroll.
            checkExposure()
        }

    }

    fun setEwCardClickListener(onClickListener: OnClickListener) {
        onCardClickListener = onClickListener
    }

    fun setEwCardActivateBtnClickListener(onClickListener: OnClickListener) {
        onActivateClickListener = onClickListener
    }

    fun setEwCardDueTimeErrorClickListener(onClickListener: OnClickListener) {
        onDueTimeErrorClickListener = onClickListener
    }

    /**
     * 判断该点是否在屏幕上
     */
    private fun isOnScreen(): Boolean {
        // Counts the entry as on screen when its bottom edge is at or below the title height; e.g.
        // title 200, top y -50, height 300 gives 250 >= 200, so true. It does not check the bottom
        // of the screen.
        binding.run {
            if (mainSupportInterestEnter.visibility != VISIBLE) {
                LogUtils.info(TAG, "isOnScreen = false")
                return false
            }
            val location = IntArray(2)
            mainSupportInterestEnter.getLocationOnScreen(location)
            val height = titleHeightProvider?.getTitleHeight() ?: 0
            // A zero height for the whole view is treated as on screen without checking its
            // position.
            return if (this@SupportBranotroCardEnter.height == 0) {
                LogUtils.info(TAG, "isOnScreen = true")
                true
            } else {
                LogUtils.info(
                    TAG, "isOnScreen = ${location[1] + mainSupportInterestEnter.height >= height}"
                )
                location[1] + mainSupportInterestEnter.height >= height
            }
        }
    }


    private fun isFullModelReady(): Boolean {
        return UserModelManager.isFull() && BranotroManager.hasPhonePermission() && BranotroManager.isRegistered()
    }

    /**
     * Reports card_activate "0", then launches the detail screen and sends the jump event with
     * equal beans.
     */
    private fun openDetailFromCard(productType: String) {
        reportActivateClick("0",productType)
        BranotroDetailActivity.launch(context, BranotroDetailActivity.EwJumpBean("4"))
        BranotroDetailActivity.sendJumpEvent(BranotroDetailActivity.EwJumpBean("4"))
    }

    /**
     * Reports card_activate "1" and passes the product code to both the launch and the jump event.
     */
    private fun openDetailAndAuthorize(productType: String) {
        reportActivateClick("1",productType)
        BranotroDetailActivity.launch(context, BranotroDetailActivity.EwJumpBean("4", false, true, productType))
        BranotroDetailActivity.sendJumpEvent(BranotroDetailActivity.EwJumpBean("4", false, true, productType))
    }

    /**
     * Reports only when a bean is bound and the entry is VISIBLE; the card_activate value follows
     * isFullModelReady at report time.
     */
    private fun reportCardExposure() {
        LogUtils.info(TAG, "reportExposure")
        if (interestBean != null && binding.mainSupportInterestEnter.visibility == VISIBLE) {
            interestBean?.run {
                if (isFullModelReady()) {
                    reportExposureClick("1", mCode)
                } else {
                    reportExposureClick("0", mCode)
                }
            }
        }
    }

    /**
     * The click and exposure reporters build the same two-key map and differ only in the event id.
     */
    private fun reportActivateClick(cardActivate: String, productType: String) {
        ReportFacade.reportWithCount(
            "008|030|01|009", ReportFacade.EVENT_TYPE, HashMap<String, String>().apply {
                put("card_activate", cardActivate)
                put("product_type", productType)
            })
    }

    private fun reportExposureClick(cardActivate: String, productType: String) {
        ReportFacade.reportWithCount(
            "008|030|02|009", ReportFacade.EVENT_TYPE, HashMap<String, String>().apply {
                put("card_activate", cardActivate)
                put("product_type", productType)
            })
    }

    fun setFragment(fragment: SupportFragment) {
        this.fragment = fragment
    }

    fun setSupportTitleInterface(titleHeightProvider: SupportFragment.TitleHeightProvider?) {
        this.titleHeightProvider = titleHeightProvider
    }

    /**
     * Reports on the change from not visible to visible: checks returning false, true, true give
     * one report, and a later false or an onViewHide call allows another.
     */
    fun checkExposure() {
        if (fragment == null || fragment!!.isPaused) {
            return
        }
        val isVisible = isOnScreen()
        if (!wasVisible && isVisible) {
            reportCardExposure()
        }
        wasVisible = isVisible
    }

    /**
     * Clears the visible flag, so the next checkExposure that finds the entry on screen reports
     * again.
     */
    fun onViewHide() {
        LogUtils.info(TAG, "viewHide")
        wasVisible = false
    }

    companion object {

        private const val TAG = "SupportBranotroCardEnter"
    }
}
