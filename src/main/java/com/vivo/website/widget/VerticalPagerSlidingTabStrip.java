/*
 * Builds a scrollable vertical column of tabs and keeps it in step with a ViewPager2, so each
 * selectable tab stands for the page at the same index. setupWithViewPager registers the page
 * callback, clears the column through rebuildTabs and fills it through setTabList and addTabs: a
 * normal floor item becomes one tab, and a nested item becomes a text or icon header followed by
 * its child tabs. Taps on tabs and headers go through updateTabSelection, which restyles the tabs
 * and starts the indicator animation, and then through selectPosition, which moves the pager and
 * notifies the listener. Page callbacks scroll the column and restyle the tab for the selected
 * page. tabViews, nestedTabs, selectedTab and the indicator edges are state shared by these paths,
 * and onDraw paints the indicator from those edges.
 */
package com.vivo.website.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.website.core.utils.DarkModeUtils;
import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.widget.VivoTextView;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.shop.classify.ClassifyFloorItemBean;
import com.vivo.website.unit.shop.classify.ClassifyFragmentStateAdapter;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * A ScrollView accepts one direct child, so every header, tab and divider lives inside the single
 * vertical tabContainer created in the constructor.
 */
public class VerticalPagerSlidingTabStrip extends ScrollView {

    /**
     * 滚动联动, true：VerticalPagerSlidingTabStrip 与 viewPager 需要联动
     */
    private boolean scrollWithPager = true;

    /**
     * 对当前item变化的监听
     */
    private OnCurrentItemListener currentItemListener;

    /**
     * Receives whatever position selectPosition got, which can be -1 if the tapped view is not in
     * tabViews; the callback still runs in that case.
     */
    public interface OnCurrentItemListener {
        void onCurrentItemChanged(int position);
    }

    /**
     * The listener is called only from selectPosition, so it fires for taps on tabs and headers
     * but not for pages reached by swiping the pager.
     */
    public void setCurrentItemListener(OnCurrentItemListener listener) {
        this.currentItemListener = listener;
    }

    /**
     * Order matters: the constructor reads index 0 as the text size and index 1 as the text color
     * from this array.
     */
    private static final int[] TEXT_ATTRS = {android.R.attr.textSize, android.R.attr.textColor};

    /**
     * viewPager的页面改变监听
     */
    private final PageChangeListener pageChangeListener = new PageChangeListener();

    /**
     * Holds headers, tabs and dividers in list order, while tabViews holds only the selectable
     * tabs, so a child's index here generally differs from its tab index.
     */
    private LinearLayout tabContainer;
    private ViewPager2 viewPager;

    /**
     * A tab's index in this list is the page index passed to viewPager.setCurrentItem and checked
     * against pager positions in PageChangeListener.
     */
    private final List<TextView> tabViews = new ArrayList<>();

    /**
     * Maps each header to its child tabs. FloorTab does not override equals or hashCode, so keys
     * match by identity, and entries are visited in no particular order by updateTabSelection.
     */
    private final Map<FloorTab, List<TextView>> nestedTabs = new HashMap<>();

    /**
     * 当前页面索引
     */
    private int currentPosition = 0;

    /**
     * 当前页面的偏移量，0~1
     */
    private float currentPositionOffset = 0f;


    /**
     * 画笔
     */
    private Paint indicatorPaint;
    private Paint dividerPaint;

    /**
     * ARGB defaults; each is replaced when the layout sets the matching pstsXxx attribute.
     */
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;

    private boolean shouldExpand = false;
    private boolean textAllCaps = true;

    /**
     * Starts in dp and becomes pixels in the constructor; scrollToTabOffset keeps the target tab
     * this many pixels below the top edge.
     */
    private int scrollOffset = 52;
    private int indicatorWidth = 8;
    /**
     * Height of the rounded indicator bar in pixels after conversion, e.g. 9 dp at density 2.0
     * gives 18 px.
     */
    private int indicatorHeight = 9;
    private int underlineHeight = 2;
    private int dividerPadding = 12;
    /**
     * Vertical padding applied to header text views and, through applyTextStyle, to tabs.
     */
    private int tabPaddingTopBottom = 24;
    private int tabPaddingLeftRight = 0;
    private int strokeWidth = 1;
    /**
     * Gap in pixels between a tab's bottom edge and the bottom of the indicator bar.
     */
    private int indicatorPadding = 0;

    /**
     * Begins as 16 sp, is converted to pixels using the font scale, and is then replaced by
     * android:textSize if the layout sets it; at a scaled density of 2.0 the default becomes 32
     * px.
     */
    private int textSize = 16;

