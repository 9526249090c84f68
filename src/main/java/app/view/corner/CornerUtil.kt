/*
 * Turns dimension resources into corner radii scaled by the system corner level.
 * getSystemCornerLevel reads the level from VThemeIconUtils and returns 1 for values outside 0..3
 * or on any exception. scaleByCornerLevel maps the level to a factor. Each create and apply method
 * converts the dimension to pixels, scales it and passes the result to x_2, its m method or b.x.
 */
package app.view.corner

import android.content.Context
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

import com.torviria.core.utils.VThemeIconUtils
import com.torviria.core.utils.b
import com.torviria.core.utils.x_2
import com.vivo.website.core.utils.LogUtils

object CornerUtil {
    fun scaleByCornerLevel(value: Float): Float {
        var level = getSystemCornerLevel()
        // 级别 0：0.3333x；级别 1：1.0x；级别 2、3：1.4x
        if (level < 0 || level > 3) level = 1
        val factor = when (level) {
            0 -> 0.3333f
            1 -> 1.0f
            2, 3 -> 1.4f
            else -> return value
        }
        // For a 12px radius, level 0 gives about 4px, level 1 gives 12px, and level 2 or 3 gives
        // 16.8px.
        return value * factor
    }

    fun createCornerDrawableWithColor(
        context: Context,
        @DimenRes cornerResId: Int,
        @ColorRes colorResId: Int
    ): x_2 = createCornerDrawable(context, cornerResId, ContextCompat.getColor(context, colorResId))

    fun applyCornerToDrawable(
        context: Context,
        vRoundedCornerDrawable: x_2,
        @DimenRes cornerResId: Int,
        topLeft: Boolean,
        topRight: Boolean,
        bottomRight: Boolean,
        bottomLeft: Boolean
    ): x_2 {
        val cornerRadius = scaleByCornerLevel(getDimensionPixelSizeFloat(context, cornerResId))
        // The scaled radius and the four corner flags go to m, and the same instance is returned
        // so calls can chain.
        vRoundedCornerDrawable.m(cornerRadius, topLeft, topRight, bottomRight, bottomLeft)
        return vRoundedCornerDrawable
    }

    fun applyCornerToView(context: Context, view: View, @DimenRes cornerResId: Int) {
        val cornerRadius = scaleByCornerLevel(getDimensionPixelSizeFloat(context, cornerResId))
        b.x(view, cornerRadius)
    }

    private fun createCornerDrawable(context: Context, @DimenRes cornerResId: Int, @ColorInt colorInt: Int): x_2 {
        val radius = scaleByCornerLevel(getDimensionPixelSizeFloat(context, cornerResId))
        return x_2(radius, colorInt)
    }

    fun getSystemCornerLevel(): Int {
        return try {
            val level = VThemeIconUtils.m()
            if (level in 0..3) level else 1
        } catch (e: Exception) {
            LogUtils.error("WebsiteG2CornerUtil", "getSystemCornerLevel ${e.message}")
            1
        }
    }

    fun getDimensionPixelSizeFloat(context: Context, @DimenRes resId: Int): Float {
        // getDimensionPixelSize rounds to whole pixels before the conversion, so fractional sizes
        // lose their fraction.
        return context.resources.getDimensionPixelSize(resId).toFloat()
    }

}
