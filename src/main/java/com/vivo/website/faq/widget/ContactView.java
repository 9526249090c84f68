/*
 * Lays out adapter-supplied item views in rows, wrapping to a new row when the next item would
 * pass the width or the row already holds itemLimit items, and measures no more than lineLimit
 * rows. setAdapter registers a DataSetObserver, and on each change refreshViews drops every child
 * and rebuilds them from the adapter. onMeasure gives every visible child the shared
 * itemLayoutParams and sums row sizes, and onLayout repeats the same wrap rule to place the
 * children, mirroring x positions for right-to-left layout. The two wrap conditions must stay
 * identical, or children will land outside the measured area.
 */
package com.vivo.website.faq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.vivo.website.core.utils.ScreenUtil;
import com.vivo.website.module.faq.R;

public class ContactView extends LinearLayout {
    private int margin;
    private int marginBottom;
    private int marginLeft;
    private int marginRight;
    private int marginTop;
    private int lineLimit;
    private int itemLimit;
    private ListAdapter adapter;
    private AdapterDataObserver dataSetObserver;
    private LayoutParams itemLayoutParams;
    /**
     * This is refreshed at each layout, so layout direction changes are picked up.
     */
    private boolean isRtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

    public ContactView(Context context, AttributeSet attrs){
        this(context, attrs, -1);
    }