    /**
     * Null when android:textColor is absent; applyTextStyle then leaves each tab's color
     * unchanged.
     */
    private ColorStateList textColor = null;

    private Typeface typeface = null;
    /**
     * Paired with the null typeface in applyTextStyle, so restyled tabs use the default family in
     * bold.
     */
    private int typefaceStyle = Typeface.BOLD;

    /**
     * Last y handed to scrollTo, so scrollToTabOffset skips calls that would scroll to the same
     * target; it starts at 0 to match an unscrolled view.
     */
    private int lastScrollY = 0;

    /**
     * Page count taken from the adapter in rebuildTabs. Zero makes onDraw and scrollToTabOffset
     * return early, and the loops in updateAccessibility and applyTextStyle index tabViews up to
     * this count, so tabViews must hold at least this many tabs.
     */
    private int itemCount;

    private LinearLayout.LayoutParams tabLayoutParams;
    private LinearLayout.LayoutParams expandedTabLayoutParams;

    private int tabBackgroundResId = R.drawable.ui_common_dialog_bg;

    /**
     * Captured once in the constructor and used for every dp, sp and px conversion afterwards.
     */
    private DisplayMetrics displayMetrics;

    private Locale locale;

    /**
     * The indicator edges are measured from a tab's bounds inside tabContainer and are drawn by
     * onDraw on the scrolled canvas, so the bar moves with the tabs; all four stay 0 until the
     * first animation.
     */
    private float indicatorLeft = 0f;
    private float indicatorTop = 0f;
    private float indicatorRight = 0f;
    private float indicatorBottom = 0f;


    /**
     * 当前选中项视图，用于判断当前选中项是否改变
     */
    private View selectedTab;

    /**
     * Cubic timing curve used for the indicator's growth, together with the 300 ms duration below.
     */
    private final PathInterpolator interpolator = new PathInterpolator(0.28f, 0.4f, 0.2f, 1);
    /**
     * Duration in milliseconds of the indicator's width animation.
     */
    private final int animationDuration = 300;


