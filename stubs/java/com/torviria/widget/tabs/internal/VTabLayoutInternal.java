/*
 * Tabs are kept in an ordered list whose indices are copied into each Tab's position, and their
 * TabViews sit in the same order in a LinearLayout strip inside the scroll view. Selection always
 * goes through selectTab, which marks every tab view, notifies a copy of the listener list so
 * listeners may remove themselves during the call, and scrolls the new tab toward the centre. The
 * strip's onDraw then paints a rounded bar a third of the selected tab's width, centred under it
 * and raised by indicatorOffsetY. Adding the first tab selects it, and removing the selected tab
 * selects the one before it, or the new first tab. TabView.update rebuilds a tab's content from
 * its custom view or its text, and sets text, sizes and colours only when there is no custom view.
 */
package com.torviria.widget.tabs.internal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.widget.tabs.TrackerUtils;
import com.torviria.widget.tabs.VTabItemStartOverImpl;
import com.vivo.widget.hover.HoverEffect;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker UI kit's tab engine, the base of VTabLayout: a horizontally scrolling
 * strip of tab views, one of them selected, with an indicator line under the selected tab.
 * Clicking a tab selects it; listeners hear onTabUnselected for the old tab, onTabSelected for
 * the new one, and onTabReselected when the selected tab is clicked again. The fields are the
 * style state that the VTabLayout skin reads and writes.
 */
