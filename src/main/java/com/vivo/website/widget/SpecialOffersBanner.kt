/*
 * Shows a special-offers subscription card, kept hidden when show is passed isChina or within
 * seven days of the user closing it. show either stores the subscribe listener, resets and reveals
 * the card, or dismisses a still-visible card with a success toast and report. Only the close
 * button writes the close time that shouldShow reads; dismissals started by show leave it
 * unchanged. isAccountSupported separately reads a metadata flag from another installed package.
 */
package com.vivo.website.widget

import android.animation.Animator
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import analytics.ReportFacade
import app.features.AppSettings
import app.helper.gone
import app.helper.isVisible
import app.helper.visible
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.widget.ToastHelper
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainSpecialOffersBannerBinding

class SpecialOffersBanner(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var binding: MainSpecialOffersBannerBinding =
        MainSpecialOffersBannerBinding.inflate(LayoutInflater.from(context), this, true)
    private var subscribeListener: OnClickListener? = null

    companion object {
        /**
         * Hides the root only when the dismiss animation completes; a cancelled dismissal leaves
         * it visible.
         */
        class HideAnimatorListener(
            private val binding: MainSpecialOffersBannerBinding,
        ) : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                binding.root.gone()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        }
    }

    private fun shouldShow(): Boolean {
        val closeLastShowTime = AppSettings.getSpecialOffersBannerCloseLastTime()
        val now = System.currentTimeMillis()
        val diff = now - closeLastShowTime
        if (now <= 0L || closeLastShowTime <= 0L) {
            return true
        }
        // 上一次关闭时间距离现在是否超过7天
        if (diff < 0L || diff >= 604800001L) {
            return true
        }
        return false
    }

    private fun reportResult(text: String) {
        val params = HashMap<String, String>()
        params["result"] = text
        ReportFacade.reportWithCount(
            "026|007|01|009",
            ReportFacade.sdkBuild,
            params,
        )
    }

    private fun resetCardState() {
        // Full alpha, unit scale and zero translation are restored before the card is made visible
        // again.
        binding.root.visible()
        binding.specialOffersTipsCard.alpha = 1f
        binding.specialOffersTipsCard.scaleX = 1f
        binding.specialOffersTipsCard.scaleY = 1f
        binding.specialOffersTipsCard.translationY = 0f
        binding.specialOffersTipsCard.visible()
    }

    /**
     * 关闭
     */
    fun dismissCard() {
        binding.specialOffersTipsCard.dismissWithAnimation(null, HideAnimatorListener(binding))
    }

    /**
     * 账号应用是否支持跳转隐私设置（根据 metaData 判断）
     */
    fun isAccountSupported(): Boolean {
        // Stays false if the package is not installed (getApplicationInfo throws and the exception
        // is caught), has no metaData, or the flag is absent (default −1) or holds any value other
        // than 1.
        var supported = false
        try {
            val applicationInfo = context.packageManager.getApplicationInfo(
                "com.evmerel.account",
                PackageManager.GET_META_DATA,
            )
            val metaData = applicationInfo.metaData
            if (metaData != null) {
                val metaDataValue = metaData.getInt("com.evmerel.account.support.jumpPrivacySet", -1)
                supported = (metaDataValue == 1)
                LogUtils.error("SpecialOffersBanner", "metaDataValue:$metaDataValue , isSupport:$supported")
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("SpecialOffersBanner", "isAccountSupportSpecialOffer error", e)
        }
        return supported
    }

    /**
     * 是否显示
     */
    fun isCardShown(): Boolean {
        return binding.root.isVisible()
    }

    /**
     * 展示
     */
    fun show(isChina: Boolean, listener: OnClickListener): Boolean {
        // Returns true only on the branch that reveals the card. The toast and report fire only
        // when the root is not already GONE, so repeated calls after a completed dismissal stay
        // silent.
        return if (isChina || !shouldShow()) {
            LogUtils.info("SpecialOffersBanner", "GONE")
            if (binding.root.visibility != View.GONE) {
                dismissCard()
                ToastHelper.showResToast(binding.root.context, R.string.main_subscription_success)
                ReportFacade.reportWithCount(
                    "026|008|02|009",
                    ReportFacade.sdkVersion,
                    HashMap(),
                )
            }
            false
        } else {
            LogUtils.info("SpecialOffersBanner", "show")
            subscribeListener = listener
            resetCardState()
            ReportFacade.reportWithCount(
                "026|007|02|009",
                ReportFacade.sdkVersion,
                HashMap(),
            )
            true
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.specialOffersTipsCard.setCloseButtonClick {
            // The time is stored before dismissing, so shouldShow blocks the card for the next
            // seven days even if the animation is cancelled.
            AppSettings.setSpecialOffersBannerCloseLastTime(System.currentTimeMillis())
            reportResult("0")
            dismissCard()
        }
        binding.specialOffersTipsCard.mainButton?.gone()
        // Calls the listener stored by show and reports result 1; this handler does not dismiss
        // the card.
        binding.specialOffersTipsCard.addBottomButton(context.getString(R.string.main_subscribe_btn)) {
            subscribeListener?.onClick(it)
            reportResult("1")
        }
    }
}
