/*
 * Attaches a BaseCanvasEffect to a View. It wraps the effect in a new EffectDrawable, installs
 * that drawable in the layer chosen by position, and connects the effect's redraw and per-frame
 * callbacks to invalidating the view.
 */
package app.effect;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import tools.ReflectionUtils;
import tools.TraceUtils;

public class LightEffectBinder {

    /**
     * 绑定 Effect 到 View
     *
     * @param view     目标 View
     * @param effect   要绑定的 Effect，必须继承 BaseCanvasEffect
     * @param position effect 相对 view 的位置
     * @param <T>      Effect 类型
     * @return 绑定后的 Effect
     */
    public static <T extends BaseCanvasEffect> T bindEffect(@NonNull View view, @NonNull T effect, int position) {
        EffectDrawable effectDrawable = new EffectDrawable();
        effectDrawable.setEffect(effect);
        effect.setPosition(position);

        // Positions 0 and 2 use the public background and foreground setters. Positions 1 and 3
        // call setAfterBackground and setAfterForeground by reflection. Any other value installs
        // no drawable but still sets up the callbacks.
        if (position == 0) {
            view.setBackground(effectDrawable);
        } else if (position == 1) {
            ReflectionUtils.invokeMethod(view, "setAfterBackground", new Class[]{Drawable.class}, new Object[]{effectDrawable});
        } else if (position == 2) {
            view.setForeground(effectDrawable);
        } else if (position == 3) {
            ReflectionUtils.invokeMethod(view, "setAfterForeground", new Class[]{Drawable.class}, new Object[]{effectDrawable});
        }

        // The callbacks hold the view weakly so that a bound effect does not keep the view alive;
        // once the view is collected they do nothing.
        WeakReference<View> viewRef = new WeakReference<>(view);
        effect.setRedrawCallback(() -> redraw(viewRef));
        effect.setFrameListener((frameStartTimeNanos) -> frameUpdate(viewRef, frameStartTimeNanos));

        return effect;
    }

    public static <T extends BaseCanvasEffect> T bindEffectWithClip(@NonNull View view, @NonNull T effect, int position, boolean clipEnable) {
        bindEffect(view, effect, position);
        // Clipping is set by reflection after binding, when the drawable is already in place.
        ReflectionUtils.invokeMethod(view, "setClipToBounds", new Class[]{boolean.class}, new Object[]{clipEnable});
        return effect;
    }

    /**
     * 需要手动重绘时使用
     *
     * @param viewRef view
     */
    private static void redraw(WeakReference<View> viewRef) {
        View view = viewRef.get();
        if (view != null) {
            TraceUtils.beginSection("[LightEffect]Redraw#postInvalidate");
            // postInvalidate schedules the redraw on the UI thread, so these callbacks may be
            // called from any thread.
            view.postInvalidate();
            TraceUtils.endSection();
        }
    }

    /**
     * 帧更新时重绘 view
     * @param viewRef view
     */
    private static void frameUpdate(WeakReference<View> viewRef, long frameStartTimeNanos) {
        View view = viewRef.get();
        if (view != null) {
            TraceUtils.beginSection("[LightEffect]FrameUpdate#postInvalidate");
            view.postInvalidate();
            TraceUtils.endSection();
        }
    }
}
