/*
 * Shows a self-detection list row whose content click opens a verification dialog asking for a
 * code, and reports success through DetectDelegateListener.onVerified. DetailSelfDetectDelegate
 * only builds holders. Each DetailSelfDetectViewHolder binds its row and, on click, inflates a
 * fresh input layout, builds the dialog, focuses the field after a delay and adds a text watcher.
 * The positive button stays disabled until text is entered, and its click compares the text with a
 * fixed code, animating an error tip in or out. Only a match dismisses the dialog, hides the
 * keyboard and calls the listener. The text watcher and the positive click share the tip's shown
 * flag and one reused ValueAnimator.
 */
package com.vivo.website.alsavex.itemdelegate

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.torviria.core.utils.ArrayUtils
import com.torviria.core.utils.InterpolatorFactory
import com.torviria.core.utils.ViewUtils
import com.torviria.core.utils.ViewUtils2
import com.torviria.widget.dialog.VDialog
import com.torviria.widget.edittext.VEditText
import com.vivo.website.core.utils.ClickThrottle
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.alsavex.R
import com.vivo.website.alsavex.data.DetectItemBean
import com.vivo.website.alsavex.databinding.AlsavexCalibrationDialogLayoutBinding
import com.vivo.website.alsavex.databinding.AlsavexDetailSelfDetectItemBinding
import com.vivo.website.alsavex.recycler.BaseViewHolder
import com.vivo.website.alsavex.recycler.ViewHolderFactory
import dialog.CommonDialogBuilder

/**
 * The listener may be null; then a correct code still closes the dialog but nothing is notified.
 */
