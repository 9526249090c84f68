/*
 * Keeps accessibility focus visible inside lists. When the host view gets accessibility focus, the
 * delegate finds the nearest enclosing RecyclerView. It then posts a task that finds the host's
 * view holder and smooth-scrolls the list to that adapter position. The delegate has to be set on
 * each item view that should trigger this scroll.
 */
package com.vivo.website.general.ui.widget

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.recyclerview.widget.RecyclerView

class ViewInListAccessibilityDelegate : AccessibilityDelegateCompat() {
    companion object {
        private fun scrollToView(view: RecyclerView, targetView: View) {
            // 在RecyclerView中进行滚动，将targetView显示在屏幕上
            val viewHolder = view.findContainingViewHolder(targetView)

            // A holder that is not found, or whose position is NO_POSITION (for example while its
            // item is being removed), is skipped so that no invalid position is scrolled to.
            if (viewHolder != null && viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                // 滚动到 targetView 所在的位置
                view.smoothScrollToPosition(viewHolder.adapterPosition)
            }
        }
    }

    override fun onInitializeAccessibilityEvent(
        host: View,
        event: AccessibilityEvent,
    ) {

        if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            val recyclerView = AccessAbilityUtils.findParentRecyclerView(host)

            if (null != recyclerView) {
                // The scroll is posted so that it runs after this event has been built and
                // dispatched, not during the event's initialization.
                host.post(Runnable {
                    scrollToView(
                        recyclerView,
                        host
                    )
                })
            }
        }
        // The event is always initialized normally, whether or not a scroll was scheduled.
        super.onInitializeAccessibilityEvent(host, event)
    }


}
