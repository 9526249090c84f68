/*
 * Draws the support page's member-center card in one of four looks (default, common, silver or
 * gold) and reports its exposures and clicks. refreshMemberCenterView picks the look from the
 * feature setting, the login state, the response code and the member level. Each show method sets
 * the background, click target, name, text colors, RTL name placement and benefit rows, then
 * reports one exposure. Separately, the host calls checkExposureOnScroll while scrolling and
 * onViewHidden when the card leaves view; wasOnScreen links them so that an exposure is reported
 * only when the card changes from hidden to visible.
 */
package com.vivo.website.unit.support.membercenter

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import account.AccountManager
import analytics.ReportFacade
import app.features.AppSettings
import app.helper.gone
import app.helper.visible
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.ScreenUtil
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainViewSupportMemberBinding
import com.vivo.website.unit.support.SupportFragment

class SupportMemberCenterEnterView(context: Context, attrs: AttributeSet?)  : LinearLayout(context, attrs)  {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * LinearLayout when it is constructed.
     */
    private val mBinding: MainViewSupportMemberBinding = MainViewSupportMemberBinding.inflate(LayoutInflater.from(context), this, true)
    private val mResources: Resources = context.resources
    /**
     * Starts true, so the first scroll check after creation reports nothing and the first exposure
     * comes from the show methods; onViewHidden sets it false, and every checkExposureOnScroll
     * updates it.
     */
    private var wasOnScreen = true
    /**
     * Supplies the title height used as the top cutoff in isNowOnScreen; when null the cutoff is
     * 0.
     */
    private var supportTitleInterface: SupportFragment.TitleHeightProvider? = null

    /**
     * 隐藏会员中心
     */
    private fun hideMemberCenter() {
        LogUtils.info(TAG, "hideMemberCenter")
        mBinding.memberCenterWrapper.gone()
    }


    //------------------------------ 刷新 ------------------------------


    /**
     * 刷新会员中心信息
     * @param bean
     */
    fun refreshMemberCenterView(bean: MemberCenterBean?) {
        LogUtils.info(TAG, "refreshMemberCenterView")
        // Both the feature setting and account support must hold, otherwise the card is hidden
        // whatever the bean says.
        if (AppSettings.isMemberCenterOpen() && AccountManager.getInstance()
                .isSupportAccount()
        ) {
            // A null bean or code yields -1, which passes the 602 check, so only an explicit 602
            // treats a logged-in user as logged out.
            val code = bean?.mCode ?: -1
            LogUtils.info(TAG, "refreshMemberCenterView code=$code")
            val isLoginAndTokenValid = AccountManager.getInstance()
                .isLoggedIn() && code != 602
            if (isLoginAndTokenValid) {
                LogUtils.info(TAG, "refreshMemberCenterView, login and token valid")
                //登录且token有效
                when (bean?.mData?.mMemberLevel ?: 0) {
                    MEMBER_LEVEL_COMMON -> {
                        showMemberCenterDefaultOrCommon(bean, true)
                    }
                    MEMBER_LEVEL_SLIVER -> {
                        showMemberCenterSliver(bean)
                    }
                    MEMBER_LEVEL_GOLD -> {
                        showMemberCenterGold(bean)
                    }
                    else -> hideMemberCenter()
                }
            } else {
                LogUtils.info(TAG, "refreshMemberCenterView, no login || token invalid")
                // Logged-out users and 602 responses both get the default card, which still uses
                // the bean's name, link and benefits when present.
                showMemberCenterDefaultOrCommon(bean, false)
            }
        } else {
            LogUtils.info(TAG, "refreshMemberCenterView hideMemberCenter")
            hideMemberCenter()
        }
    }

