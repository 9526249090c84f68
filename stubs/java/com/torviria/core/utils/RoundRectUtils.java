package com.torviria.core.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Stand-in for the maker UI kit's rounded rectangle drawing: corner radii for chosen corners
 * (top left, top right, bottom right, bottom left) and a rounded rectangle drawn with them.
 */
public final class RoundRectUtils {
    private RoundRectUtils() {
    }

    public static float[] createCorners(float radius, boolean topLeft, boolean topRight,
                                        boolean bottomRight, boolean bottomLeft) {
        float tl = topLeft ? radius : 0;
        float tr = topRight ? radius : 0;
        float br = bottomRight ? radius : 0;
        float bl = bottomLeft ? radius : 0;
        return new float[]{tl, tl, tr, tr, br, br, bl, bl};
    }

    public static void drawRoundRect(Canvas canvas, float left, float top, float right, float bottom,
                                     float[] radii, Paint paint) {
        Path path = new Path();
        path.addRoundRect(new RectF(left, top, right, bottom), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
