/*
 * Computes one point on a cubic Bézier curve at parameter t by expanding the Bernstein form
 * separately for x and y into a new PointF.
 */
package app.animation.bezier

import android.graphics.PointF

object BezierMath {
    @JvmStatic
    fun cubicBezierPoint(t: Float, p0: PointF, p1: PointF, p2: PointF, p3: PointF): PointF {
        val point = PointF()
        
        // 简化直接求出结果 (标准的贝塞尔计算)
        // P(t) = P0*(1-t)^3 + P1*3t*(1-t)^2 + P2*3t^2*(1-t) + P3*t^3
        val mt = 1 - t
        
        // At t = 0.5 the four weights are 0.125, 0.375, 0.375 and 0.125.
        point.x = p0.x * mt * mt * mt + p1.x * 3 * t * mt * mt + p2.x * 3 * t * t * mt + p3.x * t * t * t
        point.y = p0.y * mt * mt * mt + p1.y * 3 * t * mt * mt + 3 * p2.y * t * t * mt + p3.y * t * t * t
        
        return point
    }
}