    /**
     * 展示默认/普通会员中心
     */
    private fun showMemberCenterDefaultOrCommon(bean: MemberCenterBean?, isLogin: Boolean) {
        LogUtils.info(TAG, "showMemberCenterDefaultOrCommon, isLogin=$isLogin")
        mBinding.memberCenterWrapper.visible()
        if (isLogin) {
            mBinding.memberCenterWrapper.setBackgroundResource(R.drawable.main_member_default_login_card_bg)
        } else {
            mBinding.memberCenterWrapper.setBackgroundResource(R.drawable.main_member_default_no_login_card_bg)
        }
        // The listener captures this bean and replaces any earlier listener, so a click follows
        // the link from the latest refresh; a null link jumps with an empty string.
        mBinding.memberCenterWrapper.setOnClickListener {
            if (bean?.mData?.mMemberLink != null) {
                DeeplinkUtils.jumpToDeepLink(it.context, bean.mData.mMemberLink)
            } else {
                DeeplinkUtils.jumpToDeepLink(it.context, "")
            }
            if (isLogin) {
                // Click level codes are 1 for common, 2 for silver and 3 for gold, with level 0
                // and is_login 0 for the logged-out default card.
                reportMemberClick("1", "1")
            } else {
                reportMemberClick("0", "0")
            }
        }

        // Null and empty names both fall back to the main_member_name string.
        if (!bean?.mData?.mMemberName.isNullOrEmpty()) {
            LogUtils.info(TAG, "showMemberCenterDefaultOrCommon, has memberName")
            mBinding.memberName.text = bean?.mData?.mMemberName
        } else {
            LogUtils.info(TAG, "showMemberCenterDefaultOrCommon, no memberName")
            mBinding.memberName.text = mResources.getText(R.string.main_member_name)
        }
        // Colors are set on every call because the same views are reused across all looks: white
        // here, and darker text on the silver and gold cards.
        mBinding.memberName.setTextColor(ContextCompat.getColor(mBinding.memberName.context, R.color.white))
        mBinding.memberIntroduction.setTextColor(ContextCompat.getColor(mBinding.memberIntroduction.context, R.color.white))
        //rtl适配
        setMemberNamePosition(isLogin)

        mBinding.memberArrowIcon.setImageResource(R.drawable.main_member_default_arrow_icon_svg)
        val icon1 = R.drawable.main_member_default_benefit_first_icon_svg
        val icon2 = R.drawable.main_member_default_benefit_second_icon_svg
        val benefitColor = R.color.white
        refreshMemberBenefits(bean, icon1, icon2, benefitColor)
        // Every refresh that shows the card reports one exposure, independent of the scroll
        // tracking.
        if (isLogin) {
            reportExposure("1")
        } else {
            reportExposure("0")
        }
    }

    /**
     * 展示金牌会员中心
     */
    private fun showMemberCenterGold(bean: MemberCenterBean?) {
        LogUtils.info(TAG, "showMemberCenterGold")
        mBinding.memberCenterWrapper.visible()
        mBinding.memberCenterWrapper.setBackgroundResource(R.drawable.main_member_gold_card_bg)
        mBinding.memberCenterWrapper.setOnClickListener {
            if (bean?.mData?.mMemberLink != null) {
                DeeplinkUtils.jumpToDeepLink(it.context, bean.mData.mMemberLink)
            } else {
                DeeplinkUtils.jumpToDeepLink(it.context, "")
            }
            reportMemberClick("1", "3")
        }

        if (!bean?.mData?.mMemberName.isNullOrEmpty()) {
            LogUtils.info(TAG, "showMemberCenterGold, has memberName")
            mBinding.memberName.text = bean?.mData?.mMemberName
        } else {
            LogUtils.info(TAG, "showMemberCenterGold, no memberName")
            mBinding.memberName.text = mResources.getText(R.string.main_member_name)
        }
        mBinding.memberName.setTextColor(ContextCompat.getColor(mBinding.memberName.context, R.color.main_color_613B0A))
        mBinding.memberIntroduction.setTextColor(ContextCompat.getColor(mBinding.memberIntroduction.context, R.color.main_color_613B0A))
        //rtl适配
        setMemberNamePosition(true)

        mBinding.memberArrowIcon.setImageResource(R.drawable.main_member_gold_arrow_icon)
        val icon1 = R.drawable.main_member_gold_benefit_first_icon
        val icon2 = R.drawable.main_member_gold_benefit_second_icon
        val benefitColor = R.color.main_color_613B0A
        refreshMemberBenefits(bean, icon1, icon2, benefitColor)
        // Silver and gold are reached only when logged in with a valid token, so they always
        // report is_login 1.
        reportExposure("1")
    }

