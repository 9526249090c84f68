/*
 * Provides color helpers for replacing a color's alpha, reading a theme color attribute, and
 * parsing a color string with a resource fallback.
 */
package com.vivo.website.core.widget

import android.content.Context
import android.graphics.Color
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.math.MathUtils

object ColorHelper {
    /**
     * set the alpha is between 0 and 1
     */
    fun withAlpha(color: Int, alpha: Float): Int {
        // Keeps the RGB bits and replaces the alpha with 255 times the clamped value, truncated.
        // For example, 0xFF112233 with 0.5 gives 127, so the result is 0x7F112233.
        return color and 0x00ffffff or ((255 * MathUtils.clamp(alpha, 0f, 1f)).toInt() shl 24)
    }

    /**
     * get color by attr
     */
    fun getThemeColor(context: Context, @AttrRes attrRes: Int): Int {
        val attrs = intArrayOf(attrRes)
        val typedArray = context.theme.obtainStyledAttributes(attrs)

        val result: Int
        result = try {
            // A missing attribute yields 0, and recycle runs in the finally block even when
            // getColor throws.
            if (typedArray.hasValue(0)) typedArray.getColor(0, 0) else 0
        } finally {
            typedArray.recycle()
        }

        return result
    }

    @ColorInt
    fun parseColor(propertyValue: String?, context: Context, @ColorRes defaultColorRes: Int, alpha: Float = 1.0f): Int {
        var color = ContextCompat.getColor(context, defaultColorRes)

        if (propertyValue == null || propertyValue.isEmpty()) return color

        // An unparsable string is ignored, which leaves the default color. An alpha of 1.0 keeps
        // the string's own alpha, and any other value replaces it.
        try {
            if (alpha == 1.0f) {
                color = Color.parseColor(propertyValue)
            } else {
                color = withAlpha(Color.parseColor(propertyValue), alpha)
            }
        } catch (exception: Exception) {
        }

        return color
    }
}
