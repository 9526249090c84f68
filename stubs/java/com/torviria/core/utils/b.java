package com.torviria.core.utils;

import android.graphics.Outline;
import android.graphics.Path;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Stand-in for the maker UI kit's smooth-corner helper (called by its obfuscated name).
 * s(): whether smooth (path) outlines are available; t(...): fills an outline with a rounded
 * path of the given radius; x(view, radius): clips a view to rounded corners.
 */
public final class b {
    private b() {
    }

    public static boolean s() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean t(Outline outline, int left, int top, int right, int bottom, float radius, View view) {
        if (outline == null || right <= left || bottom <= top) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Path path = new Path();
            path.addRoundRect(left, top, right, bottom, radius, radius, Path.Direction.CW);
            outline.setPath(path);
        } else {
            outline.setRoundRect(left, top, right, bottom, radius);
        }
        return true;
    }

    public static void x(View view, final float radius) {
        if (view == null) {
            return;
        }
        if (radius <= 0) {
            view.setClipToOutline(false);
            view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                if (!t(outline, 0, 0, v.getWidth(), v.getHeight(), radius, v)) {
                    outline.setEmpty();
                }
            }
        });
        view.setClipToOutline(true);
        view.invalidateOutline();
    }
}
