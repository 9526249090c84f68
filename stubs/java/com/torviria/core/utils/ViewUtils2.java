/*
 * The resource reads return 0, a transparent colour or list, an empty string or null when the
 * context is null, the id is 0 or -1, or the lookup throws Resources.NotFoundException. The dp and
 * px conversions use the system display density rather than a given context's.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

/**
 * Stand-in for the maker UI kit's resource and size helper: safe resource reads (0 or null for
 * an invalid id), dp/px conversions and colour alpha helpers.
 */
public final class ViewUtils2 {
    private ViewUtils2() {
    }

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static boolean isValidResId(int resId) {
        return resId != 0 && resId != -1;
    }

    public static boolean isResourceValid(int resId) {
        return isValidResId(resId);
    }

    /** Whether the id is the "not set" default (0 or -1). */
    public static boolean isDefaultResId(int resId) {
        return !isValidResId(resId);
    }

    public static int dp2Px(float dp) {
        return Math.round(dp * density());
    }

    public static int dpToPx(float dp) {
        return dp2Px(dp);
    }

    /** A fractional dp size in whole pixels, at least one. */
    public static int floatDp2Px(float dp) {
        return Math.max(1, Math.round(dp * density()));
    }

    public static int pxToDp(float px) {
        return Math.round(px / density());
    }

    /** A size in sp (as the kit's dimension tables give it) in pixels. */
    public static int toPixelSize(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    /** A text size in pixels back to its size at font scale 1. */
    public static float toTextSizeBase(Context context, int px) {
        float scale = context.getResources().getConfiguration().fontScale;
        return scale > 0 ? px / scale : px;
    }

    /** A text size in pixels, kept within the kit's limit of font scale 1.3. */
    public static float adjustTextSize(Context context, float size) {
        float scale = context.getResources().getConfiguration().fontScale;
        if (scale > 1.3f) {
            return size / scale * 1.3f;
        }
        return size;
    }

    public static int applyAlpha(int color, int alphaPercent) {
        int a = Math.max(0, Math.min(255, Math.round(alphaPercent * 255 / 100f)));
        return (color & 0x00FFFFFF) | (a << 24);
    }

    public static int colorWithAlpha(int color, int alphaPercent) {
        return applyAlpha(color, alphaPercent);
    }

    public static int getColor(Context context, int resId) {
        if (context == null || !isValidResId(resId)) {
            return Color.TRANSPARENT;
        }
        try {
            return ContextCompat.getColor(context, resId);
        } catch (Resources.NotFoundException e) {
            return Color.TRANSPARENT;
        }
    }

    public static int getColorCompat(Context context, int resId) {
        return getColor(context, resId);
    }

    public static int getResourceColor(Context context, int resId) {
        return getColor(context, resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        if (context == null || !isValidResId(resId)) {
            return ColorStateList.valueOf(Color.TRANSPARENT);
        }
        try {
            ColorStateList list = AppCompatResources.getColorStateList(context, resId);
            return list != null ? list : ColorStateList.valueOf(Color.TRANSPARENT);
        } catch (Resources.NotFoundException e) {
            return ColorStateList.valueOf(Color.TRANSPARENT);
        }
    }

    public static ColorStateList getResourceColorStateList(Context context, int resId) {
        return getColorStateList(context, resId);
    }

    public static float getDimension(Context context, int resId) {
        if (context == null || !isValidResId(resId)) {
            return 0f;
        }
        try {
            return context.getResources().getDimension(resId);
        } catch (Resources.NotFoundException e) {
            return 0f;
        }
    }

    public static float getDimenTextSize(Context context, int resId) {
        return getDimension(context, resId);
    }

    public static int getDimensionPixelSize(Context context, int resId) {
        if (context == null || !isValidResId(resId)) {
            return 0;
        }
        try {
            return context.getResources().getDimensionPixelSize(resId);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public static int getDimensionPixelOffset(Context context, int resId) {
        if (context == null || !isValidResId(resId)) {
            return 0;
        }
        try {
            return context.getResources().getDimensionPixelOffset(resId);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public static int getResourceDimen(Context context, int resId) {
        return getDimensionPixelSize(context, resId);
    }

    public static int getInteger(Context context, int resId) {
        if (context == null || !isValidResId(resId)) {
            return 0;
        }
        try {
            return context.getResources().getInteger(resId);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public static Drawable getDrawable(Context context, int resId) {
        if (context == null || !isValidResId(resId)) {
            return null;
        }
        try {
            return AppCompatResources.getDrawable(context, resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** With mutate, a copy that can be tinted without touching the shared drawable. */
    public static Drawable getDrawable(Context context, int resId, boolean mutate) {
        Drawable d = getDrawable(context, resId);
        return d != null && mutate ? d.mutate() : d;
    }

    public static Drawable getDrawableSafe(Context context, int resId) {
        return getDrawable(context, resId);
    }

    public static Drawable getResourceDrawable(Context context, int resId) {
        return getDrawable(context, resId);
    }

    public static String getString(Context context, int resId) {
        if (context == null || !isValidResId(resId)) {
            return "";
        }
        try {
            return context.getString(resId);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    public static String getStringSafe(Context context, int resId) {
        return getString(context, resId);
    }

    public static String getResourceString(Context context, int resId) {
        return getString(context, resId);
    }

    public static int getIdentifier(Context context, String name, String type, String pkg) {
        if (context == null || name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, pkg);
    }

    public static int getResourceIdentifier(Context context, String name, String type, String pkg) {
        return getIdentifier(context, name, type, pkg);
    }

    public static TypedValue getTypedValue(Context context, int resId) {
        TypedValue value = new TypedValue();
        if (context != null && isValidResId(resId)) {
            try {
                context.getResources().getValue(resId, value, true);
            } catch (Resources.NotFoundException e) {
                // an empty value
            }
        }
        return value;
    }

    public static int getComplexUnit(TypedValue value) {
        return value.getComplexUnit();
    }

    public static float getComplexValue(TypedValue value) {
        return TypedValue.complexToFloat(value.data);
    }

    public static String getViewIdName(View view) {
        if (view == null || view.getId() == View.NO_ID) {
            return "no-id";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return String.valueOf(view.getId());
        }
    }
}
