/*
 * Lays out the views a ListAdapter produces as wrapping rows, left to right or right to left
 * depending on the layout direction read once when the view is built. setAdapter registers a
 * DataSetObserver, and any data change removes every child and creates them all again through
 * getView, so child index matches adapter position and checked states restart as false. onMeasure
 * and onLayout each walk at most nine children, start a new row when the next child would overflow
 * the width or when a row already holds limit children, and stop once lineLimit rows are used.
 * Clicks on a child update checkedStates according to selectionMode.
 */
package com.vivo.website.general.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.vivo.website.general.ui.R;

public class FlowView extends ViewGroup {
    private ListAdapter adapter;
    private AdapterDataSetObserver observer;
    /**
     * Holds MODE_NONE, MODE_MULTI or MODE_SINGLE; it starts as MODE_NONE, and in that mode clicks
     * change nothing.
     */
    private int selectionMode = -1;
    /**
     * Checked flag per adapter position; populateViews sets every position back to false.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();
    /**
     * Read once in the field initializer, so a later change of layout direction does not mirror an
     * existing instance.
     */
    private final boolean isRtl = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;


    /**
     * Fallback for each of the four side margins below when that side's attribute is absent.
     */
    private int margin;
    /**
     * Added around every child: left and right between neighbours in a row, top and bottom between
     * rows.
     */
    private int marginLeft, marginRight, marginTop, marginBottom;

    /**
     * Most children per row, or -1 for no per-row cap.
     */
    private int limit;
    /**
     * Most rows laid out, or -1 for no row cap.
     */
    private int lineLimit;




