/*
 * Builds a list heading row: a title on the start side and, toward the end side, an optional arrow
 * image, head widget, summary text and loading indicator, all added as children of the inherited
 * parentView. initViews reads the heading dimensions and creates the title and arrow views. The
 * constructor then reads the VListHeading attributes to set the title, loading state, summary and
 * head widget type. measureChildren measures the visible children, then divides the remaining
 * width between title and summary by setting their max widths. onLayoutChildren places arrow,
 * custom view, summary, title and loading in that order, because later steps read the bounds of
 * views already placed. Several methods rewrite parentView's top padding, so whichever of them
 * runs last decides it.
 */
package com.torviria.widget.listitem;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.FontUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.LogUtils;
import com.torviria.core.utils.ViewUtils2;

public class ListHeadingItem extends BaseListItem {

    /**
     * Type passed to the latest createHeadWidget call, kept even when no view was built for it;
     * layoutTextWidget reads it to pick the end offset.
     */
    private int widgetType;
    private ImageView arrowWidget;
    /**
     * Text widget built for head type 19; the same object is returned to the caller of
     * createHeadWidget as the head view.
     */
    private View textWidget;

    /**
     * Candidate top paddings for the row: initViews applies normalPaddingTop, the arrow paths
     * apply arrowPaddingTop, setLoadingVisible(true) applies loadingPaddingTop, and each call
     * overwrites the previous value.
     */
    private int normalPaddingTop;
    private int arrowPaddingTop;
    private int loadingPaddingTop;
    /**
     * Baseline minimum row height; setTitle resets parentView to it, and measureChildren may only
     * raise the minimum above it.
     */
    private int minHeight;

    /**
     * Vertical allowance added around the title's measured height when measureChildren checks
     * whether the row must grow.
     */
    private int measurePaddingTop;
    private int measurePaddingBottom;

    public ListHeadingItem( Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, ViewGroup parent) {
        super(context, attrs, defStyleAttr, defStyleRes, parent);

        // Applies minHeight, which initViews has already filled in, because the field is read
        // right after super returns.
        parentView.setMinimumHeight(minHeight);

        // Attributes resolve through the given style attribute and style resource, so a theme can
        // supply values that the XML omits.
        final TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.VListHeading, defStyleAttr, defStyleRes);

        int type;
        if (arr.hasValue(R.styleable.VListHeading_title)) {
            final String title = arr.getString(R.styleable.VListHeading_title);
            setTitle(title);
        }

        // 设置是否显示加载动画
        if (arr.hasValue(R.styleable.VListHeading_showLoading)) {
            // The false default is only a fallback, since this line runs only when the attribute
            // is present.
            boolean showLoading = arr.getBoolean(R.styleable.VListHeading_showLoading, false);
            setLoadingVisible(showLoading);
        }

        if (arr.hasValue(R.styleable.VListHeading_summary)) {
            final String summary = arr.getString(R.styleable.VListHeading_summary);
            setSubtitle2(summary);
        }

        // Head widget selection: types that createHeadWidget builds (17, 18, 19) are installed as
        // group type 4; type 4 uses the widgetLayout resource; any other type goes to
        // BaseListItem.setType. Type 4 without a widgetLayout leaves the row unchanged.
        if (arr.hasValue(R.styleable.VListHeading_headWidgetType)) {
            type = arr.getInt(R.styleable.VListHeading_headWidgetType, 1);
            View view = createHeadWidget(type, arr);
            if (view != null) {
                super.applyType(4, view);
            } else if (type == 4 ){
                // 自定义控件
                if (arr.hasValue(R.styleable.VListHeading_widgetLayout)) {
                    int layoutId = arr.getResourceId(R.styleable.VListHeading_widgetLayout, 0);
                    super.setCustomLayout(type, layoutId);
                }
            } else {
                super.setType(type);
            }
        }

