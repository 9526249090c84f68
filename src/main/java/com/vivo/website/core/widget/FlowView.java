/*
 * Lays out adapter-supplied child views left to right in wrapping rows, and mirrors them when the
 * device layout direction is right-to-left. setAdapter and the data observer build one child per
 * adapter position through populateItems. Each child gets a click listener that updates
 * checkedStates and the child's selected flag according to choiceMode. onMeasure sizes the content
 * and onLayout places the children by the same row rules: a row breaks when the next child would
 * not fit or when limit children are already on it. Both handle at most nine children and stop
 * once lineLimit row breaks occur. Margins are added on all four sides of every child.
 */
package com.vivo.website.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.vivo.website.general.core.R;

public class FlowView extends ViewGroup {
    private ListAdapter adapter;
    /**
     * Fallback value for each of the four side margins whose own attribute is absent.
     */
    private int margin;
    private int marginLeft;
    private int marginRight;
    private int marginTop;
    private int marginBottom;

    /**
     * Maximum number of children per row; -1 means no cap.
     */
    private int limit;
    /**
     * Number of row breaks after which measuring and layout stop; -1 means no cap.
     */
    private int lineLimit;

    // -1: no selection, 0: single choice, 1: multiple choice
    private int choiceMode = -1;

    /**
     * Checked flag per adapter position. Every position is reset to false whenever children are
     * rebuilt, so selection does not survive setAdapter or a data change.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();

    /**
     * Read once from the resources configuration while the view is constructed, so it stays fixed
     * for this view's lifetime.
     */
    private final boolean isRtl = getResources().getConfiguration().getLayoutDirection() ==
            LAYOUT_DIRECTION_RTL;

    /**
     * Kept so that setAdapter can unregister it from the old adapter before switching.
     */
    private AdapterDataObserver observer;

