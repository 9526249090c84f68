/*
 * Shows a card asking the user to turn on system notifications, kept hidden while they are enabled
 * and for 30 days after the card was last dismissed. show decides through shouldShow; on success
 * it stores the agree and close listeners and resets the card, and otherwise it dismisses a
 * still-visible card with a success toast. Every completed animated dismissal, from the close
 * button or from show, stores the current time in AppSettings, which shouldShow later reads.
 */
package com.vivo.website.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import analytics.ReportFacade
import app.features.AppSettings
import app.helper.gone
import app.helper.isSystemNotifyEnabled
import app.helper.isVisible
import app.helper.visible
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.widget.ToastHelper
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainNotifyCallbakBannerBinding

class NotifyCallbackBanner(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Inflated with attachToParent true during construction, so the card exists before
     * onFinishInflate wires its buttons.
     */
    private var binding = MainNotifyCallbakBannerBinding.inflate(LayoutInflater.from(context), this, true)
    private var agreeListener: OnClickListener? = null
    private var closeListener: CloseListener? = null

    companion object {
        class DismissAnimatorListener(
            private val binding: MainNotifyCallbakBannerBinding,
            private val banner: NotifyCallbackBanner,
        ) : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            /**
             * Only a completed dismissal hides the root, stores the close time and calls
             * closeListener; a cancelled one does none of these.
             */
            override fun onAnimationEnd(animation: Animator) {
                binding.root.gone()
                AppSettings.setMsgNotifyCallbackCloseLastTime(System.currentTimeMillis())
                banner.closeListener?.onClose()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        }
    }

    private fun dismissCard() {
        binding.notifyTipsCard.dismissWithAnimation(
            null,
            DismissAnimatorListener(binding, this),
        )
    }

    fun shouldShow(): Boolean {
        // Enabled system notifications outweigh any stored close time.
        if (isSystemNotifyEnabled()) {
            return false
        }
        val closeLastShowTime = AppSettings.getMsgNotifyCallbackCloseLastTime()
        val now = System.currentTimeMillis()
        // Non-positive times show the card; otherwise it stays hidden while 0 ≤ diff ≤ 2592000000
        // ms. A close 10 days ago gives diff 864000000 and hides it, 31 days gives 2678400000 and
        // shows it, and a negative diff from a clock set back also shows it.
        val diff = now - closeLastShowTime
        if (now <= 0L || closeLastShowTime <= 0L) {
            LogUtils.info(
                "NotifyCallbackBanner",
                "isShouldShowNotifyCallback default show---$now---$closeLastShowTime---$diff",
            )
            return true
        }
        // 上一次关闭时间距离现在是否超过30天
        if (0L <= diff && diff < 2592000001L) {
            LogUtils.info(
                "NotifyCallbackBanner",
                "isShouldShowNotifyCallback hide---$now---$closeLastShowTime---$diff",
            )
            return false
        }
        LogUtils.info(
            "NotifyCallbackBanner",
            "isShouldShowNotifyCallback show---$now---$closeLastShowTime---$diff",
        )
        return true
    }

    val isCardShown: Boolean
        get() = binding.root.isVisible()

    /**
     * Returns whether the card is shown after the call. On the false branch the listeners from an
     * earlier call stay stored, and dismissCard writes a new close time that restarts the 30-day
     * wait.
     */
    fun show(listener: OnClickListener, closeCallback: CloseListener?): Boolean {
        return if (shouldShow()) {
            agreeListener = listener
            closeListener = closeCallback
            resetCardState()
            ReportFacade.reportWithCount(
                "026|005|02|009",
                ReportFacade.sdkVersion,
                HashMap(),
            )
            true
        } else {
            if (binding.root.visibility != View.GONE) {
                dismissCard()
                ToastHelper.showResToast(binding.root.context, R.string.main_msg_open_notify_success)
            }
            false
        }
    }

    private fun reportClick(buttonType: String) {
        val params = HashMap<String, String>()
        params["button_type"] = buttonType
        ReportFacade.reportWithCount(
            "026|006|01|009",
            ReportFacade.sdkVersion,
            params,
        )
    }

    private fun resetCardState() {
        // Restores full alpha, unit scale and zero translation on the card, so a card shown after
        // a dismissal starts from rest values.
        binding.root.visible()
        binding.notifyTipsCard.alpha = 1f
        binding.notifyTipsCard.scaleX = 1f
        binding.notifyTipsCard.scaleY = 1f
        binding.notifyTipsCard.translationY = 0f
        binding.notifyTipsCard.visible()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Button type 2 marks the close button; its dismissal records the close time through
        // DismissAnimatorListener.
        binding.notifyTipsCard.setCloseButtonClick {
            reportClick("2")
            dismissCard()
        }
        binding.notifyTipsCard.mainButton?.gone()
        // This bottom button stands in for the hidden main button; it calls agreeListener, which
        // is null until show succeeds, and does not dismiss the card itself.
        binding.notifyTipsCard.addBottomButton(context.getString(R.string.main_msg_open_notify_btn)) {
            agreeListener?.onClick(it)
            reportClick("1")
        }
    }

    interface CloseListener {
        fun onClose()
    }
}