    public FlowView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FlowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlowView, defStyle, 0);
        try {
            margin = ta.getDimensionPixelSize(
                    R.styleable.FlowView_view_margin, 0);
            marginLeft = ta.getDimensionPixelSize(
                    R.styleable.FlowView_view_margin_left, margin);
            marginRight = ta.getDimensionPixelSize(
                    R.styleable.FlowView_view_margin_right, margin);
            marginTop = ta.getDimensionPixelSize(
                    R.styleable.FlowView_view_margin_top, margin);
            marginBottom = ta.getDimensionPixelSize(
                    R.styleable.FlowView_view_margin_bottom, margin);
            limit = ta.getInt(
                    R.styleable.FlowView_limit, -1);
            lineLimit = ta.getInt(
                    R.styleable.FlowView_line_limit,-1);
        } finally {
            // Recycled in finally so the TypedArray is released even if one of the reads throws.
            ta.recycle();
        }

    }





    private void populateViews() {
        // getView gets a null convertView, so every child is newly created, and each click
        // listener keeps the position it was created for.
        for (int i = 0; i < adapter.getCount(); i++) {
            checkedStates.put(i, false);
            View view = adapter.getView(i, null, this);
            addView(view);
            view.setOnClickListener(new TagClickListener(i));

        }
    }


    private class AdapterDataSetObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            super.onChanged();
            // Any adapter change rebuilds all children rather than updating only the changed
            // items.
            rebuildViews();
        }
    };

    private void rebuildViews() {
        removeAllViews();
        populateViews();
    }

    public interface OnTagClickListener {
    }


    public interface OnTagSelectListener {
    }


    class TagClickListener implements OnClickListener {
        private int position;

        TagClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            int mode = selectionMode;
            switch (mode) {
                case MODE_NONE:
                    break;
                case MODE_MULTI:
                    checkedStates.put(position,
                            !checkedStates.get(position));
                    view.setSelected(!checkedStates.get(position));
                    break;
                case MODE_SINGLE:
                    // Clicking the item that is already checked unchecks it and leaves nothing
                    // checked; clicking any other item clears every flag and selection first, then
                    // checks only that item.
                    if(checkedStates.get(position)) {
                        checkedStates.put(position, false);
                        view.setSelected(false);
                        break;
                    } else {
                        // Iterates by adapter count and uses getChildAt(i), which relies on child
                        // i being the view for position i, as populateViews guarantees.
                        for (int i = 0; i < adapter.getCount(); i++) {
                            checkedStates.put(i, false);
                            getChildAt(i).setSelected(false);
                        }
                        checkedStates.put(position, true);
                        view.setSelected(true);
                        break;
                    }
            }
        }
    }

    private static final int MODE_NONE = -1;
    private static final int MODE_MULTI = 1;
    private static final int MODE_SINGLE = 0;


    public void setAdapter(ListAdapter adapter) {
        // Detaches the observer from the old adapter so its changes no longer rebuild this view.
        if (this.adapter != null && observer != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        removeAllViews();
        this.adapter = adapter;
        if (this.adapter != null) {
            observer = new AdapterDataSetObserver();
            this.adapter.registerDataSetObserver(observer);
            // An empty adapter leaves the view with no children.
            if (this.adapter.getCount() > 0) {
                populateViews();
            }
        }
        requestLayout();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
    }


    public void setOnTagSelectListener(OnTagSelectListener listener) {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int totalViewSize = getChildCount();
        int laidOutCount = 0;
        int totalLineLength = 0;
        int currentLineCount = 0;

        int lineCountInRow = 0;

        int nextMaxLineNew = 0;

        // at most 9 visible children are laid out
        for (int i = 0; i < totalViewSize && laidOutCount < 9; i++) {

            View child = this.getChildAt(i);
            if (child.getVisibility() != GONE) {
                int directionalWidth = child.getMeasuredWidth();
                int directionalHeight = child.getMeasuredHeight();

                // Wraps on width: with getWidth() 300, 10 px side margins and 100 px children,
                // each child takes 120, so the third starts at 240 and 240+120 exceeds 300. Wraps
                // on count: with limit 3, lineCountInRow reaches 3 after three children, so the
                // fourth sees 3 % 3 == 0 and opens a new row with the count set to 1.
                if (totalLineLength + directionalWidth + marginLeft + marginRight > getWidth() || (limit != -1 && i != 0 && lineCountInRow % limit == 0)) {
                    // For i == 0 getChildAt returns null, which the check below handles; the row
                    // step uses the height of the child just before, not the tallest child in that
                    // row.
                    View beforeChild = this.getChildAt(i - 1);
                    int beforeLineHeight = 0;
                    if (beforeChild != null) {
                        beforeLineHeight = beforeChild.getMeasuredHeight();
                    }
                    nextMaxLineNew += marginTop + beforeLineHeight + marginBottom;
                    totalLineLength = 0;
                    currentLineCount++;
                    lineCountInRow = 1;
                } else {
                    lineCountInRow++;
                }
                // With lineLimit 2, rows 0 and 1 are laid out and the child that would open row 2
                // ends the loop.
                if (lineLimit != -1 && currentLineCount >= lineLimit) break;
                int currentViewTop = marginTop + nextMaxLineNew;
                int currentViewBottom = marginTop + nextMaxLineNew + directionalHeight;
                int currentViewLeft = 0;
                int currentViewRight = 0;

                if (!isRtl) {
                    currentViewLeft = marginLeft + totalLineLength;
                    currentViewRight = marginLeft + totalLineLength + directionalWidth;
                } else {
                    // In RTL the same row offset is measured inward from the right edge, mirroring
                    // the LTR placement.
                    currentViewRight = getWidth() - marginRight - totalLineLength;
                    currentViewLeft = currentViewRight - directionalWidth;
                }

                child.layout(currentViewLeft, currentViewTop, currentViewRight, currentViewBottom);
                // Each child advances the row by its own width plus both side margins, matching
                // the width test above.
                totalLineLength += marginLeft + directionalWidth + marginRight;
                laidOutCount++;
            }
        }


    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        int currentViewSize = 0;
        int maxWidth = 0;
        int totalHeight = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int count = getChildCount();
        int currentMaxHeightOfLine = 0;
        int currentMaxWidth = 0;
        int allCountInLines = 0;
        int currentLineCount = 0;
        int itemCount = 9;
        // Measures at most nine children, like onLayout, and does not skip GONE children.
        for (int i = 0; i < count && currentViewSize < itemCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childSizeWidth = child.getMeasuredWidth();
            int childSizeHeight = child.getMeasuredHeight();
            int directionalWidth = childSizeWidth + marginLeft + marginRight;
            int directionalHeight = childSizeHeight + marginTop + marginBottom;

            // Same wrap rule as onLayout: with width 300 and 120 px slots, after two children
            // currentMaxWidth is 240; the third wraps, so maxWidth becomes 240 and the new row
            // starts at 120.
            if (currentMaxWidth + directionalWidth > width || (limit != -1 && i !=0 && allCountInLines % limit == 0)) {
                maxWidth = Math.max(maxWidth, Math.max(currentMaxWidth, directionalWidth));
                currentMaxWidth = directionalWidth;
                currentMaxHeightOfLine = directionalHeight;
                totalHeight += directionalHeight;
                allCountInLines = 1;
                currentLineCount++;

            } else {
                currentMaxHeightOfLine = Math.max(currentMaxHeightOfLine, directionalHeight);
                // The first row's height is added once, from the first child only; later rows add
                // the height of the child that opens them.
                if (i == 0)  {
                    totalHeight += currentMaxHeightOfLine;

                }
                currentMaxWidth += directionalWidth;
                allCountInLines++;
            }
            // The last child's row never wraps, so its width is folded into maxWidth here.
            if (i == count - 1) {
                maxWidth = Math.max(currentMaxWidth, maxWidth);
            }
            // The child that opened the row past lineLimit added its height on wrap, so that
            // height is taken back before stopping.
            if (lineLimit != -1 && currentLineCount >= lineLimit) {
                totalHeight -= directionalHeight;
                break;
            }
            currentViewSize++;
        }

        // An EXACTLY spec uses its size as given; any other mode reports the computed row width
        // and height.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? width : maxWidth,
                heightMode == MeasureSpec.EXACTLY ? height : totalHeight);
    }

}
