/*
 * Accessibility delegate for views inside a RecyclerView that scrolls the list to the containing
 * item whenever the view gains accessibility focus.
 */
package com.vivo.website.core.widget

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.recyclerview.widget.RecyclerView

class AccessibilityDelegateForViewInList : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
        // The scroll is posted so it runs after the current event is handled; views outside any
        // RecyclerView are ignored.
        if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            //定位到获取无障碍焦点的View
            AccessAbilityUtils.findRecyclerView(host)?.let { recyclerView ->
                host.post {
                    scrollItemIntoView(recyclerView, host)
                }
            }
        }
        super.onInitializeAccessibilityEvent(host, event)
    }

    companion object {

        /**
         * 定位到获取无障碍焦点View所在的Item
         */
        private fun scrollItemIntoView(recyclerView: RecyclerView, child: View) {
            val childViewHolder = recyclerView.findContainingViewHolder(child)
            childViewHolder?.let {
                val position = childViewHolder.adapterPosition
                // NO_POSITION appears when the item was removed or its adapter data is pending
                // layout; no scroll happens then.
                if (position != RecyclerView.NO_POSITION){
                    recyclerView.smoothScrollToPosition(position)
                }
            }
        }
    }
}
