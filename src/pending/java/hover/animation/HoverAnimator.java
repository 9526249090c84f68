/*
 * Animates a hovered TargetView for each pointer event the base class dispatches: enter grows it,
 * down and up shrink and regrow it with an alpha change, move shifts it, and exit puts it back.
 * The methods share state through the TargetView: the isDown flag set by down and up, the down and
 * up AnimatorSets it stores until they end, and the scale, alpha and translation values used as
 * endpoints. An exit while the view is pressed goes to onActionUpWithExit, which restores scale,
 * translation and alpha in one set. Every set runs for 217 ms with the same interpolator.
 */
package hover.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.PathInterpolator;

import hover.HoverDebugLog;
import com.vivo.widget.hover.base.BaseHoverAnimator;
import com.vivo.widget.hover.view.TargetView;

public class HoverAnimator extends BaseHoverAnimator {

    /**
     * The control points (0.25, 0.45) and (0.3, 1) end on y = 1, so the curve arrives flat and
     * each motion slows to a stop; one instance serves all sets.
     */
    private final PathInterpolator interpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1f);

    /**
     * A press reverses the enter animation. With a scale coefficient of 1.1, enter grew the view
     * from 1.0 to 1.1, and this takes it back from 1.1 to 1.0 while alpha goes from the origin
     * value to the alpha coefficient.
     */
    @Override
    public void onActionDown(final TargetView target) {
        if (target == null) return;
        if (HoverDebugLog.getDebugEnabled()) {
            HoverDebugLog.logDebug("actionDown" + " target : " + target.getTargetView());
        }
        View targetView = target.getTargetView();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animScaleX =
                ObjectAnimator.ofFloat(targetView, "scaleX", target.getScaleCoefficient(), 1.0f);
        ObjectAnimator animScaleY =
                ObjectAnimator.ofFloat(targetView, "scaleY", target.getScaleCoefficient(), 1.0f);
        ObjectAnimator animAlpha =
                ObjectAnimator.ofFloat(targetView, "alpha", target.getOriginAlpha(), target.getAlphaCoefficient());
        animatorSet.playTogether(animScaleX, animScaleY, animAlpha);
        animatorSet.setDuration(217);
        animatorSet.setInterpolator(interpolator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the stored set at the end leaves the target holding only a set that is
                // still running.
                target.setDownAnimatorSet(null);
            }
        });
        // The down flag is set before the animation starts so that an exit arriving during it
        // takes the onActionUpWithExit path.
        target.setDown(true);
        target.setDownAnimatorSet(animatorSet);
        animatorSet.start();
    }

    /**
     * Reverses onActionDown: scale goes from 1 back up to the coefficient, and alpha returns from
     * the coefficient to the origin value, so the view looks hovered again.
     */
    @Override
    public void onActionUp(final TargetView target) {
        if (target == null) return;
        if (HoverDebugLog.getDebugEnabled()) {
            HoverDebugLog.logDebug("actionUp" + " target : " + target.getTargetView());
        }

        View targetView = target.getTargetView();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animScaleX =
                ObjectAnimator.ofFloat(targetView, "scaleX", 1f, target.getScaleCoefficient());
        ObjectAnimator animScaleY =
                ObjectAnimator.ofFloat(targetView, "scaleY", 1f, target.getScaleCoefficient());
        ObjectAnimator animAlpha =
                ObjectAnimator.ofFloat(targetView, "alpha", target.getAlphaCoefficient(), target.getOriginAlpha());

        animatorSet.playTogether(animScaleX, animScaleY, animAlpha);
        animatorSet.setDuration(217);
        animatorSet.setInterpolator(interpolator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // notify the listener held by the base class
                if (listener != null) {
                    listener.onAction();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                target.setUpAnimatorSet(null);
            }
        });
        // Clearing the flag means a later exit runs the plain exit animation instead of the
        // press-release path.
        target.setDown(false);
        target.setUpAnimatorSet(animatorSet);
        animatorSet.start();
    }

    /**
     * Used when the pointer leaves while pressed. Scale goes back to 1, translation moves from
     * wherever onMove left it to the origin values, and alpha returns to the origin value. This
     * set is neither stored on the target nor reported to the listener.
     */
    @Override
    public void onActionUpWithExit(TargetView target) {
        if (target == null) return;
        if (HoverDebugLog.getDebugEnabled()) {
            HoverDebugLog.logDebug("actionUpWithExit" + " target : " + target.getTargetView());
        }

        target.setDown(false);
        View targetView = target.getTargetView();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animScaleX =
                ObjectAnimator.ofFloat(targetView, "scaleX", target.getScaleCoefficient(), 1.0f);
        ObjectAnimator animScaleY =
                ObjectAnimator.ofFloat(targetView, "scaleY", target.getScaleCoefficient(), 1.0f);
        ObjectAnimator animTransX =
                ObjectAnimator.ofFloat(targetView, "translationX", target.getTargetView().getTranslationX(), target.getOriginTranslationX());
        ObjectAnimator animTransY =
                ObjectAnimator.ofFloat(targetView, "translationY", target.getTargetView().getTranslationY(), target.getOriginTranslationY());
        ObjectAnimator animAlpha =
                ObjectAnimator.ofFloat(targetView, "alpha", target.getAlphaCoefficient(), target.getOriginAlpha());
        animatorSet.playTogether(animScaleX, animScaleY, animTransX, animTransY, animAlpha);
        animatorSet.setDuration(217);
        animatorSet.setInterpolator(interpolator);
        animatorSet.start();
    }

    /**
     * Scale grows from 1.0 to the coefficient; alpha and translation are left alone.
     */
    @Override
    public void onEnter(TargetView target) {
        if (target == null) return;
        if (HoverDebugLog.getDebugEnabled()) {
            HoverDebugLog.logDebug("enter" + " target : " + target.getTargetView());
        }
        View targetView = target.getTargetView();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animScaleX =
                ObjectAnimator.ofFloat(targetView, "scaleX", 1.0f, target.getScaleCoefficient());
        ObjectAnimator animScaleY =
                ObjectAnimator.ofFloat(targetView, "scaleY", 1.0f, target.getScaleCoefficient());
        animatorSet.playTogether(animScaleX, animScaleY);
        animatorSet.setDuration(217);
        animatorSet.setInterpolator(interpolator);
        animatorSet.start();
    }

    @Override
    public void onExit(final TargetView target) {
        if (target == null) return;
        HoverDebugLog.logDebug("exit" + " target : " + target.getTargetView());

        // A pressed view still carries the press alpha, so it needs the fuller reset that also
        // restores alpha.
        if (target.isDown()) {
            onActionUpWithExit(target);
            return;
        }
        View targetView = target.getTargetView();

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animScaleX =
                ObjectAnimator.ofFloat(targetView, "scaleX", target.getScaleCoefficient(), 1.0f);
        ObjectAnimator animScaleY =
                ObjectAnimator.ofFloat(targetView, "scaleY", target.getScaleCoefficient(), 1.0f);
        // With animation forbidden, onMove never shifted the view, so only the scale is reset;
        // otherwise the translation slides from its current value back to the origin.
        if (target.isForbidAnim()) {
            animatorSet.playTogether(animScaleX, animScaleY);
        } else {
            ObjectAnimator animTransX =
                    ObjectAnimator.ofFloat(targetView, "translationX", target.getTargetView().getTranslationX(), target.getOriginTranslationX());
            ObjectAnimator animTransY =
                    ObjectAnimator.ofFloat(targetView, "translationY", target.getTargetView().getTranslationY(), target.getOriginTranslationY());
            animatorSet.playTogether(animScaleX, animScaleY, animTransX, animTransY);
        }

        animatorSet.setDuration(217);
        animatorSet.setInterpolator(interpolator);
        animatorSet.start();
    }

    /**
     * Each move adds the raw offset times its factor to the current translation; for example xx =
     * 10 with scaleX = 0.2 shifts the view 2 px further, and the offsets build up until exit
     * restores the origin.
     */
    @Override
    public void onMove(final TargetView target, int xx, int yy, int desX, int desY, float scaleX, float scaleY) {
        if (target == null) return;
        View targetView = target.getTargetView();

        if (!target.isForbidAnim()) {
            targetView.setTranslationX(targetView.getTranslationX() + xx * scaleX);
            targetView.setTranslationY(targetView.getTranslationY() + yy * scaleY);
        }
    }

}
