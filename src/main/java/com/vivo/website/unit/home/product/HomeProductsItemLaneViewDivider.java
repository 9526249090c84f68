/*
 * Draws thin vertical separators between the tiles of a RecyclerView lane. The paint colour and an
 * offset taken from the qb_px_2 dimension are resolved once in the constructor. Each draw pass
 * walks the attached children except the last and fills a 1-pixel-wide rectangle near each child's
 * trailing edge, which is the right edge in left-to-right layouts and the left edge in
 * right-to-left ones.
 */
package com.vivo.website.unit.home.product;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.module.main.R;

public class HomeProductsItemLaneViewDivider extends RecyclerView.ItemDecoration {
    private final Paint mPaint;
    /**
     * The dimension is used as an offset for the line, not as its thickness; each line is exactly
     * 1 pixel wide.
     */
    private int mDividerWidth = 0;


    public HomeProductsItemLaneViewDivider(Context context) {
        super();
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(context, R.color.black_15_white_15));
        mPaint.setAntiAlias(true);
        mDividerWidth = context.getResources().getDimensionPixelSize(R.dimen.qb_px_2);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int dividerTop;
        int dividerBottom;
        boolean isRtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        // The loop stops before the last attached child, so no line follows the final visible
        // tile.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            final View child = parent.getChildAt(i);
            dividerTop = child.getTop() + child.getPaddingTop();
            dividerBottom = child.getBottom() - child.getPaddingBottom();

            if (isRtl) {
                // Example with mDividerWidth 2, child right 200, top 0, bottom 100 and no padding:
                // the line fills x 198 to 199 and y 2 to 104. It sits 2 px inside the edge and
                // runs 4 px past the child's bottom.
                c.drawRect(child.getLeft() - mDividerWidth, dividerTop + mDividerWidth,
                        child.getLeft() - mDividerWidth + 1, dividerBottom + mDividerWidth * 2, mPaint);
            } else {
                c.drawRect(child.getRight() - mDividerWidth, dividerTop + mDividerWidth,
                        child.getRight() - mDividerWidth + 1, dividerBottom + mDividerWidth * 2, mPaint);
            }
        }
    }
}
