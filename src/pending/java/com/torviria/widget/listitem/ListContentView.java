/*
 * Lays out one list row inside the inherited parentView: an optional start icon, a title with a
 * subtitle beneath it, a badge after the title, a summary text, and an end-side arrow, custom view
 * or switch. The constructor reads styled attributes and creates or fills the child views through
 * the setters. Measuring runs measureContent, which measures the visible children, computes the
 * free middle width, splits it between the left texts and the summary, and then sets the padding
 * and minimum height of parentView. layoutChildren places the end-side views first, so that the
 * summary, subtitle and badge can be placed against their bounds, and mirrors every position under
 * RTL. Text colours are set again by refreshSwitch when the view becomes visible, and the click
 * background is refreshed on configuration changes.
 */
package com.torviria.widget.listitem;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torviria.core.utils.LogUtils;
import com.torviria.core.utils.TextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.ViewUtils2;
import com.torviria.widget.vclickdrawable.ClickDrawable;

/**
 * Row content controller built on BaseListItem. It creates its title, subtitle and icon views
 * lazily and adds them to parentView, and it positions them by hand rather than through layout
 * params.
 */
public class ListContentView extends BaseListItem {
    /**
     * When true, measureContent returns an EXACTLY spec for fixItemHeight whenever the measured
     * height differs from it. Nothing in this class changes it from false.
     */
    private boolean disableHeightAdjust = false;
    /**
     * Target height in pixels, used only while disableHeightAdjust is true.
     */
    private int fixItemHeight = 0;
    /**
     * Background set by setItemSelectorColor. It is kept so onConfigurationChanged can refresh it,
     * and it stays null until a selector is requested.
     */
    private ClickDrawable itemClickDrawable;

    /**
     * 为true时跳过上下padding的更新
     */
    private boolean skipPaddingUpdate = false;
    /**
     * 为true时不更新item的最小高度
     * */
    private boolean minHeightLocked = false;
    /**
     * Field initializers run after the super constructor returns, so the inherited context must
     * already be set by BaseListItem at this point. This padding is used when the row has a title
     * plus a subtitle, or when a text will wrap.
     */
    private int multilinePadding = context.getResources().getDimensionPixelSize(R.dimen.torviria_vlistitem_content_muliline_padding_vos5_0);
    /**
     * Top and bottom padding used when every text fits on one line.
     */
    private int singlelinePadding = context.getResources().getDimensionPixelSize(R.dimen.torviria_vlistitem_content_singleline_padding_vos5_0);
    /**
     * 单行列表项的最小高度
     * */
    private int minContentHeight = context.getResources().getDimensionPixelSize(R.dimen.torviria_vlistitem_content_min_height_vos5_0);
    /**
     * 带标题和副标题的列表项的最小高度
     * */
    private int singleTitleMinHeight = minContentHeight;

