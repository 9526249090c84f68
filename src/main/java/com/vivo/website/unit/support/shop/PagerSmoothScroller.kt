/*
 * Scrolls a ViewPager2 to another page by driving a fake drag from a ValueAnimator rather than by
 * setting the current item. smoothScrollTo turns the page gap into a pixel distance, animates an
 * int from zero to it, and passes each frame's change to fakeDragBy. FakeDragListener opens the
 * drag when the animation starts and closes it once, on end or on cancel.
 */
package com.vivo.website.unit.support.shop

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import androidx.viewpager2.widget.ViewPager2

object PagerSmoothScroller {
    private class FakeDragListener(private val pager: ViewPager2) : Animator.AnimatorListener {
        /**
         * Lets endFakeDrag run only once, because a cancelled ValueAnimator reports both
         * onAnimationCancel and onAnimationEnd.
         */
        private var fakeDragging = false

        override fun onAnimationStart(animation: Animator) {
            pager.beginFakeDrag() // 开启伪拖动
            fakeDragging = true
        }

        override fun onAnimationEnd(animation: Animator) {
            if (fakeDragging) {
                pager.endFakeDrag() // 结束伪拖动
                fakeDragging = false
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            if (fakeDragging) {
                pager.endFakeDrag()
                fakeDragging = false
            }
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * 通过伪拖动实现平滑滚动
     * @param pager ViewPager2 实例
     * @param targetIndex 目标页面索引
     * @param duration 动画时长(ms)
     * @param interpolator 插值器
     */
    fun smoothScrollTo(
        pager: ViewPager2,
        targetIndex: Int,
        duration: Long = 300L,
        interpolator: Interpolator = PathInterpolator(0.4f, 0f, 0.6f, 1f)
    ) {
        val currentIndex = pager.currentItem
        if (targetIndex == currentIndex) return

        val pagerWidth = pager.width
        // Width is zero before the first layout pass, which would make the distance zero, so the
        // call is posted to run again after layout with the same arguments.
        if (pagerWidth <= 0) {
            // 若宽度无效，延迟执行
            pager.post { smoothScrollTo(pager, targetIndex, duration, interpolator) }
            return
        }

        // 计算总拖动距离：目标页在后为正，在前为负
        val totalDistance = pagerWidth * (targetIndex - currentIndex)
        // For example, width 1080 from page 1 to page 3 gives 1080 * 2 = 2160, and back to page 0
        // gives -1080; lastDistance holds the value already applied and belongs to this call only.
        var lastDistance = 0

        // Both listeners are attached before start(), so beginFakeDrag runs before the first
        // update calls fakeDragBy.
        val valueAnimator = ValueAnimator.ofInt(0, totalDistance).apply {
            // 动画更新回调，计算增量并执行伪拖动
            addUpdateListener { animator ->
                val distance = animator.animatedValue as Int
                // fakeDragBy takes relative offsets, so only the change since the previous frame
                // is passed; the deltas add up to exactly totalDistance.
                val delta = distance - lastDistance // 计算本次增量
                lastDistance = distance
                // 伪拖动：负增量向右滑，正增量向左滑
                pager.fakeDragBy(-delta.toFloat())
            }

            // 通过Listener管理伪拖动生命周期
            addListener(FakeDragListener(pager))

            this.interpolator = interpolator
            this.duration = duration
            start()
        }
    }
}