        // Must come after every read above; a recycled TypedArray cannot be read again.
        arr.recycle();
    }

    @Override
    protected void initViews() {
        // Pixel offsets are read once here, so later changes to configuration do not update these
        // fields.
        minHeight = context.getResources().getDimensionPixelOffset(R.dimen.torviria_vlistitem_heading_min_height_vos5_0);
        normalPaddingTop = context.getResources().getDimensionPixelOffset(R.dimen.torviria_vlistitem_heading_normal_padding_top_vos5_0);
        arrowPaddingTop = context.getResources().getDimensionPixelOffset(R.dimen.torviria_vlistitem_heading_arrow_padding_top_vos5_0);
        loadingPaddingTop = context.getResources().getDimensionPixelOffset(R.dimen.torviria_vlistitem_heading_loading_padding_top_vos5_0);
        // Keeps start, end and bottom padding and replaces only the top; createArrowView below
        // overwrites it again when it creates the arrow.
        parentView.setPaddingRelative(parentView.getPaddingStart(), normalPaddingTop, parentView.getPaddingEnd(), parentView.getPaddingBottom());

        // defaultMargin is the gap between the summary and a visible arrow or custom view, used by
        // both layoutSummary and the width budget in measureChildren.
        defaultMargin = context.getResources().getDimensionPixelOffset(R.dimen.torviria_vlistitem_heading_summary_margin_end_vos5_0);
        measurePaddingTop = context.getResources().getDimensionPixelOffset(R.dimen.torviria_vlistitem_heading_measure_padding_top_vos5_0);
        measurePaddingBottom = context.getResources().getDimensionPixelOffset(R.dimen.torviria_vlistitem_heading_measure_padding_bottom_vos5_0);

        // The title is created and added before the arrow, so it is the earlier child of
        // parentView.
        createTitleView();
        createArrowView();
    }


    @Override
    public void setTitle(final CharSequence text) {
        super.setTitle(text);
        // Resets the minimum to minHeight, discarding any larger minimum that measureChildren set
        // for an earlier, taller title; the next measure pass raises it again if needed.
        parentView.setMinimumHeight(minHeight);
    }

    @Override
    public void setType(int type) {
        // Passes no TypedArray, so a type 19 widget created here starts without text until
        // setTextWidgetStr is called.
        View view = createHeadWidget(type, null);
        if (view != null) {
            super.applyType(4, view);
        } else {
            super.setType(type);
        }
    }

    @Override
    public void applyType(int groupType, View view) {
        // Only forwards to BaseListItem; the constructor and setType call the super version
        // directly.
        super.applyType(groupType, view);
    }

    /**
     * Empty for headings, so the call from onVisibilityChanged has no effect here.
     */
    @Override
    protected void refreshSwitch() {

    }

    @Override
    protected void updateTextLayout() {
    }

    /**
     * Does nothing if the arrow already exists. The arrow starts GONE, so measureChildren and
     * onLayoutChildren skip it until it is shown.
     */
    void createArrowView() {
        if (arrowIconView == null) {
            arrowIconView = new ImageView(context);
            arrowIconView.setId(R.id.arrow);
            arrowIconView.setVisibility(View.GONE);
            // A disabled row disables each child when it is created, so children added later match
            // the row's state.
            if (!parentView.isEnabled()) {
                setViewEnabled(arrowIconView, false);
            }
            // Creating the arrow switches the row to the arrow top padding, replacing the one
            // applied by initViews.
            parentView.setPaddingRelative(parentView.getPaddingStart(), arrowPaddingTop, parentView.getPaddingEnd(), parentView.getPaddingBottom());

            // endIconRes records which drawable the arrow shows alongside setting it.
            endIconRes = R.drawable.torviria_vlistitem_icon_arrow_right_vos5_0;
            arrowIconView.setImageDrawable(context.getDrawable(endIconRes));

            ViewGroup.LayoutParams layoutParams = createDefaultLayoutParams();
            parentView.addView(arrowIconView, layoutParams);
            // endMargin is the offset from the end padding used by layoutArrow, layoutLoading on
            // VOS and layoutSummary when nothing is visible at the end; head types 17 and 18 later
            // replace it.
            endMargin = context.getResources().getDimensionPixelOffset(R.dimen.torviria_vlistitem_heading_loading_margin_end_vos5_0);
        }
    }

    /**
     * Called only from setLoadingVisible(true), so rows that never show loading have no loading
     * child.
     */
    void createLoadingView() {
        if (loadingView == null) {
            loadingView = ListItemWidgets.createLoading(context);
            loadingView.setId(R.id.loading);
            loadingView.setVisibility(View.GONE);
            if (!parentView.isEnabled()) {
                setViewEnabled(loadingView, false);
            }
            // Width and height both come from the same dimension, so the indicator is square.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vlistitem_loading_size_vos6_0),
                ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vlistitem_loading_size_vos6_0));
            parentView.addView(loadingView, layoutParams);
        }
    }

    void createTitleView() {
        if (titleView == null) {
            titleView = new ClickableSpanTextView(context);
            titleView.setId(R.id.title);
            titleView.setVisibility(View.GONE);

            // The size is given in pixels because the dimension was already converted to pixels,
            // which avoids scaling it a second time.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.torviria_vlistitem_heading_title_text_size_vos5_0));
            if (!parentView.isEnabled()) {
                setViewEnabled(titleView, false);
            }
            // Stored so the default-colour callback below and any later refresh use the same
            // colour resource.
            titleColorResId = R.color.torviria_vlistitem_heading_title_color_vos5_0;

            titleView.setIncludeFontPadding(false);
            // Only the bottom padding changes, to the padding offset dimension; font padding is
            // turned off above, so this offset becomes the title's bottom spacing.
            titleView.setPadding(titleView.getPaddingStart(),
                    titleView.getPaddingTop(),
                    titleView.getPaddingRight(),
                    ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vlistitem_padding_offset_vos6_0));

            //动态色
            VThemeIconUtils.applySystemColor(context, VThemeIconUtils.isFollowSystemColor(),
                    new VThemeIconUtils.ISystemColorRom14() {
                        @Override
                        public void setMyDynamicColor() {
                            // Dynamic colour path uses the system theme colour at the day level;
                            // the night callback below uses the night level.
                            titleView.setTextColor(VThemeIconUtils.getSystemColor(context, VThemeIconUtils.THEME_COLOR, VThemeIconUtils.DAY_COLOR_LEVEL));
                        }

                        @Override
                        public void setMyDynamicColorNightMode() {
                            titleView.setTextColor(VThemeIconUtils.getSystemColor(context, VThemeIconUtils.THEME_COLOR, VThemeIconUtils.NIGHT_COLOR_LEVEL));
                        }

                        @Override
                        public void setViewDefaultColor() {
                            // Fallback when the system colour is not followed: the heading title
                            // colour resource recorded above.
                            titleView.setTextColor(context.getResources().getColor(titleColorResId));
                        }
                    }
            );
            FontUtils.setFontWeight(titleView, 400);
            titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // 布局参数
            ViewGroup.LayoutParams layoutParams = createDefaultLayoutParams();
            // A width of 0 is not the final size; measureChildren calls measureTextView on the
            // title with a computed width after the first measure.
            layoutParams.width = 0;
            parentView.addView(titleView, layoutParams);
        }
    }

    /**
     * Two entries: enabled and pressed gives the colour with alpha 77, and the empty state set
     * matches any other state. ColorStateList picks the first matching entry, so the catch-all
     * must stay last.
     */
    ColorStateList buildColorStateList(int color) {
        int[][] state = new int[][] {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed},
            new int[] {}
        };
        int[] colors = new int[] {
            ViewUtils2.colorWithAlpha(color, 77),
            color,
        };
        return new ColorStateList(state, colors);
    }

    /**
     * Returns null for every type other than 17, 18 and 19; callers use null to fall back to
     * custom layouts or BaseListItem.setType. widgetType is set before the switch, so it records
     * the type even when null is returned.
     */
    View createHeadWidget(int type, TypedArray arr) {
        final ViewGroup.LayoutParams layoutParams = createDefaultLayoutParams();

        widgetType = type;
        View view = null;
        ImageView imageView;
        switch (type) {
            // Up-arrow image: clickable but not focusable and hidden from accessibility, so the
            // row rather than the icon takes focus. It also switches the row to the arrow top
            // padding and the arrow end margin.
            case 17:
                imageView = new ImageView(context);
                view = imageView;
                imageView.setImageResource(R.drawable.torviria_vlistitem_icon_arrow_up_vos5_0);
                view.setClickable(true);
                imageView.setScaleType(ImageView.ScaleType.CENTER);

                view.setLayoutParams(layoutParams);

                view.setFocusableInTouchMode(false);
                view.setFocusable(false);
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                parentView.setPaddingRelative(parentView.getPaddingStart(), arrowPaddingTop, parentView.getPaddingEnd(), parentView.getPaddingBottom());
                endMargin = context.getResources().getDimensionPixelOffset(R.dimen.torviria_vlistitem_heading_arrow_margin_end_vos5_0);
                break;

            // Same setup as case 17 with the down-arrow drawable.
            case 18 :
                imageView = new ImageView(context);
                view = imageView;
                view.setClickable(true);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageDrawable(context.getDrawable(R.drawable.torviria_vlistitem_icon_arrow_down_vos5_0));
                view.setFocusableInTouchMode(false);
                view.setFocusable(false);
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

                view.setLayoutParams(layoutParams);
                parentView.setPaddingRelative(parentView.getPaddingStart(), arrowPaddingTop, parentView.getPaddingEnd(), parentView.getPaddingBottom());
                endMargin = context.getResources().getDimensionPixelOffset(R.dimen.torviria_vlistitem_heading_arrow_margin_end_vos5_0);
                break;
            // Text widget height is the row minimum minus the normal top padding; for example
            // minHeight 48 px and normalPaddingTop 16 px give a 32 px tall widget.
            case 19:
                view = textWidget = ListItemWidgets.createTextWidget(context);
                view.setClickable(true);
                // arr is null when reached through setType, so the text attribute is read only on
                // the constructor path.
                if (arr != null && arr.hasValue(R.styleable.VListHeading_textWidgetStr)) {
                    final String text = arr.getString(R.styleable.VListHeading_textWidgetStr);
                    ListItemWidgets.setText(textWidget, text);
                }
                layoutParams.height = minHeight - normalPaddingTop;
                textWidget.setLayoutParams(layoutParams);
                break;
        }
        return view;
    }

    /**
     * Pins the arrow to the end edge. In LTR with width 1080, paddingEnd 48 and endMargin 24,
     * right is 1008 and a 60 px wide arrow gets left 948. RTL mirrors this from the left edge,
     * using the same end padding.
     */
    void layoutArrow() {
        int left, right;
        // 头部控件布局
        if (isRtl()) {
            left = parentView.getPaddingEnd() + endMargin;
            right = left;
            right += arrowIconView.getMeasuredWidth();
            layoutViewVertically(arrowIconView, left, right,
                    parentView.getMeasuredHeight() - parentView.getPaddingTop());
        } else {
            right = parentView.getWidth() - parentView.getPaddingEnd() - endMargin;
            left = right - arrowIconView.getMeasuredWidth();
            layoutViewVertically(arrowIconView, left, right,
                    parentView.getMeasuredHeight() - parentView.getPaddingTop());
        }
    }

    /**
     * Centres v vertically within height, measured below the top padding: paddingTop 20, height
     * 100 and child 40 give top 20 + 30 = 50. Integer division drops an odd leftover pixel.
     * Returns the measured width, which the callers here ignore.
     */
    int layoutViewVertically(View v, int left, int right, int height) {
        final int vHeight = v.getMeasuredHeight();
        final int vWidth = v.getMeasuredWidth();
        final int top = parentView.getPaddingTop() + (height - vHeight) / 2;
        v.layout(left, top, right, top + vHeight);
        return vWidth;
    }

    /**
     * Places customView at the end edge like the arrow. For widgetType 16, 17 and 18 endMargin is
     * clamped to at least 0, so an endMargin of -8 is treated as 0 for those types; other types
     * use it as is.
     */
    void layoutTextWidget() {
        int left, right;
        // 头部控件布局
        if (isRtl()) {
            left = parentView.getPaddingEnd() + endMargin;
            if (widgetType == 16) {
                left = parentView.getPaddingEnd() + Math.max(0, endMargin);
            } else if (widgetType == 18) {
                left = parentView.getPaddingEnd() + Math.max(0, endMargin);
            } else if (widgetType == 17) {
                left = parentView.getPaddingEnd() + Math.max(0, endMargin);
            }
            right = left + customView.getMeasuredWidth();
            layoutViewVertically(customView, left, right,
                    parentView.getMeasuredHeight() - parentView.getPaddingTop());
        } else {
            right = parentView.getWidth() - parentView.getPaddingEnd() - endMargin;
            if (widgetType == 16) {
                right = parentView.getWidth() - parentView.getPaddingEnd() - Math.max(0, endMargin);
            } else if (widgetType == 18) {
                right = parentView.getWidth() - parentView.getPaddingEnd() - Math.max(0, endMargin);
            } else if (widgetType == 17) {
                right = parentView.getWidth() - parentView.getPaddingEnd() - Math.max(0, endMargin);
            }
            left = right - customView.getMeasuredWidth();
            layoutViewVertically(customView, left, right,
                    parentView.getMeasuredHeight() - parentView.getPaddingTop());
        }
    }

    /**
     * Outside VOS the indicator follows the title's trailing edge plus loadingTitleMargin, so it
     * depends on layoutTitle having run first. On VOS it is pinned to the end edge with endMargin,
     * like the arrow.
     */
    void layoutLoading() {
        // 加载动画布局
        if (isRtl()) {
            int left, right;
            if (!isVosRom) {
                right = titleView.getLeft() - loadingTitleMargin;
                left = right - loadingView.getMeasuredWidth();
                layoutViewVertically(loadingView, left, right,
                        parentView.getMeasuredHeight() - parentView.getPaddingTop());
            } else {
                left = parentView.getPaddingEnd() + endMargin;
                right = left + loadingView.getMeasuredWidth();
                layoutViewVertically(loadingView, left, right,
                        parentView.getMeasuredHeight() - parentView.getPaddingTop());
            }
        } else {
            int left, right;
            if (!isVosRom) {
                left = titleView.getRight() + loadingTitleMargin;
                right = left + loadingView.getMeasuredWidth();
                layoutViewVertically(loadingView, left, right,
                        parentView.getMeasuredHeight() - parentView.getPaddingTop());
            } else {
                right = parentView.getWidth() - parentView.getPaddingEnd() - endMargin;
                left = right - loadingView.getMeasuredWidth();
                layoutViewVertically(loadingView, left, right,
                        parentView.getMeasuredHeight() - parentView.getPaddingTop());
            }
        }
    }

    @Override
    protected void prepareSummary() {
        // Created once; later calls keep the existing view and its settings.
        if (summaryView == null) {
            summaryView = new ClickableSpanTextView(context);
            summaryView.setId(R.id.summary);
            summaryView.setVisibility(View.GONE);
            if (!parentView.isEnabled()) {
                setViewEnabled(summaryView, false);
            }
            // Fixed 14 sp text, weight 500, end-aligned; the max width set here is a starting
            // value that measureChildren replaces on each measure pass.
            summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            summaryColorResId = R.color.torviria_vlistitem_summary_color_vos6_0;
            summaryView.setTextColor(context.getResources().getColor(summaryColorResId));
            FontUtils.setFontWeight(summaryView, 500);
            summaryView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            summaryView.setMaxWidth(ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vlistitem_summary_maxWidth_vos6_0));
            final ViewGroup.LayoutParams layoutParams = createDefaultLayoutParams();
            parentView.addView(summaryView, layoutParams);
        }
    }

    /**
     * The summary anchors to a visible arrow first, then a visible custom view, otherwise to the
     * end padding. It uses defaultMargin when anchored and endMargin when not. In LTR, an arrow at
     * left 948 with defaultMargin 16 puts the summary's right edge at 932. It needs arrow and
     * custom view placed first.
     */
    void layoutSummary() {
        int left, right, margin;
        if (isRtl()) {
            // summary布局
            left = parentView.getPaddingEnd();
            if (arrowIconView != null && arrowIconView.getVisibility() != View.GONE) {
                left = arrowIconView.getRight();
                margin = defaultMargin;
            } else if (customView != null && customView.getVisibility() != View.GONE) {
                left = customView.getRight();
                margin = defaultMargin;
            } else {
                margin = endMargin;
            }
            left += margin;
            right = left + summaryView.getMeasuredWidth();
            layoutViewVertically(summaryView, left, right,
                    parentView.getMeasuredHeight() - parentView.getPaddingTop());
        } else {
            right = parentView.getWidth() - parentView.getPaddingEnd();
            if (arrowIconView != null && arrowIconView.getVisibility() != View.GONE) {
                right = arrowIconView.getLeft();
                margin = defaultMargin;
            } else if (customView != null && customView.getVisibility() != View.GONE) {
                right = customView.getLeft();
                margin = defaultMargin;
            } else {
                margin = endMargin;
            }
            right -= margin;
            left = right - summaryView.getMeasuredWidth();

            layoutViewVertically(summaryView, left, right,
                    parentView.getMeasuredHeight() - parentView.getPaddingTop());
        }

    }

    /**
     * The title starts at the start padding plus startMargin and keeps its measured width unless
     * that would cross a visible summary (gap middleMarginStartEnd) or, with no summary, a visible
     * custom view (gap titleMargin). For example, left 48 and width 600 give right 648; a summary
     * at left 500 with a 24 px gap clips right to 476. The arrow is not checked here.
     */
    void layoutTitle() {
        int left, right;
        if (isRtl()) {
            right = parentView.getWidth() - parentView.getPaddingStart() - startMargin;
            left = right - titleView.getMeasuredWidth();
            if (summaryView != null && summaryView.getVisibility() != View.GONE) {
                if (left < summaryView.getRight() + middleMarginStartEnd) {
                    left = summaryView.getRight() + middleMarginStartEnd;
                }
            } else if (customView != null && customView.getVisibility() != View.GONE) {
                if (left < customView.getRight() + titleMargin) {
                    left = customView.getRight() + titleMargin;
                }
            }
            layoutViewVertically(titleView, left, right,
                    parentView.getMeasuredHeight() - parentView.getPaddingTop());
        } else {
            left = parentView.getPaddingStart() + startMargin;
            right = left + titleView.getMeasuredWidth();
            if (summaryView != null && summaryView.getVisibility() != View.GONE) {
                if (right > summaryView.getLeft() - middleMarginStartEnd) {
                    right = summaryView.getLeft() - middleMarginStartEnd;
                }
            } else if (customView != null && customView.getVisibility() != View.GONE) {
                if (right > customView.getLeft() - titleMargin) {
                    right = customView.getLeft() - titleMargin;
                }
            }
            layoutViewVertically(titleView, left, right,
                    parentView.getMeasuredHeight() - parentView.getPaddingTop());
        }
    }

    /**
     * The order is required: summary reads arrow and custom view bounds, title reads summary or
     * custom view bounds, and loading on non-VOS reads the title's bounds.
     */
    protected void onLayoutChildren(boolean changed, int l, int t, int r, int b) {
        // 箭头布局
        if (arrowIconView != null && arrowIconView.getVisibility() != View.GONE) {
            layoutArrow();
        }

        // 自定义布局
        if (customView != null && customView.getVisibility() != View.GONE) {
            layoutTextWidget();
        }

        // summary布局
        if (summaryView != null && summaryView.getVisibility() != View.GONE) {
            layoutSummary();
        }

        // 标题布局
        if (titleView != null && titleView.getVisibility() != View.GONE) {
            layoutTitle();
        }

        // 加载动画布局
        if (loadingView != null && loadingView.getVisibility() != View.GONE) {
            layoutLoading();
        }
    }

    /**
     * Arrow and summary are measured only when VISIBLE, while custom view, loading and title are
     * measured unless GONE, so INVISIBLE ones still take space.
     */
    protected void measureChildren(int widthMeasureSpec, int heightMeasureSpec) {
        if (summaryView != null && summaryView.getVisibility() == View.VISIBLE) {
            measureChild(summaryView, widthMeasureSpec, heightMeasureSpec);
        }

        if (arrowIconView != null && arrowIconView.getVisibility() == View.VISIBLE) {
            measureChild(arrowIconView, widthMeasureSpec, heightMeasureSpec);
        }

        if (customView != null && customView.getVisibility() != View.GONE) {
            measureChild(customView, widthMeasureSpec, heightMeasureSpec);
        }

        if (loadingView != null && loadingView.getVisibility() != View.GONE) {
            measureChild(loadingView, widthMeasureSpec, heightMeasureSpec);
        }

        if (titleView != null && titleView.getVisibility() != View.GONE) {
            measureChild(titleView, widthMeasureSpec, heightMeasureSpec);
        }

        int leftTextWidth = 0;
        if (titleView != null && titleView.getVisibility() != View.GONE) {
            // Natural single-line text width, which the branches below compare against the
            // available width.
            leftTextWidth = (int) getTextViewWidth(titleView);
        }

        int summaryWidth = 0;
        if (summaryView != null && summaryView.getVisibility() != View.GONE) {
            summaryWidth = (int) getTextViewWidth(summaryView);
        }
        if (DEBUG) {
            LogUtils.debug("vlistitem_ex_6.0.1.12", " leftTextWidth:" + leftTextWidth + " summaryWidth:" + summaryWidth + " text:" + titleView.getText());
        }

        // Horizontal space taken by everything except title and summary text: the loading
        // indicator with its margin (endMargin on VOS, loadingTitleMargin otherwise), startMargin,
        // extra view width, the summary's end gap (endMargin for itemType 1, else defaultMargin)
        // and the middle gap.
        int usedWidth = 0;
        if (loadingView != null &&loadingView.getVisibility() == View.VISIBLE) {
            if (isVosRom) {
                usedWidth += loadingView.getMeasuredWidth() + endMargin;
            } else {
                usedWidth += loadingView.getMeasuredWidth() + loadingTitleMargin;
            }
        }
        usedWidth += startMargin;
        usedWidth += getExtraViewWidth();
        if (summaryView != null && summaryView.getVisibility() == View.VISIBLE) {
            if (itemType == 1) {
                usedWidth += endMargin;
            } else {
                usedWidth += defaultMargin;
            }
        }
        usedWidth += middleMarginStartEnd;

        // Width left to share between title and summary; it can be zero or negative on narrow
        // rows.
        int leftWidth = parentView.getMeasuredWidth() - usedWidth;
        if (DEBUG) {
            LogUtils.debug("vlistitem_ex_6.0.1.12", "usedWidth:" + usedWidth + " listContentWidth:" + parentView.getMeasuredWidth() + " availableWidth:" + leftWidth + " text:" + titleView.getText());
        }
        // Cap of 35 percent used when one text is much longer; 800 px available gives 280.
        int maxLength = Math.round(leftWidth * 0.35f);
        //两者长度大于总长度 左右两侧并排时
        if (leftTextWidth + summaryWidth > leftWidth
                && (leftTextWidth >= leftWidth || summaryWidth >= leftWidth)) {
            // Both texts overflow on their own, so each gets half: 800 px gives 400 each.
            if (leftTextWidth >= leftWidth && summaryWidth >= leftWidth) {
                //两者文字都大于leftWidth, 均分leftWith
                int maxWidth = Math.round(leftWidth * 0.5f);
                titleView.setMaxWidth(maxWidth);
                measureTextView(titleView, maxWidth);
                if (summaryView != null) {
                    summaryView.setMaxWidth(maxWidth);
                    measureTextView(summaryView, maxWidth);
                }
                if (DEBUG) {
                    LogUtils.debug("vlistitem_ex_6.0.1.12", "divide equally:" + maxWidth + " summaryHeight:"
                            + (summaryView != null ? summaryView.getMeasuredHeight() : 0) + " text:" + titleView.getText());
                }
            } else if (leftTextWidth >= leftWidth) {
                //leftTextWidth 大于总长度
                int lessWidth = leftWidth - summaryWidth;
                int line = leftTextWidth / lessWidth;
                int modWidth = leftTextWidth % lessWidth;
                // Title fits in about two rows or fewer (1200 px over 600 gives exactly 2): the
                // summary keeps its full width and the title takes the rest.
                if (line < 2 || (line == 2 && modWidth == 0)) {
                    //一个半左右
                    if (summaryView != null) {
                        summaryView.setMaxWidth(summaryWidth);
                        measureTextView(summaryView, summaryWidth);
                    }
                } else {
                    //一半左右
                    if (summaryWidth > maxLength) {
                        if (summaryView != null) {
                            summaryView.setMaxWidth(maxLength);
                            measureTextView(summaryView, maxLength);
                        }
                        lessWidth = leftWidth - maxLength;
                    } else {
                        if (summaryView != null) {
                            //如果summaryWidth很短
                            summaryView.setMaxWidth(summaryWidth);
                            measureTextView(summaryView, summaryWidth);
                        }
                    }
                }
                // Title max width is whatever lessWidth ended as in the branches above.
                titleView.setMaxWidth(lessWidth);
                measureTextView(titleView, lessWidth);
                if (DEBUG) {
                    LogUtils.debug("vlistitem_ex_6.0.1.12", "leftTextWidth >= availableWidth line:" + line + " mod:" + modWidth + " summaryWidth:" + summaryWidth + " maxLength:" + maxLength + " maxWidth:" + lessWidth + " summaryHeight:"
                        + (summaryView != null ? summaryView.getMeasuredHeight() : 0) + " text:" + titleView.getText());
                }
            } else {
                //summaryWidth大于等于总长度
                int lessWidth = leftWidth - leftTextWidth;
                // Mirror of the title case with the roles swapped; here the title is narrower than
                // leftWidth, so lessWidth stays positive.
                int line = summaryWidth / lessWidth;
                int modWidth = summaryWidth % lessWidth;
                if (line < 2 || (line == 2 && modWidth == 0)) {
                    //一个半左右
                    titleView.setMaxWidth(leftTextWidth);
                    measureTextView(titleView, leftTextWidth);
                } else {
                    //一半左右
                    if (leftTextWidth > maxLength) {
                        titleView.setMaxWidth(maxLength);
                        measureTextView(titleView, maxLength);
                        lessWidth = leftWidth - maxLength;
                    } else {
                        titleView.setMaxWidth(leftTextWidth);
                        measureTextView(titleView, leftTextWidth);
                    }
                }
                // The summary gets the width the title leaves free, after the title's 35 percent
                // cap when that applied.
                if (summaryView != null) {
                    summaryView.setMaxWidth(lessWidth);
                    measureTextView(summaryView, lessWidth);
                }
                if (DEBUG) {
                    LogUtils.debug("vlistitem_ex_6.0.1.12", "summaryWidth >= availableWidth line:" + line + " mod:" + modWidth + " summaryWidth:" + summaryWidth + " maxLength:" + maxLength + " maxWidth:" + lessWidth + " summaryHeight:"
                        + (summaryView != null ? summaryView.getMeasuredHeight() : 0) + " text:" + titleView.getText());
                }
            }
        } else {
            //两者之和不超过leftWidth，或两者都小于leftWidth
            boolean isTitleLayoutLonger = leftTextWidth >= summaryWidth;
            int titleMaxWidth;
            int summaryMaxWidth;
            //如果某个view文字区域小于leftWidth一半，则另外一个增长
            int halfMaxLength =  Math.round(leftWidth * 0.5f);
            if (isTitleLayoutLonger) {
                // Title is longer: with leftWidth 800 and a 450 px summary, the summary is capped
                // at 400 and the title gets 400; a 200 px summary keeps 200 and the title gets
                // 600.
                if (summaryWidth > halfMaxLength) {
                    if (summaryView != null) {
                        summaryView.setMaxWidth(halfMaxLength);
                        measureTextView(summaryView, halfMaxLength);
                    }
                    titleMaxWidth = leftWidth - halfMaxLength;
                } else {
                    if (summaryView != null) {
                        summaryView.setMaxWidth(summaryWidth);
                        measureTextView(summaryView, summaryWidth);
                    }
                    titleMaxWidth = leftWidth - summaryWidth;
                }
                //重置最大宽度，去测量一边
                titleView.setMaxWidth(titleMaxWidth);
                measureTextView(titleView, titleMaxWidth);
                if (DEBUG) {
                    LogUtils.debug("vlistitem_ex_6.0.1.12", "isTitleLayoutLonger summaryWidth:" + summaryWidth + " maxLength:" + halfMaxLength + " maxWidth:" + titleMaxWidth + " summaryHeight:"
                        + (summaryView != null ? summaryView.getMeasuredHeight() : 0) + " text:" + titleView.getText());
                }
            } else {
                // Summary is longer: the same split with the title capped at half and the summary
                // taking the remainder.
                if (leftTextWidth > halfMaxLength) {
                    titleView.setMaxWidth(halfMaxLength);
                    measureTextView(titleView, halfMaxLength);
                    summaryMaxWidth = leftWidth - halfMaxLength;
                } else {
                    titleView.setMaxWidth(leftTextWidth);
                    measureTextView(titleView, leftTextWidth);
                    summaryMaxWidth = leftWidth - leftTextWidth;
                }
                if (summaryView != null) {
                    summaryView.setMaxWidth(summaryMaxWidth);
                    measureTextView(summaryView, summaryMaxWidth);
                }
                if (DEBUG) {
                    LogUtils.debug("vlistitem_ex_6.0.1.12", "TitleLayoutLess leftTextWidth:" + leftTextWidth + " maxLength:" + halfMaxLength + " maxWidth:" + summaryMaxWidth + " summaryHeight:"
                        + (summaryView != null ? summaryView.getMeasuredHeight() : 0) + " text:" + titleView.getText() + " titleWidth:" + titleView.getMeasuredWidth());
                }
            }
        }
        // Grows the row so a wrapped title still fits: a 80 px title with 12 px paddings needs
        // 104, which replaces a 96 px minimum. It only raises the minimum; setTitle resets it.
        if (titleView.getVisibility() != View.GONE) {
            int measuredH = titleView.getMeasuredHeight() + measurePaddingTop + measurePaddingBottom;
            if (parentView.getMinimumHeight() < measuredH) {
                parentView.setMinimumHeight(measuredH);
            }
        }
    }

    /**
     * Only a change to VISIBLE triggers a refresh; hiding does nothing.
     */
    protected void onVisibilityChanged(View changedView, int visibility) {
        if (visibility == View.VISIBLE) {
            refreshSwitch();
        }
    }

    /**
     * Tints the drawable of arrowWidget in SRC_IN mode, so the colour follows the icon's shape;
     * when arrowWidget is null nothing happens.
     */
    void tintArrow(ColorStateList colorStateList) {
        if (arrowWidget != null) {
            Drawable drawable = arrowWidget.getDrawable();
            drawable = ViewUtils.tintDrawable(drawable, colorStateList, PorterDuff.Mode.SRC_IN);
            arrowWidget.setImageDrawable(drawable);
        }
    }

    /**
     * Empty for headings, so the requested colour is not applied.
     */
    @Override
    public void setArrowBlueWidgetColor(ColorStateList colorStateList) {
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // Showing loading creates the indicator on first use and switches to the loading top
        // padding. Hiding only sets it GONE and leaves the padding as it was.
        if (visible) {
            createLoadingView();
            parentView.setPaddingRelative(parentView.getPaddingStart(), loadingPaddingTop, parentView.getPaddingEnd(), parentView.getPaddingBottom());
        }
        // Guards the case where loading is hidden before it was ever created.
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setTextWidgetColor(ColorStateList colorStateList) {
        // Does nothing until a custom view is installed; the colour is applied through
        // ListItemWidgets.
        if (customView != null) {
            ListItemWidgets.setTextColor(customView, colorStateList);
        }
    }

    @Override
    public void setTextWidgetStr(String text) {
        // Same guard as the colour setter: without a custom view the text is dropped, not stored
        // for later.
        if (customView != null) {
            ListItemWidgets.setText(customView, text);
        }
    }
}