    /**
     * 展示银牌会员中心
     */
    private fun showMemberCenterSliver(bean: MemberCenterBean?) {
        LogUtils.info(TAG, "showMemberCenterSliver")
        mBinding.memberCenterWrapper.visible()
        mBinding.memberCenterWrapper.setBackgroundResource(R.drawable.main_member_sliver_card_bg)
        mBinding.memberCenterWrapper.setOnClickListener {
            if (bean?.mData?.mMemberLink != null) {
                DeeplinkUtils.jumpToDeepLink(it.context, bean.mData.mMemberLink)
            } else {
                DeeplinkUtils.jumpToDeepLink(it.context, "")
            }
            reportMemberClick("1", "2")
        }

        if (!bean?.mData?.mMemberName.isNullOrEmpty()) {
            LogUtils.info(TAG, "showMemberCenterSliver, has memberName")
            mBinding.memberName.text = bean?.mData?.mMemberName
        } else {
            LogUtils.info(TAG, "showMemberCenterSliver, no memberName")
            mBinding.memberName.text = mResources.getText(R.string.main_member_name)
        }
        mBinding.memberName.setTextColor(ContextCompat.getColor(mBinding.memberName.context, R.color.main_color_2B2F33))
        mBinding.memberIntroduction.setTextColor(ContextCompat.getColor(mBinding.memberIntroduction.context, R.color.main_color_2B2F33))
        //rtl适配
        setMemberNamePosition(true)

        mBinding.memberArrowIcon.setImageResource(R.drawable.main_member_sliver_arrow_icon)
        val icon1 = R.drawable.main_member_sliver_benefit_first_icon
        val icon2 = R.drawable.main_member_sliver_benefit_second_icon
        val benefitColor = R.color.main_color_2B2F33
        refreshMemberBenefits(bean, icon1, icon2, benefitColor)
        reportExposure("1")
    }

    /**
     * 刷新权益
     */
    private fun refreshMemberBenefits(bean: MemberCenterBean?, icon1: Int, icon2: Int, benefitColor: Int) {
        LogUtils.info(TAG, "refreshMemberBenefits")
        // A null bean, data or list becomes an empty list, which takes the default branch.
        val benefitArr = bean?.mData?.mMemberBenefits ?: ArrayList()
        LogUtils.info(TAG, "refreshMemberBenefits, benefitsArr size=${benefitArr.size}")
        // Both of the first two entries must be non-empty, and items past the second are ignored.
        // For example, ["A", ""] shows only the default text in the first row and hides the second
        // row.
        if (benefitArr.size >= 2 && !benefitArr[0].isNullOrEmpty() && !benefitArr[1].isNullOrEmpty()) {
            LogUtils.info(TAG, "refreshMemberBenefits, show server benefit")
            mBinding.memberBenefitFirst.visible()
            mBinding.memberBenefitFirstIcon.setImageResource(icon1)
            mBinding.memberBenefitFirstContent.text = benefitArr[0]
            mBinding.memberBenefitFirstContent.setTextColor(ContextCompat.getColor(context, benefitColor))
            mBinding.memberBenefitSecond.visible()
            mBinding.memberBenefitSecondIcon.setImageResource(icon2)
            mBinding.memberBenefitSecondContent.text = benefitArr[1]
            mBinding.memberBenefitSecondContent.setTextColor(ContextCompat.getColor(context, benefitColor))
        } else {
            LogUtils.info(TAG, "refreshMemberBenefits, show default")
            // Both branches set the visibility of each row, so a card that showed two benefits
            // drops back correctly when a later refresh brings fewer.
            mBinding.memberBenefitFirst.visible()
            mBinding.memberBenefitFirstIcon.setImageResource(icon1)
            mBinding.memberBenefitFirstContent.text = mResources.getText(R.string.main_member_benefit)
            mBinding.memberBenefitFirstContent.setTextColor(ContextCompat.getColor(context, benefitColor))
            mBinding.memberBenefitSecond.gone()
        }
    }

