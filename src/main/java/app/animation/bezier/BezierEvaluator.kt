package app.animation.bezier

import android.animation.TypeEvaluator
import android.graphics.PointF

/**
 * 贝塞尔曲线求值器
 * 将贝塞尔曲线的数学公式适配到 ValueAnimator 的 PointF 模式中
 */
class BezierEvaluator(
    private val mControlPoint1: PointF,
    private val mControlPoint2: PointF
) : TypeEvaluator<PointF> {

    /**
     * The fraction is used directly as t. endValue is asserted non-null and must be supplied by
     * the animator.
     */
    override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF?): PointF {
        // 标准的贝塞尔计算直接使用 fraction 作为参数 t
        return BezierMath.cubicBezierPoint(fraction, startValue, mControlPoint1, mControlPoint2, endValue!!)
    }
}
