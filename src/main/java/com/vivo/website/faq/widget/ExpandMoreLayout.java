/*
 * A vertical container that shows at most defaultItemNum children and, once more arrive, appends
 * an inflated footer that hides the extras until it is tapped. Children come in through
 * addChildView, which inserts them before the footer once it exists, and updateItemVisibility
 * hides each child past the limit and adds the footer when the first extra arrives. onMeasure also
 * calls addExpandBottom before measuring. The footer is inflated in onFinishInflate, so the layout
 * must be inflated from XML before children are added, and removeAllViews clears the flags so the
 * cycle can run again.
 */
package com.vivo.website.faq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.vivo.website.core.widget.SearchEditText;
import com.vivo.website.core.widget.VivoTextView;
import com.vivo.website.module.faq.R;

public class ExpandMoreLayout extends LinearLayout implements View.OnClickListener {
    private int defaultItemNum;
    private String expandText;
    private int textColor;
    private int backgroundColor;
    private View expandBottomView;
    private VivoTextView expandBottomText;
    private boolean expanded;
    private LayoutParams itemLayoutParams;
    private SearchEditText clearEditText;
    private boolean pendingExpand;

    public ExpandMoreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable
                .ExpandMoreLayout);
        defaultItemNum = attributes.getInt(R.styleable.ExpandMoreLayout_default_item_num, 2);
        textColor = attributes.getColor(R.styleable.ExpandMoreLayout_text_color, Color.parseColor
                ("#99000000"));
        expandText = attributes.getString(R.styleable.ExpandMoreLayout_expand_text);
        // This holds a resource id, not a color value; -1 means unset, and initExpandBottom skips
        // the background in that case.
        backgroundColor = attributes.getResourceId(R.styleable
                        .ExpandMoreLayout_background_color,
                -1);
        attributes.recycle();
        itemLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * A pending expand discounts one child from the count. With defaultItemNum 2 and three
     * children the footer is added as the fourth child, and the third child is hidden; the
     * expanded flag stops a second footer from being added.
     */
    private void addExpandBottom(int childCount) {
        if (pendingExpand) {
            childCount--;
        }
        if (childCount > defaultItemNum && !expanded) {
            addView(expandBottomView);
            hideExtraItems();
            expanded = true;
        }
    }

    private void showAllItems() {
        int count = getChildCount();
        // The loop runs up to the last child, so it includes the footer, which is already visible.
        for (int i = defaultItemNum; i < count; i++) {
            View child = getChildAt(i);
            if(child.getVisibility() != VISIBLE){
                child.setVisibility(VISIBLE);
            }
        }
    }

    private void hideExtraItems() {
        int count = getChildCount();
        // The loop starts at count - 2 to skip the footer, which addExpandBottom has just appended
        // as the last child.
        for (int i = count - 2; i >= defaultItemNum; i--) {
            View child = getChildAt(i);
            if(child.getVisibility() != GONE) {
                child.setVisibility(GONE);
            }
        }
    }

    private void initExpandBottom() {
        expandBottomView = LayoutInflater.from(getContext()).inflate(R.layout
                .faq_search_expand_bottom, this, false);
        if (backgroundColor != -1){
            expandBottomView.setBackgroundResource(backgroundColor);
        }
        expandBottomText = expandBottomView.findViewById(R.id.expand_bottom_tv);
        expandBottomText.setText(expandText);
        expandBottomText.setTextColor(textColor);
        expandBottomView.setOnClickListener(this);
    }

    private void updateItemVisibility(View view) {
        expandBottomText.setVisibility(View.VISIBLE);
        int count = getChildCount();
        // count includes the view just added. With defaultItemNum 2, the third child gives
        // extraNum 1 and adds the footer; later children only get hidden.
        if (count > defaultItemNum) {
            int extraNum = count - defaultItemNum;
            if(extraNum == 1){
                addExpandBottom(count);
            }
            view.setVisibility(GONE);
        }
    }

    public void checkPendingExpand() {
        if (!expanded && !pendingExpand) {
            // pendingExpand is set only while neither flag is set and there are at most two
            // children.
            if (getChildCount() > 2) {
                return;
            }
            pendingExpand = true;
        }
    }

    public void addChildView(@NonNull View itemView) {
        int index;
        int childCount = getChildCount();
        ViewGroup parent = (ViewGroup) itemView.getParent();
        // The view is detached from any current parent first, because addView throws for a view
        // that still has one.
        if (parent != null) {
            parent.removeView(itemView);
        }
        if (!expanded) {
            addView(itemView, itemLayoutParams);
        } else {
            // Once the footer exists it is the last child, so inserting at childCount - 1 places
            // the new item before it and keeps the footer last, as hideExtraItems requires.
            index = childCount - 1;
            addView(itemView, index, itemLayoutParams);
        }
        updateItemVisibility(itemView);
    }

    @Override
    public void onClick(View view) {
        showAllItems();
        // Only the footer's text is hidden; the footer view stays in the layout, and
        // updateItemVisibility shows the text again when another child is added.
        expandBottomText.setVisibility(View.GONE);
        if (clearEditText != null) {
            clearEditText.hideSoftInput(true);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initExpandBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        // The footer is added before super.onMeasure, so it is measured in the same pass.
        addExpandBottom(count);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void removeAllViews() {
        // The footer is removed along with the items, so resetting both flags lets addExpandBottom
        // add it again later.
        super.removeAllViews();
        expanded = false;
        pendingExpand = false;
    }

    public void setClearEditText(SearchEditText clearEditText) {
        this.clearEditText = clearEditText;
    }

    @Override
    public void setOrientation(int orientation) {
        // The constructor's own setOrientation(VERTICAL) call passes through this check, and only
        // HORIZONTAL is rejected.
        if (orientation == HORIZONTAL) {
            throw new IllegalArgumentException("ExpandMoreLayout only supports Vertical " +
                    "Orientation.");
        }
        super.setOrientation(orientation);
    }
}