    /**
     * 设置会员名 起始边距 rtl适配
     */
    private fun setMemberNamePosition(isLogin: Boolean) {
        LogUtils.info(TAG, "setMemberNamePosition, isLogin=$isLogin")
        // LayoutParams here resolves to LinearLayout.LayoutParams; the cast throws
        // ClassCastException if memberName's parent supplies another type.
        val llParams = mBinding.memberName.layoutParams as LayoutParams
        // Only the logged-in RTL case gets the qb_px_45 start margin and the qb_px_223 max width.
        // Every other case resets to margin 0 and qb_px_268, so no earlier setting carries over
        // between looks.
        if (isLogin && ScreenUtil.isRtlLayout()) {
            //登录 rtl: 设置maxWidth 设置起始边距
            mBinding.memberName.maxWidth = mBinding.memberName.resources.getDimensionPixelSize(R.dimen.qb_px_223)
            llParams.marginStart = mBinding.memberName.resources.getDimension(R.dimen.qb_px_45).toInt()
        } else {
            //已登录/未登录非rtl显示
            mBinding.memberName.maxWidth = mBinding.memberName.resources.getDimensionPixelSize(R.dimen.qb_px_268)
            llParams.marginStart = 0
        }
        // Assigning the params back is what makes the changed start margin take effect in the next
        // layout pass.
        mBinding.memberName.layoutParams = llParams
    }


    //------------------------------ 埋点 ------------------------------


    // 会员中心曝光
    fun reportExposure(isLogin: String) {
        LogUtils.info(TAG, "reportExposure")
        val reportData = HashMap<String, String>()
        reportData["is_login"] = isLogin
        // Exposure events carry only is_login; click events use a separate event id and add level.
        ReportFacade.reportWithCount("008|022|02|009", ReportFacade.sdkVersion, reportData)
    }

    // 会员中心点击
    private fun reportMemberClick(isLogin: String, level: String) {
        val reportData = HashMap<String, String>()
        reportData["is_login"] = isLogin
        reportData["level"] = level
        ReportFacade.reportWithCount("008|022|01|009", ReportFacade.sdkBuild, reportData)
    }


    //------------------------------ 埋点 -- 曝光 ------------------------------

    fun onViewHidden() {
        LogUtils.info(TAG, "viewHide")
        // The next checkExposureOnScroll that finds the card on screen will report an exposure
        // again.
        wasOnScreen = false
    }

    // 设置标题高度提供者
    fun setSupportTitleInterface(supportTitleInterface: SupportFragment.TitleHeightProvider?) {
        this.supportTitleInterface = supportTitleInterface
    }

    // 上报曝光
    fun checkExposureOnScroll() {
        val isNowOnScreen = isNowOnScreen()
        // Reports only when the card goes from hidden to visible, so staying visible across many
        // scroll events reports once. The login flag is read at this moment, not taken from the
        // last refresh.
        if (!wasOnScreen && isNowOnScreen) {
            val isLogin = AccountManager.getInstance().isLoggedIn()
            reportExposure(if (isLogin) "1" else "0")
        }
        // Updated on every call so that the change is detected against the previous check.
        wasOnScreen = isNowOnScreen
    }

    // 计算曝光
    fun isNowOnScreen(): Boolean {
        // A gone or invisible card counts as off screen, so it can never trigger an exposure.
        if (mBinding.memberCenterWrapper.visibility != View.VISIBLE) {
            LogUtils.info(TAG, "isNowOnScreen = false")
            return false
        }
        val location = IntArray(2)
        mBinding.memberCenterWrapper.getLocationOnScreen(location)
        val height = mBinding.memberCenterWrapper.height
        val titleHeight = supportTitleInterface?.getTitleHeight() ?: 0
        var isOnScreen  = true
        val y = location[1]
        // Height 0 means the card has not been measured yet, and it is then treated as on screen.
        if (height == 0) {
            LogUtils.info(TAG, "isNowOnScreen = true")
        } else {
            // The card counts as visible while its bottom edge is at or below titleHeight on
            // screen. For example, with title 200 and height 300, y = -50 gives 250 and is on
            // screen, while y = -150 gives 150 and is off. Only the top is checked, so a card
            // below the bottom of the screen still counts as on screen.
            isOnScreen = (y + height) >= titleHeight
            LogUtils.info(TAG, "isNowOnScreen isOnScreen = $isOnScreen")
        }
        return isOnScreen
    }

    companion object {
        private const val TAG: String = "SupportMemberCenterEnterView"
        /**
         * These are the mMemberLevel values that refreshMemberCenterView maps to the common,
         * silver and gold looks.
         */
        const val MEMBER_LEVEL_COMMON: Int = 1
        const val MEMBER_LEVEL_SLIVER: Int = 2
        const val MEMBER_LEVEL_GOLD: Int = 3
    }
}
