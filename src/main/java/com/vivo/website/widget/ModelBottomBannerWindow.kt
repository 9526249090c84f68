/*
 * Runs a bottom banner that asks a user in the VISITOR model strategy to switch to the FULL
 * strategy, sliding it in and out with paired translation and fade animations. A host calls
 * checkAndShow, which for VISITOR stores the WindowChangeListener and animates the banner in after
 * one second; for any other strategy it animates an open banner out as if the user agreed. The
 * close and agree buttons wired in onFinishInflate also call animateOut, whose end listener sends
 * the analytics events, sets the view GONE and notifies the stored listener. mIsShow is the shared
 * flag that tracks whether the banner is in or on its way in.
 */
package com.vivo.website.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.animation.PathInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import analytics.ReportFacade
import com.torviria.widget.button.VButton
import com.vivo.website.core.utils.ScreenUtil
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.utils.userlevel.UserModelImp
import com.vivo.website.core.widget.ButtonFilletHelper
import com.vivo.website.module.main.R
import app.userlevel.UserModelManager

class ModelBottomBannerWindow : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Stays null until checkAndShow schedules the enter animation; calls through it are skipped
     * while it is null.
     */
    private var callback: WindowChangeListener? = null
    private lateinit var mModelBannerText: TextView
    private lateinit var mCloseBtn: VButton
    private lateinit var mAgreeBtn: VButton

    /**
     * Set true when animateIn starts and false when animateOut starts, not when either animation
     * ends; checkAndShow reads it both to avoid a second entry and to decide whether to animate
     * out.
     */
    var mIsShow = false

    companion object {
        /**
         * Listener for the enter set: it makes the view visible at zero alpha as the set starts,
         * and on end or cancel leaves translationY at 0 and alpha at 1 so the banner rests fully
         * shown.
         */
        class FadeInAnimatorListener(private val window: ModelBottomBannerWindow) : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                window.visibility = VISIBLE
                window.alpha = 0f
            }

            @Suppress("EmptyFunctionBlock")
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Once the banner has finished entering, the listener gets onWindowHide for
                // MODEL_BOTTOM_WINDOW; the exit path sends onWindowShow instead.
                window.callback?.onWindowHide(HomeWindowController.WindowType.MODEL_BOTTOM_WINDOW)
                window.translationY = 0f
                window.alpha = 1f
            }

            override fun onAnimationCancel(animation: Animator) {
                window.translationY = 0f
                window.alpha = 1f
            }
        }

        /**
         * Slides the banner up from one full height below its rest position to 0 while fading it
         * from 0 to 1, both over 500 ms; for a 300 px tall banner translationY goes 300 to 0. It
         * reads window.height, so it must run after layout, which is why animateIn posts it.
         */
        private fun startEnterAnimation(window: ModelBottomBannerWindow) {
            val hideAnimator = ObjectAnimator.ofFloat(window, "translationY", window.height.toFloat(), 0f)
            hideAnimator.interpolator = PathInterpolator(0.2f, 0.7f, 0.6f, 1.0f)
            hideAnimator.duration = 500
            // With auto-cancel off, a later ObjectAnimator on the same target and property does
            // not cancel this one.
            hideAnimator.setAutoCancel(false)
            val fadeInAnimator = ObjectAnimator.ofFloat(window, "alpha", 0f, 1f)
            fadeInAnimator.interpolator = PathInterpolator(0.4f, 0.0f, 0.6f, 1.0f)
            fadeInAnimator.duration = 500
            fadeInAnimator.setAutoCancel(false)
            val enterAnimatorSet = AnimatorSet()
            enterAnimatorSet.playTogether(hideAnimator, fadeInAnimator)
            enterAnimatorSet.addListener(FadeInAnimatorListener(window))
            enterAnimatorSet.start()
        }
    }

    /**
     * Exit path shared by both buttons and checkAndShow: it clears mIsShow at once, then slides
     * the banner down by its own height over 500 ms while fading it out over 350 ms (500 × 0.7),
     * so it is fully transparent before the slide ends. isAgree picks which events fire and
     * whether the model strategy changes.
     */
    private fun animateOut(isAgree: Boolean) {
        if (isActivityFinishing()) {
            return
        }
        mIsShow = false
        // Starting from the rest values means the slide always begins at 0, even if an earlier
        // animation was cut short.
        alpha = 1f
        translationY = 0f
        val outAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, height.toFloat())
        outAnimator.interpolator = PathInterpolator(0.5f, 0.2f, 0.5f, 1.0f)
        outAnimator.duration = 500
        outAnimator.setAutoCancel(false)
        val hideAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        hideAnimator.interpolator = PathInterpolator(0.4f, 0.0f, 0.6f, 1.0f)
        hideAnimator.duration = (500 * 0.7).toLong()
        hideAnimator.setAutoCancel(false)
        val exitAnimatorSet = AnimatorSet()
        exitAnimatorSet.playTogether(outAnimator, hideAnimator)
        exitAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                visibility = VISIBLE
            }

            @Suppress("EmptyFunctionBlock")
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Both branches end by setting the view GONE and calling onWindowShow; in the
                // agree branch that happens only when UserModelManager invokes the callback passed
                // to setStrategy.
                if (isAgree) {
                    // 同意
                    val map = HashMap<String, String>()
                    map["source"] = "3"
                    ReportFacade.report("00139|009", map)
                    UserModelManager.setStrategy(UserModelImp.ModelStrategy.FULL, callback = {
                        val params = HashMap<String, String>()
                        params["page_type"] = "3"
                        ReportFacade.reportWithCount("002|006|01|009", ReportFacade.sdkBuild, params)
                        visibility = GONE
                        callback?.onWindowShow(HomeWindowController.WindowType.MODEL_BOTTOM_WINDOW)
                    })
                } else {
                    // 拒绝
                    val params = HashMap<String, String>()
                    params["page_type"] = "3"
                    ReportFacade.reportWithCount("002|007|01|009", ReportFacade.sdkBuild, params)
                    visibility = GONE
                    callback?.onWindowShow(HomeWindowController.WindowType.MODEL_BOTTOM_WINDOW)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                // Cancel restores alpha and translation but leaves visibility and mIsShow as they
                // are, so a cancelled exit shows the banner at rest while mIsShow stays false.
                alpha = 1f
                translationY = 0f
            }
        })
        exitAnimatorSet.start()
    }

    private fun animateIn() {
        if (isActivityFinishing()) {
            return
        }
        mIsShow = true
        // INVISIBLE keeps the view in layout, so its height is measured by the time the posted
        // startEnterAnimation reads it.
        visibility = INVISIBLE
        alpha = 0f
        post { startEnterAnimation(this) }
    }

    private fun isActivityFinishing(): Boolean {
        (context as? Activity)?.let {
            // Only an Activity context is checked; any other context counts as not finishing, so
            // the animations then always run.
            return it.isFinishing || it.isDestroyed
        }
        return false
    }

    fun reportExposure() {
        // The exposure event is sent only while VISIBLE; during the pending enter (INVISIBLE) or
        // after exit (GONE) nothing is sent.
        if (visibility == VISIBLE) {
            val params = HashMap<String, String>()
            params["page_type"] = "3"
            ReportFacade.reportWithCount("002|009|02|009", ReportFacade.sdkVersion, params)
        }
    }

    fun checkAndShow(callback: WindowChangeListener?) {
        val strategy = UserModelManager.strategy
        if (strategy == UserModelImp.ModelStrategy.VISITOR) {
            // mIsShow turns true only when the delayed animateIn runs, so two calls within that
            // second each post an animateIn, and the later call's listener replaces the earlier
            // one.
            if (!mIsShow) {
                this.callback = callback
                postDelayed({ animateIn() }, 1000)
            }
            return
        }
        // For any non-visitor strategy an open banner leaves through the agree path, which sends
        // the agree events and sets FULL again; a hidden banner is left alone.
        if (mIsShow) {
            animateOut(true)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mCloseBtn = findViewById(R.id.main_model_bottom_banner_close_btn)!!
        mCloseBtn.setOnClickListener {
            animateOut(false)
        }
        mAgreeBtn = findViewById(R.id.main_model_bottom_banner_btn)!!
        mAgreeBtn.setOnClickListener {
            animateOut(true)
        }
        // Each button gets half of the screen width left after two qb_px_14 margins and one
        // qb_px_16 gap; with a 1080 px screen, 42 px and 48 px that is (1080 − 84 − 48) / 2 = 474
        // px.
        val itemWidth = (ScreenUtil.getScreenWidth() - resources.getDimensionPixelSize(R.dimen.qb_px_14) * 2 - resources.getDimensionPixelSize(
            R.dimen.qb_px_16
        )) / 2
        val widthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        // Both buttons are measured at that exact width with unbounded height, so they already
        // have measured sizes when ButtonFilletHelper.applyFillet receives them.
        mCloseBtn.measure(widthSpec, heightSpec)
        mAgreeBtn.measure(widthSpec, heightSpec)
        ButtonFilletHelper.applyFillet(context, mCloseBtn, mAgreeBtn)
        mModelBannerText = findViewById(R.id.main_model_bottom_banner_tips)!!
        val appName = StringUtils.getTieredString(
            rootView.context,
            R.string.website_app_name,
            R.string.website_app_name_iqoo,
            R.string.website_app_name_jovi,
        )
        // getText keeps the resource's styling, and every %1$s in it is replaced with the name
        // chosen by getTieredString.
        val text = StringUtils.replaceAllOccurrences(
            resources.getText(R.string.main_turn_on_all_features_content),
            "%1\$s",
            appName
        )
        // The tips text gets its click handlers from ModelRecallDialog.getLinkListeners, tinted
        // with the colorPrimary theme attribute.
        StringUtils.setTextWithClickListeners(
            text,
            rootView.context,
            mModelBannerText,
            ModelRecallDialog.getLinkListeners(rootView.context),
            R.attr.colorPrimary,
            false
        )
    }
}
