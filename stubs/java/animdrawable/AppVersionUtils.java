package animdrawable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the maker UI kit's animated-icon helper: resets an animated drawable to its
 * first frame, or shows it at its end (progress 1) or start (progress 0).
 */
public final class AppVersionUtils {
    private static final AppVersionUtils INSTANCE = new AppVersionUtils();

    private AppVersionUtils() {
    }

    public static AppVersionUtils getInstance() {
        return INSTANCE;
    }

    public void resetAnimatedDrawable(Drawable drawable) {
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        if (drawable != null) {
            drawable.setLevel(0);
        }
    }

    public void setAnimatedProgress(Drawable drawable, float progress) {
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        if (drawable != null) {
            drawable.setLevel(Math.round(Math.max(0f, Math.min(1f, progress)) * 10000));
        }
    }
}