    /**
     * Constructor used for layout inflation; delegates with a default style of 0.
     */
    public VerticalPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Steps run in order: build the container, convert the dp and sp defaults to pixels, then read
     * the system and custom attributes. The conversions must come first because the converted
     * values are passed as fallbacks, so a missing attribute still yields a pixel value.
     */
    public VerticalPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the container to at least the viewport height, so Gravity.CENTER can center a
        // short list of tabs vertically.
        setFillViewport(true);
        // ScrollView, as a ViewGroup, skips onDraw by default; clearing this flag lets onDraw
        // paint the indicator.
        setWillNotDraw(false);

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.VERTICAL);
        tabContainer.setGravity(Gravity.CENTER);
        // LayoutParams here is the FrameLayout type inherited through ScrollView, which is what
        // this container's parent expects.
        tabContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(tabContainer);

        displayMetrics = getResources().getDisplayMetrics();

        // applyDimension multiplies dp by the density and the cast truncates, e.g. 52 dp at
        // density 2.75 is 143.0 and becomes 143 px.
        scrollOffset = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, scrollOffset, displayMetrics);
        indicatorWidth = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorWidth, displayMetrics);
        indicatorHeight = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, displayMetrics);
        underlineHeight = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, underlineHeight, displayMetrics);
        dividerPadding = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerPadding, displayMetrics);
        tabPaddingTopBottom = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPaddingTopBottom, displayMetrics);
        strokeWidth = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, displayMetrics);
        // SP conversion follows the user's font scale as well as the density, unlike the DIP
        // conversions above.
        textSize = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, displayMetrics);

        // get system attrs (android:textSize and android:textColor)

        TypedArray antherA = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
        // Returns android:textSize rounded to whole pixels, or the converted default when the
        // attribute is absent.
        textSize = antherA.getDimensionPixelSize(0, textSize);
        // getColorStateList returns null when android:textColor is absent, which leaves textColor
        // null.
        textColor = antherA.getColorStateList(1);
        // Each TypedArray is recycled before the next one is obtained.
        antherA.recycle();

        // get custom attrs
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);

        indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, indicatorColor);
        underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, underlineColor);
        dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, dividerColor);
        indicatorWidth = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorWidth, indicatorWidth);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, indicatorHeight);
        underlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight, underlineHeight);
        dividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerPadding, dividerPadding);
        tabPaddingTopBottom = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingTopButtom, tabPaddingTopBottom);
        tabPaddingLeftRight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, tabPaddingLeftRight);
        indicatorPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorPadding, indicatorPadding);
        tabBackgroundResId = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground, tabBackgroundResId);
        shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, shouldExpand);
        // A layout value for the scroll offset is already in pixels and replaces the converted dp
        // default.
        scrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsScrollOffset, scrollOffset);
        textAllCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, textAllCaps);
        a.recycle();

        // 初始画笔
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        // The paint takes the color once, so the indicator uses whatever indicatorColor holds
        // after the attributes are read.
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(strokeWidth);

        tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tabLayoutParams.weight = 1f;
        expandedTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f);

        // locale has no initializer, so this always takes the current configuration's locale
        // during construction.
        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }
    }

    /**
     * 创建TabView
     *
     * @param data TabView的数据
     * @return 创建的TabView
     */
    private TextView createTabView(ClassifyFloorItemBean data, int height) {
        // Builds one selectable tab of the given minimum height; every tab, whether normal or a
        // nested child, is made here and taps on it go to onTabClick.
        TextView tabView = new VivoTextView(getContext());
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tabView.setText(data.mFloorName);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_px_12));
        tabView.setMinHeight(height);
        // applyDimension with COMPLEX_UNIT_PX returns its input unchanged, so the margin is just
        // the dimension value truncated to an int.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.qb_px_10), displayMetrics);
        linearLayoutParams.leftMargin = linearLayoutParams.rightMargin = margin;
        tabView.setLayoutParams(linearLayoutParams);
        tabView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Header views get their tap handling separately through FloorTab.setClickListener, not
        // through this handler.
        tabView.setOnClickListener(this::onTabClick);
        tabView.setFocusable(true);
        return tabView;
    }

    /**
     * dp转换像素
     */
    private int dpToPx(float dp) {
        // Adds 0.5 before truncating so the result rounds to the nearest pixel, e.g. 4 dp at
        // density 2.75 gives 11.5 and becomes 11 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Places the indicator under the tab at this index in tabViews and animates only its right
     * edge. Example: a tab with right edge 200, margin 20 and text width 80 gives padding (200 −
     * 80) / 2 = 60, left 60 + 20 = 80 and a target right edge of 140, so the bar grows from width
     * 0 to width 60.
     */
    private void animateIndicatorToTab(int position) {
        TextView currentTab = tabViews.get(position);
        // The readings are deferred with post, so they run after updateTabSelection has finished
        // changing this tab's padding and typeface rather than in the middle of that change.
        currentTab.post(new Runnable() {
            @Override
            public void run() {
                float initialTop = currentTab.getBottom();
                float currentRight = currentTab.getRight();
                float margin = getContext().getResources().getDimension(R.dimen.qb_px_10);
                float textWidth = currentTab.getPaint().measureText(currentTab.getText().toString());
                // Wrapped text can measure wider than the tab, so the width is clamped to the
                // tab's own width.
                float paddingTextWidth = textWidth > currentTab.getWidth() ? currentTab.getWidth() : textWidth;
                float padding = (currentRight - paddingTextWidth) / 2;
                float targetRight = currentRight - padding;
                indicatorLeft = padding + margin;
                // Puts the bar's bottom indicatorPadding pixels above the tab's bottom edge, and
                // its top a further indicatorHeight above that.
                indicatorTop = initialTop - indicatorPadding - indicatorHeight;
                indicatorBottom = indicatorTop + indicatorHeight;
                // Starting at indicatorLeft gives the bar zero width at first, and the top, bottom
                // and left edges jump at once while the right edge slides.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(indicatorLeft, targetRight);
                valueAnimator.setDuration(animationDuration);
                valueAnimator.setInterpolator(interpolator);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                        Object animatorValue = valueAnimator.getAnimatedValue();
                        if (animatorValue == null) {
                            return;
                        }
                        indicatorRight = (float) animatorValue;
                        // Each animation frame triggers a redraw, so onDraw reads the new right
                        // edge.
                        invalidate();
                    }
                });
                valueAnimator.start();
            }
        });
    }

    /**
     * tabList must be non-null; an empty list only logs and adds nothing, leaving the column
     * cleared by rebuildTabs.
     */
    private void setTabList(List<ClassifyFloorItemBean> tabList) {
        LogUtils.info("VerticalPagerSlidingTabStrip", "setTabList tabList is :" + tabList);
        if (tabList.isEmpty()) {
            LogUtils.info("VerticalPagerSlidingTabStrip", "setTabList tabList is empty");
            return;
        }
        addTabs(tabList);
    }

    /**
     * Header tap handler: selects the header's first child tab and moves the pager to that tab's
     * page. Headers with no children do nothing, and a header missing from nestedTabs makes
     * requireNonNull throw.
     */
    private void selectFirstNestedTab(FloorTab mFloorTab) {
        List<TextView> smallTabList = nestedTabs.get(mFloorTab);
        if (!Objects.requireNonNull(smallTabList).isEmpty()) {
            List<TextView> tabList = nestedTabs.get(mFloorTab);
            int selectTabIdx = 0;
            TextView selectTab = Objects.requireNonNull(tabList).get(selectTabIdx);
            updateTabSelection(selectTab);
            selectPosition(tabViews.indexOf(selectTab));
        }
    }

    /**
     * Restyles first, then moves the pager. Because selectedTab is already this tab, the
     * updateTabSelection call made from onPageSelected returns on reaching it and does not restart
     * the indicator.
     */
    private void onTabClick(View view) {
        updateTabSelection((TextView) view);
        selectPosition(tabViews.indexOf(view));
    }

    /**
     * 滚动tab到线条最后，把tabView移动到显示范围内
     *
     * @param position 页面索引
     * @param val      偏移量
     */
    private void scrollToTabOffset(int position, int val) {
        // Without tabs or pages there is nothing to measure, so the method returns before indexing
        // tabViews; position must be below tabViews.size() otherwise.
        if (itemCount == 0) {
            return;
        }

        View v = tabViews.get(position);
        // val is the drag distance in pixels within the current tab, supplied by onPageScrolled.
        int targetY = v.getTop() + val;

        // Only the first tab with no drag sits flush at the top; every other target is raised by
        // scrollOffset. Example: top 400 and scrollOffset 143 give 257; top 100 gives −43, which
        // ScrollView.scrollTo clamps to 0, while lastScrollY keeps −43.
        if (position > 0 || val > 0) {
            targetY -= scrollOffset;

        }
        if (targetY != lastScrollY) {
            lastScrollY = targetY;
            scrollTo(0, targetY);
        }
    }

    /**
     * tab切换
     *
     * @param position 页面索引
     */
    private void selectPosition(int position) {
        // A position of -1 leaves the pager where it is, but the listener is still notified.
        // setCurrentItem with false jumps to the page without a smooth scroll.
        if (position != -1 && viewPager != null) {
            viewPager.setCurrentItem(position, false);
        }
        if (currentItemListener != null) {
            currentItemListener.onCurrentItemChanged(position);
        }
    }

    /**
     * Works in two passes. The first gives the chosen tab the selected color, medium typeface and
     * 8/16 padding and gives every other tab the unselected color, regular typeface and 12/12
     * padding. The second pass marks a header as selected when one of its children is the chosen
     * tab. Reselecting the current tab returns as soon as the first loop reaches it, so the
     * animation and the header pass do not run again.
     */
    private void updateTabSelection(TextView currentTextView) {
        for (TextView textView : tabViews) {
            boolean isSelected = (textView == currentTextView);
            if (isSelected) {
                int index = tabViews.indexOf(currentTextView);
                if (selectedTab == currentTextView) {
                    return;
                }
                selectedTab = currentTextView;
                // The index is found by identity in tabViews, so it is the same index the pager
                // uses for this tab.
                animateIndicatorToTab(index);
                textView.setTextColor(getResources().getColor(R.color.main_color_classify_tab_select));
                Typeface boldTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
                textView.setTypeface(boldTypeface);
                textView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.qb_px_8), 0, getResources().getDimensionPixelSize(R.dimen.qb_px_16));
            } else {
                textView.setTextColor(getResources().getColor(R.color.main_color_classify_tab_unselect));
                Typeface regularTypeface = Typeface.create("roboto-regular", Typeface.NORMAL);
                textView.setTypeface(regularTypeface);
                textView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.qb_px_12), 0, getResources().getDimensionPixelSize(R.dimen.qb_px_12));
            }
        }
        // Child padding is applied again here, then each header is styled from whether the chosen
        // tab is one of its children.
        for (Map.Entry<FloorTab, List<TextView>> entry : nestedTabs.entrySet()) {
            FloorTab currentKey = entry.getKey();
            List<TextView> list = entry.getValue();
            boolean isSelected = false;
            if (list != null && !list.isEmpty()) {
                for (TextView textView : list) {
                    if (textView == currentTextView) {
                        textView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.qb_px_8), 0, getResources().getDimensionPixelSize(R.dimen.qb_px_16));
                        isSelected = true;
                    } else {
                        textView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.qb_px_12), 0, getResources().getDimensionPixelSize(R.dimen.qb_px_12));
                    }
                }
            }
            if (isSelected) {
                // A text header only changes color and typeface when selected; its padding is left
                // as it was.
                if (currentKey.type == FloorTab.FLOOR_TAB_TYPE_TEXT) {
                    currentKey.textView.setTextColor(getResources().getColor(R.color.main_color_classify_tab_select));
                    Typeface boldTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
                    currentKey.textView.setTypeface(boldTypeface);
                } else if (currentKey.type == FloorTab.FLOOR_TAB_TYPE_ICON) {
                    boolean isDarkMode = DarkModeUtils.isSystemDarkMode(getContext());
                    // The dark-mode check runs on every selection change, so the icon follows the
                    // system theme in effect at the time of the tap.
                    String imageUrl = isDarkMode ? currentKey.darkAfterClickUrl : currentKey.lightAfterClickUrl;
                    loadImage(currentKey, imageUrl);
                }
            } else {
                if (currentKey.type == FloorTab.FLOOR_TAB_TYPE_TEXT) {
                    currentKey.textView.setTextColor(getResources().getColor(R.color.main_color_classify_tab_unselect));
                    Typeface regularTypeface = Typeface.create("roboto-regular", Typeface.NORMAL);
                    currentKey.textView.setTypeface(regularTypeface);
                    // Unselected text headers get 14/14 padding, which differs from the padding
                    // createFloorTextView gave them.
                    currentKey.textView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.qb_px_14), 0, getResources().getDimensionPixelSize(R.dimen.qb_px_14));
                } else {
                    // Any header whose type is not text falls into this branch and loads its
                    // before-click image.
                    boolean isDarkMode = DarkModeUtils.isSystemDarkMode(getContext());
                    String imageUrl = isDarkMode ? currentKey.darkBeforeClickUrl : currentKey.lightBeforeClickUrl;
                    loadImage(currentKey, imageUrl);
                }
            }
        }
    }

    /**
     * 更新无障碍状态：选中项屏蔽点击操作，未选中项添加点击操作描述
     */
    private void updateAccessibility(int position) {
        // Marks only the tab at position as selected and replaces each tab's accessibility
        // delegate. Each delegate captures the selected flag at the time of the call, so this must
        // run again on every selection change, as onPageSelected does.
        for (int i = 0; i < itemCount; i++) {
            final View tab = tabViews.get(i);
            final boolean selected = (i == position);
            if (selected) {
                tab.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
                tab.setSelected(true);
                tab.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
            } else {
                tab.setSelected(false);
            }
            tab.setAccessibilityDelegate(new AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    if (tab.getTag() != null) {
                        if (tab.getTag() instanceof TabViewHolder) {
                            TabViewHolder tabViewHolder = (TabViewHolder) tab.getTag();
                            info.setContentDescription(tabViewHolder.textView.getText());
                        }
                    }
                    // The selected tab offers no click action, so screen readers do not announce
                    // it as something to activate.
                    if (selected) {//当前选中项
                        info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
                        info.setClickable(false);
                    } else {
                        // Unselected tabs expose a click action labeled with the ui_check string,
                        // which accessibility services can read out.
                        info.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK,
                                getResources().getText(R.string.ui_check)));
                    }
                }
            });
        }
    }

    /**
     * 更新页面的样式
     */
    private void applyTextStyle() {
        // Resets the padding of the first itemCount tabs to the attribute padding, which replaces
        // the selection padding from updateTabSelection until the next selection. Text is restyled
        // only on tabs tagged with one of the holder types.
        for (int i = 0; i < itemCount; i++) {
            View v = tabViews.get(i);
            v.setPadding(tabPaddingLeftRight, tabPaddingTopBottom, tabPaddingLeftRight, tabPaddingTopBottom);
            if (v.getTag() != null) {
                if (v.getTag() instanceof TabViewHolder) {
                    TabViewHolder viewTag = (TabViewHolder) v.getTag();
                    TextView tv = viewTag.textView;
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    tv.setTypeface(typeface, typefaceStyle);
                    if (textColor != null) {
                        tv.setTextColor(textColor);
                    }
                } else if (v.getTag() instanceof TextTabHolder) {
                    TextTabHolder viewTag = (TextTabHolder) v.getTag();
                    TextView tv = viewTag.textView;
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    tv.setTypeface(typeface, typefaceStyle);
                    if (textColor != null) {
                        tv.setTextColor(textColor);
                    }
                }
            }
        }
    }

    /**
     * Clears only tabViews; rebuildTabs has already emptied the container and nestedTabs. Items of
     * any other subclass are skipped, and normal tabs get a minimum height of qb_px_39.
     */
    private void addTabs(List<ClassifyFloorItemBean> tabList) {
        tabViews.clear();
        for (ClassifyFloorItemBean data : tabList) {
            if (data instanceof ClassifyFloorItemBean.NormalFloorItem) {
                TextView textView = createTabView(data, (int) TypedValue.
                        applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.qb_px_39), displayMetrics));
                // A normal item's divider follows directly after its own tab.
                addTabView(textView, data.mHaveDivider);
            } else if (data instanceof ClassifyFloorItemBean.NestedFloorItem) {
                FloorTab floorTab = createFloorTab(data);
                // The header view is added to the container inside createFloorTab, so it comes
                // before its children.
                addNestedTabs(floorTab, ((ClassifyFloorItemBean.NestedFloorItem) data).mChildren);
            }
        }
    }

    /**
     * Child tabs get a minimum height of qb_px_44. When the header has a divider, it goes only
     * after the last child, so the divider closes the whole group.
     */
    private void addNestedTabs(FloorTab mFloorTab, List<ClassifyFloorItemBean> children) {
        int navMenuItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.qb_px_44), displayMetrics);
        List<TextView> smallTabList = new ArrayList<>();
        for (int i = 0; i < children.size(); i++) {
            TextView tab = createTabView(children.get(i), navMenuItemHeight);
            boolean needDiv = false;
            if (mFloorTab != null && mFloorTab.hasDivider) {
                if (i == children.size() - 1) {
                    needDiv = true;
                }
            }
            smallTabList.add(tab);
            addTabView(tab, needDiv);
        }
        // A null header, which comes from an unknown mType, still adds its children as tabs but
        // does not register them in nestedTabs, so they never affect a header's style.
        if (mFloorTab != null) {
            nestedTabs.put(mFloorTab, smallTabList);
            mFloorTab.setClickListener(this::selectFirstNestedTab);
        }
    }

    /**
     * Dividers go only into the container and never into tabViews, so they do not shift the tab
     * indices that pages rely on.
     */
    private void addTabView(TextView tab, boolean needDivider) {
        tabContainer.addView(tab);
        tabViews.add(tab);
        if (needDivider) {
            View divider = createDivider();
            tabContainer.addView(divider);
        }
    }

    /**
     * A fixed-size line that the container's CENTER gravity centers horizontally, with qb_px_12
     * margin above and below.
     */
    private View createDivider() {
        View dividerView = new View(getContext());
        int divWidth = getResources().getDimensionPixelSize(R.dimen.qb_px_36);
        int divHeight = getResources().getDimensionPixelSize(R.dimen.qb_px_1);
        ViewGroup.MarginLayoutParams divLayoutParams = new ViewGroup.MarginLayoutParams(divWidth, divHeight);
        int divMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.qb_px_12), displayMetrics);
        divLayoutParams.setMargins(0, divMargin, 0, divMargin);
        dividerView.setLayoutParams(divLayoutParams);
        dividerView.setBackgroundColor(getResources().getColor(R.color.main_color_classify_tab_divider));
        return dividerView;
    }

    /**
     * ScaleType.CENTER draws the loaded image at its own size inside the fixed qb_px_63 × qb_px_19
     * box, without scaling it.
     */
    private ImageView createIconView() {
        ImageView icon = new ImageView(getContext());
        float iconWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.qb_px_63), displayMetrics);
        float iconHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.qb_px_19), displayMetrics);
        float topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.qb_px_12), displayMetrics);
        float bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.qb_px_9), displayMetrics);
        ViewGroup.MarginLayoutParams picLayoutParams = new ViewGroup.MarginLayoutParams((int) iconWidth, (int) iconHeight);
        picLayoutParams.setMargins(0, (int) topMargin, 0, (int) bottomMargin);
        icon.setScaleType(ImageView.ScaleType.CENTER);
        icon.setLayoutParams(picLayoutParams);
        return icon;
    }

    /**
     * mType 0 makes a text header and mType 1 an icon header, each added to the container at once.
     * Any other value adds no view and returns null.
     */
    private FloorTab createFloorTab(final ClassifyFloorItemBean floorTabData) {
        FloorTab floorTab = new FloorTab();
        floorTab.hasDivider = floorTabData.mHaveDivider;
        if (floorTabData.mType == 0) {
            VivoTextView floorTextView = createFloorTextView(floorTabData);
            tabContainer.addView(floorTextView);
            floorTab.type = FloorTab.FLOOR_TAB_TYPE_TEXT;
            floorTab.textView = floorTextView;
            return floorTab;
        } else if (floorTabData.mType == 1) {
            ImageView iconView = createIconView();
            floorTab.type = FloorTab.FLOOR_TAB_TYPE_ICON;
            floorTab.imageView = iconView;
            floorTab.lightBeforeClickUrl = floorTabData.mLightBeforeClickingImageUrl;
            floorTab.lightAfterClickUrl = floorTabData.mLightAfterClickingImageUrl;
            floorTab.darkBeforeClickUrl = floorTabData.mDarkBeforeClickingImageUrl;
            floorTab.darkAfterClickUrl = floorTabData.mDarkAfterClickingImageUrl;
            boolean isDarkMode = DarkModeUtils.isSystemDarkMode(getContext());
            String url = isDarkMode ? floorTab.darkBeforeClickUrl : floorTab.lightBeforeClickUrl;
            // The icon starts in the unselected state, using the before-click image for the
            // current theme.
            loadImage(floorTab, url);
            floorTab.imageView.setAccessibilityDelegate(new AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    // The floor name is used as the spoken description only when it is not empty.
                    if (!StringUtils.isEmptyText(floorTabData.mFloorName)) {
                        info.setContentDescription(floorTabData.mFloorName);
                        info.setClassName("");
                    }
                }
            });
            tabContainer.addView(iconView);
            return floorTab;
        }
        return null;
    }

    /**
     * Header text uses the textSize field and the attribute padding, unlike tabs, which use the
     * sp_px_12 dimension. The view is not clickable until setClickListener is called.
     */
    private VivoTextView createFloorTextView(ClassifyFloorItemBean data) {
        VivoTextView tabView = new VivoTextView(getContext());
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        float text_min_height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.qb_px_40), displayMetrics);
        tabView.setText(data.mFloorName);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.qb_px_10), displayMetrics);
        linearLayoutParams.leftMargin = linearLayoutParams.rightMargin = margin;
        tabView.setLayoutParams(linearLayoutParams);
        tabView.setMinHeight((int) text_min_height);
        // Adds 4 dp of extra space between lines for headers whose names wrap.
        tabView.setLineSpacing(dpToPx(4), 1.0f);
        tabView.setGravity(Gravity.CENTER);
        tabView.setFocusable(true);
        tabView.setPadding(tabPaddingLeftRight, tabPaddingTopBottom, tabPaddingLeftRight, tabPaddingTopBottom);
        return tabView;
    }

    /**
     * A loaded drawable replaces the icon's image. A failure only logs, so the icon keeps
     * whatever drawable it already had, while a clear drops the released drawable.
     */
    public void loadImage(FloorTab floorTab, String mUrl) {
        // The target wraps the header's ImageView, so Glide ties the request to that view and a
        // later load for the same header replaces the earlier one.
        GlideUtils.with(getContext()).loadString(mUrl).into(new CustomViewTarget<ImageView, Drawable>(floorTab.imageView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                floorTab.imageView.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                LogUtils.info("VerticalPagerSlidingTabStrip", "getNestedFloorImage onLoadFailed ======================>");
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                LogUtils.info("VerticalPagerSlidingTabStrip", "getNestedFloorImage onResourceCleared ======================>");
                floorTab.imageView.setImageDrawable(placeholder);
            }
        });
    }

    /**
     * Describes one nested-group header. Exactly one of textView or imageView is set, depending on
     * type.
     */
    private static class FloorTab {

        /**
         * Matches mType 0 in createFloorTab.
         */
        public static final int FLOOR_TAB_TYPE_TEXT = 0;

        /**
         * Matches mType 1 in createFloorTab.
         */
        public static final int FLOOR_TAB_TYPE_ICON = 1;

        /**
         * 点击监听
         */
        interface OnFloorTabClickListener {
            void onTabClick(FloorTab floorTab);
        }

        int type;

        TextView textView;

        ImageView imageView;

        /**
         * When true, addNestedTabs places a divider after the group's last child tab.
         */
        boolean hasDivider;

        /**
         * The four image URLs are picked by selection state and system dark mode in createFloorTab
         * and updateTabSelection.
         */
        String lightBeforeClickUrl = "";

        String lightAfterClickUrl = "";

        String darkBeforeClickUrl = "";

        String darkAfterClickUrl = "";

        /**
         * Attaches the listener to whichever of the two views exists; a null listener leaves both
         * views without a click handler.
         */
        void setClickListener(OnFloorTabClickListener listener) {
            if (listener != null) {
                if (imageView != null) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onTabClick(FloorTab.this);
                        }
                    });
                }
                if (textView != null) {
                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onTabClick(FloorTab.this);
                        }
                    });
                }
            }
        }
    }

    /**
     * Tag type that updateAccessibility and applyTextStyle look for on tab views; an untagged tab
     * keeps its own text and description.
     */
    private class TabViewHolder {
        TextView textView;
    }

    /**
     * Second tag type recognized by applyTextStyle; it is handled the same way as TabViewHolder
     * there.
     */
    private static class TextTabHolder {
        TextView textView;
    }

    /**
     * Needs viewPager and its adapter to be set. It empties the container and nestedTabs and reads
     * the page count, while tabViews is cleared later by addTabs.
     */
    public void rebuildTabs() {
        tabContainer.removeAllViews();
        nestedTabs.clear();
        itemCount = viewPager.getAdapter().getItemCount();
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run only once, after the next layout
                // pass.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                currentPosition = viewPager.getCurrentItem();
                // Waits for layout because tab tops are all 0 until then, which would make the
                // scroll target wrong.
                scrollToTabOffset(currentPosition, 0);
                updateAccessibility(currentPosition);
            }
        });
    }

    /**
     * Throws if the pager has no adapter. Each call registers the page callback, and
     * detachFromViewPager removes it. Only a ClassifyFragmentStateAdapter gets tabs built.
     */
    public void setupWithViewPager(ViewPager2 viewPager, List<ClassifyFloorItemBean> tabList) {
        this.viewPager = viewPager;
        if (this.viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager.registerOnPageChangeCallback(pageChangeListener);
        if (this.viewPager.getAdapter() instanceof ClassifyFragmentStateAdapter) {
            rebuildTabs();
            // Tabs are added synchronously here, before the layout listener set by rebuildTabs
            // runs and reads them.
            setTabList(tabList);
        }
    }

    /**
     * Unregisters the page callback; without a prior setup call there is nothing to remove.
     */
    public void detachFromViewPager() {
        if (viewPager != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        }
    }

    private class PageChangeListener extends ViewPager2.OnPageChangeCallback {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // Pages beyond the tabs that were built are ignored, so tabViews is never indexed out
            // of range.
            if (position >= tabViews.size()) {
                return;
            }
            View selectedChild = tabViews.get(position);
            if (selectedChild != null && scrollWithPager) {
                scrollToTabOffset(position, (int) (positionOffset * selectedChild.getHeight()));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once scrolling stops, the column settles exactly on the current page's tab, dropping
            // any partial drag offset.
            if (state == ViewPager2.SCROLL_STATE_IDLE && scrollWithPager
                    && viewPager.getCurrentItem() < tabViews.size()) {
                scrollToTabOffset(viewPager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Accessibility is updated before styling, and the styling starts the indicator
            // animation for the tab at this index.
            if (position >= tabViews.size()) {
                return;
            }
            updateAccessibility(position);
            updateTabSelection(tabViews.get(position));
        }
    }

    public ColorStateList getTextColor() {
        return textColor;
    }

    /**
     * Stores the color and restyles tabs at once; null keeps the existing colors.
     */
    public void setTextColor(ColorStateList textColor) {
        this.textColor = textColor;
        applyTextStyle();
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * The size is in pixels and is applied right away through applyTextStyle.
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        applyTextStyle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || itemCount == 0) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and later this stops force-dark from recoloring the view, so the
            // indicator keeps its own color.
            setForceDarkAllowed(false);
        }
        // With the px unit the radius stays 2.25 pixels at any density.
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 2.25f, getResources().getDisplayMetrics());
        // Before any animation all four edges are 0, so this draws an empty rectangle.
        canvas.drawRoundRect(indicatorLeft, indicatorTop, indicatorRight, indicatorBottom, radius, radius, indicatorPaint);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.savedPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.savedPosition = currentPosition;
        return savedState;
    }

    /**
     * Adds the page position to ScrollView's saved state.
     */
    static class SavedState extends BaseSavedState {
        int savedPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads fields in the same order writeToParcel writes them, parent state first and then
         * the position.
         */
        private SavedState(Parcel in) {
            super(in);
            savedPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(savedPosition);
        }

        /**
         * The Parcelable contract requires this CREATOR so the framework can rebuild SavedState
         * from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
