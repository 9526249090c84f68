/*
 * Provides a LinearLayoutManager whose smooth scroll moves at a density-scaled pace and stops with
 * the target item at the start edge. Each smoothScrollToPosition call builds a new scroller and
 * hands it to startSmoothScroll.
 */
package com.vivo.website.alsavex.ui

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SmoothLinearLayoutManager : LinearLayoutManager {

    /**
     * Defaults to a vertical, non-reversed layout.
     */
    constructor(context: Context) : this(context, VERTICAL, false)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) :
            super(context, orientation, reverseLayout)

    override fun smoothScrollToPosition(view: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val scroller: LinearSmoothScroller = object :
            LinearSmoothScroller(
                view?.context,
            ) {

            private val context = view?.context

            // Scroll speed scaled by the screen density
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                // Throws if displayMetrics is null.
                val dpi: Float = displayMetrics?.densityDpi?.toFloat()!!
                // Returns milliseconds per pixel. At densityDpi 480 this is about 0.73, so a 1000
                // px scroll takes about 730 ms.
                return 350f / dpi
            }

            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                // Delegates to the layout manager, so the scroll direction follows its orientation
                // and reverseLayout.
                return this@SmoothLinearLayoutManager
                    .computeScrollVectorForPosition(
                        targetPosition,
                    )
            }

            override fun getVerticalSnapPreference(): Int {
                // Aligns the target with the start of the list rather than the nearest edge.
                return SNAP_TO_START
            }

        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

}
