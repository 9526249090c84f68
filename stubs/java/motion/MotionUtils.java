package motion;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.TypedValue;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Stand-in for the material motion helper: a duration or interpolator from a theme attribute,
 * or the given default when the theme does not set it.
 */
public final class MotionUtils {
    private MotionUtils() {
    }

    public static int resolveDuration(Context context, int attr, int defaultDuration) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_DEC) {
            return value.data;
        }
        return defaultDuration;
    }

    public static TimeInterpolator resolveInterpolator(Context context, int attr, TimeInterpolator defaultInterpolator) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            try {
                return android.view.animation.AnimationUtils.loadInterpolator(context, value.resourceId);
            } catch (RuntimeException e) {
                return defaultInterpolator != null ? defaultInterpolator : new FastOutSlowInInterpolator();
            }
        }
        return defaultInterpolator;
    }
}
