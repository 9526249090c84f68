/*
 * Builds scale animators for a view appearing or disappearing, and the reverse flag picks which
 * pair of factors is used. Each animator multiplies the view's current scale by a start factor and
 * an end factor. When the animator ends, it puts back the scale that was read when the animator
 * was created. Only onDisappear checks enabled, and it returns null when enabled is false.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 控制缩放动画
 */
public final class ScaleTransition implements Transition {
    /**
     * These factors are relative to the view's scale at the moment the animator is created. They
     * are not absolute scale values.
     */
    private float normalScale = 1;
    private float enlargedScale = 1.1f;
    private float shrunkScale = 0.8f;

    private float baseScale = 1;

    private boolean enabled = true;

    private boolean reverse;

    /**
     * @param reverse 是否反向动画
     */
    public ScaleTransition(boolean reverse) {
        this.reverse = reverse;
    }

    /**
     * The no-argument constructor defaults to reverse animation.
     */
    public ScaleTransition() {
        this(true);
    }

    /**
     * Example: with a view scaleX of 2, a start of 0.8 and an end of 1, X animates from 1.6 to
     * 2.0.
     */
    private static Animator createScaleAnimator(View view, float startScale, float endScale) {
        float originalScaleX = view.getScaleX();
        float originalScaleY = view.getScaleY();
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, originalScaleX * startScale, originalScaleX * endScale),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, originalScaleY * startScale, originalScaleY * endScale));
        // Restoring the captured scale means a disappear animation from 1 to 1.1 does not leave
        // the view enlarged.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Ensure the original state is set when the animation ends.
                view.setScaleX(originalScaleX);
                view.setScaleY(originalScaleY);
            }
        });
        return animator;
    }

    /**
     * @param root 动画应用的根视图组
     * @param view 被进入/离开的视图
     */
    @Nullable
    @Override
    public Animator onAppear(@NonNull ViewGroup root, @NonNull View view) {
        // With reverse, the view grows from 0.8 to 1 times its scale; otherwise it shrinks from
        // 1.1 to 1.
        return reverse ? createScaleAnimator(view, shrunkScale, baseScale) : createScaleAnimator(view, enlargedScale, normalScale);
    }

    /**
     * @param root 动画应用的根视图组
     * @param view 被进入/离开的视图
     */
    @Nullable
    @Override
    public Animator onDisappear(@NonNull ViewGroup root, @NonNull View view) {
        if (!enabled) {
            return null;
        }
        // With reverse, the view grows from 1 to 1.1; otherwise it shrinks from 1 to shrunkScale.
        return reverse ? createScaleAnimator(view, normalScale, enlargedScale) : createScaleAnimator(view, baseScale, shrunkScale);
    }

    /**
     * The new value is used by both the reverse appear and the non-reverse disappear, but only for
     * animators created after this call.
     */
    public void setShrunkScale(float shrunkScale) {
        this.shrunkScale = shrunkScale;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
