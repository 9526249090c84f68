/*
 * Contract for supplying appear and disappear animators for a view inside a root group; returning
 * null means no animation.
 */
package app.animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Transition {

    /**
     * 返回一个Animator可替代一个 appear transition. 如果不想要动画可以返回null
     */
    @Nullable
    Animator onAppear(@NonNull ViewGroup root, @NonNull View view);

    /**
     * 返回一个Animator可替代一个 disappear transition. 如果不想要动画可以返回null
     */
    @Nullable
    Animator onDisappear(@NonNull ViewGroup root, @NonNull View view);
}
