/*
 * A RelativeLayout that shows the account header of the support screen: an avatar and user name or
 * a login entry, plus favorite and coupon counters filled from a ShopBean. The host calls
 * refreshAccountView and refreshCollectAndCoupon when account or shop data change, and either one
 * hides the whole view when AccountManager reports no account support. Child clicks pass through
 * private dispatch methods to listeners the host sets, but refreshCollectAndCoupon installs its
 * own favorite and coupon listeners. Exposure reporting shares the viewShown flag between
 * checkExposure and onViewHide, and uses the title height from an optional TitleHeightProvider to
 * judge whether the view is on screen.
 */
package com.vivo.website.unit.support.shop

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.vivo.website.core.utils.AccountInfoUtils
import com.vivo.website.core.utils.AppVariant
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.GlideUtils
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.ResourcesUtils
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.utils.TtsSpanUtils
import com.vivo.website.core.utils.UrlEncoder
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainViewSupportAccountBinding
import com.vivo.website.unit.support.SupportFragment
import com.vivo.website.widget.UserModelClickListener
import account.AccountManager
import analytics.ReportFacade
import app.cache2.PlayerUtils
import app.features.AppSettings

class AccountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Host-supplied handlers. Each one stays null until its setter is called, and while it is null
     * the matching click does nothing.
     */
    private var loginBtnClickListener: OnClickListener? = null
    private var userNameClickListener: OnClickListener? = null
    private var collectClickListener: OnClickListener? = null
    private var couponClickListener: OnClickListener? = null
    private val binding: MainViewSupportAccountBinding
    /**
     * True if the view was on screen at the last checkExposure, so exposure is reported once per
     * appearance. onViewHide clears it.
     */
    private var viewShown = false
    /**
     * Supplies the height of the title area that covers the top of the screen. When this is null,
     * isOnScreen uses 0 instead.
     */
    private var titleInterface: SupportFragment.TitleHeightProvider? = null
    private var imgClickListener: OnClickListener? = null
    /**
     * Clamps a count to the range the counters show. The trailing space separates the number from
     * the label when both are joined for the content description. For example, -3 gives "0 ", 7
     * gives "7 " and 150 gives "99+ ".
     */
    private fun formatCount(count: Int): String {
        return when {
            count < 0 -> {
                "0 "
            }
            count > 99 -> {
                "99+ "
            }
            else -> {
                "${count} "
            }
        }
    }

    init {
        // Passing this view as the parent attaches the inflated children to it, so the binding
        // fields are ready before any other method runs.
        binding = MainViewSupportAccountBinding.inflate(
            LayoutInflater.from(context), this
        )
    }

    /**
     * Picks the avatar drawable by app variant. The checks run in order, so the first match wins
     * and every other build gets the last drawable. The result also serves as placeholder and
     * error image for remote avatars.
     */
    private fun getDefaultAvatar(): Int {
        return if (AppVariant.isJoviApp()) {
            R.drawable.main_default_account_jovi_avatar
        } else if (AppVariant.isIqooFamily()) {
            R.drawable.main_default_account_iqoo_avatar
        } else {
            R.drawable.main_default_account_avatar_logined
        }
    }
    /**
     * Runs only when the view is inflated from XML, so the click wiring and label width limits
     * below are set only in that case.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.apply {
            // 头像
            setDefaultAvatar()
            // Each child forwards its click to a dispatch method that reads the listener field at
            // click time, so listeners may be set before or after inflation.
            avatarImageView.setOnClickListener {
                dispatchImgClick(it)
            }
            ClickEffectUtils.clearClickEffect(avatarImageView)

            // 登录
            StringUtils.setTextFromResource(
                resources, loginButton, R.string.main_common_account_login_tips
            )

            loginLayout.setOnClickListener {
                dispatchLoginClick(it)
            }
            ClickEffectUtils.clearClickEffect(loginLayout)

            // 用户信息
            accountInfoTextView.setOnClickListener {
                dispatchUserNameClick(it)
            }
            ClickEffectUtils.clearClickEffect(accountInfoTextView)

            // 收藏
            collectLayout.setOnClickListener {
                dispatchCollectClick(it)
            }
            ClickEffectUtils.clearClickEffect(collectLayout)

            // 优惠劵
            couponLayout.setOnClickListener {
                dispatchCouponClick(it)
            }
            ClickEffectUtils.clearClickEffect(couponLayout)
            // 适配字体放大
            if (ResourcesUtils.getFontScale(context) > 1f || ResourcesUtils.getDisplayScale(context) > 1f) {
                collectTextTips.maxWidth = context.resources.getDimensionPixelSize(R.dimen.qb_px_70)
            } else {
                collectTextTips.maxWidth =
                    context.resources.getDimensionPixelSize(R.dimen.qb_px_113)
            }
        }
    }

    private fun setDefaultAvatar() {
        binding.apply {
            avatarImageView.setImageResource(getDefaultAvatar())
        }
    }


    /**
     * Updates the avatar, name and login entry from the current AccountManager state. Nothing here
     * sets this view back to VISIBLE once it has been hidden.
     */
    fun refreshAccountView() {
        if (!AccountManager.getInstance().isSupportAccount()) {
            visibility = GONE
            return
        }
        binding.apply {
            // When logged out, the account text is removed from the layout and the login entry
            // takes its place.
            if (!AccountManager.getInstance().isLoggedIn()) {
                setDefaultAvatar()
                accountInfoTextView.visibility = GONE
                loginLayout.visibility = VISIBLE
            } else {
                // 用户头像
                val accountAndAvatarUrl = AppSettings.getAccountWithAvatarUrl()
                val pair = AccountInfoUtils.splitAccountAndAvatar(accountAndAvatarUrl)
                val cachedAccount = pair[0]
                val cachedAvatarUrl = pair[1]
                // The cached avatar URL is used only when it was stored for the same openId and is
                // a valid URL, so an avatar saved for another account is not shown. Otherwise the
                // default avatar is used.
                if (TextUtils.equals(cachedAccount, AccountManager.getInstance().openId) &&
                    UrlEncoder.isValidUrl(cachedAvatarUrl)) {
                    LogUtils.info(TAG,
                        "refreshAccountView, load user account avatar")
                    // The default avatar shows while the image loads and stays if loading fails.
                    GlideUtils.with(context)
                        .load(cachedAvatarUrl)
                        .placeholder(getDefaultAvatar())
                        .error(getDefaultAvatar())
                        .into(avatarImageView)
                } else {
                    LogUtils.info(TAG,
                        "refreshAccountView, load default account avatar")
                    setDefaultAvatar()
                }
                // 昵称
                val userName = AccountManager.getInstance().getUserName(true)
                if (!TextUtils.isEmpty(userName)) {
                    LogUtils.info(TAG,
                        "refreshAccountView, show user account name")
                    accountInfoTextView.text = userName
                    accountInfoTextView.visibility = VISIBLE
                    // The content description reads the login tip, a newline, then the user name
                    // appended through TtsSpanUtils.
                    val loginTips = StringUtils.getFormattedString(
                        resources, R.string.main_common_account_login_tips,
                        AppVariant.getSeriesName()
                    )
                    val content = SpannableStringBuilder()
                        .append(loginTips)
                        .append("\n")
                    val contentWithTts = TtsSpanUtils.appendWithTts(content, userName!!)
                    accountInfoTextView.contentDescription = contentWithTts
                } else {
                    LogUtils.info(TAG,
                        "refreshAccountView, show default account name")
                    // INVISIBLE keeps the name's space in the layout, unlike the GONE used when
                    // logged out.
                    accountInfoTextView.visibility = View.INVISIBLE
                }
                loginLayout.visibility = View.GONE
            }
        }
    }


    /**
     * Fills the favorite and coupon counters from the shop data and replaces both click listeners.
     * Without account support the whole view is hidden. Without member info or store support only
     * the counter row is hidden. Each early exit skips the listener setup and the exposure check.
     */
    fun refreshCollectAndCoupon(shopBean: ShopBean?) {
        if (!AccountManager.getInstance().isSupportAccount()) {
            LogUtils.info(TAG,
                "refreshCollectAndCoupon, no account apk")
            visibility = GONE
            return
        }
        binding.apply {
            if (shopBean == null || shopBean.data?.memberUserInfoVO == null) {
                LogUtils.info(TAG,
                    "refreshCollectAndCoupon, shopBean == null")
                accountCollectLayout.visibility = GONE
                return
            }
            if (!AppSettings.isSupportStore()) {
                LogUtils.info(TAG,
                    "refreshCollectAndCoupon, no store")
                accountCollectLayout.visibility = GONE
                return
            }
            val memberUserInfoVO =
                shopBean.data?.memberUserInfoVO
            if (memberUserInfoVO != null) {
                accountCollectLayout.visibility = VISIBLE
            } else {
                return
            }

            // When logged out, the counters show dashes and the labels use the plural form for
            // quantity 2. Each content description starts with the talkback none text.
            if (!AccountManager.getInstance().isLoggedIn()) {
                collectTextView.text = "-- "
                couponTextView.text = "-- "
                val favoriteLabel =
                    resources.getQuantityText(R.plurals.main_support_favorite_label_name, 2)
                val couponLabel =
                    resources.getQuantityText(R.plurals.main_support_coupon_label_name_new, 2)
                val noneLabel = resources.getString(R.string.main_talkback_none)
                collectTextTips.text = favoriteLabel
                couponTextViewTips.text = couponLabel
                collectLayout.contentDescription = noneLabel + favoriteLabel
                couponLayout.contentDescription = noneLabel + couponLabel
            } else {
                // The raw counts, not the clamped strings, choose the plural labels. With 150
                // favorites the number shows "99+ " while the label uses the form for 150.
                val favoriteNum = formatCount(memberUserInfoVO.favoriteCount)
                val couponNum = formatCount(memberUserInfoVO.couponCount)
                val favoriteLabel = resources.getQuantityText(
                    R.plurals.main_support_favorite_label_name, memberUserInfoVO.favoriteCount
                )
                val couponLabel = resources.getQuantityText(
                    R.plurals.main_support_coupon_label_name_new, memberUserInfoVO.couponCount
                )
                collectTextView.text = favoriteNum
                couponTextView.text = couponNum
                collectTextTips.text = favoriteLabel
                couponTextViewTips.text = couponLabel
                collectLayout.contentDescription = favoriteNum + favoriteLabel
                couponLayout.contentDescription = couponNum + couponLabel
            }

            // The listener keeps the memberUserInfoVO from this call and checks login state at
            // click time. If logged in, it opens the favorite deep link. If logged out, it starts
            // login from the host activity, or does nothing if no activity is found for the
            // context.
            setCollectClickListener(object : UserModelClickListener() {
                override fun onGuardedClick(view: View) {
                    if (AccountManager.getInstance().isLoggedIn()) {
                        DeeplinkUtils.jumpToDeepLink(context, memberUserInfoVO.favoriteUrl)
                    } else {
                        val activity = PlayerUtils.getActivity(context)
                        activity?.apply {
                            AccountManager.getInstance().login(
                                packageName, "website_support_login", "1", activity
                            )
                        }
                    }
                }

                // Builds the click report. Position 0 marks the favorite entry, alert is 1 only
                // for a positive count, and a logged-out click reports 0 for both alert and num.
                override fun onPreClick(v: View) {
                    val reportEventHashMap = HashMap<String, String>()
                    reportEventHashMap["position"] = "0"
                    reportEventHashMap["title"] = "\u6536\u85cf"
                    if (AccountManager.getInstance().isLoggedIn()) {
                        reportEventHashMap["alert"] =
                            if (memberUserInfoVO.favoriteCount > 0) "1" else "0"
                        reportEventHashMap["num"] =
                            memberUserInfoVO.favoriteCount.toString()
                    } else {
                        reportEventHashMap["alert"] = "0"
                        reportEventHashMap["num"] = "0"
                    }
                    ReportFacade.reportWithCount(
                        "008|011|01|009",
                        ReportFacade.sdkBuild,
                        reportEventHashMap
                    )
                }
            })

            // Follows the favorite listener's flow, but with the coupon deep link and position 1
            // in the report.
            setCouponClickListener(object : UserModelClickListener() {
                override fun onGuardedClick(view: View) {
                    if (AccountManager.getInstance().isLoggedIn()) {
                        DeeplinkUtils.jumpToDeepLink(context, memberUserInfoVO.couponUrl)
                    } else {
                        val activity = PlayerUtils.getActivity(context)
                        activity?.apply {
                            AccountManager.getInstance().login(
                                packageName, "website_support_login", "1", activity
                            )
                        }
                    }
                }

                override fun onPreClick(v: View) {
                    val reportEventHashMap = HashMap<String, String>()
                    reportEventHashMap["position"] = "1"
                    reportEventHashMap["title"] = "\u4f18\u60e0\u5238"
                    if (AccountManager.getInstance().isLoggedIn()) {
                        reportEventHashMap["alert"] =
                            if (memberUserInfoVO.couponCount > 0) "1" else "0"
                        reportEventHashMap["num"] =
                            memberUserInfoVO.couponCount.toString()
                    } else {
                        reportEventHashMap["alert"] = "0"
                        reportEventHashMap["num"] = "0"
                    }
                    ReportFacade.reportWithCount(
                        "008|011|01|009",
                        ReportFacade.sdkBuild,
                        reportEventHashMap
                    )
                }
            })

            // The exposure check runs after the counter row is made visible, because
            // reportExposure sends nothing while that row is hidden.
            checkExposure()
        }
    }

    /**
     * Clears the shown flag so the next checkExposure that finds the view on screen reports again.
     */
    fun onViewHide() {
        LogUtils.info(TAG, "viewHide")
        viewShown = false
    }

    /**
     * The view counts as on screen if it is VISIBLE and its bottom edge (screen top plus height)
     * is at or below the title height. For example, a top of -300 and a height of 200 give a
     * bottom of -100, which is under a title height of 150, so the result is false. A height of 0
     * always counts as on screen.
     */
    private fun isOnScreen(): Boolean {
        if (visibility != VISIBLE) {
            LogUtils.info(TAG, "isOnScreen = false")
            return false
        }
        val location = IntArray(2)
        getLocationOnScreen(location)
        val onScreen = if (height == 0) {
            true
        } else {
            location[1] + height >= (titleInterface?.getTitleHeight() ?: 0)
        }
        LogUtils.info(TAG, "isOnScreen = $onScreen")
        return onScreen
    }

    /**
     * Reports only when the state changes from not shown to on screen, then stores the current
     * state. Two checks in a row while visible report once, and a check while off screen re-arms
     * the next report.
     */
    fun checkExposure() {
        val onScreen = isOnScreen()
        if (!viewShown && onScreen) {
            // 上报曝光
            reportExposure()
        }
        viewShown = onScreen
    }

    /**
     * Nothing is sent while the counter row is hidden, as after refreshCollectAndCoupon finds no
     * member info or no store support.
     */
    private fun reportExposure() {
        LogUtils.info(TAG, "AccountView reportExposure")
        if (binding.accountCollectLayout.visibility == VISIBLE) {
            val reportEventHashMap = HashMap<String, String>()
            reportEventHashMap["module_name"] = "\u6536\u85cf/\u4f18\u60e0\u5238"
            ReportFacade.reportWithCount(
                "008|029|02|009",
                ReportFacade.sdkVersion,
                reportEventHashMap
            )
        }
    }

    fun setLoginBtnClickListener(listener: OnClickListener) {
        loginBtnClickListener = listener
    }


    fun setImgClickListener(listener: OnClickListener) {
        imgClickListener = listener
    }

    fun setUserNameClickListener(listener: OnClickListener) {
        userNameClickListener = listener
    }

    /**
     * Unlike the other setters, this one accepts null. refreshCollectAndCoupon replaces whatever
     * is set here, and so does setCouponClickListener's own call there.
     */
    fun setCollectClickListener(listener: OnClickListener?) {
        collectClickListener = listener
    }

    fun setCouponClickListener(listener: OnClickListener?) {
        couponClickListener = listener
    }

    fun setSupportTitleInterface(titleInterface: SupportFragment.TitleHeightProvider?) {
        this.titleInterface = titleInterface
    }

    /**
     * The dispatch methods pass the clicked child view, not this layout, to the stored listener.
     */
    private fun dispatchImgClick(view: View) {
        imgClickListener?.onClick(view)
    }

    private fun dispatchLoginClick(view: View) {
        loginBtnClickListener?.onClick(view)
    }

    private fun dispatchUserNameClick(view: View) {
        userNameClickListener?.onClick(view)
    }

    private fun dispatchCollectClick(view: View) {
        collectClickListener?.onClick(view)
    }

    private fun dispatchCouponClick(view: View) {
        couponClickListener?.onClick(view)
    }

    companion object {
        private const val TAG = "AccountView"
    }
}