    public FlowView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowView, defStyleAttr, 0);

        try {
            margin = a.getDimensionPixelSize(R.styleable.FlowView_view_margin, 0);

            marginLeft = a.getDimensionPixelSize(R.styleable.FlowView_view_margin_left, margin);
            marginRight = a.getDimensionPixelSize(R.styleable.FlowView_view_margin_right, margin);
            marginTop = a.getDimensionPixelSize(R.styleable.FlowView_view_margin_top, margin);
            marginBottom = a.getDimensionPixelSize(R.styleable.FlowView_view_margin_bottom, margin);

            // Both counts default to -1 when the attribute is absent, which disables that cap.
            limit = a.getInt(R.styleable.FlowView_limit, -1);
            lineLimit = a.getInt(R.styleable.FlowView_line_limit, -1);
        } finally {
            a.recycle();
        }
    }

    /**
     * Creates a fresh view for every adapter position, passing no convert view, and appends it.
     * Child index i therefore matches adapter position i. Callers remove the old children first.
     */
    private void populateItems() {
        for (int i = 0; i < adapter.getCount(); i++) {
            checkedStates.put(i, false);
            final View childView = adapter.getView(i, null, this);
            addView(childView);
            // The listener captures the position rather than the view, so checkedStates stays
            // keyed by adapter position.
            childView.setOnClickListener(new ItemClickListener(i));

        }
    }

    class ItemClickListener implements OnClickListener {

        private int position;

        ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // Any mode other than 0 or 1, including the default -1, leaves clicks with no effect
            // on selection.
            switch (choiceMode) {
                case 0:
                    // Clicking the item that is already checked in single-choice mode unchecks it,
                    // so it is possible for no item to be checked.
                    if (checkedStates.get(position)) {
                        checkedStates.put(position, false);
                        v.setSelected(false);
                    } else {
                        // Clears every position before checking the new one; getChildAt(i) relies
                        // on children being in adapter order. Example: position 2 is checked and
                        // position 5 is clicked, so all positions are cleared and then 5 is set.
                        for (int i = 0; i < adapter.getCount(); i++) {
                            checkedStates.put(i, false);
                            getChildAt(i).setSelected(false);
                        }

                        checkedStates.put(position, true);
                        v.setSelected(true);
                    }
                    break;
                case 1:
                    // Multiple choice toggles only this position; the other items keep their
                    // state.
                    checkedStates.put(position, !checkedStates.get(position));

                    v.setSelected(checkedStates.get(position));

                    break;
            }
        }
    }

    /**
     * Called by the observer on a data change. removeAllViews and addView each request a new
     * layout, so no explicit requestLayout is needed here.
     */
    private void rebuildChildren() {
        removeAllViews();
        populateItems();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int rowWidth = 0;
        int height = 0;
        int childView = 0;
        int lineCount = 0;

        final int childCount = getChildCount();
        int count = 0;
        // Only the first nine visible children get a layout call; later children are left
        // unplaced.
        final int MAX_COUNT = 9;

        for (int i = 0; i < childCount; i++) {
            if (count >= MAX_COUNT) {
                break;
            }

            View v = getChildAt(i);

            // Hidden children are skipped and count toward neither MAX_COUNT nor the per-row
            // limit.
            if (v.getVisibility() == GONE) {
                continue;
            }
            final int measuredWidth = v.getMeasuredWidth();
            final int measuredHeight = v.getMeasuredHeight();

            childView++;

            // Example: width 300, marginLeft and marginRight 8, and rowWidth 228 after three 60px
            // children. A fourth 60px child needs 8+228+60+8 = 304 > 300, so it wraps. With limit
            // 3 it also wraps, because childView is 4 and (4-1)%3 == 0. The i != 0 test keeps the
            // first child off the count rule.
            if (marginLeft + rowWidth + measuredWidth + marginRight > getWidth() ||
                    (limit != -1 && i != 0 && (childView - 1) % limit == 0)) {
                View preView = getChildAt(i - 1);
                int preHeight = 0;

                // Covers a width wrap at the first child: getChildAt(-1) returns null, so that row
                // adds only its margins.
                if (preView != null) {
                    //一般都是常数 用上一个child判断
                    preHeight = preView.getMeasuredHeight();
                }

                // The finished row advances the top offset by the previous child's height plus
                // both vertical margins.
                height += marginTop + preHeight + marginBottom;
                lineCount++;
                rowWidth = 0;
                // Set to 1 because the current child is the first one of the new row.
                childView = 1;

            }

            // lineCount counts row breaks. With lineLimit 2, rows 0 and 1 are placed, and the
            // first child that would open a third row ends the layout.
            if (lineLimit != -1 && lineCount >= lineLimit) {
                break;
            }

            final int top = marginTop + height;
            final int bottom = marginTop + height + measuredHeight;

            final int left, right;

            if (!isRtl) {
                left = marginLeft + rowWidth;
                right = marginLeft + rowWidth + measuredWidth;
            } else {
                // Example: width 300, marginLeft 8, rowWidth 0 and a 60px child give right 292 and
                // left 232. Rows fill from the right edge, and marginLeft lies on the right side
                // of each child.
                right = getWidth() - marginLeft - rowWidth;
                left = right - measuredWidth;
            }

            v.layout(left, top, right, bottom);

            // Each placed child advances the row by its width plus both horizontal margins, so
            // neighbours are separated by marginRight + marginLeft.
            rowWidth += marginLeft + measuredWidth + marginRight;
            count++;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured dimension set here is replaced by setMeasuredDimension at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int contentWidth = 0;
        int contentHeight = 0;

        final int childCount = getChildCount();
        int widthChildUsed = 0;
        int heightChildUsed = 0;
        int heightMax = 0;
        int childView = 0;
        int lineCount = 0;
        int count = 0;
        final int MAX_COUNT = 9;

        for (int i = 0; i < childCount; i++) {
            if (count >= MAX_COUNT) {
                break;
            }

            View childView1 = getChildAt(i);
            // Every child is measured here, GONE ones included, and the row rules run over all of
            // them.
            measureChild(childView1, widthMeasureSpec, heightMeasureSpec);

            final int measuredWidth = childView1.getMeasuredWidth();
            final int measuredHeight = childView1.getMeasuredHeight();


            final int measureWidthUsed = marginLeft + measuredWidth + marginRight;
            final int measureHeightUsed = marginTop + measuredHeight + marginBottom;

            childView++;
            // Compares against the spec size, which applies in every measure mode.
            if (widthChildUsed + measureWidthUsed > width ||
                    (limit != -1 && i != 0 && (childView - 1) % limit == 0)) {
                // Finishing a row records the widest row so far. The wrapping child's own width
                // also counts, which covers a single child wider than width.
                contentWidth = Math.max(contentWidth, Math.max(widthChildUsed, measureWidthUsed));
                // The new row's height is taken from the child that opens it.
                heightChildUsed += measureHeightUsed;
                contentHeight = heightChildUsed;
                lineCount++;
                childView = 1;
                widthChildUsed = measureWidthUsed;
                heightMax = measureHeightUsed;
            } else {
                widthChildUsed += measureWidthUsed;
                heightMax = Math.max(heightMax, measureHeightUsed);
                // The first row's height is added once here; later rows add theirs when they wrap.
                // Example: 40px children with marginTop and marginBottom 5 in two rows give 50 +
                // 50 = 100.
                if (i == 0) {
                    heightChildUsed += heightMax;
                }

                contentHeight = heightChildUsed;
            }

            // The last row never wraps, so its width is folded into contentWidth when the final
            // child is reached.
            if (i == childCount - 1) {
                contentWidth = Math.max(widthChildUsed, contentWidth);
            }

            // Runs after the row totals are updated, so the row opened by the breaking child is
            // already counted in contentHeight.
            if (lineLimit != -1 && lineCount >= lineLimit) {
                break;
            }

            count++;
        }

        // Only EXACTLY specs keep their size; AT_MOST and UNSPECIFIED use the computed content
        // size.
        if (widthMode != MeasureSpec.EXACTLY) {
            width = contentWidth;
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            height = contentHeight;
        }

        setMeasuredDimension(width, height);
    }

    /**
     * 设置adapter
     *
     * @param adapter 适配器
     */
    public void setAdapter(ListAdapter adapter) {
        // Stops the old adapter's changes from rebuilding this view.
        if (this.adapter != null && observer != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }

        // The old children are dropped even when the new adapter is null.
        removeAllViews();
        this.adapter = adapter;

        if (this.adapter != null) {
            observer = new AdapterDataObserver();
            this.adapter.registerDataSetObserver(observer);

            // An empty adapter adds no children but keeps the observer registered, so later data
            // triggers a rebuild.
            if (adapter.getCount() > 0) {
                populateItems();
            }
        }

        requestLayout();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener){
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener){
    }

    /**
     * Handles only onChanged; each rebuild resets every checked state.
     */
    private class AdapterDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            rebuildChildren();
        }
    }

    public interface OnTagClickListener {
    }

    public interface OnTagSelectListener {
    }
}
