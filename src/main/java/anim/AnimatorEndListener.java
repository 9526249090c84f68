package anim;

import android.animation.Animator;

import androidx.annotation.NonNull;

/**
 * 用于通知动画结束的监听器接口。
 */
public interface AnimatorEndListener extends Animator.AnimatorListener {

    /**
     * 当动画结束时被调用。
     *
     * @param animation 当前结束的动画对象。
     */
    @Override
    default void onAnimationEnd(@NonNull Animator animation) {

    }
}
