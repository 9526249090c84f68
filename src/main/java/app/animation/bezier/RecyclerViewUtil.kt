package app.animation.bezier

import android.view.View

import androidx.recyclerview.widget.RecyclerView

object RecyclerViewUtil {
    /**
     * 禁用 RecyclerView 的到顶/到底回弹/阴影效果
     *
     * @param recyclerView 目标 RecyclerView
     */
    @JvmStatic
    fun disableOverScrollEffect(recyclerView: RecyclerView) {
        // 1. 设置 OverScrollMode 为 NEVER
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        // 2. 通过反射调用 disableOverScroll
        try {
            // disableOverScroll is looked up by name on RecyclerView. Any reflection failure is
            // ignored, leaving only OVER_SCROLL_NEVER in effect.
            val disableMethod = RecyclerView::class.java.getDeclaredMethod("disableOverScroll")
            disableMethod.isAccessible = true
            disableMethod.invoke(recyclerView)
        } catch (e: Exception) {
            // 方法不可用时忽略
        }
    }
}
