/*
 * Draws a round colour swatch whose radius is half the view's shorter side: a solid circle in
 * endColor, then the same circle painted with a radial gradient from startColor to endColor.
 * onSizeChanged computes the radius and builds the gradient from the current colours. The two
 * colour setters store the new colour, rebuild the gradient through rebuildGradient once the view
 * has a size, and then redraw. The paints are created in init, and onDraw relies on them being
 * non-null.
 */
package com.vivo.website.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.vivo.website.module.main.R
import kotlin.math.min

class ClassifySelectableColorView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr:Int=0, defaultColor: String?=null) :
    View(context, attrs, defStyleAttr) {

    private var fillPaint: Paint?=null
    private var gradientPaint: Paint?=null
    private var radialGradient: RadialGradient?=null
    private var gradientRadius=0f
    /**
     * A null default leaves startColor at 0, which is fully transparent; Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    private var startColor=if(defaultColor==null) 0 else Color.parseColor(defaultColor)
    private var endColor = ContextCompat.getColor(context, R.color.common_color_a8a8a8)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        val centerY = height / 2f
        // The solid endColor circle is drawn first and the gradient circle is drawn over it;
        // before the first onSizeChanged the radius is 0, so nothing is visible.
        canvas.drawCircle(centerX, centerY, gradientRadius , fillPaint!!)
        gradientPaint!!.setShader(radialGradient)
         canvas.drawCircle(centerX, centerY, gradientRadius, gradientPaint!!)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 圆的半径
        gradientRadius = (min(w, h) / 2.toFloat())

        // The centre sits 0.3 radius below the middle and the gradient reaches twice the radius.
        // For a 100x80 view the radius is 40, the centre is (50, 52) and the gradient radius is
        // 80: the bottom edge (28px away, 0.35) stays startColor and the top edge (52px away,
        // 0.65) is blending toward endColor.
        radialGradient = RadialGradient(
            w / 2f,
            h / 2f + gradientRadius * 0.3f,
            gradientRadius * 2f,
            intArrayOf(startColor, startColor,endColor,endColor),
            floatArrayOf(0f,0.4f,0.7f,1F),
            Shader.TileMode.CLAMP
        )
    }

    /**
     * 内圆颜色从代码中指定
     */
    fun setInnerCircleColor(color: Int){
        // startColor is read only when the gradient is rebuilt.
        this.startColor=color
        rebuildGradient()
        invalidate()
    }

    /**
     * This reuses onSizeChanged with the current size and is skipped before layout; the first real
     * onSizeChanged then picks up the stored colours.
     */
    private fun rebuildGradient() {
        if (width > 0 && height > 0) onSizeChanged(width, height, width, height)
    }

    /**
     * This also recolours both paints, so the solid base circle changes along with the gradient's
     * outer colour.
     */
    fun setShadowColor(color: Int) {
        this.endColor = color
        gradientPaint!!.setColor(color)
        fillPaint!!.setColor(color)
        rebuildGradient()
        invalidate()
    }

    /**
     * The init block runs after the property initialisers above it, so endColor is already
     * resolved here.
     */
    init {
         fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
          fillPaint!!.setColor(endColor)
          fillPaint!!.setStyle(Paint.Style.FILL)

          gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)


      }

  }
