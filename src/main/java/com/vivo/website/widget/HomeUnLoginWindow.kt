/*
 * A bottom prompt view that invites a signed-out user to log in: it slides up and fades in to
 * show, and slides down and fades out to hide. refresh acts as a toggle on mIsShow. When the
 * window is not showing, it runs prepareShow, optionally after 1000 ms, which checks the host, the
 * model strategy, account support and login state before posting the show animation. When the
 * window is showing, refresh runs hideWithAnimation. The buttons wired in onFinishInflate hide the
 * window and report the click, and the login button also starts the account login. Animation ends
 * notify the WindowChangeListener given to setWindowCallBack.
 */
package com.vivo.website.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import account.AccountManager
import analytics.ReportFacade
import app.userlevel.UserModelManager
import com.torviria.widget.button.VButton
import com.vivo.website.core.utils.ScreenUtil
import com.vivo.website.core.utils.userlevel.UserModelImp
import com.vivo.website.core.widget.ButtonFilletHelper
import com.vivo.website.module.main.R

class HomeUnLoginWindow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Both show animations run for 300 ms, while the hide fade takes 70% of that (210 ms), so
         * the view is fully transparent before its slide finishes.
         */
        private const val ANIM_DURATION = 300.toLong()
    }

    private lateinit var mCloseBtn: VButton
    private lateinit var mAgreeBtn: VButton
    private var mTipsView: TextView? = null
    /**
     * Set true in prepareShow before the show animation is posted and false at the start of a
     * hide, so refresh can tell which way to go even mid-animation.
     */
    var mIsShow = false
    private var mWindowCallBack: WindowChangeListener? = null

    /**
     * Set true only by the login button; it lets hideWithAnimation proceed for a resetOrientation
     * hide while the user is still logged out.
     */
    private var mClickAgree = false

    private fun hideWithAnimation(resetOrientation: Boolean = false) {
        if (isHostActivityAlive()) return
        // A resetOrientation hide keeps the window for a logged-out user who has not pressed
        // login; for example, refresh(false, true) while shown, logged out and with mClickAgree
        // false does nothing.
        if (!mClickAgree && resetOrientation && !AccountManager.getInstance().isLoggedIn) {
            return
        }

        // Cleared before animating so that a refresh arriving during the hide takes the show path.
        mIsShow = false
        // Start from the resting state even if a show animation was interrupted midway.
        alpha = 1f
        translationY = 0f

        // Slides down by the view's own height, from its resting place to just below it.
        val translateAnim = ObjectAnimator.ofFloat(this, "translationY", 0f, height.toFloat())
            .apply {
                interpolator = PathInterpolator(0.5f, 0.2f, 0.5f, 1f)
                duration = ANIM_DURATION
                // With auto-cancel off, starting another animator on the same property does not
                // cancel this one.
                setAutoCancel(false)
            }

        val alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
            .apply {
                interpolator = PathInterpolator(0.4f, 0f, 0.6f, 1f)
                duration = (ANIM_DURATION * 0.7).toLong()
                setAutoCancel(false)
            }

        AnimatorSet().apply {
            playTogether(translateAnim, alphaAnim)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    visibility = VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Restore the resting values only after hiding, so the next show starts from a
                    // normal transform.
                    alpha = 1f
                    translationY = 0f
                    visibility = GONE
                    mWindowCallBack?.onWindowShow(HomeWindowController.WindowType.UN_LOGIN_WINDOW)
                }

                // On cancel the transform is reset but visibility is left as it was.
                override fun onAnimationCancel(animation: Animator) {
                    alpha = 1f
                    translationY = 0f
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    /**
     * Nothing changes unless the host is alive, the strategy is FULL, accounts are supported and
     * no one is logged in.
     */
    private fun prepareShow() {
        if (isHostActivityAlive()) return
        if (UserModelManager.strategy != UserModelImp.ModelStrategy.FULL) {
            return
        }
        if (!AccountManager.getInstance().isSupportAccount) {
            return
        }
        if (AccountManager.getInstance().isLoggedIn) {
            return
        }
        mIsShow = true
        // INVISIBLE keeps the view in layout, so it has a real height by the time the posted
        // animation reads it.
        visibility = INVISIBLE
        alpha = 0f
        post {
            playShowAnimation(this)
        }
    }

    private fun playShowAnimation(window: HomeUnLoginWindow) {
        // Starts one full height below rest; for example, a 200 px tall window slides from 200 to
        // 0.
        val offsetY: Float = window.height.toFloat()
        window.alpha = 0f
        window.visibility = VISIBLE

        val translateAnim = ObjectAnimator.ofFloat(window, "translationY", offsetY, 0f)
            .apply {
                interpolator = PathInterpolator(0.2f, 0.7f, 0.6f, 1f)
                duration = ANIM_DURATION
                setAutoCancel(false)
            }

        val alphaAnim = ObjectAnimator.ofFloat(window, "alpha", 0f, 1f)
            .apply {
                interpolator = PathInterpolator(0.4f, 0f, 0.6f, 1f)
                duration = ANIM_DURATION
                setAutoCancel(false)
            }

        AnimatorSet().apply {
            playTogether(translateAnim, alphaAnim)
            addListener(ShowAnimationListener(window))
            start()
        }
    }

    /**
     * A nested class holding the window explicitly, so it reads the window's private callback and
     * properties through that reference.
     */
    private class ShowAnimationListener(private val window: HomeUnLoginWindow) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            window.visibility = VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            window.mWindowCallBack?.onWindowHide(HomeWindowController.WindowType.UN_LOGIN_WINDOW)
            window.translationY = 0f
            window.alpha = 1f
        }

        override fun onAnimationCancel(animation: Animator) {
            window.translationY = 0f
            window.alpha = 1f
        }


        override fun onAnimationRepeat(animation: Animator) {}
    }


    // True when the host activity is finishing or destroyed.
    private fun isHostActivityAlive(): Boolean {
        // A context that is not an Activity yields false, so the show and hide checks pass.
        return (context as? Activity)?.run {
            this.isFinishing || this.isDestroyed
        } ?: false
    }

    /**
     * Clearing the flag means a later resetOrientation hide is blocked again while logged out.
     */
    private fun onCloseClicked(view: View) {
        mClickAgree = false
        hideWithAnimation()
        reportLoginTipsClick(false)
    }

    /**
     * If the context is not an Activity, nothing happens: no login, no hide and no report.
     */
    private fun onLoginClicked(view: View) {
        (context as? Activity)?.let {
            mClickAgree = true
            val pkg = it.packageName
            AccountManager.getInstance().login(pkg, "website_support_login", "1", it)
            hideWithAnimation()
            reportLoginTipsClick(true)
        }
    }

    private fun reportLoginTipsClick(login: Boolean) {
        ReportFacade.reportWithCount(
            "005|029|01|009", ReportFacade.sdkBuild, hashMapOf("log_in" to if (login) "1" else "2")
        )
    }

    private fun runDelayedShow() {
        prepareShow()
    }

    fun reportExposure() {
        // Counted only when VISIBLE; during prepareShow the view stays INVISIBLE until its posted
        // animation starts.
        if (visibility == VISIBLE) {
            ReportFacade.reportWithCount("005|029|02|009", ReportFacade.sdkVersion, null)
        }
    }

    /**
     * delay only affects showing, and a delayed show re-runs every prepareShow check when it
     * fires, 1000 ms later.
     */
    fun refresh(delay: Boolean, resetOrientation: Boolean = false) {
        if (!mIsShow) {
            if (delay) {
                postDelayed({ runDelayedShow() }, 1000L)
            } else {
                prepareShow()
            }
        } else {
            hideWithAnimation(resetOrientation)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        mCloseBtn = findViewById(R.id.main_login_tips_cancel)!!
        mAgreeBtn = findViewById(R.id.main_login_tips_confirm)!!
        mTipsView = findViewById(R.id.main_login_tips)
        // Each button gets half of what remains after two qb_px_14 margins and one qb_px_16 gap;
        // with a 1080 px screen and dimensions of 42 and 48 px, (1080 - 84 - 48) / 2 = 474.
        val layoutWidth =
            (ScreenUtil.getScreenWidth() - resources.getDimensionPixelSize(R.dimen.qb_px_14) * 2 - resources.getDimensionPixelSize(R.dimen.qb_px_16)) / 2
        val widthSpec = MeasureSpec.makeMeasureSpec(layoutWidth, MeasureSpec.EXACTLY)
        // UNSPECIFIED lets each button pick its own height for the exact width.
        val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        mCloseBtn.measure(widthSpec, heightSpec)
        mAgreeBtn.measure(widthSpec, heightSpec)
        // Runs after both buttons have been measured, so their sizes are already set.
        ButtonFilletHelper.applyFillet(context, mCloseBtn, mAgreeBtn)


        mCloseBtn.setOnClickListener { onCloseClicked(it) }
        mAgreeBtn.setOnClickListener { onLoginClicked(it) }
    }

    fun setWindowCallBack(callBack: WindowChangeListener?) {
        mWindowCallBack = callBack
    }
}