class DetailSelfDetectDelegate(private val listener: DetectDelegateListener?) :
    ViewHolderFactory<DetailSelfDetectDelegate.DetailSelfDetectViewHolder> {

    class DetailSelfDetectViewHolder(parent: ViewGroup, layoutId: Int, private val listener: DetectDelegateListener?) :
        BaseViewHolder<DetectItemBean>(parent, layoutId) {

        private var binding: AlsavexDetailSelfDetectItemBinding? = null
        private var detectionCodeInputBinding: AlsavexCalibrationDialogLayoutBinding? = null
        private var detectionCodeDialog: Dialog? = null
        /**
         * True while the error tip is shown. It is reset to false for each new dialog, so a fresh
         * layout starts hidden, and animateDetectionCodeFail uses it to skip requests for the
         * state it already has.
         */
        private var mIsDetectionCodeTipShowning: Boolean = false
        /**
         * Created lazily and reused for every tip animation; its listeners are replaced before
         * each run so that they act on the current tip view.
         */
        private var mAnimator: ValueAnimator? = null
        private var mIsFirstInputAddition = true
        private val mInterpolator: Interpolator = InterpolatorFactory.create(0.25f, 0.1f, 0.25f, 1f)

        override fun initView(itemView: View) {
            binding = AlsavexDetailSelfDetectItemBinding.bind(itemView)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                binding?.selfDetectTitle?.isAccessibilityHeading = true
            }

            // The click is wired only for Activity contexts because onCalibrationClick casts the
            // context to Activity to get its layout inflater.
            if (itemView.context is Activity) {
                binding?.selfDetectContent?.setOnClickListener {
                    onCalibrationClick(itemView, it)
                }
            }
        }

        override fun bindItem(data: DetectItemBean?, position: Int) {
            // Holders are reused, so the margin is set on every bind: the qb_px_20 dimension when
            // mShowDetectedBottomEmpty is true, otherwise 0, and a null item also gives 0. The
            // cast assumes the parent supplies margin layout params.
            binding?.root?.let { root ->
                (root.layoutParams as ViewGroup.MarginLayoutParams).let { layoutParams ->
                    if (data?.mShowDetectedBottomEmpty == true) {
                        layoutParams.bottomMargin = root.context.resources
                            .getDimension(R.dimen.qb_px_20).toInt()
                    } else {
                        layoutParams.bottomMargin = 0
                    }
                }
            }
        }

        private fun onCalibrationClick(itemView: View, clickView: View) {
            // Returns early when ClickThrottle.isFastClick() is true, so a flagged tap opens no
            // further dialog.
            if (ClickThrottle.isFastClick()) return
            val context = itemView.context
            // A new input layout is inflated per click, so each dialog starts with an empty field
            // and its own text watcher.
            detectionCodeInputBinding = AlsavexCalibrationDialogLayoutBinding
                .inflate((context as Activity).layoutInflater)
            showVerificationDialog(context)
        }

        private fun showVerificationDialog(context: Context) {
            // init binding
            detectionCodeInputBinding?.let {
                mIsDetectionCodeTipShowning = false

                // Focus and the soft keyboard are requested 300 ms later, giving the dialog time
                // to be shown before the field asks for input.
                it.codeEditText.postDelayed({ postRequestFocus() }, 300)
                it.codeEditText.addTextChangedListener(object : TextWatcher {
                    // Empty text disables the positive button and non-empty text enables it. Text
                    // equal to the calibration code also hides the error tip, and any other text
                    // leaves the tip as it is.
                    override fun afterTextChanged(s: Editable?) {
                        if (s.isNullOrEmpty()) {
                            detectionCodeDialog?.let { dialog -> setPositiveButtonEnabled(dialog, false) }
                        } else {
                            detectionCodeDialog?.let { dialog -> setPositiveButtonEnabled(dialog, true) }
                            if (!isNotSelfRepair(s.toString())) {
                                animateDetectionCodeFail(detectionCodeInputBinding?.codeEditText,
                                    detectionCodeInputBinding?.codeEditTips, false)
                            }
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
            }

            // build dialog
            detectionCodeDialog = CommonDialogBuilder(context)
                .setTitle(R.string.alsavex_verification_code)
                .setMessage(R.string.alsavex_detection_code_prompt)
                .setView(detectionCodeInputBinding?.root)
                .setCancelable(false)
                .setNegativeButton(R.string.alsavex_permission_dialog_cancel) { dialog, which ->
                    dialog?.dismiss()
                    // Cancelling dismisses without verifying, and the keyboard is hidden because
                    // the field may still hold it.
                    hideKeyboard()

                }
                .setPositiveButton(R.string.alsavex_dialog_ok) { dialog, which ->

                }
                .create()
            detectionCodeDialog?.let {
                // A failure from show() is logged and swallowed, so the button setup below still
                // runs on the created dialog.
                try {
                    it.show()
                } catch (e: Throwable) {
                    LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", e)
                }
            }
            // Runs after show(). The button starts disabled because the field is empty, and its
            // click handler is then replaced so that dismissal happens only from onPositiveClick.
            detectionCodeDialog?.let { setPositiveButtonEnabled(it, false) }
            detectionCodeDialog?.let { bindPositiveClick(it) }
        }

        /**
         * Whether the entered code differs from the calibration code.
         */
        private fun isNotSelfRepair(code: CharSequence): Boolean {
            // Exact, case-sensitive match: a lowercase version, or the code with surrounding
            // spaces, counts as different.
            return code.toString() != "SELFREPAIR"
        }

        private fun postRequestFocus() {
            detectionCodeInputBinding?.let {
                val inputManager = it.codeEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                if (inputManager is InputMethodManager) {
                    it.codeEditText.isFocusable = true
                    it.codeEditText.isFocusableInTouchMode = true
                    it.codeEditText.requestFocus()
                    inputManager.showSoftInput(it.codeEditText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }

        private fun bindPositiveClick(dialog: Dialog?) {
            // Other dialog types are left untouched.
            if (dialog !is VDialog) return
            val dialogPositiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            // Setting an OnClickListener replaces the button's previous one, so the builder's
            // empty positive handler no longer runs.
            dialogPositiveButton?.setOnClickListener { v -> onPositiveClick(v) }
        }

        private fun onPositiveClick(v: View?) {
            // Without an inflated input layout there is nothing to check.
            val inputBind = detectionCodeInputBinding ?: return
            // Empty text hides the tip instead of showing an error. This is normally unreachable
            // because the button is disabled while the field is empty.
            if (inputBind.codeEditText.text?.isEmpty() == true) {
                inputBind.codeEditText.let {
                    animateDetectionCodeFail(it, inputBind.codeEditTips, false)
                }
                return
            } else {
                // For example, "SELFREPAIR" gives false, so the tip is hidden, the listener is
                // notified and the dialog closes. "SELFREPAIR1" gives true, so the tip is shown
                // and announced, and the dialog stays open.
                val codeNotSelfRepair = isNotSelfRepair(inputBind.codeEditText.text ?: "")
                inputBind.codeEditText.let {
                    animateDetectionCodeFail(it, inputBind.codeEditTips, codeNotSelfRepair)
                }
                if (!codeNotSelfRepair) {
                    listener?.onVerified()
                    detectionCodeDialog?.dismiss()
                    hideKeyboard()
                }
            }
        }

        private fun setPositiveButtonEnabled(dialog: Dialog?, enable: Boolean) {
            if (dialog !is VDialog) return
            // -1 is DialogInterface.BUTTON_POSITIVE. Dialogs that are not VDialog are left
            // unchanged.
            val dialogPositiveButton = dialog.getButton(-1)
            dialogPositiveButton?.isEnabled = enable
        }

        /**
         * animate the tip of error.
         */
        private fun animateDetectionCodeFail(editText: VEditText?, tipsTv: TextView?, hide: Boolean) {
            // A hide value of true means the tip is shown. That case is announced to accessibility
            // services on every call, even when the tip is already visible.
            if (hide && tipsTv != null) {
                tipsTv.announceForAccessibility(
                    tipsTv.context.getText(R.string.alsavex_please_enter_the_correct_calibration_code)
                )
            }

            // No animation runs when the tip already has the requested state or when either view
            // is missing.
            if (mIsDetectionCodeTipShowning == hide) {
                return
            } else if (editText == null || tipsTv == null) {
                return
            }

            mIsDetectionCodeTipShowning = hide
            val alphas = arrayOf(0f, 1f)
            val paddings = arrayOf(0, ViewUtils2.dp2Px(15f))

            // When hiding, the alpha pair becomes 1 to 0, but the tip is set to GONE at once. When
            // showing, the tip gets 15 dp of vertical padding and fades from 0 to 1.
            if (!mIsDetectionCodeTipShowning) {
                ArrayUtils.swap(alphas, 0, 1)
                ArrayUtils.swap(paddings, 0, 1)
                tipsTv.setPadding(0, 0, 0, 0)
                tipsTv.visibility = View.GONE
            } else {
                tipsTv.setPadding(0, ViewUtils2.dp2Px(15f), 0, ViewUtils2.dp2Px(15f))
                tipsTv.visibility = View.VISIBLE
            }

            if (mAnimator == null) {
                mAnimator = ValueAnimator().apply {
                    duration = 250
                }

                mAnimator?.setEvaluator(ArgbEvaluator())
                mAnimator?.interpolator = mInterpolator
            }

            // Listeners from earlier runs are removed because they hold the earlier tip view and
            // alpha pair.
            mAnimator?.removeAllListeners()
            mAnimator?.removeAllUpdateListeners()
            mAnimator?.addUpdateListener {
                // Reads the "alpha" value supplied by the PropertyValuesHolder set below.
                val alpha = it.getAnimatedValue("alpha") as Float
                ViewUtils.setAlphaClamped(tipsTv, alpha)
            }

            mAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    ViewUtils.setAlphaClamped(tipsTv, alphas[0])
                }

                override fun onAnimationEnd(animation: Animator) {
                    ViewUtils.setAlphaClamped(tipsTv, alphas[1])
                }

                override fun onAnimationCancel(animation: Animator) {
                    ViewUtils.setAlphaClamped(tipsTv, alphas[0])
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })

            // The listeners are already replaced, so cancelling triggers the new cancel callback,
            // which sets the start alpha before the restart.
            if (mAnimator?.isRunning == true) {
                mAnimator?.cancel()
            }

            // The values are set after the cancel and before start, so each run animates over 250
            // ms from alphas[0] to alphas[1].
            val alphaPropertyValuesHolder = PropertyValuesHolder.ofFloat("alpha", alphas[0], alphas[1])
            mAnimator?.setValues(alphaPropertyValuesHolder)
            mAnimator?.start()
        }

        private fun hideKeyboard() {
            detectionCodeInputBinding?.let {
                val inputManager = it.codeEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                if (inputManager is InputMethodManager) {
                    // A flag of 0 hides the keyboard without extra conditions.
                    inputManager.hideSoftInputFromWindow(it.codeEditText.windowToken, 0)
                }
            }
        }

        companion object
    }

    /**
     * Every holder gets this delegate's listener and the same item layout.
     */
    override fun createViewHolder(parent: ViewGroup): DetailSelfDetectViewHolder {
        return DetailSelfDetectViewHolder(parent, R.layout.alsavex_detail_self_detect_item, listener)
    }

    interface DetectDelegateListener {
        fun onVerified()
    }
}
