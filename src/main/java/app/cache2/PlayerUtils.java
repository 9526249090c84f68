/*
 * Provides static helpers for video views: formatting a millisecond time as a clock string,
 * estimating how much of a view is on screen, and finding the Activity behind a Context.
 */
package app.cache2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;

import com.vivo.website.core.utils.ScreenUtil;

import java.util.Formatter;
import java.util.Locale;

public class PlayerUtils {

    /**
     * 86 dp in pixels, computed once from the screen density when the class loads.
     */
    private static final int visibleOffsetPx = ScreenUtil.dpToPx(86.0f);

    public static String formatTime(long millis) {
        long totalSeconds = millis / 1000;
        long minutes = (totalSeconds / 60) % 60;
        long seconds = totalSeconds % 60;
        long hours = totalSeconds / 3600;
        // only positive durations shorter than one day are formatted
        if (millis <= 0 || millis >= 86400000L) {
            return "00:00";
        }
        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb, Locale.getDefault());
        // 3,725,000 ms gives 3725 s, so hours 1, minutes 2, seconds 5 and "1:02:05"; 65,000 ms has
        // no hours and gives "01:05".
        return hours > 0 ? formatter.format("%d:%02d:%02d", new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}).toString() : formatter.format("%02d:%02d", new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}).toString();
    }

    public static int getVisiblePercent(View view, Rect rect) {
        int percent;
        if (view == null || rect == null) {
            return 0;
        }
        // The caller's rect is reused as the output of getLocalVisibleRect, so it is cleared
        // first.
        rect.setEmpty();
        if (!view.getLocalVisibleRect(rect)) {
            percent = 0;
        } else if (rect.top > 0) {
            int height = view.getHeight();
            int top = rect.top;
            // A clipped top also removes visibleOffsetPx; a negative result is clamped
            // to 0.
            percent = Math.max(0, ((height - (visibleOffsetPx + top)) * 100) / view.getHeight());
        } else if (rect.bottom > 0 && rect.bottom < view.getHeight()) {
            // When the bottom is clipped, a visible bottom of 300 in a 1000 px view gives 30.
            percent = (rect.bottom * 100) / view.getHeight();
        } else {
            percent = 100;
        }
        return Math.abs(percent);
    }

    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (!(context instanceof ContextWrapper)) {
            return null;
        }
        // Walks through nested wrappers until it reaches an Activity or a Context that is not a
        // wrapper.
        return getActivity(((ContextWrapper) context).getBaseContext());
    }
}