    public ContactView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ContactView,
                defStyleAttr, 0);
        try {
            // This value is the fallback for each side, so contact_margin of 8px with only
            // contact_margin_left set to 4px gives left 4 and the other three sides 8.
            margin = attributes.getDimensionPixelSize(R.styleable.ContactView_contact_margin, 0);
            marginLeft = attributes.getDimensionPixelSize(R.styleable.ContactView_contact_margin_left,
                    margin);
            marginRight = attributes.getDimensionPixelSize(R.styleable.ContactView_contact_margin_right,
                    margin);
            marginTop = attributes.getDimensionPixelSize(R.styleable.ContactView_contact_margin_top,
                    margin);
            marginBottom = attributes.getDimensionPixelSize(R.styleable.ContactView_contact_margin_bottom,
                    margin);
            // A value of -1 means no limit; onMeasure and onLayout check for it before applying
            // either count.
            itemLimit = attributes.getInt(R.styleable.ContactView_contact_limit, -1);
            lineLimit = attributes.getInt(R.styleable.ContactView_contact_line_limit, -1);
        } finally {
            attributes.recycle();
        }
        // Two items per row across the screen width, separated by three gaps
        itemLayoutParams = new LayoutParams((int) ((ScreenUtil.getScreenWidth() -  3 * getResources()
                .getDimension(R.dimen.qb_px_16)) / 2), (int) getResources().getDimension(R.dimen.qb_px_40));
    }

    private void addItemViews() {
        View view = null;
        // Each position gets a fresh view, since convertView is null, and null views are skipped,
        // so a child's index can differ from its adapter position.
        for (int i = 0; i < adapter.getCount(); i++) {
            view = adapter.getView(i, null, ContactView.this);
            if (null != view) {
                addView(view);
                view.setOnClickListener(new ContactView.ItemClickListener(i));
            }
        }
    }

    class ItemClickListener implements OnClickListener {
        private int position;

        ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
          onItemClicked(ContactView.this);
        }
    }

    /**
     * Only onChanged is overridden, and it rebuilds every child through onDataChanged and
     * refreshViews.
     */
    private class AdapterDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            onDataChanged(ContactView.this);
        }
    }

    private void refreshViews() {
        removeAllViews();
        addItemViews();
    }

    public interface OnTagClickListener {
    }

    static OnTagClickListener onItemClicked(ContactView contactView) {
        return null;
    }

    static void onDataChanged(ContactView contactView) {
        contactView.refreshViews();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int i;
        int width = getWidth();
        isRtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int left = 0;
        int top = 0;
        int itemcount = 0;
        int count = getChildCount();
        for (i = 0; i < count; i++) {
            View child = getChildAt(i);
            if(child.getVisibility() != GONE) {
                int childwidth = child.getMeasuredWidth();
                int childheight = child.getMeasuredHeight();
                // itemcount is the slot of this child in the current row. With itemLimit 2, the
                // third child has itemcount 3 and (3-1)%2 == 0, so it wraps and itemcount resets
                // to 1; with itemLimit 1, every child after the first wraps.
                itemcount++;
                // Start a new row when the child doesn't fit or the row already holds itemLimit items
                if (left + marginLeft + childwidth + marginRight <= width &&
                        (itemLimit == -1 || itemcount == 1 || (itemcount - 1) % itemLimit != 0)) {
                    left += marginLeft;
                } else {
                    itemcount = 1;
                    // The row advance uses the wrapping child's height; every visible child got
                    // the same itemLayoutParams in onMeasure, so these heights match.
                    top += marginTop + childheight + marginBottom;
                    left = 0;
                    left += marginLeft;
                }
                int leftPosition = left;
                int rightPosition = left + childwidth;
                // top marks where the row begins, and marginTop is added inside it so each row is
                // framed by its own top and bottom margins.
                int topPosition = top + marginTop;
                int bottomPosition = top + marginTop + childheight;
                rtlJudge(leftPosition,rightPosition,topPosition,bottomPosition,child);
                left += childwidth;
                left += marginRight;
            }
        }
    }

    private void rtlJudge(int leftPosition, int rightPosition, int topPosition,
                          int bottomPosition, View child) {
        if(isRtl){
            // Mirrors about the view width: with width 1000, a child at 16..500 in left-to-right
            // terms is placed at 500..984.
            child.layout(getWidth() - rightPosition,topPosition,getWidth() - leftPosition,bottomPosition);
        }else{
            child.layout(leftPosition,topPosition,rightPosition,bottomPosition);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first; the children are then measured again below with the shared
        // itemLayoutParams, and setMeasuredDimension overrides the result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int itemcount = 0;
        int linecount = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                // If the last child is GONE, the row still open is closed here, because the normal
                // close-out at the end of the loop is never reached for it.
                if (i == childCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }
            // All visible children share one LayoutParams instance, so they all get the same width
            // and height.
            child.setLayoutParams(itemLayoutParams);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childwidth = child.getMeasuredWidth();
            int childheight = child.getMeasuredHeight();
            int childx = marginLeft + childwidth + marginRight;
            int childy = marginTop + childheight + marginBottom;
            itemcount++;
            // This is the wrap rule from onLayout, but it compares against the width from the
            // measure spec rather than getWidth().
            if (lineWidth + childx <= widthSize && (itemLimit == -1 || itemcount == 1 || (itemcount - 1) % itemLimit != 0)) {
                lineWidth += childx;
                lineHeight = Math.max(lineHeight, childy);
            } else {
                itemcount = 1;
                width = Math.max(width, Math.max(lineWidth, childx));
                lineWidth = childx;
                // The height of the row just finished is counted when the next row begins. With
                // three 40px children, zero margins and itemLimit 2, the wrap adds 40 and the
                // final close adds 40, giving 80.
                height += childy;
                lineHeight = childy;
                linecount++;
            }
            if (i == childCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
            // linecount counts finished rows. With four children, itemLimit 2 and lineLimit 1, the
            // loop stops at the third child with a height of one row.
            if (lineLimit != -1 && linecount >= lineLimit) {
                break;
            }
        }
        // Only EXACTLY takes the spec size; with AT_MOST or UNSPECIFIED the computed row sums are
        // reported as they are.
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize : width,
                (heightMode == MeasureSpec.EXACTLY) ? heightSize : height);
    }

    public void setAdapter(ListAdapter listAdapter) {
        // The old adapter loses its observer first, so its later changes can no longer rebuild
        // this view.
        if (null != adapter && null != dataSetObserver) {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
        removeAllViews();
        adapter = listAdapter;
        if (null != adapter) {
            dataSetObserver = new ContactView.AdapterDataObserver();
            adapter.registerDataSetObserver(dataSetObserver);
            // An adapter with no items leaves the view empty until its observer reports a change.
            if (adapter.getCount() > 0) {
                addItemViews();
            }
        }
        requestLayout();
    }

    public void setOnTagClickListener(OnTagClickListener tagClickListener) {
    }
}