    /**
     * Passes everything to the base class first, so parentView and context exist before init
     * creates and configures children from the attributes.
     */
    public ListContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, ViewGroup parent) {
        super(context, attrs, defStyleAttr, defStyleRes, parent);
        init(attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Each attribute is applied only when present, so missing attributes leave the defaults that
     * the prepare and create methods set.
     */
    private void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The TypedArray is recycled at the end; any early return added above that call would leak
        // it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VListContent, defStyleAttr, defStyleRes);
        if (a.hasValue(R.styleable.VListContent_icon)) {
            int resourceId = a.getResourceId(R.styleable.VListContent_icon, 0);
            // setIcon creates the icon view on demand, and a non-null drawable makes it visible.
            setIcon(ViewUtils2.getDrawable(context,resourceId));
        }
        // icon_size is read as a plain integer and later converted from dp to pixels by
        // setIconSize. Zero or negative values are ignored, so the icon keeps its default layout
        // size.
        if (a.hasValue(R.styleable.VListContent_icon_size)) {
            int iconSize = a.getInt(R.styleable.VListContent_icon_size, -1);
            if (iconSize > 0) {
                setIconSize(iconSize);
            }
        }

        if (a.hasValue(R.styleable.VListContent_title)) {
            CharSequence title = a.getText(R.styleable.VListContent_title);
            setTitle(title);
        }

        if (a.hasValue(R.styleable.VListContent_subtitle)) {
            CharSequence subTitle = a.getText(R.styleable.VListContent_subtitle);
            setSubtitle(subTitle);
        }
        // setBadgeVisible is a no-op in this class, so showBadge has no effect here.
        setBadgeVisible(a.getBoolean(R.styleable.VListContent_showBadge,false));
        if (a.hasValue(R.styleable.VListContent_summary)) {
            CharSequence summary = a.getText(R.styleable.VListContent_summary);
            // The summary attribute feeds setSubtitle2, which is handled by the base class.
            setSubtitle2(summary);
        }

        // The type defaults to 1 when the attribute value cannot be read. Type 4 needs a
        // widgetLayout resource and is skipped silently without one; any other value goes to
        // setType.
        if (a.hasValue(R.styleable.VListContent_contentWidgetType)) {
            int contentWidgetType = a.getInt(R.styleable.VListContent_contentWidgetType, 1);
            if (contentWidgetType == 4) {//自定义的布局
                if (a.hasValue(R.styleable.VListContent_widgetLayout)) {
                    int resourceId = a.getResourceId(R.styleable.VListContent_widgetLayout, 0);
                    setCustomLayout(contentWidgetType, resourceId);
                }
            } else {
                setType(contentWidgetType);
            }
        }
        // showItemSelector installs the default click drawable. An explicit colour below replaces
        // it with a second drawable when both attributes are set.
        if (a.hasValue(R.styleable.VListContent_showItemSelector) && a.getBoolean(R.styleable.VListContent_showItemSelector, false)) {
            showItemSelector();
        }
        // The colour falls back to -1, which setItemSelectorColor treats as a request for the
        // default drawable. Opaque white is also the int -1, so it selects the default drawable
        // too.
        if (a.hasValue(R.styleable.VListContent_showItemSelectorColor)) {
            int showItemSelectorColor = a.getColor(R.styleable.VListContent_showItemSelectorColor, -1);
            setItemSelectorColor(showItemSelectorColor);
        }
        a.recycle();
    }

    @Override
    protected void initViews() {
        createTitleView();
        initSummaryLayout();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The click drawable is refreshed with the current context so its colours follow the new
        // configuration, for example a night-mode switch.
        super.onConfigurationChanged(newConfig);
        if (itemClickDrawable != null) {
            itemClickDrawable.refresh(context);
        }
    }

    @Override
    protected void refreshSwitch() {
        // Delegates the choice between the three callbacks to VThemeIconUtils, passing
        // switchChecked. Each callback checks for null because the subtitle view may not have been
        // created yet.
        VThemeIconUtils.applySystemColor(context,switchChecked, new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setMyDynamicColor() {
                // Dynamic day colours: primary text for the title, secondary text for the
                // subtitle.
                if (titleView != null) {
                    titleView.setTextColor(VThemeIconUtils.getThemeColor(context,VThemeIconUtils.COLOR_TYPE,VThemeIconUtils.TEXT_PRIMARY));
                }
                if (subtitleView != null) {
                    subtitleView.setTextColor(VThemeIconUtils.getThemeColor(context,VThemeIconUtils.COLOR_TYPE,VThemeIconUtils.TEXT_SECONDARY));
                }
            }

            @Override
            public void setMyDynamicColorNightMode() {
                // Night variants of the same two theme colours.
                if (titleView != null) {
                    titleView.setTextColor(VThemeIconUtils.getThemeColor(context,VThemeIconUtils.COLOR_TYPE,VThemeIconUtils.TEXT_PRIMARY_NIGHT));
                }
                if (subtitleView != null) {
                    subtitleView.setTextColor(VThemeIconUtils.getThemeColor(context,VThemeIconUtils.COLOR_TYPE,VThemeIconUtils.TEXT_SECONDARY_NIGHT));
                }
            }

            @Override
            public void setViewDefaultColor() {
                // Default colours come from the stored resource ids; -1 means no id was recorded
                // and the current colour is left unchanged.
                if (titleView != null && titleColorResId != -1) {
                    titleView.setTextColor(context.getResources().getColor(titleColorResId));
                }
                if (subtitleView != null && subtitleColorResId != -1) {
                    subtitleView.setTextColor(context.getResources().getColor(subtitleColorResId));
                }
            }
        });
    }

    /**
     * title和subtitle都显示时，title底部加上与subtitle的间距；仅有title时上下加偏移边距
     */
    @Override
    protected void updateTextLayout() {
        // The padding calls below also set left and right padding to 0. A title hidden while the
        // subtitle is shown keeps whatever padding it had before.
        if(titleView != null) {
            int padding = ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vlistitem_padding_offset_vos6_0);
            if (subtitleView != null) {
                // With both texts shown, the only gap is a bottom padding on the title, and font
                // padding is turned off so the vertical spacing comes only from the dimension.
                if (titleView.getVisibility() == View.VISIBLE && subtitleView.getVisibility() == View.VISIBLE) {
                    titleView.setIncludeFontPadding(false);
                    int paddingspacing = ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vlistitem_content_title_subtitle_padding_vos5_0);
                    titleView.setPadding(0, 0, 0, paddingspacing);
                } else if (titleView.getVisibility() == View.VISIBLE) {//仅有title
                    // With the title alone, the same offset is added above and below it.
                    titleView.setIncludeFontPadding(false);
                    titleView.setPadding(0, padding, 0, padding);
                }
            } else if (titleView.getVisibility() == View.VISIBLE) {//仅有title
                titleView.setIncludeFontPadding(false);
                titleView.setPadding(0, padding, 0, padding);
            }
        }
    }

    @Override
    protected void prepareEndIcon() {
    }

    /**
     * Empty here: nothing in this class creates the summary view.
     */
    void initSummaryLayout() {
    }

    @Override
    public void showItemSelector() {
        // -1 selects the ClickDrawable built without a colour.
        setItemSelectorColor(-1);
    }

    @Override
    public void setBadgeVisible(boolean visible) {
    }

    /**
     * Runs once; later calls keep the existing title view.
     */
    void createTitleView() {
        if (titleView == null) {
            titleView = new ClickableSpanTextView(context);
            titleView.setId(R.id.title);
            titleView.setVisibility(View.GONE);
            // A title created under a disabled parent starts disabled as well.
            if (!parentView.isEnabled()) {
                setViewEnabled(titleView,false);
            }
            // 17sp text at weight 400, aligned to the start and centred vertically. It stays GONE
            // until a title is set.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            // The resource id is stored so the default-colour callback in refreshSwitch can
            // reapply it later.
            titleColorResId = R.color.torviria_vlistitem_content_title_color_vos5_0;
            titleView.setTextColor(context.getResources().getColor(titleColorResId));
            TextWeightUtils.setTextWeight(titleView,400);
            titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            titleView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            ViewGroup.LayoutParams params = createDefaultLayoutParams();
            parentView.addView(this.titleView, params);
        }
    }


    /**
     * measureContent passes the available width as textWidth, the combined left width (title plus
     * badge, or subtitle) as hasTitleLayoutWidth, and the title-only width as leftTextWidth. Only
     * summaryViewWidth and leftTextWidth are read. titleView must be non-null.
     */
    void layoutContentHeight(int textWidth,int hasTitleLayoutWidth, int summaryViewWidth, int leftTextWidth) {
        //设置上下padding和最小高度
        int viewHeight;
        // The same value is used above and below the content.
        int paddingTopAndBottom;
        // Title plus subtitle always uses the multi-line padding. singleTitleMinHeight holds the
        // same value as minContentHeight.
        if (subtitleView != null && subtitleView.getVisibility() == View.VISIBLE && titleView.getVisibility() == View.VISIBLE) {//有title和副标题
            viewHeight = singleTitleMinHeight;
            paddingTopAndBottom = multilinePadding;
        } else {
            viewHeight = minContentHeight;
            // A text counts as multi-line when its natural width exceeds the max width that
            // divideMaxWidths just set. For example, a 900px title against a 700px max wraps and
            // gets the multi-line padding.
            boolean hasMultiLine;
            //通过View#getMaxWidth判断是否会多行显示
            if (leftTextWidth > titleView.getMaxWidth()
                    || (summaryView != null && summaryViewWidth > summaryView.getMaxWidth())) {
                hasMultiLine = true;
            } else {
                hasMultiLine = false;
            }
            // Debug-only trace of the values behind the multi-line decision.
            if (DEBUG)
                LogUtils.info("vlistitem_ex_6.0.1.12", "titleWidth:" + leftTextWidth + " title max:" + titleView.getMaxWidth() + " summaryWidth:" + summaryViewWidth + " summary max:" + (summaryView != null ? summaryView.getMaxWidth() : 0) + " hasMultiLine:" + hasMultiLine);
            if (hasMultiLine) {
                paddingTopAndBottom = multilinePadding;
            } else {
                paddingTopAndBottom = singlelinePadding;
            }
        }

        // skipPaddingUpdate keeps the caller's vertical padding, but the padding value computed
        // here still feeds the height calculation below.
        if (!skipPaddingUpdate) {
            parentView.setPaddingRelative(parentView.getPaddingStart(), paddingTopAndBottom,
                    parentView.getPaddingEnd(), paddingTopAndBottom);
        }
        // Title alone: the height must fit the title plus padding on both sides. For example, with
        // a 60px title and 24px padding the row needs at least 108px.
        if (titleView.getVisibility() != View.GONE && (this.subtitleView == null || this.subtitleView.getVisibility() == View.GONE)) {
            int titleTotalHeight = titleView.getMeasuredHeight() + paddingTopAndBottom + paddingTopAndBottom;
            if (viewHeight < titleTotalHeight) {
                viewHeight = titleTotalHeight;
            }
        }
        // Subtitle shown: with a title the two heights are stacked; without one, only the subtitle
        // counts.
        if (subtitleView != null && subtitleView.getVisibility() != View.GONE) {
            if (titleView.getVisibility() != View.GONE) {
                int titleTotalHeight = titleView.getMeasuredHeight() + subtitleView.getMeasuredHeight()
                        + paddingTopAndBottom + paddingTopAndBottom;
                if (viewHeight < titleTotalHeight) {
                    viewHeight = titleTotalHeight;
                }
            } else {
                //viewHeight = paddingTop * 2 + subTitle.height()
                int titleTotalHeight = subtitleView.getMeasuredHeight() + paddingTopAndBottom + paddingTopAndBottom;
                if (viewHeight < titleTotalHeight) {
                    viewHeight = titleTotalHeight;
                }
            }
        }
        // Each remaining visible child only raises the minimum height, so the result is the
        // largest of the floor and every child's height plus twice the padding.
        if (summaryView != null && summaryView.getVisibility() != View.GONE) {
            int summaryHeight = summaryView.getMeasuredHeight() + paddingTopAndBottom + paddingTopAndBottom;
            if (viewHeight < summaryHeight) {
                viewHeight = summaryHeight;
            }
        }
        if (this.iconView != null && iconView.getVisibility() != View.GONE) {
            int iconHeight = iconView.getMeasuredHeight() + paddingTopAndBottom + paddingTopAndBottom;
            if (viewHeight < iconHeight) {
                viewHeight = iconHeight;
            }
        }


        if (this.customView != null && customView.getVisibility() != View.GONE) {
            int customViewHeight = customView.getMeasuredHeight() + paddingTopAndBottom + paddingTopAndBottom;
            if (viewHeight < customViewHeight) {
                viewHeight = customViewHeight;
            }
        }
        // minHeightLocked keeps the current minimum height; the computed value is then simply
        // dropped.
        if (!minHeightLocked) {
            parentView.setMinimumHeight(viewHeight);
        }
    }

    /**
     * 对可用宽度在左边文本和summary之间进行分配
     *
     * @param leftTextWidth       左边标题的宽度
     */
    void divideMaxWidths(int hasTitleLayoutWidth, int leftTextWidth, int summaryViewWidth) {
        // 35 percent of the available width, rounded. This is the share a side is reduced to when
        // the other side would otherwise wrap past two lines. With 1000px it is 350.
        int threePointsOfWidth = Math.round(hasTitleLayoutWidth * 0.35f);
        // The special branch runs only when the texts do not fit side by side and at least one
        // side alone fills the whole width. For example, with 1000px available, widths of 300 and
        // 800 go to the normal branch below.
        if ((leftTextWidth + summaryViewWidth) > hasTitleLayoutWidth
                && (leftTextWidth >= hasTitleLayoutWidth || summaryViewWidth >= hasTitleLayoutWidth)) {//总和大于可用宽度且有一方不小于可用宽度
            if (leftTextWidth >= hasTitleLayoutWidth && summaryViewWidth >= hasTitleLayoutWidth) {
                //都不小于可用宽度，两边均分
                int maxMidWidth = Math.round(hasTitleLayoutWidth * 0.5f);
                titleView.setMaxWidth(maxMidWidth);
                measureTextView(titleView, maxMidWidth);
                if (subtitleView != null) {
                    subtitleView.setMaxWidth(maxMidWidth);
                    measureTextView(subtitleView, maxMidWidth);
                }
                if (summaryView != null) {
                    summaryView.setMaxWidth(maxMidWidth);
                    measureTextView(summaryView, maxMidWidth);
                }
                if (DEBUG)
                    LogUtils.debug("vlistitem_ex_6.0.1.12", "divide equally:" + maxMidWidth + " summaryHeight:" + (summaryView != null ? summaryView.getMeasuredHeight() : 0) + " " + "text:" + titleView.getText());
            } else if (leftTextWidth >= hasTitleLayoutWidth) {// 只有左边文本不小于可用宽度
                // The left text gets whatever the summary does not need. division and mod estimate
                // how many lines that width produces. With 1000px available, left 1200 and summary
                // 300: maxWidth 700, division 1, so there is no change, the summary keeps 300 and
                // the title gets 700.
                int maxWidth = hasTitleLayoutWidth - summaryViewWidth;
                int division = leftTextWidth / maxWidth;
                int mod = leftTextWidth % maxWidth;
                // More than two lines: a summary wider than 35 percent is cut to it. With left
                // 2500 and summary 400, the 600px share gives division 4, so the summary drops to
                // 350 and the title grows to 650.
                if (division > 2 || (division == 2 && mod != 0)) {//超过2行，summary让出空间
                    if (summaryViewWidth > threePointsOfWidth) {
                        maxWidth = hasTitleLayoutWidth - threePointsOfWidth;
                        if (summaryView != null) {
                            summaryView.setMaxWidth(threePointsOfWidth);
                            measureTextView(summaryView, threePointsOfWidth);
                        }
                    } else {
                        if (summaryView != null) {
                            summaryView.setMaxWidth(summaryViewWidth);
                            measureTextView(summaryView, summaryViewWidth);
                        }
                    }
                } else {//不超过2行
                    if (summaryView != null) {
                        summaryView.setMaxWidth(summaryViewWidth);
                        measureTextView(summaryView, summaryViewWidth);
                    }
                }
                // The title and subtitle share one max width, so the subtitle wraps at the same
                // edge as the title.
                titleView.setMaxWidth(maxWidth);
                measureTextView(titleView, maxWidth);
                if (subtitleView != null) {
                    subtitleView.setMaxWidth(maxWidth);
                    measureTextView(subtitleView, maxWidth);
                }
                if (DEBUG)
                    LogUtils.debug("vlistitem_ex_6.0.1.12", "leftTextWidth >= availableWidth line:" + division + " mod:" + mod + " summaryWidth:" + summaryViewWidth + " maxLength:" + threePointsOfWidth + " maxWidth:" + maxWidth + " summaryHeight:" + (summaryView != null ? summaryView.getMeasuredHeight() : 0) + " text:" + titleView.getText());
            } else {// 只有summary不小于可用宽度
                // Mirror of the branch above with the roles swapped: the summary takes the
                // remainder, and the left texts are capped at 35 percent when the summary would
                // run past two lines.
                int maxWidth = hasTitleLayoutWidth - leftTextWidth;
                int division = summaryViewWidth / maxWidth;
                int mod = summaryViewWidth % maxWidth;
                if (division > 2 || (division == 2 && mod != 0)) {//超过2行，title让出空间
                    if (leftTextWidth > threePointsOfWidth) {
                        maxWidth = hasTitleLayoutWidth - threePointsOfWidth;
                        titleView.setMaxWidth(threePointsOfWidth);
                        measureTextView(titleView, threePointsOfWidth);
                        if (subtitleView != null) {
                            subtitleView.setMaxWidth(threePointsOfWidth);
                            measureTextView(subtitleView, threePointsOfWidth);
                        }
                    } else {
                        // A left text that already fits within 35 percent keeps its natural width,
                        // and the summary receives the rest.
                        titleView.setMaxWidth(leftTextWidth);
                        measureTextView(titleView, leftTextWidth);
                        if (subtitleView != null) {
                            subtitleView.setMaxWidth(leftTextWidth);
                            measureTextView(subtitleView, leftTextWidth);
                        }
                    }
                } else {//不超过2行
                    titleView.setMaxWidth(leftTextWidth);
                    measureTextView(titleView, leftTextWidth);
                    if (subtitleView != null) {
                        subtitleView.setMaxWidth(leftTextWidth);
                        measureTextView(subtitleView, leftTextWidth);
                    }
                }
                if (this.summaryView != null) {
                    summaryView.setMaxWidth(maxWidth);
                    measureTextView(this.summaryView, maxWidth);
                }
                if (DEBUG)
                    LogUtils.debug("vlistitem_ex_6.0.1.12", "summaryWidth >= availableWidth line:" + division + " mod:" + mod + " summaryWidth:" + summaryViewWidth + " maxLength:" + threePointsOfWidth + " maxWidth:" + maxWidth + " summaryHeight:" + (summaryView != null ? summaryView.getMeasuredHeight() : 0) + " text:" + titleView.getText());
            }
        } else {//正常情况下的显示
            // Normal case: the longer side is limited to what the shorter side leaves, and the
            // shorter side is capped at half. With 1000px, left 600 and summary 300: the summary
            // keeps 300 and the title gets 700.
            boolean isTitleLayoutLonger = leftTextWidth >= summaryViewWidth;
            int half = Math.round(hasTitleLayoutWidth * 0.5f);
            if (isTitleLayoutLonger) {
                int maxWidth;
                // A summary at or above half is clamped to half, and the left texts get the other
                // half.
                if (summaryViewWidth >= half) {
                    if (summaryView != null) {
                        summaryView.setMaxWidth(half);
                        measureTextView(summaryView, half);
                    }
                    maxWidth = hasTitleLayoutWidth - half;
                } else {
                    maxWidth = hasTitleLayoutWidth - summaryViewWidth;
                    if (summaryView != null) {
                        summaryView.setMaxWidth(summaryViewWidth);
                        measureTextView(summaryView, summaryViewWidth);
                    }
                }
                titleView.setMaxWidth(maxWidth);
                measureTextView(titleView, maxWidth);
                if (subtitleView != null) {
                    subtitleView.setMaxWidth(maxWidth);
                    measureTextView(subtitleView, maxWidth);
                }
                if (DEBUG)
                    LogUtils.debug("vlistitem_ex_6.0.1.12", "isTitleLayoutLonger summaryWidth:" + summaryViewWidth + " maxLength:" + half + " maxWidth:" + maxWidth + " summaryHeight:" + (summaryView != null ? summaryView.getMeasuredHeight() : 0) + " text:" + titleView.getText());
            } else {
                int maxWidth;
                // The left texts are shorter here. Above half they are clamped to half; otherwise
                // they keep their width and the summary gets the remainder. With left 300 and
                // summary 800, the title gets 300 and the summary 700.
                if (leftTextWidth > half) {
                    titleView.setMaxWidth(half);
                    measureTextView(titleView, half);
                    if (subtitleView != null) {
                        subtitleView.setMaxWidth(half);
                        measureTextView(subtitleView, half);
                    }
                    maxWidth = hasTitleLayoutWidth - half;
                } else {
                    titleView.setMaxWidth(leftTextWidth);
                    measureTextView(titleView, leftTextWidth);
                    if (subtitleView != null) {
                        subtitleView.setMaxWidth(leftTextWidth);
                        measureTextView(subtitleView, leftTextWidth);
                    }
                    maxWidth = hasTitleLayoutWidth - leftTextWidth;
                }
                if (summaryView != null) {
                    summaryView.setMaxWidth(maxWidth);
                    measureTextView(summaryView, maxWidth);
                }
                if (DEBUG)
                    LogUtils.debug("vlistitem_ex_6.0.1.12", "TitleLayoutLess leftTextWidth:" + leftTextWidth + " maxLength:" + half + " maxWidth:" + maxWidth + " summaryHeight:" + (summaryView != null ? summaryView.getMeasuredHeight() : 0) + " text:" + titleView.getText());
            }
        }
    }

    /**
     * 计算中部文本可用的宽度
     *
     * @return 可用宽度
     */
    int computeAvailableWidth() {
        // Default gap between the middle texts and the end side, replaced by endMargin when the
        // summary is hidden and itemType is 1.
        int titleViewMarginStartCom = middleMarginStartEnd;
        // Icon width counts only when VISIBLE, while the margin on the next line switches on "not
        // GONE", so an INVISIBLE icon adds titleMargin but no width.
        int iconWidth = iconView != null && iconView.getVisibility() == View.VISIBLE ? iconView.getMeasuredWidth() + startMargin : 0;
        int titleViewMarginStart = this.iconView != null && this.iconView.getVisibility() != View.GONE ? titleMargin : startMargin;
        int trailingViewWidth = getTrailingViewWidth();
        int detailViewWidth = 0;
        if (summaryView != null && summaryView.getVisibility() == View.VISIBLE) {
            // A visible summary reserves endMargin for itemType 1 and defaultMargin otherwise.
            detailViewWidth = itemType == 1 ? endMargin : defaultMargin;
        } else if (itemType == 1) {
            titleViewMarginStartCom = endMargin;
        }
        // Everything that is not middle text is subtracted from the measured width and both
        // paddings. For example, with a 1080px row, no padding, and 96+16+120+16+16 reserved,
        // 816px remain. The result can be negative on very narrow rows.
        int totalWidth = iconWidth + titleViewMarginStart + trailingViewWidth + detailViewWidth + titleViewMarginStartCom;
        // Uses parentView's measured width, so the parent must have been measured before this
        // runs.
        int availableWidth = parentView.getMeasuredWidth() - totalWidth - parentView.getPaddingStart() - parentView.getPaddingEnd();
        if (DEBUG) {
            LogUtils.debug("vlistitem_ex_6.0.1.12", "iconWidth:" + iconWidth + " titleMarginStart:" + titleViewMarginStart + " widgetWidth:" + trailingViewWidth + " summaryMarginEnd:" + detailViewWidth + " listContentWidth:" + parentView.getMeasuredWidth() + " availableWidth:" + availableWidth + " text:" + titleView.getText());
        }
        return availableWidth;
    }

    @Override
    public View getSwitchView() {
        // Returns the inherited switch view; it may be null when no switch was set up.
        return this.switchView;
    }

    protected void layoutWidgetView() {
        // The arrow sits against the end edge, inset by paddingEnd plus endMargin. Under RTL the
        // end is the left side, so it starts at that inset.
        if (isRtl()) {
            int rightPart = parentView.getPaddingEnd() + endMargin;
            int selfWidth = arrowIconView.getMeasuredWidth();
            // The full measured height of the parent is passed, so layoutChildView centres the
            // arrow vertically across the whole row, padding included.
            layoutChildView(arrowIconView, rightPart, rightPart + selfWidth, parentView.getMeasuredHeight());
        } else {
            // Under LTR the inset is measured back from the right edge, and the arrow ends there.
            int rightPart = parentView.getWidth() - parentView.getPaddingEnd() - endMargin;
            int selfWidth = arrowIconView.getMeasuredWidth();
            layoutChildView(arrowIconView, rightPart - selfWidth, rightPart, parentView.getMeasuredHeight());
        }
    }


    /**
     * Places the badge beside the title, so the title must already be laid out; layoutChildren
     * calls this last.
     */
    protected void layoutBadgeView() {
        if (isRtl()) {
            ViewGroup.LayoutParams selfParams = endIconView.getLayoutParams();
            // Without a visible title there is nothing to anchor to, and the badge keeps its
            // previous position.
            if (titleView == null || titleView.getVisibility() == View.GONE) {
                return;
            }
            int rightPart = titleView.getLeft() - ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vlistitem_badge_title_margin_vos6_0);
            int temp = titleView.getTop();
            // Uses the badge's layout params rather than its measured size. With a 60px title and
            // a 20px badge, the badge top sits 20px below the title top, so the two are centred on
            // each other.
            int emptyHeight = titleView.getMeasuredHeight() - selfParams.height;
            int paddingTop = emptyHeight / 2 + temp;
            endIconView.layout(rightPart - selfParams.width, paddingTop, rightPart, paddingTop + selfParams.height);
        } else {
            ViewGroup.LayoutParams selfParams = endIconView.getLayoutParams();
            if (titleView == null || titleView.getVisibility() == View.GONE) {
                return;
            }
            // Under LTR the badge starts one badge margin after the title's right edge.
            int leftPart = titleView.getRight() + ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vlistitem_badge_title_margin_vos6_0);
            int temp = titleView.getTop();
            int emptyHeight = titleView.getMeasuredHeight() - selfParams.height;
            int paddingTop = emptyHeight / 2 + temp;
            endIconView.layout(leftPart, paddingTop, leftPart + selfParams.width, paddingTop + selfParams.height);
        }
    }

    @Override
    protected void prepareIcon() {
        // Created hidden and added once; setIcon or setIconSize make it visible or size it
        // afterwards.
        if (iconView == null) {
            iconView = new ImageView(context);
            iconView.setId(android.R.id.icon);
            iconView.setVisibility(View.GONE);
            if (!parentView.isEnabled()) {
                setViewEnabled(iconView,false);
            }
            ViewGroup.LayoutParams startViewParams = createDefaultLayoutParams();
            parentView.addView(iconView, startViewParams);

        }
    }

    /**
     * Places a child horizontally between left and right, centres it vertically within
     * availableHeight, and returns its measured width. For example, a 60px child in a 200px row
     * gets top 70.
     */
    int layoutChildView(View child, int left, int right, int availableHeight) {
        int startTop2;
        int selfHeight = child.getMeasuredHeight();
        int selfwidth = child.getMeasuredWidth();
        int empty = availableHeight - selfHeight;
        startTop2 = empty / 2;
        // A custom view with MATCH_PARENT height is stretched between the top and bottom padding
        // instead of being centred.
        if (child == customView) {
            if (child.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {//如果custom view是match_parent则控件完全占满
                startTop2 = parentView.getPaddingTop();
                selfHeight = availableHeight - parentView.getPaddingTop() - parentView.getPaddingBottom();
            }
        } else if(child == iconView) {
            //图标的高度或宽度达到最小值时，若文本总高度大于图标高度则顶部对齐
            if(selfHeight >= ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vlistitem_icon_minHeight_vos6_0)
                    || selfwidth >=ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vlistitem_icon_minHeight_vos6_0)){
                // For icons at least as large as the minimum-height dimension, visible title and
                // subtitle heights are summed; if the texts are taller, the icon is aligned to the
                // top padding instead of centred.
                int titleViewHeight = 0;
                int subTitleViewHeight = 0;
                if (titleView != null && titleView.getVisibility() == View.VISIBLE) {
                    titleViewHeight = titleView.getMeasuredHeight();
                }
                if (subtitleView != null && subtitleView.getVisibility() == View.VISIBLE) {
                    subTitleViewHeight =  subtitleView.getMeasuredHeight();
                }
                if(titleViewHeight + subTitleViewHeight > selfHeight){
                    startTop2 = parentView.getPaddingTop();
                }
            }
        }
        // The bottom uses selfHeight, which may have been replaced above for a MATCH_PARENT custom
        // view.
        child.layout(left, startTop2, right, selfHeight + startTop2);
        return selfwidth;
    }

    @Override
    protected void prepareSummary() {
    }

    @Override
    protected void prepareSubtitle() {
        // Same pattern as the title: created once, hidden, at 15sp and weight 400, with its colour
        // id kept for refreshSwitch.
        if (subtitleView == null) {
            subtitleView = new ClickableSpanTextView(context);
            subtitleView.setId(R.id.subtitle);
            subtitleView.setVisibility(View.GONE);
            if (!parentView.isEnabled()) {
                setViewEnabled(subtitleView,false);
            }
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            subtitleColorResId = R.color.torviria_vlistitem_subtitle_color_vos5_0;
            subtitleView.setTextColor(context.getResources().getColor(subtitleColorResId));
            TextWeightUtils.setTextWeight(subtitleView,400);
            subtitleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            subtitleView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            // The extra line spacing is skipped when SKIP_STYLE_ADJUST is set.
            if(!SKIP_STYLE_ADJUST){
                subtitleView.setLineSpacing(ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vlistitem_subTitle_lineSpace_vos6_0), 1);
            }
            ViewGroup.LayoutParams startViewParams = createDefaultLayoutParams();
            parentView.addView(this.subtitleView, startViewParams);
        }
    }

    /**
     * The custom view is positioned exactly like the arrow: against the end edge with paddingEnd
     * plus endMargin.
     */
    protected void layoutTrailingView() {
        if (isRtl()) {
            int rightPart = parentView.getPaddingEnd() + endMargin;
            int selfWidth = customView.getMeasuredWidth();
            layoutChildView(customView, rightPart, rightPart + selfWidth, parentView.getMeasuredHeight());
        } else {
            int rightPart = parentView.getWidth() - parentView.getPaddingEnd() - endMargin;
            int selfWidth = customView.getMeasuredWidth();
            layoutChildView(customView, rightPart - selfWidth, rightPart, parentView.getMeasuredHeight());
        }
    }

    /**
     * 布局左侧图标
     */
    void layoutIconView() {
        // Under RTL the icon ends at the parent width minus paddingStart and startMargin, and
        // begins its own width before that.
        if (isRtl()) {
            int titlePartWidth = parentView.getWidth() - parentView.getPaddingStart() - startMargin;
            int selfWidth = iconView.getMeasuredWidth();
            int rightPart = titlePartWidth - selfWidth;
            layoutChildView(iconView, rightPart, titlePartWidth, parentView.getMeasuredHeight());
        } else {
            int leftPart = parentView.getPaddingStart() + startMargin;
            int selfWidth = iconView.getMeasuredWidth();
            int rightPart = leftPart + selfWidth;
            layoutChildView(iconView, leftPart, rightPart, parentView.getMeasuredHeight());
        }
    }

    /**
     * subtitle排在title下方，两者整体垂直居中；subtitle不与右侧控件重叠
     */
    protected void layoutSubtitleAligned() {
        // Under RTL the subtitle's end (right) edge is the title's right edge or the text start
        // position, and its left edge is clamped away from the end-side views.
        if (isRtl()) {
            int rightPart = parentView.getPaddingEnd() + endMargin;
            int subTitleTop = 0;
            int titleRight = 0;
            if (titleView != null && titleView.getVisibility() != View.GONE) {
                titleRight = titleView.getRight();
                int titleViewHeight = titleView.getMeasuredHeight();
                // Re-lays the title so that title and subtitle are centred together. With a 200px
                // row, a 60px title and a 40px subtitle, the title spans 50 to 110 and the
                // subtitle starts at 110.
                int spaceHeight = parentView.getMeasuredHeight() - titleViewHeight - subtitleView.getMeasuredHeight();
                int summaryTop = spaceHeight / 2;
                titleView.layout(titleView.getLeft(), summaryTop, titleRight, summaryTop + titleView.getMeasuredHeight());
                subTitleTop = titleView.getBottom();
            } else {
                // Without a title, the subtitle starts where the title would: before the icon with
                // titleMargin, or inset by startMargin.
                titleRight = parentView.getWidth() - parentView.getPaddingStart();
                if (iconView != null && iconView.getVisibility() != View.GONE) {
                    int startIconViewLeft = iconView.getLeft();
                    titleRight = startIconViewLeft - titleMargin;
                } else {
                    titleRight = titleRight - startMargin;
                }
                int subTitleViewHeight = subtitleView.getMeasuredHeight();
                int spaceHeight = parentView.getMeasuredHeight() - subTitleViewHeight;
                // The subtitle alone is centred in the full row height.
                subTitleTop = spaceHeight / 2;
            }
            // The natural left edge is moved right past every visible end-side view plus
            // middleMarginStartEnd. Those views are laid out before this method, so their bounds
            // are current.
            int titleLeft = titleRight - subtitleView.getMeasuredWidth();
            if (arrowIconView != null && arrowIconView.getVisibility() != View.GONE) {
                int leftBounds = arrowIconView.getRight() + middleMarginStartEnd;
                if (titleLeft < leftBounds) {
                    titleLeft = leftBounds;
                }
            }
            if (customView != null && customView.getVisibility() != View.GONE) {
                int leftBounds = customView.getRight() + middleMarginStartEnd;
                if (titleLeft < leftBounds) {
                    titleLeft = leftBounds;
                }
            }
            if (summaryView != null && summaryView.getVisibility() != View.GONE) {
                int leftBounds = summaryView.getRight() + middleMarginStartEnd;
                if (titleLeft < leftBounds) {
                    titleLeft = leftBounds;
                }
            }
            if (switchView != null && switchView.getVisibility() != View.GONE) {
                int leftBounds = switchView.getRight() + middleMarginStartEnd;
                if (titleLeft < leftBounds) {
                    titleLeft = leftBounds;
                }
            }
            //防止左边溢出
            if (titleLeft < rightPart) {
                titleLeft = rightPart;
            }
            subtitleView.layout(titleLeft, subTitleTop, titleRight, subTitleTop + subtitleView.getMeasuredHeight());
        } else {
            // Despite its name, leftPart holds the end-side inset (paddingEnd plus endMargin); it
            // is subtracted from the width further down.
            int leftPart = parentView.getPaddingEnd() + endMargin;
            int subTitleTop = 0;
            int titleLeft = 0;
            if (titleView != null && titleView.getVisibility() != View.GONE) {
                titleLeft = titleView.getLeft();
                int titleViewHeight = titleView.getMeasuredHeight();
                // Same stacking as the RTL branch: the title is moved so the pair is vertically
                // centred, and the subtitle starts at the title's bottom.
                int spaceHeight = parentView.getMeasuredHeight() - titleViewHeight - subtitleView.getMeasuredHeight();
                int summaryTop = spaceHeight / 2;
                titleView.layout(titleLeft, summaryTop, titleView.getRight(), summaryTop + titleView.getMeasuredHeight());
                subTitleTop = titleView.getBottom();
            } else {
                titleLeft = parentView.getPaddingStart();
                if (iconView != null && iconView.getVisibility() != View.GONE) {
                    int startIconViewRight = iconView.getRight();
                    titleLeft = startIconViewRight + titleMargin;
                } else {
                    titleLeft = titleLeft + startMargin;
                }
                int subTitleViewHeight = subtitleView.getMeasuredHeight();
                int spaceHeight = parentView.getMeasuredHeight() - subTitleViewHeight;
                subTitleTop = spaceHeight / 2;
            }
            // The natural right edge is pulled left in front of every visible end-side view. With
            // a 500px subtitle starting at 100 and an arrow at 520 with a 16px gap, the right edge
            // becomes 504.
            int titleRight = titleLeft + subtitleView.getMeasuredWidth();
            if (arrowIconView != null && arrowIconView.getVisibility() != View.GONE) {
                int leftBounds = arrowIconView.getLeft() - middleMarginStartEnd;
                if (titleRight > leftBounds) {
                    titleRight = leftBounds;
                }
            }
            if (customView != null && customView.getVisibility() != View.GONE) {
                int leftBounds = customView.getLeft() - middleMarginStartEnd;
                if (titleRight > leftBounds) {
                    titleRight = leftBounds;
                }
            }
            if (summaryView != null && summaryView.getVisibility() != View.GONE) {
                int leftBounds = summaryView.getLeft() - middleMarginStartEnd;
                if (titleRight > leftBounds) {
                    titleRight = leftBounds;
                }
            }
            if (switchView != null && switchView.getVisibility() != View.GONE) {
                int leftBounds = switchView.getLeft() - middleMarginStartEnd;
                if (titleRight > leftBounds) {
                    titleRight = leftBounds;
                }
            }
            //防止右边溢出
            if (titleRight > parentView.getWidth() - leftPart) {
                titleRight = parentView.getWidth() - leftPart;
            }
            subtitleView.layout(titleLeft, subTitleTop, titleRight, subTitleTop + subtitleView.getMeasuredHeight());
        }
    }

    /**
     * summary布局在右侧控件的旁边
     */
    protected void layoutSummaryView() {
        // The summary sits just before the first visible end-side view, checked in order arrow,
        // custom view, switch, with defaultMargin between; otherwise it sits endMargin from the
        // padding.
        if (isRtl()) {
            int rightPart = parentView.getPaddingEnd();
            if (arrowIconView != null && arrowIconView.getVisibility() != View.GONE) {
                rightPart = arrowIconView.getRight() + defaultMargin;
            } else if (customView != null && customView.getVisibility() != View.GONE) {
                rightPart = customView.getRight() + defaultMargin;
            } else if (switchView != null && switchView.getVisibility() != View.GONE) {
                rightPart = switchView.getRight() + defaultMargin;
            } else {
                rightPart += endMargin;
            }
            int spaceWidth = summaryView.getMeasuredWidth();
            // Under RTL the summary starts at that point and extends by its measured width.
            layoutChildView(summaryView, rightPart, rightPart + spaceWidth, parentView.getMeasuredHeight());
        } else {
            int rightPart = parentView.getWidth() - parentView.getPaddingEnd();
            if (arrowIconView != null && arrowIconView.getVisibility() != View.GONE) {
                rightPart = arrowIconView.getLeft() - defaultMargin;
            } else if (customView != null && customView.getVisibility() != View.GONE) {
                rightPart = customView.getLeft() - defaultMargin;
            } else if (switchView != null && switchView.getVisibility() != View.GONE) {
                rightPart = switchView.getLeft() - defaultMargin;
            } else {
                rightPart -= endMargin;
            }
            // Under LTR the summary ends at that point, so its left edge is its measured width
            // earlier.
            int width = rightPart - summaryView.getMeasuredWidth();
            layoutChildView(summaryView, width, rightPart, parentView.getMeasuredHeight());
        }

    }

    void layoutIndicatorView() {
        if (isRtl()) {
            // The switch uses its own switchMarginEnd instead of endMargin.
            int rightPart = parentView.getPaddingEnd() + switchMarginEnd;
            int spaceWidth = switchView.getMeasuredWidth();
            layoutChildView(switchView, rightPart, rightPart + spaceWidth, parentView.getMeasuredHeight());
        } else {
            int rightPart = parentView.getWidth() - parentView.getPaddingEnd() - switchMarginEnd;
            int spaceWidth = switchView.getMeasuredWidth();
            layoutChildView(switchView, rightPart - spaceWidth, rightPart, parentView.getMeasuredHeight());
        }
    }

    protected void layoutTitleView() {
        if (isRtl()) {
            // The title starts after the icon plus titleMargin, or after the start padding plus
            // startMargin when the icon is GONE.
            int titlePartWidth = parentView.getWidth() - parentView.getPaddingStart();
            int rightPart = iconView != null && iconView.getVisibility() != View.GONE ? iconView.getLeft() - titleMargin : titlePartWidth - startMargin;
            // The title spans its measured width, which divideMaxWidths limited through
            // setMaxWidth.
            int leftPart = rightPart - titleView.getMeasuredWidth();
            layoutChildView(titleView, leftPart, rightPart, parentView.getMeasuredHeight());
        } else {
            int leftPart = parentView.getPaddingStart();
            leftPart = iconView != null && iconView.getVisibility() != View.GONE ? iconView.getRight() + titleMargin : leftPart + startMargin;
            int rightPart = leftPart + titleView.getMeasuredWidth();
            layoutChildView(titleView, leftPart, rightPart, parentView.getMeasuredHeight());
        }
    }

    void measureChildren(int widthMeasureSpec, int heightMeasureSpec) {
        // Only VISIBLE children are measured; INVISIBLE ones keep their previous measurements.
        if (summaryView != null && summaryView.getVisibility() == View.VISIBLE) {
            measureChild(summaryView, widthMeasureSpec, heightMeasureSpec);
        }
        if (arrowIconView != null && arrowIconView.getVisibility() == View.VISIBLE) {
            measureChild(arrowIconView, widthMeasureSpec, heightMeasureSpec);
        }
        if (switchView != null && switchView.getVisibility() == View.VISIBLE) {
            measureChild(switchView, widthMeasureSpec, heightMeasureSpec);
        }
        if (customView != null && customView.getVisibility() == View.VISIBLE) {
            measureChild(customView, widthMeasureSpec, heightMeasureSpec);
        }
        if (iconView != null && iconView.getVisibility() == View.VISIBLE) {
            measureChild(iconView, widthMeasureSpec, heightMeasureSpec);
        }
        if (endIconView != null && endIconView.getVisibility() == View.VISIBLE) {
            measureChild(endIconView, widthMeasureSpec, heightMeasureSpec);
        }
        if (titleView != null && titleView.getVisibility() == View.VISIBLE) {
            measureChild(titleView, widthMeasureSpec, heightMeasureSpec);
        }
        if (subtitleView != null && subtitleView.getVisibility() == View.VISIBLE) {
            measureChild(subtitleView, widthMeasureSpec, heightMeasureSpec);
        }
    }


    /**
     * 依次布局各个可见的子控件
     */
    public void layoutChildren(boolean changed, int l, int t, int r, int b) {
        if (iconView != null && iconView.getVisibility() != View.GONE) {
            layoutIconView();
        }
        if (arrowIconView != null && arrowIconView.getVisibility() != View.GONE) {
            layoutWidgetView();
        }
        if (customView != null && customView.getVisibility() != View.GONE) {
            layoutTrailingView();
        }
        if (switchView != null && switchView.getVisibility() != View.GONE) {
            layoutIndicatorView();
        }
        if (summaryView != null && summaryView.getVisibility() != View.GONE) {
            layoutSummaryView();
        }
        if (titleView != null && titleView.getVisibility() != View.GONE) {
            layoutTitleView();
        }
        if (subtitleView != null && subtitleView.getVisibility() != View.GONE) {
            layoutSubtitleAligned();
        }
        if (endIconView != null && endIconView.getVisibility() != View.GONE) {
            layoutBadgeView();
        }
    }

    /**
     * 测量子控件，分配文本宽度并更新最小高度
     *
     * @return 需要固定高度时返回对应的MeasureSpec，否则为0
     */
    protected int measureContent(int width, int height) {
        // Stays 0 unless a fixed height is enforced below.
        int totalHeight = 0;
        // Children must be measured first, since the badge width, computeAvailableWidth and the
        // height pass all read measured sizes.
        measureChildren(width, height);
        int endIconViewWidth = 0;
        if (endIconView != null && endIconView.getVisibility() == View.VISIBLE) {
            // The badge width includes its margin to the title, so the title needs that much extra
            // room.
            endIconViewWidth = endIconView.getMeasuredWidth() + ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vlistitem_badge_title_margin_vos6_0);
        }
        int titleWidth = 0;
        int titleViewWidth = 0;
        if (titleView != null && titleView.getVisibility() == View.VISIBLE) {
            titleWidth = (int) getTextViewWidth(titleView);
            titleViewWidth = titleWidth + endIconViewWidth;
        }
        int subTitleWidth = 0;
        if (subtitleView != null && subtitleView.getVisibility() == View.VISIBLE) {
            subTitleWidth = (int) getTextViewWidth(subtitleView);
        }
        int summaryViewWidth = 0;
        if (summaryView != null && summaryView.getVisibility() == View.VISIBLE) {
            summaryViewWidth = (int) getTextViewWidth(summaryView);
        }
        // The left column is as wide as the wider of title plus badge and the subtitle. For
        // example, a 300px title with a 40px badge and a 280px subtitle gives 340.
        int leftTextWidth = Math.max(titleViewWidth, subTitleWidth);
        if (DEBUG)
            LogUtils.debug("vlistitem_ex_6.0.1.12", "badgeWidth:" + endIconViewWidth + " titleAndBadgeWidth:" + titleViewWidth + " subtitleWidth:" + subTitleWidth
                    + " summaryWidth:" + summaryViewWidth
                    + " leftTextWidth:" + leftTextWidth
                    + " text:" + titleView.getText());

        // Despite its name, this variable holds the whole available middle width.
        int threePointsOfLineWidth = computeAvailableWidth();
        // Width limits and remeasurement must run before the height pass, which compares the
        // natural widths with the new max widths.
        divideMaxWidths(threePointsOfLineWidth, leftTextWidth, summaryViewWidth);

        layoutContentHeight(threePointsOfLineWidth, leftTextWidth, summaryViewWidth, titleWidth);
        if (disableHeightAdjust) {

            // With height adjustment disabled, a spec is returned only when the measured height
            // differs from fixItemHeight. If it already matches, the result stays 0.
            int newHeightMeasureSpec = totalHeight;
            int currentHeight = parentView.getMeasuredHeight();
            if (currentHeight != fixItemHeight) {
                newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(fixItemHeight, View.MeasureSpec.EXACTLY);
            }
            totalHeight = newHeightMeasureSpec;
            if (DEBUG)
                LogUtils.info("vlistitem_ex_6.0.1.12", "getminHeight:" + parentView.getMinimumHeight() + " mDisableHeightAdjust:" + disableHeightAdjust + " fixItemHeight:" + fixItemHeight + " currentHeight:" + currentHeight + " title:" + titleView.getText());

        }
        return totalHeight;
    }

    @Override
    public void setCustomIconView(ImageView customIconView) {
        // prepareIcon guarantees an existing icon to remove, so the custom view replaces it
        // instead of sitting beside it.
        prepareIcon();
        if (iconView != null) {
            parentView.removeView(iconView);
            iconView = customIconView;
            // Keeps the custom view's own id if it has one; otherwise it takes android.R.id.icon
            // so it is found like the default icon.
            int id = iconView.getId() == View.NO_ID ? android.R.id.icon : iconView.getId();
            iconView.setId(id);
            // The custom icon is shown at once and added with fresh default layout params,
            // replacing any params it had.
            iconView.setVisibility(View.VISIBLE);
            if (!SKIP_STYLE_ADJUST) {
                setStartMargin(ICON_START_MARGIN);
            }
            ViewGroup.LayoutParams endViewParams = createDefaultLayoutParams();
            parentView.addView(iconView, endViewParams);
        }
    }

    @Override
    public void setIcon(Drawable icon) {
        prepareIcon();
        // A null drawable hides the icon, which also removes its width from computeAvailableWidth
        // and makes the title start after startMargin again.
        iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        iconView.setImageDrawable(icon);
        // The start margin is switched to the icon value only for a non-null icon; clearing the
        // icon leaves the margin unchanged.
        if (!SKIP_STYLE_ADJUST && icon != null) {
            setStartMargin(ICON_START_MARGIN);
        }
    }

    @Override
    public void setIconSize(int iconSize) {
        prepareIcon();
        if (iconView != null) {
            ViewGroup.LayoutParams params1 = iconView.getLayoutParams();
            // iconSize is in dp; for example 24 becomes 72px at density 3. Width and height are
            // set equal, and FIT_CENTER scales the drawable inside that square.
            int size = ViewUtils2.dp2Px(iconSize);
            params1.width = size;
            params1.height = size;
            iconView.setLayoutParams(params1);
            iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    @Override
    public void setSubtitle(CharSequence text) {
        // The subtitle view is created only for non-empty text, so an empty text with no view does
        // nothing.
        if (!TextUtils.isEmpty(text)) {
            prepareSubtitle();
        }
        if (this.subtitleView != null) {
            // A stored subtitleText keeps the view visible and takes priority over the passed
            // text, which is shown only when subtitleText is empty.
            this.subtitleView.setVisibility(!TextUtils.isEmpty(text) || !TextUtils.isEmpty(subtitleText) ? View.VISIBLE : View.GONE);
            this.subtitleView.setText(TextUtils.isEmpty(subtitleText) ? text : subtitleText);
            // Title padding depends on whether the subtitle is visible, so it is recomputed after
            // every change.
            updateTextLayout();
        }
    }

    @Override
    public void setTitleViewEllipsize(TextUtils.TruncateAt at){
        if(titleView !=null){
            // Forces a single line, since ellipsizing applies to the last shown line.
            titleView.setMaxLines(1);
            titleView.setEllipsize(at);
        }
    }

    public void onVisibilityChanged(View changedView, int visibility) {
        // Only a change to VISIBLE triggers a colour refresh; hiding does nothing.
        if(visibility == View.VISIBLE){
            //控件隐藏后再显示时，需要重新设置颜色
            refreshSwitch();
        }
    }

    /**
     * No-op in this class.
     */
    public void setSelectorEnabled(boolean enabled) {

    }

    public void setItemSelectorColor(int color) {
        // Making the parent clickable lets the ClickDrawable react to presses.
        parentView.setClickable(true);
        // -1 picks the colourless constructor; any other value is passed as the colour. Each call
        // builds a new drawable and replaces the background.
        if (color == -1) {
            itemClickDrawable = new ClickDrawable(context);
        } else {
            itemClickDrawable = new ClickDrawable(context, color);
        }
        parentView.setBackground(itemClickDrawable);
    }

    /**
     * No-op in this class; the selector set by setItemSelectorColor stays in place.
     */
    void resetSelector() {

    }
}