public class VTabLayoutInternal extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    protected final Context context;
    protected int mTabLayoutType = 10;
    protected int mTabLayoutArea = 100;
    protected float mNormalTextSize;
    protected float mSelectedTextSize;
    protected float mNormalTextSizeBase;
    protected float mSelectedTextSizeBase;
    protected int mNormalTextColor = Color.GRAY;
    protected int mSelectedTextColor = Color.BLACK;
    protected int mTabTextWeight = -1;
    protected int mIndicatorHeight;
    protected int mContentStart;
    protected int mContentEnd;
    protected int orientation;
    protected boolean isVos5;
    protected boolean isGlobalTheme;
    protected boolean isButtonStyle;
    protected boolean isCollapsingTabLayout;
    protected boolean mSelectionSuppressed;
    protected boolean mNeedsRelayout;
    protected boolean limitTextWidth;
    protected boolean isTextAnimating;
    protected boolean isAddingTab;
    protected boolean isEllipsizeApplied;
    protected boolean followSystemColor = true;
    protected boolean followSystemFillet;
    protected float minNormalTextSize;
    protected float selectedTextSizeScaled;
    protected float normalTextSizeScaled;
    protected float maxTextWidth = Float.MAX_VALUE;
    protected float collapseIndicatorRadius = -1;
    protected float expandIndicatorRadius;
    protected int defaultIndicatorColor = Color.BLUE;
    protected int indicatorColorOverride;
    protected int segmentIndicatorColor;
    protected int tabIndicatorColor = Color.BLUE;
    protected int tabAnimationDuration = 250;
    protected int indicatorOffsetY;
    protected int ambientLightId;
    protected int[] innerBorderColors;
    protected int filletDrawable;
    protected TrackerUtils mVctm;
    protected final TabIndicator indicator = new TabIndicator();

    private final List<Tab> tabs = new ArrayList<>();
    private final List<TabSelectedListener> selectedListeners = new ArrayList<>();
    private final SlidingTabStrip strip;
    private Tab selectedTab;
    private ColorStateList tabTextColors;
    private int tabMode = MODE_SCROLLABLE;
    private int tabPaddingBottom;
    private int defaultHeight = -1;
    private boolean layoutReady = true;
    private boolean lightEffectEnable;
    private HoverEffect hoverEffect;

    public VTabLayoutInternal(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new SlidingTabStrip(context);
        super.addView(strip, 0, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        orientation = context.getResources().getConfiguration().orientation;
        float density = context.getResources().getDisplayMetrics().density;
        mIndicatorHeight = Math.round(3 * density);
        mNormalTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics());
        mSelectedTextSize = mNormalTextSize;
        mNormalTextSizeBase = 15;
        mSelectedTextSizeBase = 15;
        tabTextColors = createColorStateList(mNormalTextColor, mSelectedTextColor);
    }

    /** Colours for the unselected (normal) and selected states. */
    public static ColorStateList createColorStateList(int defaultColor, int selectedColor) {
        return new ColorStateList(new int[][]{SELECTED_STATE_SET, EMPTY_STATE_SET},
                new int[]{selectedColor, defaultColor});
    }

    // ---- tabs ----

    public Tab createTab() {
        Tab tab = new Tab();
        tab.parent = this;
        tab.tabView = new TabView(getContext(), tab);
        return tab;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.getPosition() : -1;
    }

    public void addTab(Tab tab) {
        addTabToStrip(tab, tabs.isEmpty());
    }

    /** Adds the tab at the end of the strip; selects it when asked. */
    protected void addTabToStrip(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        tab.tabView.update();
        strip.addView(tab.tabView, new LinearLayout.LayoutParams(
                tabMode == MODE_FIXED ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, tabMode == MODE_FIXED ? 1 : 0));
        isAddingTab = false;
        if (setSelected) {
            selectTab(tab);
        }
    }

    public void removeTabAt(int position) {
        Tab removed = getTabAt(position);
        if (removed == null) {
            return;
        }
        tabs.remove(position);
        strip.removeView(removed.tabView);
        for (int i = position; i < tabs.size(); i++) {
            tabs.get(i).position = i;
        }
        if (removed == selectedTab) {
            selectedTab = null;
            if (!tabs.isEmpty()) {
                selectTab(tabs.get(Math.max(0, position - 1)));
            }
        }
    }

    public void clearTabs() {
        strip.removeAllViews();
        for (Tab tab : tabs) {
            tab.position = -1;
        }
        tabs.clear();
        selectedTab = null;
    }

    /** Forgets all tabs and listeners. */
    protected void reset() {
        clearTabs();
        selectedListeners.clear();
    }

    public void addOnTabSelectedListener(TabSelectedListener listener) {
        if (listener != null && !selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(TabSelectedListener listener) {
        selectedListeners.remove(listener);
    }

    public void selectTab(Tab tab) {
        Tab current = selectedTab;
        if (current == tab) {
            if (current != null) {
                for (TabSelectedListener l : new ArrayList<>(selectedListeners)) {
                    l.onTabReselected(current);
                }
                scrollToTab(tab.getPosition());
            }
            return;
        }
        selectedTab = tab;
        for (Tab t : tabs) {
            t.tabView.setSelected(t == tab);
        }
        if (current != null) {
            for (TabSelectedListener l : new ArrayList<>(selectedListeners)) {
                l.onTabUnselected(current);
            }
        }
        if (tab != null) {
            for (TabSelectedListener l : new ArrayList<>(selectedListeners)) {
                l.onTabSelected(tab);
            }
            scrollToTab(tab.getPosition());
        }
        strip.invalidate();
    }

    /** Scrolls so that the tab at the position is centred where possible. */
    protected void scrollToTab(int position) {
        Tab tab = getTabAt(position);
        if (tab == null || tab.tabView.getWidth() == 0) {
            return;
        }
        int x = tab.tabView.getLeft() + tab.tabView.getWidth() / 2 - getWidth() / 2;
        if (layoutReady) {
            smoothScrollTo(Math.max(0, x), 0);
        } else {
            scrollTo(Math.max(0, x), 0);
        }
    }

    /** Moves the indicator to the position (plus an offset toward the next tab), optionally the selection too. */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText, boolean updateIndicator) {
        Tab tab = getTabAt(position);
        if (tab == null) {
            return;
        }
        if (updateSelectedText) {
            for (Tab t : tabs) {
                t.tabView.setSelected(t == tab);
            }
        }
        View view = tab.tabView;
        Tab next = getTabAt(position + 1);
        int nextWidth = next != null ? next.tabView.getWidth() : 0;
        int x = view.getLeft() + (int) ((view.getWidth() + nextWidth) * 0.5f * positionOffset)
                + view.getWidth() / 2 - getWidth() / 2;
        scrollTo(Math.max(0, x), 0);
        strip.invalidate();
    }

    protected void requestFocusTab(int position) {
        Tab tab = getTabAt(position);
        if (tab != null) {
            tab.tabView.requestFocus();
        }
    }

    /** Refreshes every tab view from its tab. */
    protected void updateTabs() {
        for (Tab tab : tabs) {
            tab.tabView.update();
        }
        strip.invalidate();
    }

    /** Back to the default tab padding (12dp at each side, the set bottom padding). */
    protected void resetTabView(Tab tab) {
        if (tab != null) {
            int padding = Math.round(12 * getResources().getDisplayMetrics().density);
            tab.tabView.setPadding(padding, 0, padding, tabPaddingBottom);
        }
    }

    // ---- style hooks of the skin ----

    protected void setTextSelectedState(TextView textView, boolean selected) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? mSelectedTextSize : mNormalTextSize);
        }
    }

    protected void applyEllipsize() {
        for (Tab tab : tabs) {
            if (!tab.isCustomViewEmpty()) {
                setTextViewEllipsize(tab);
            }
        }
    }

    /** Ends the tab's text with an ellipsis when it is wider than the limit. */
    protected void setTextViewEllipsize(Tab tab) {
        TextView textView = tab.getCustomView() instanceof TextView ? (TextView) tab.getCustomView()
                : tab.tabView.getTextView();
        if (textView != null) {
            textView.setEllipsize(TextUtils.TruncateAt.END);
            if (limitTextWidth && maxTextWidth < Float.MAX_VALUE) {
                textView.setMaxWidth((int) maxTextWidth);
            }
        }
    }

    protected void setupTextStyle() {
        tabTextColors = createColorStateList(mNormalTextColor, mSelectedTextColor);
        updateTabs();
    }

    protected void setupTabStyle() {
        setContentPadding(mContentStart, mContentEnd);
    }

    protected void setupTabIndicator() {
        setSelectedTabIndicatorColor(tabIndicatorColor);
        setSelectedTabIndicatorHeight(mIndicatorHeight);
    }

    /** The host has no light effects; the request is stored only. */
    protected void initEffect() {
    }

    protected void onUiModeChanged(int uiMode) {
        updateTabs();
    }

    /** A start-over tab item asked for its effect: the selected tab is shown again. */
    protected void onStartOverEffect(VTabItemStartOverImpl view) {
        strip.invalidate();
    }

    protected boolean isSizeAnimationEnabled() {
        return layoutReady && mNormalTextSize != mSelectedTextSize;
    }

    /** Whether the text view's font has variable weight (the host fonts have none). */
    protected boolean isFontFlexible(TextView textView) {
        return false;
    }

    protected void prepareTextAnimation(TextView textView, boolean selected) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
    }

    /**
     * The width the text takes selected [0] and unselected [1]: the skin reserves it (the minimum
     * width of the text view, which is scaled from its start to the selected size).
     */
    protected float[] computeTextScaleParams(TextView textView, float normalSize, float selectedSize) {
        float width = textView.getPaint().measureText(String.valueOf(textView.getText()));
        float scale = normalSize == 0 ? 1 : selectedSize / normalSize;
        return new float[]{width * scale, width};
    }

    protected void setSubTabLayoutWeight(TextView textView) {
        if (mTabTextWeight > 0) {
            textView.getPaint().setFakeBoldText(mTabTextWeight >= 600);
        }
    }

    public boolean isCollapsingTabLayout() {
        return isCollapsingTabLayout;
    }

    /** The pointer-hover effect of the tabs (none on the host). */
    public void setHoverEffect(HoverEffect hoverEffect) {
        this.hoverEffect = hoverEffect;
    }

    public void setLightEffectEnable(boolean enable) {
        lightEffectEnable = enable;
    }

    public boolean isLightEffectEnable() {
        return lightEffectEnable;
    }

    public void setLayoutReady(boolean ready) {
        layoutReady = ready;
    }

    /** Fixed height in dp. */
    protected void setDefaultHeight(int heightDp) {
        defaultHeight = heightDp < 0 ? -1 : Math.round(heightDp * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    public void setContentPadding(int start, int end) {
        mContentStart = start;
        mContentEnd = end;
        strip.setPaddingRelative(Math.max(0, start), 0, Math.max(0, end), 0);
    }

    protected void setTabContentPaddingSize(int start, int end) {
        strip.setPaddingRelative(start, 0, end, 0);
    }

    public void setTabLayoutPaddingEnd(int end) {
        setContentPadding(mContentStart, end);
    }

    public void setTabPaddingBottom(int bottom) {
        tabPaddingBottom = bottom;
        for (Tab tab : tabs) {
            resetTabView(tab);
        }
    }

    public void setSelectedTabIndicatorHeight(int height) {
        mIndicatorHeight = height;
        strip.invalidate();
    }

    public void setSelectedTabIndicatorColor(int color) {
        tabIndicatorColor = color;
        strip.invalidate();
    }

    /** Colours every tab's text, custom text views included. */
    public void setTabTextColors(ColorStateList colors) {
        tabTextColors = colors;
        for (Tab tab : tabs) {
            if (colors != null) {
                tab.tabView.getTextView().setTextColor(colors);
            }
        }
    }

    public ColorStateList getTabTextColors() {
        return tabTextColors;
    }

    public void setTabBackgroundColor(int color) {
        strip.setBackgroundColor(color);
    }

    public int getTabMode() {
        return tabMode;
    }

    public void setTabMode(int mode) {
        tabMode = mode;
        for (Tab tab : tabs) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.tabView.getLayoutParams();
            lp.width = mode == MODE_FIXED ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.weight = mode == MODE_FIXED ? 1 : 0;
        }
        strip.requestLayout();
    }

    public long getScrollDuration() {
        return tabAnimationDuration;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (defaultHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(defaultHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    // ---- inner types ----

    /** Where the indicator line is drawn and its corner radius. */
    public class TabIndicator {
        private float radius;

        public void setSelectedIndicatorRadius(float radius) {
            this.radius = radius;
            if (strip != null) {
                strip.invalidate();
            }
        }

        public float getSelectedIndicatorRadius() {
            return radius;
        }
    }

    /** Hears selection changes. */
    public interface TabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** One tab: its text or custom view, its position and its view in the strip. */
    public static class Tab {
        public TabView tabView;
        VTabLayoutInternal parent;
        private CharSequence text;
        private View customView;
        private int position = -1;
        private boolean disabled;
        private Object tag;

        public CharSequence getText() {
            return text;
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            if (tabView != null) {
                tabView.update();
            }
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public Tab setCustomView(View view) {
            customView = view;
            if (view instanceof TextView && text == null) {
                text = ((TextView) view).getText();
            }
            if (tabView != null) {
                tabView.update();
            }
            return this;
        }

        public boolean isCustomViewEmpty() {
            return customView == null;
        }

        public int getPosition() {
            return position;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public boolean isSelected() {
            return parent != null && parent.selectedTab == this;
        }

        public void select() {
            if (parent != null) {
                parent.selectTab(this);
            }
        }

        /** Marks the tab view selected or not without telling the listeners. */
        public void setSelectedInternal(boolean selected) {
            if (tabView != null) {
                tabView.setSelected(selected);
            }
        }

        public void setLayoutDirection(int direction) {
            if (tabView != null) {
                tabView.setLayoutDirection(direction);
            }
        }

        public Object getTag() {
            return tag;
        }

        public Tab setTag(Object tag) {
            this.tag = tag;
            return this;
        }
    }

    /** The view of one tab in the strip: its custom view, or a text view of its text. */
    public class TabView extends LinearLayout {
        private final Tab tab;
        private final TextView textView;

        TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            setGravity(Gravity.CENTER);
            int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
            setPadding(padding, 0, padding, tabPaddingBottom);
            textView = new TextView(context);
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER);
            setClickable(true);
            setFocusable(true);
            setOnClickListener(v -> {
                if (isEnabled() && !tab.isDisabled()) {
                    selectTab(tab);
                }
            });
        }

        public Tab getTab() {
            return tab;
        }

        /** The custom view when it is a text view, else the tab's own text view. */
        public TextView getTextView() {
            View custom = tab.getCustomView();
            return custom instanceof TextView ? (TextView) custom : textView;
        }

        void update() {
            View custom = tab.getCustomView();
            View content = custom != null ? custom : textView;
            if (content.getParent() != this) {
                if (content.getParent() instanceof ViewGroup) {
                    ((ViewGroup) content.getParent()).removeView(content);
                }
                removeAllViews();
                addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (custom == null) {
                textView.setText(tab.getText());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, isSelected() ? mSelectedTextSize : mNormalTextSize);
            }
            if (custom == null && tabTextColors != null) {
                textView.setTextColor(tabTextColors);
            }
            setContentDescription(tab.getText());
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            if (tab.getCustomView() == null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? mSelectedTextSize : mNormalTextSize);
            }
        }
    }

    /** The row of tab views; draws the indicator under the selected one. */
    private class SlidingTabStrip extends LinearLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SlidingTabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (selectedTab == null || mIndicatorHeight <= 0) {
                return;
            }
            View view = selectedTab.tabView;
            if (view.getWidth() == 0) {
                return;
            }
            paint.setColor(tabIndicatorColor);
            float bottom = getHeight() - indicatorOffsetY;
            float width = Math.max(view.getWidth() / 3f, 1);
            float left = view.getLeft() + (view.getWidth() - width) / 2f;
            float radius = indicator.getSelectedIndicatorRadius();
            canvas.drawRoundRect(left, bottom - mIndicatorHeight, left + width, bottom, radius, radius, paint);
        }
    }
}
