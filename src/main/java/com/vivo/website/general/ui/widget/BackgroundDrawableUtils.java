package com.vivo.website.general.ui.widget;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

import com.torviria.core.utils.RoundBackgroundDrawable;

/**
 * Rounded card backgrounds of the home floors: a solid colour with its corners rounded by a
 * dimension, all four or only the chosen ones.
 */
public final class BackgroundDrawableUtils {
    public static final BackgroundDrawableUtils INSTANCE = new BackgroundDrawableUtils();

    private BackgroundDrawableUtils() {
    }

    /** A new drawable each call: a drawable has one callback view, so views must not share one. */
    public RoundBackgroundDrawable createRoundBackground(Context context, @DimenRes int radiusRes, @ColorRes int colorRes) {
        RoundBackgroundDrawable drawable = new RoundBackgroundDrawable();
        drawable.setColor(ContextCompat.getColor(context, colorRes));
        drawable.setCornerRadius(context.getResources().getDimension(radiusRes));
        return drawable;
    }

    /** Rounds only the chosen corners (top left, top right, bottom right, bottom left); the others are square. */
    public RoundBackgroundDrawable applyCorners(Context context, RoundBackgroundDrawable drawable, @DimenRes int radiusRes,
                                                boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        float r = context.getResources().getDimension(radiusRes);
        float tl = topLeft ? r : 0f;
        float tr = topRight ? r : 0f;
        float br = bottomRight ? r : 0f;
        float bl = bottomLeft ? r : 0f;
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        return drawable;
    }
}
