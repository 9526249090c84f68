/*
 * Runs animated text effects on one TextView through two helpers, each created on first use. The
 * generate helper handles set or appended text, and the replace helper handles loading text that
 * is later swapped in. The public Object-typed methods cast their arguments and forward them to
 * typed private versions. A generate call is refused while the replace helper runs, and with Lumin
 * on a loading call is refused while either helper runs. When EffectSupport reports an effect as
 * disabled, the text is set directly instead. draw forwards the canvas to the helpers, and
 * resetTask stops whichever helper is running.
 */
package androidx.appcompat.widget.view;

import android.graphics.Canvas;
import android.widget.TextView;

import androidx.annotation.RestrictTo;

import com.torviria.core.utils.VLogUtils;

import config.LoadingListener;
import config.TextEffectConfig;

import effect.GenerateTextEffectHelper;
import effect.ReplaceTextEffectHelper;

import loading.GenerateTextListener;
import loading.LoadingInterceptor;
import loading.ReplacingHandle;
import loading.ReplacingTextCallback;

import support.EffectSupport;

import task.LuminTextTask;
import task.PerTextTask;

/**
 * A helper class for {@link TextView} implement Lumin text effect.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class LuminTextWrapper {

    private static final String TAG = "LuminTextWrapper";

    private TextView mLuminTextView;

    private GenerateTextEffectHelper mGenerateTextEffectHelper;
    private ReplaceTextEffectHelper mReplaceTextEffectHelper;

    /**
     * Holds the interceptor from the last setTextLoading call, so that resetTask can push the
     * current text through it to finish a running load.
     */
    private LoadingInterceptor mVToolbarLoadingInterceptor;

    public LuminTextWrapper(TextView view) {
        mLuminTextView = view;
    }

    // Object-typed entry points forward to the typed implementations below.
    public void appendGeneratedText(CharSequence text, Object params, Object listener) {
        // A non-null argument of any other type throws ClassCastException; null passes through the
        // cast unchanged.
        appendGeneratedText(text, (TextEffectConfig) params, (GenerateTextListener) listener);
    }

    public boolean interruptCurrentTask(Object callback, boolean isCancel) {
        return interruptCurrentTask((LuminTextTask.InterruptCallback) callback, isCancel);
    }

    public void setGeneratedText(CharSequence text, Object params, Object listener) {
        setGeneratedText(text, (TextEffectConfig) params, (GenerateTextListener) listener);
    }

    public Object setTextLoading(Object listener) {
        return setTextLoading((LoadingListener) listener);
    }

    /**
     * The replace helper draws after the generate helper, so its output lands on top.
     */
    public void draw(Canvas canvas) {
        if (mGenerateTextEffectHelper != null) {
            mGenerateTextEffectHelper.draw(canvas);
        }
        if (mReplaceTextEffectHelper != null) {
            mReplaceTextEffectHelper.draw(canvas);
        }
    }

    /**
     * Unlike setGeneratedText, this does not check EffectSupport and has no per-text path. It
     * always starts a LuminTextTask with 0 as the first argument, where setGeneratedText passes 1.
     */
    private void appendGeneratedText(CharSequence text, TextEffectConfig params, GenerateTextListener listener) {
        if (mReplaceTextEffectHelper != null && mReplaceTextEffectHelper.isRunning()) {
            VLogUtils.logError("Can't loading two text at same time");
            return;
        }
        if (mGenerateTextEffectHelper == null) {
            mGenerateTextEffectHelper = new GenerateTextEffectHelper(mLuminTextView);
        }
        LuminTextTask callback = new LuminTextTask(0, text, params,
                mLuminTextView, listener);
        mGenerateTextEffectHelper.startLuminTask(callback);
    }

    /**
     * Returns false when no generate helper exists yet. With Lumin disabled, the callback is told
     * the full length of the current text at once and true is returned, so callback must be
     * non-null on that path.
     */
    private boolean interruptCurrentTask(LuminTextTask.InterruptCallback callback, boolean isCancel) {
        if (mGenerateTextEffectHelper == null) {
            return false;
        }

        if (!EffectSupport.isLuminEnabled()) {
            callback.onInterrupted(mLuminTextView.getText().length());
            return true;
        }
        return mGenerateTextEffectHelper.interrupt(callback, isCancel);
    }

    private void setGeneratedText(CharSequence text, final TextEffectConfig params, GenerateTextListener listener) {
        if (mReplaceTextEffectHelper != null && mReplaceTextEffectHelper.isRunning()) {
            VLogUtils.logError("Can't loading two text at same time");
            return;
        }
        if (mGenerateTextEffectHelper == null) {
            mGenerateTextEffectHelper = new GenerateTextEffectHelper(mLuminTextView);
        }

        // Style 2 starts a per-text task and any other style starts a Lumin task. Either one falls
        // back to a plain setText when its effect is disabled. params must be non-null, and the
        // generate helper is created even on the fallback path.
        if (params.getStyle() == 2) {
            if (!EffectSupport.isPerTextEnabled()) {
                VLogUtils.logDebug(TAG, "PerText effect disabled");
                mLuminTextView.setText(text);
                return;
            }
            PerTextTask callback = new PerTextTask(text, params, mLuminTextView, listener);
            mGenerateTextEffectHelper.startPerTextTask(callback);
        } else {
            if (!EffectSupport.isLuminEnabled()) {
                VLogUtils.logDebug(TAG, "Lumin effect disabled");
                mLuminTextView.setText(text);
                return;
            }
            LuminTextTask callback = new LuminTextTask(1, text, params,
                    mLuminTextView, listener);
            mGenerateTextEffectHelper.startLuminTask(callback);
        }
    }

    private LoadingInterceptor setTextLoading(LoadingListener listener) {
        // The replace helper is created before any check, even when only a stub is returned.
        if (mReplaceTextEffectHelper == null) {
            mReplaceTextEffectHelper = new ReplaceTextEffectHelper(mLuminTextView);
        }

        if (!EffectSupport.isLuminEnabled()) {
            // With Lumin off, the stub sets any non-null text at once and reports the replace as
            // finished. Null text is ignored, and the callback is then not called.
            LoadingInterceptor interceptor = new LoadingInterceptor() {
                @Override
                public void interceptLoading(CharSequence text, ReplacingTextCallback callback) {
                    if (text != null) {
                        mLuminTextView.setText(text);
                        if (callback != null) {
                            callback.onReplacingTextFinished();
                        }
                    }
                }
            };
            mVToolbarLoadingInterceptor = interceptor;
            return interceptor;
        }

        // Returns null while either helper is running; the previously stored interceptor is left
        // in place.
        if (mReplaceTextEffectHelper.isRunning() ||
                (mGenerateTextEffectHelper != null && mGenerateTextEffectHelper.isRunning())) {
            VLogUtils.logError("Can't loading two text at same time");
            // null - can't loading two text at same time.
            return null;
        }
        mVToolbarLoadingInterceptor = mReplaceTextEffectHelper.startLoading(listener);
        return mVToolbarLoadingInterceptor;
    }

    /**
     * 取消当前正在运行中的任务
     */
    public void resetTask() {
        // A running load is finished by feeding the current text to its interceptor, whose loader
        // finishes as soon as replacing starts. The helper is then dropped, so the next load
        // builds a fresh one. Helpers that are not running are kept.
        if (mReplaceTextEffectHelper != null && mReplaceTextEffectHelper.isRunning()) {
            if (mVToolbarLoadingInterceptor != null) {
                mVToolbarLoadingInterceptor.interceptLoading(mLuminTextView.getText(), new ReplacingTextCallback() {
                    @Override
                    public void onReplacingTextFinished() {

                    }

                    @Override
                    public void onStartReplacing(ReplacingHandle loader) {
                        loader.finish();
                    }
                });
                mVToolbarLoadingInterceptor = null;
            }
            mReplaceTextEffectHelper = null;
        }
        if (mGenerateTextEffectHelper != null && mGenerateTextEffectHelper.isRunning()) {
            // Interrupts as a cancel with no callback before dropping the helper.
            mGenerateTextEffectHelper.interrupt(null, true);
            mGenerateTextEffectHelper = null;
        }
    }

    /**
     * 设置 perText 的开始位置
     *
     * @param start 起始位置
     */
    public void setPerTextEffectValidStart(int start) {
        // Has no effect until a generate call has created the helper.
        if (null != mGenerateTextEffectHelper) {
            mGenerateTextEffectHelper.setPerTextValidStart(start);
        }
    }
}
