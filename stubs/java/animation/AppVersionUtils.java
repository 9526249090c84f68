package animation;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the maker's animated symbol helper (the "more" arrows): the device's symbol font is
 * not here, so the arrows are the builder's drawable, sized to its size, and the animation runs
 * the drawable's tint through the builder's colour range.
 */
public final class AppVersionUtils {
    private static final AppVersionUtils INSTANCE = new AppVersionUtils();
    private final Map<ImageView, ValueAnimator> running = new WeakHashMap<>();

    private AppVersionUtils() {
    }

    public static AppVersionUtils getInstance() {
        return INSTANCE;
    }

    public void startAnimation(ImageView view, Builder builder) {
        ValueAnimator old = running.remove(view);
        if (old != null) {
            old.cancel();
        }
        if (builder.drawable != null) {
            view.setImageDrawable(builder.drawable);
        }
        if (builder.size > 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                lp.width = builder.size;
                lp.height = builder.size;
            }
        }
        view.setImageTintList(ColorStateList.valueOf(builder.endColor));
        if (!builder.animEnabled) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), builder.startColor, builder.endColor);
        animator.setDuration(builder.duration);
        if (builder.repeat) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        animator.addUpdateListener(a -> view.setImageTintList(ColorStateList.valueOf((Integer) a.getAnimatedValue())));
        running.put(view, animator);
        if (builder.autoStart) {
            animator.start();
        }
    }

    public static final class Builder {
        private int startColor;
        private int endColor;
        private int size;
        private boolean animEnabled;
        private boolean repeat;
        private long duration = 300;
        private boolean autoStart;
        private Drawable drawable;

        public Builder setColorRange(int startColor, int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setAnimEnabled(boolean animEnabled) {
            this.animEnabled = animEnabled;
            return this;
        }

        public Builder setRepeat(boolean repeat) {
            this.repeat = repeat;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setAutoStart(boolean autoStart) {
            this.autoStart = autoStart;
            return this;
        }

        /** The arrows' code point in the device's symbol font: no font here, the drawable stands for it. */
        public Builder setArrowCount(int arrows) {
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }
    }
}
