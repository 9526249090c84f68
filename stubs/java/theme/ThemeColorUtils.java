package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.TextView;

/**
 * Stand-in for the system theme's colour helper: reads a colour attribute from the theme of the
 * given context.
 */
public final class ThemeColorUtils {
    private ThemeColorUtils() {
    }

    /** The theme's colour for attr, or defaultColor when the theme does not set it. */
    public static int getAttrColor(Context context, int attr, int defaultColor) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, defaultColor);
        } finally {
            a.recycle();
        }
    }

    /** The colour for attr in the theme of the view's context; the view's text colour otherwise. */
    public static int getViewAttrColor(TextView view, int attr) {
        return getAttrColor(view.getContext(), attr, view.getCurrentTextColor());
    }
}
