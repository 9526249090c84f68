/*
 * A banner that shows a region-compatibility prompt, slides up into view and slides down out of
 * view. bindRegionData fills the text and starts the show animation. The close and confirm
 * buttons, wired in onFinishInflate, start the hide animation with the matching flag. When the
 * show animation ends the listener's onWindowHide is called, and when the hide animation ends
 * onWindowShow is called; the hide path also reports the click and can open region selection.
 * onFinishInflate must run before bindRegionData, because bannerText is lateinit.
 */
package com.vivo.website.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import analytics.ReportFacade
import app.abe.AppPrefs
import com.torviria.widget.button.VButton
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.ScreenUtil
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.widget.ButtonFilletHelper
import com.vivo.website.module.main.R
import com.vivo.website.unit.selectregions.SelectRegionsBean
import java.util.HashMap

/**
 * 国家兼容提示
 */
class CountryTipsWindow : LinearLayout{
    /**
     * When this is null, animation ends notify nobody.
     */
    private var listener:WindowChangeListener?=null
    // 提示文字
    private lateinit var bannerText:TextView
    //是否展示
    var mIsShow = false
    private lateinit var closeButton:VButton
    private lateinit var agreeButton:VButton

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * 下滑消失
     */
    private fun hideWithAnimation(isConfirm:Boolean) {
        // Nothing animates once the host activity is finishing or destroyed, and mIsShow keeps its
        // old value.
        if (isActivityFinished()) return
        mIsShow = false
        // The banner is reset to fully shown, so the slide always starts from its resting
        // position.
        this.alpha = 1f
        translationY = 0f
        // 下滑消失动画
        val alpha = 0.7
        val animDuration = 300L
        val objectAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, height.toFloat())
        objectAnimator.interpolator = AccelerateInterpolator()
        objectAnimator.duration = animDuration
        objectAnimator.setAutoCancel(false)
        // alpha淡隐动画
        val alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        alphaAnim.interpolator = DecelerateInterpolator()
        // 300 * 0.7 gives a 210 ms fade, so the banner is transparent before its 300 ms slide is
        // done.
        alphaAnim.duration = (animDuration * alpha).toLong()
        alphaAnim.setAutoCancel(false)
        val set = AnimatorSet()
        set.playTogether(objectAnimator, alphaAnim)

        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                visibility = View.VISIBLE
            }

            // Alpha and translation are restored before GONE, so the next show starts from a clean
            // state.
            override fun onAnimationEnd(animation: Animator) {
                this@CountryTipsWindow!!.alpha = 1f;
                translationY = 0F;
                visibility = View.GONE

                listener?.onWindowShow(HomeWindowController.WindowType.COUNTRY_TIPS_WINDOW)

                val params: HashMap<String, String> =
                    HashMap()
                // The report records "1" for confirm and "2" for close.
                params["inform_button"] = if (isConfirm) "1" else "2"
                ReportFacade.reportWithCount(
                    "005|025|01|009",  // 上报id
                    ReportFacade.sdkBuild, params
                )

                // 打开国家选择页面
                if (isConfirm) {
                    DeeplinkUtils.jumpToDeepLink(
                        context,
                        "website://com.vivo.website/app/selectRegions"
                    )
                }
            }

            // A cancelled hide restores the pose but leaves the banner visible, unreported and
            // with no navigation.
            override fun onAnimationCancel(animator: Animator) {
                this@CountryTipsWindow!!.alpha = 1f;
                translationY = 0F;
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        set.start()
    }

    /**
     * 上滑出现
     */
    private fun showWithAnimation() {
        // This is skipped entirely when the activity is finishing, leaving mIsShow and the
        // visibility unchanged.
        if (isActivityFinished()) return
        mIsShow = true
        // INVISIBLE keeps the banner in layout so it gets a height, and alpha 0 hides it until the
        // animation runs; post defers the start until after layout, when height is non-zero.
        visibility = View.INVISIBLE
        alpha = 0F
        post { startShowAnimation() }
    }
    // 上滑出现动画
    private fun startShowAnimation() {
        val animDuration = 300L
        // Translating from height to 0 slides the banner up from one full banner-height below its
        // place.
        val objectAnimator = ObjectAnimator.ofFloat(this, "translationY", height.toFloat(), 0f)
        objectAnimator.interpolator = AccelerateInterpolator()
        objectAnimator.duration = animDuration
        objectAnimator.setAutoCancel(false)
        val alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        alphaAnim.interpolator = LinearInterpolator()
        alphaAnim.duration = animDuration
        alphaAnim.setAutoCancel(false)
        val animator = AnimatorSet()
        animator.playTogether(objectAnimator, alphaAnim)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                // 结束时强制完全不透明
                this@CountryTipsWindow.alpha = 1f

                listener?.onWindowHide(HomeWindowController.WindowType.COUNTRY_TIPS_WINDOW)

                // This preference is cleared only when the show animation ends; a cancelled show
                // never reaches it.
                AppPrefs.setCountryTips(false)
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
        animator.start()
    }


    /**
     * 检测activity是否状态异常
     */
    private fun isActivityFinished(): Boolean {
        // This returns false whenever the context is not itself an Activity, for example a
        // wrapping context.
        return context is Activity && ((context as Activity).isFinishing || (context as Activity).isDestroyed)
    }

    /**
     * 曝光数据上报
     */
    fun reportExposure(){
        ReportFacade.reportWithCount(
            "005|024|02|009",  // 上报id
            ReportFacade.sdkVersion, null
        )
    }

    /**
     * The method returns silently on a null bean, null data, null current region or empty display
     * name; otherwise it formats the tip and shows the banner.
     */
    fun bindRegionData(bean: SelectRegionsBean?) {
        if(bean == null) return;
        val data = bean.mData
        val region = data?.mCurrentRegion
        region ?: return
        if (StringUtils.isEmptyText(region.mDisplayName)) return

        bannerText.text = StringUtils.getFormattedString(
            this.resources, R.string.main_data_origin_tips,
            region.mDisplayName
        )
        showWithAnimation()
    }

    companion object{
        /**
         * These delegate to the hide animation with false for close and true for confirm.
         */
        private fun onCloseClick(tips: CountryTipsWindow, view: View) {
            tips?.hideWithAnimation(false)
        }

        private fun onConfirmClick(tips: CountryTipsWindow, view: View) {
            tips?.hideWithAnimation(true)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        closeButton=findViewById(R.id.main_model_country_tips_cancel)!!
        agreeButton=findViewById(R.id.main_model_country_tips_confirm)!!
        closeButton.setOnClickListener { view -> onCloseClick(this@CountryTipsWindow, view) }
        agreeButton.setOnClickListener { view -> onConfirmClick(this@CountryTipsWindow, view) }

        // 按钮布局固定
        val widthSpec = MeasureSpec.makeMeasureSpec(
            (ScreenUtil.getScreenWidth() - resources.getDimensionPixelSize(R.dimen.qb_px_14) * 2
                    - resources.getDimensionPixelSize(R.dimen.qb_px_16))
                    / 2,
            MeasureSpec.EXACTLY
        )
        val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        // Both buttons are measured to the same exact width before ButtonFilletHelper is applied
        // to them.
        closeButton.measure(widthSpec, heightSpec)
        agreeButton.measure(widthSpec, heightSpec)

        ButtonFilletHelper.applyFillet(context, closeButton, agreeButton)

        // Until this runs, bindRegionData throws UninitializedPropertyAccessException.
        bannerText = findViewById<TextView>(R.id.main_model_country_tips)!!
    }


    /**
     * A later call replaces the earlier listener, and null stops notifications.
     */
    fun setListener(listener: WindowChangeListener?) {
        this.listener = listener;
    }
}
