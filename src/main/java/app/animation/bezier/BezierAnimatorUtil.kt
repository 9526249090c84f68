package app.animation.bezier

import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.animation.LinearInterpolator

object BezierAnimatorUtil {

    /**
     * 创建三次贝塞尔插值器动画
     *
     * @param x1 贝塞尔曲线控制点1的X坐标
     * @param y1 贝塞尔曲线控制点1的Y坐标
     * @param x2 贝塞尔曲线控制点2的X坐标
     * @param y2 贝塞尔曲线控制点2的Y坐标
     * @param duration 动画时长 (ms)
     * @return 配置好的 ValueAnimator (PointF 值)
     */
    @JvmStatic
    fun createBezierAnimator(
        x1: Float, y1: Float,
        x2: Float, y2: Float,
        duration: Int,
    ): ValueAnimator {
        // 起点与终点
        val pStart = PointF(0f, 0f)
        // The endpoints are fixed at (0,0) and (1,1), so only the two control points shape the
        // curve.
        val pEnd = PointF(1f, 1f)
        
        // 两个控制点
        val pControl1 = PointF(x1, y1)
        val pControl2 = PointF(x2, y2)
        
        // 贝塞尔定义：Mt = pStart * (1-t)^3 + pControl1 * 3t(1-t)^2 + pControl2 * 3t^2(1-t) + pEnd * t^3
        val animator = ValueAnimator.ofObject(
            BezierEvaluator(pControl1, pControl2),
            pStart, pEnd
        )
        
        animator.duration = duration.toLong()
        // A linear interpolator makes the fraction equal the share of elapsed time, so the curve
        // alone shapes the motion.
        animator.interpolator = LinearInterpolator()
        return animator
    }
}
