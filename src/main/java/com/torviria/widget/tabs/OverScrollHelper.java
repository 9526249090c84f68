/*
 * Turns the edge glow of a scrolling view on or off through OverScrollCompat. When turning it on
 * for a ScrollView or HorizontalScrollView, it also checks by reflection whether the framework
 * glow object is still null. If it is, the glow is switched off, the overscroll mode is forced to
 * OVER_SCROLL_ALWAYS and the glow is switched on again. The reflected Field objects and the
 * per-class failure flags are static and shared by every call. Each lookup therefore happens once
 * per class and is never retried after it fails.
 */
package com.torviria.widget.tabs;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import java.lang.reflect.Field;

import overscroll.OverScrollCompat;

public class OverScrollHelper {
    /**
     * Cached on first use; later calls read the field straight from this object without another
     * lookup.
     */
    private static Field topEdgeGlowField;
    private static Field leftEdgeGlowField;

    /**
     * A null value means reflection has not failed yet. After the first failure it stays TRUE for
     * the life of the process, and the check is skipped from then on.
     */
    private static Boolean scrollViewReflectFailed;
    private static Boolean horizontalScrollViewReflectFailed;

    /**
     * Disabling uses the view's own context, while enabling uses the given one. The first enable
     * result is returned unless the retry path runs.
     */
    public static boolean setOverScrollEnabled(Context context, View view, boolean enabled) {
        if (!enabled) {
            return OverScrollCompat.setEdgeGlowEnabled(view.getContext(), view, false);
        }
        boolean result = OverScrollCompat.setEdgeGlowEnabled(context, view, true);
        if (isEdgeGlowMissing(view)) {
            return resetOverScroll(view);
        }
        return result;
    }

    /**
     * Only the result of the final enable call is returned.
     */
    private static boolean resetOverScroll(View view) {
        OverScrollCompat.setEdgeGlowEnabled(view.getContext(), view, false);
        view.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        return OverScrollCompat.setEdgeGlowEnabled(view.getContext(), view, true);
    }

    private static boolean isEdgeGlowMissing(View view) {
        // Only the top glow of a ScrollView and the left glow of a HorizontalScrollView are
        // probed; any other view counts as not missing.
        if (view instanceof ScrollView) {
            return isTopEdgeGlowMissing((ScrollView) view);
        } else if (view instanceof HorizontalScrollView) {
            return isLeftEdgeGlowMissing((HorizontalScrollView) view);
        }
        return false;
    }

    private static boolean isTopEdgeGlowMissing(ScrollView scrollView) {
        // After a failure this reports "not missing", so setOverScrollEnabled keeps its first
        // result.
        if (scrollViewReflectFailed != null && scrollViewReflectFailed) {
            return false;
        }
        try {
            if (topEdgeGlowField == null) {
                topEdgeGlowField = ScrollView.class.getDeclaredField("mEdgeGlowTop");
                topEdgeGlowField.setAccessible(true);
            }
            Object edgeGlow = topEdgeGlowField.get(scrollView);
            return edgeGlow == null;
        } catch (Exception e) {
            scrollViewReflectFailed = Boolean.TRUE;
            return false;
        }
    }

    private static boolean isLeftEdgeGlowMissing(HorizontalScrollView scrollView) {
        if (horizontalScrollViewReflectFailed != null && horizontalScrollViewReflectFailed) {
            return false;
        }
        try {
            if (leftEdgeGlowField == null) {
                leftEdgeGlowField = HorizontalScrollView.class.getDeclaredField("mEdgeGlowLeft");
                leftEdgeGlowField.setAccessible(true);
            }
            Object edgeGlow = leftEdgeGlowField.get(scrollView);
            return edgeGlow == null;
        } catch (Exception e) {
            horizontalScrollViewReflectFailed = Boolean.TRUE;
            return false;
        }
    }

}
