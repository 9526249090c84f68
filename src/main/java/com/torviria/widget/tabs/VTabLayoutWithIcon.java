/*
 * Wraps a VTabLayout in a RelativeLayout with a horizontal strip of up to three icon buttons at
 * its end. The container draws the shared background itself (fill color, bottom divider stroke and
 * blur) after turning off the tab layout's own background. The constructor builds the children
 * through initView when attributes are given. Later setters edit the same LayerDrawable, toggle
 * icon visibility and, on pads, register visible icons with a hover effect. For collapsing layouts
 * the coordinator offset goes to the tab layout and also scales all three icons. Accessibility
 * delegates share touchDownTime, so focus moving from an icon to the tabs can trigger
 * requestEndFocus2.
 */
package com.torviria.widget.tabs;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.DrawableTintUtils;
import com.torviria.core.utils.LogUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.UserManager2;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.ViewUtils2;
import com.torviria.core.utils.MinelinDrawableUtils;
import com.torviria.resmap.ResMapManager;
import com.vivo.widget.hover.HoverEffect;
import com.vivo.widget.hover.scene.SingleScene;
import blur.BlurStateListener;

import java.util.HashMap;

public class VTabLayoutWithIcon extends RelativeLayout {
    private final String TAG = "VTabLayoutWithIcon";
    /**
     * Created in initView with the style read from the XML "style" attribute. It stays null if the
     * view was built with null attrs.
     */
    private VTabLayout tabLayout;
    private LinearLayout rightLinearLayout;
    private ImageView firstIcon;
    private ImageView secondIcon;
    private ImageView thirdIcon;
    /**
     * Read only in the constructor; onConfigurationChanged does not refresh it, so the background
     * and blur choices keep the night state seen at construction.
     */
    private boolean isNightMode = false;
    private int orientation;
    private int uiMode;
    /**
     * Fill color resource. It is stored even when it is not applied, so the blur listener can
     * apply it later.
     */
    private int bgColorResId;
    /**
     * Inflated whenever the current background is not already a LayerDrawable. It must contain a
     * GradientDrawable layer with id vtablayout_background_drawable, because both background
     * editors cast that layer.
     */
    private int backgroundResId;
    private int dividerColorResId;
    /**
     * onConfigurationChanged reloads an icon only when its id is non-zero.
     */
    private int firstIconResId, secondIconResId, thirdIconResId;
    private int firstIconPaddingEnd, firstIconPaddingEndLandscape; // 第一个icon距离边缘的距离
    private int tabPaddingStartEnd;  // tab的内容到左右边缘的距离
    private int titlePaddingStartEnd; //标题模式下的tablayout的内容到左右边缘的距离
    private int iconPaddingStartEnd;  // icon模式下的tablayout的内容到左右边缘的距离
    private int iconPaddingLandscape; //横屏的iconPaddingStartEnd
    private int iconFillColor;
    private HoverEffect hoverEffect;
    private boolean isCardStyle = false;
    /**
     * Set by updateIconSizes. expandIconWidth also sizes the icon layout params and is the divisor
     * in updateIconScale.
     */
    private float expandIconWidth;
    private float collapseIconWidth;
    /**
     * Written by the icon delegates and read by the tab layout delegate; 0 means no icon focus
     * loss is pending.
     */
    private long touchDownTime = 0;
    private Context context;
    /**
     * Field initializers run after the superclass constructor, so getContext() already works here.
     * initView applies this value through setBlurEnable.
     */
    private boolean isBlurEnable = UserManager2.isBlurSupported(getContext()) && UserManager2.isBlurEnabled();
    /**
     * Tint maps passed to DrawableTintUtils. In night mode, loadIconDrawable overwrites every
     * value with the current fill color.
     */
    private HashMap<String, Integer> firstIconColors = new HashMap<>();
    private HashMap<String, Integer> secondIconColors = new HashMap<>();
    private HashMap<String, Integer> thirdIconColors = new HashMap<>();
    private final StringBuilder stringBuilder = new StringBuilder();
    private boolean isCollapsingTabLayout;
    private boolean isVosStyle;
    /**
     * Copied from the tab layout in initView. The value 10 selects separate expand and collapse
     * icon widths and the taller night-mode icon height; any other value uses a single sub-icon
     * width.
     */
    protected int tabLayoutType = 10;
    /**
     * Divider stroke width in pixels, truncated to int when applied.
     */
    private float mDividerHeight = 0;
    private boolean isShowDivider = true;

    private float interpolate(float min, float max, double progress) {
        float value = max + (float) ((max - min) * progress);

        // 限制在 [min, max] 范围内
        if (value < min) return min;
        if (value > max) return max;

        return value;
    }

    public VTabLayoutWithIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The raw context goes to super, while this.context is the ResMapManager-wrapped one used for
     * resources and child views. Children are built only when attrs is non-null. Otherwise
     * tabLayout and the icons stay null, the getters return null, and the icon setters would throw
     * a NullPointerException.
     */
    public VTabLayoutWithIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = ResMapManager.byRomVer(context);
        this.isNightMode = MinelinDrawableUtils.isNightMode(this.context);
        this.isVosStyle = DeviceUtils.isVosStyle();
        if (attrs != null) {
            //获取到VTabLayout的样式
            int styleId = attrs.getAttributeResourceValue(null, "style", R.style.Minelin_Widget_VTabLayout_Title);
            initView(styleId);
        }
    }

    /**
     * Stamps the time when the icon loses accessibility focus and clears the stamp when it regains
     * focus. Only a focus loss that is not followed by the icon's own refocus stays pending for
     * the tab layout check.
     */
    private void setupIconTouchTiming(final View view) {
        view.setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
                super.sendAccessibilityEventUnchecked(host, event);
                int type = event.getEventType();
                if (type == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) {
                    touchDownTime = SystemClock.elapsedRealtime();
                } else if (type == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    touchDownTime = 0;
                }
            }
        });
    }


    /**
     * Runs when a tab child requests to send an accessibility-focused event. Example: focus
     * cleared from an icon at 10000 ms and tab focus at 10012 ms gives a gap of 12 ms, which is
     * under 20, so requestEndFocus2 is called. When touchDownTime is 0, the gap equals the time
     * since boot and the call is skipped.
     */
    private void setupTabClickTiming(final VTabLayout tabLayout) {
        tabLayout.setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override
            public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
                boolean result = super.onRequestSendAccessibilityEvent(host, child, event);
                if (AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED == event.getEventType()) {
                    long current = SystemClock.elapsedRealtime();
                    long duration = current - touchDownTime;
                    // Reset before the check, so one icon focus loss triggers at most one request.
                    touchDownTime = 0;
                    if (duration < 20) {
                        tabLayout.requestEndFocus2();
                    }
                    if (LogUtils.isDebug) LogUtils.i(TAG, "onRequestSendAccessibilityEvent(), time gap:" + duration);
                }
                return result;
            }
        });
    }

    /**
     * Shares its approach with updateBackgroundColor: reuse the current LayerDrawable, or inflate
     * backgroundResId, then edit the GradientDrawable layer and set it back. A fill color and a
     * divider stroke set at different times therefore both survive. The stroke width is
     * mDividerHeight, and the color is the given one with its alpha scaled by dividerAlpha.
     */
    private void setDividerAlpha(float dividerAlpha, int color) {
        if (!isShowDivider) {
            LogUtils.d(TAG, "isShowDivider is false");
            return;
        }
        float dividerHeight = mDividerHeight;
        int dividerColor = color;
        Drawable bg = getBackground();
        LayerDrawable layerDrawable;
        if (bg instanceof LayerDrawable) {
            layerDrawable = (LayerDrawable) bg;
        } else {
            layerDrawable = (LayerDrawable) ViewUtils2.getDrawable(context, backgroundResId);
        }
        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.vtablayout_background_drawable);
        gradientDrawable.setStroke((int) dividerHeight, ViewUtils.scaleColorAlpha(dividerColor, dividerAlpha));
        setBackground(layerDrawable);
        if (LogUtils.isDebug) LogUtils.d(TAG, "setDividerAlpha:" + dividerAlpha + " dividerColor:" + Integer.toHexString(ViewUtils.scaleColorAlpha(dividerColor, dividerAlpha)) + " mDividerHeight:" + dividerHeight);
    }


    /**
     * These getters return null when initView never ran.
     */
    public ImageView getFirstIconView() {
        return firstIcon;
    }

    public ImageView getSecondIconView() {
        return secondIcon;
    }

    public ImageView getThirdIconView() {
        return thirdIcon;
    }

    public VTabLayout getVTabLayout() {
        return tabLayout;
    }

    /**
     * Order matters here. tabLayoutType must be read before updateIconSizes, and updateIconSizes
     * must run before the icon LayoutParams read expandIconWidth.
     */
    public void initView(int styleId) {
        orientation = context.getResources().getConfiguration().orientation;
        /* 创建TabLayout先父布局先规划其在父布局Start方向位置*/
        tabLayout = new VTabLayout(context, null, 0, styleId);
        tabLayout.setId(R.id.minelin_tabLayout);
        // The container is hidden from accessibility while the tab layout is exposed. The tab
        // layout and later the icon strip are ordered before this view in traversal.
        this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        tabLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        ViewUtils.setAccessibilityTraversalBeforeView(tabLayout, this);
        isCollapsingTabLayout = tabLayout.isCollapsingTabLayout();
        tabLayoutType  = tabLayout.getTabLayoutType();

        if (LogUtils.isDebug) LogUtils.d(TAG, "initView isCollapsingTabLayout:" + isCollapsingTabLayout + ", mTabLayoutType:" + tabLayoutType);

        LayoutParams layoutParamsLeft = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParamsLeft.addRule(ALIGN_PARENT_START);
        // The tab layout's own background color, background and blur are all turned off, so only
        // this container's LayerDrawable and blur show.
        tabLayout.setBackgroundColorResId(0);
        tabLayout.setFollowSystemBackgroundColor(false);
        tabLayout.setBlurEnable(false);
        tabLayout.setBackground(null);
        backgroundResId = DeviceUtils.isVos5Style() ? R.drawable.torviria_vtablayout_background_vos5_0 : R.drawable.torviria_vtablayout_background_rom13_0;


        // Pads use their own divider height dimension.
        mDividerHeight = RomVersionUtils.isPad() ? ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vtablayout_divider_height_pad_rom15_0)
                : ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vtablayout_divider_height_rom13_5);
        dividerColorResId = MinelinDrawableUtils.resolveThemeColor(context, R.color.torviria_vtablayout_divider_color_rom13_0, isNightMode, "minelin_tmbsel_text_color_light", "color", "vivo");
        addView(tabLayout, layoutParamsLeft);

        uiMode = context.getResources().getConfiguration().uiMode;
        isCardStyle = tabLayout.isCardStyle();
        bgColorResId = isCardStyle ? R.color.torviria_vtablayout_bg_card_color_rom13_0 : R.color.torviria_vtablayout_bg_color_rom13_0;

        // Example: a 48 dp tab height at density 3 is 144 px; with 6 px top and bottom padding the
        // strip is 156 px tall.
        int height = ViewUtils2.dpToPx(tabLayout.getTabHeight(orientation)) +
                tabLayout.getPaddingTop() + tabLayout.getPaddingBottom();
        tabPaddingStartEnd = ViewUtils2.getDimensionPixelSize(context, (DeviceUtils.isVosStyle() ? R.dimen.torviria_vtablayout_title_tab_padding_start_end_vos7_0 : R.dimen.torviria_vtablayout_title_tab_padding_start_end_rom16_0));
        iconPaddingLandscape = ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vtablayout_icon_padding_start_end_landscape);
        titlePaddingStartEnd = tabPaddingStartEnd;
        iconPaddingStartEnd = iconPaddingLandscape;
        updateIconSizes();
        firstIconPaddingEnd = ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vtablayout_first_icon_padding_end);
        firstIconPaddingEndLandscape = ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vtablayout_first_icon_padding_end_landscape);
        /* 创建LinearLayout 先父布局先规划其在父布局End方向位置*/
        rightLinearLayout = new LinearLayout(context);
        rightLinearLayout.setId(R.id.right_linear_layout);
        rightLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams layoutParamsRight = new LayoutParams(LayoutParams.WRAP_CONTENT, height);

        // The tab padding is subtracted from the first-icon padding. Example: 24 px minus 16 px
        // leaves an 8 px right margin. Pads always use the landscape padding.
        layoutParamsRight.rightMargin = (RomVersionUtils.isPad() ? firstIconPaddingEndLandscape : firstIconPaddingEnd) - tabPaddingStartEnd;
        rightLinearLayout.setGravity(DeviceUtils.isNightModeEnabled(context) ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL);
        // layoutParamsLeft is the same object already passed to addView. Adding START_OF now makes
        // the tabs stop at the icon strip's start on the next layout.
        layoutParamsLeft.addRule(START_OF, R.id.right_linear_layout);

        // In night mode with type 10, icons take the coordinator main height instead of the strip
        // height.
        int tabLayoutHeight = (DeviceUtils.isNightModeEnabled(context) && tabLayoutType == 10) ? ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vtablayout_coordinator_main_height_rom16_0) : height;
        iconFillColor = ViewUtils2.getColor(context, R.color.torviria_vtablayout_icon_fill_color_rom16_0);

        firstIcon = new ImageView(context);
        ViewUtils.enablePressAnimation(firstIcon);
        firstIcon.setScaleType(ImageView.ScaleType.CENTER);
        firstIcon.setId(R.id.minelin_first_icon);
        // Each icon starts GONE and is shown through its setXIconVisible method.
        firstIcon.setVisibility(View.GONE);
        LayoutParams layoutParamsIcon1 = new LayoutParams((int) expandIconWidth, tabLayoutHeight);

        secondIcon = new ImageView(context);
        ViewUtils.enablePressAnimation(secondIcon);
        secondIcon.setId(R.id.minelin_second_icon);
        secondIcon.setScaleType(ImageView.ScaleType.CENTER);
        secondIcon.setVisibility(View.GONE);
        LayoutParams layoutParamsIcon2 = new LayoutParams((int) expandIconWidth, tabLayoutHeight);

        thirdIcon = new ImageView(context);
        ViewUtils.enablePressAnimation(thirdIcon);
        thirdIcon.setId(R.id.minelin_third_icon);
        thirdIcon.setScaleType(ImageView.ScaleType.CENTER);
        thirdIcon.setVisibility(View.GONE);
        LayoutParams layoutParamsIcon3 = new LayoutParams((int) expandIconWidth, tabLayoutHeight);
        // Added third, second, first, so in a left-to-right layout the first icon sits at the far
        // end, next to the margin.
        rightLinearLayout.addView(thirdIcon, layoutParamsIcon3);
        rightLinearLayout.addView(secondIcon, layoutParamsIcon2);
        rightLinearLayout.addView(firstIcon, layoutParamsIcon1);
        ViewUtils.setAccessibilityTraversalBeforeView(rightLinearLayout, this);
        firstIcon.setFocusable(true);
        secondIcon.setFocusable(true);
        thirdIcon.setFocusable(true);
        layoutParamsRight.addRule(ALIGN_PARENT_END);
        layoutParamsRight.addRule(ALIGN_BOTTOM, R.id.minelin_tabLayout);
        addView(rightLinearLayout, layoutParamsRight);
        setupIconTouchTiming(firstIcon);
        setupIconTouchTiming(secondIcon);
        setupIconTouchTiming(thirdIcon);
        setupTabClickTiming(tabLayout);
        // On the constructor path hoverEffect is still null here; setHoverEffect forwards a real
        // one later.
        tabLayout.setHoverEffect(hoverEffect);
        // Applies the initial blur state from the field initializer and installs the listener that
        // restores the fill color.
        setBlurEnable(isBlurEnable);
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is only stored; nothing else reacts to it here.
        if (orientation != newConfig.orientation) {
            orientation = newConfig.orientation;
        }
        // Only a uiMode change, such as a night switch, re-applies blur and re-reads the fill
        // color. Visible icons with a non-zero id are then reloaded; hidden ones keep their old
        // drawable.
        if (uiMode != newConfig.uiMode) {
            setBlurEnable(isBlurEnable);

            iconFillColor = ViewUtils2.getColor(context, R.color.torviria_vtablayout_icon_fill_color_rom16_0);
            if (firstIcon != null && firstIcon.getVisibility() == VISIBLE && firstIconResId != 0) {
                loadIconDrawable(firstIconResId, firstIconColors, iconFillColor, firstIcon);
            }
            if (secondIcon != null && secondIcon.getVisibility() == VISIBLE && secondIconResId != 0) {
                loadIconDrawable(secondIconResId, secondIconColors, iconFillColor, secondIcon);
            }
            if (thirdIcon != null && thirdIcon.getVisibility() == VISIBLE && thirdIconResId != 0) {
                loadIconDrawable(thirdIconResId, thirdIconColors, iconFillColor, thirdIcon);
            }
            // Stored last, so the reload runs once per distinct uiMode.
            uiMode = newConfig.uiMode;
        }
    }


    private void updateIconSizes() {
        // Types other than 10 use one dimension for both states, so collapsing does not change the
        // target width.
        if (tabLayoutType != 10) {
            expandIconWidth = ViewUtils2.getDimension(context, R.dimen.torviria_vtablayout_sub_icon_width_rom16_0);
            collapseIconWidth = ViewUtils2.getDimension(context, R.dimen.torviria_vtablayout_sub_icon_width_rom16_0);

        } else {
            if (isVosStyle) {
                // VOS 7.0 专属
                expandIconWidth = ViewUtils2.getDimension(context, R.dimen.torviria_vtablayout_expand_icon_width_vos7_0);
                collapseIconWidth = ViewUtils2.getDimension(context, R.dimen.torviria_vtablayout_collapse_icon_width_vos7_0);

            } else {
                // Rom 16.0 通用
                expandIconWidth = ViewUtils2.getDimension(context, R.dimen.torviria_vtablayout_expand_icon_width_rom16_0);
                collapseIconWidth = ViewUtils2.getDimension(context, R.dimen.torviria_vtablayout_collapse_icon_width_rom16_0);

            }
        }

    }

    /**
     * 设置TabLayout的背景色
     */
    public void setBackgroundColorResId(int resId) {
        // The id is always stored, but the color is applied only when neither night mode nor blur
        // is active. In those cases the blur listener applies bgColorResId once blur turns off
        // outside night mode.
        bgColorResId = resId;
        if (isNightMode || isBlurEnable) {
            return;
        }


        int bgColor = ViewUtils2.getColor(context, resId);
        if (LogUtils.isDebug) {
            LogUtils.d(TAG, "setBackgroundColorResId color: #" + Integer.toHexString(bgColor));
        }

        updateBackgroundColor(bgColor);
    }

    /**
     * 设置TabLayout 模糊透明度
     */
    public void setBlurAlpha(float alpha) {
        UserManager2.setBlurAlpha(this, alpha);
        // The blur and the divider fade together by the same alpha.
        setDividerAlpha(alpha);
    }

    /**
     * 设置TabLayout的模糊效果是否开启
     */
    public void setBlurEnable(boolean isBlurEnable) {
        this.isBlurEnable = isBlurEnable;
        UserManager2.setBlur(this, 2, false, isBlurEnable, isNightMode, false, 1, new BlurStateListener() {
            @Override
            public void onBlurStateChanged(boolean isEnabled) {
                // With blur on or in night mode the fill is left untouched; otherwise the stored
                // color is reapplied.
                if (!isEnabled && !isNightMode) {
                    updateBackgroundColor(ViewUtils2.getColor(context, bgColorResId));
                }
            }
        });
    }

    /**
     * 设置TabLayout的模糊效果是否开启
     */
    public void setBlurEnabled(boolean isBlurEnable) {
        setBlurEnable(isBlurEnable);
    }

    /**
     * 设置TabButton的卡片风格模式
     * @param isCardStyle true 模块化
     */
    public void setCardStyle(boolean isCardStyle) {
        if(LogUtils.isDebug) LogUtils.d(TAG,"setCardStyle:"+ isCardStyle);
        // Reads the card flag back from the tab layout rather than trusting the argument. It then
        // derives the background color and routes it through setBackgroundColorResId, so night
        // mode or blur still suppress applying it.
        tabLayout.setCardStyle(isCardStyle);
        this.isCardStyle = tabLayout.isCardStyle();
        bgColorResId = this.isCardStyle ? R.color.torviria_vtablayout_bg_card_color_rom13_0 : R.color.torviria_vtablayout_bg_color_rom13_0;
        setBackgroundColorResId(bgColorResId);
    }

    public void setCoordinatorOffsetChanged(float offsetChanged) {
        // Non-collapsing layouts ignore offsets. For collapsing ones the same value is passed
        // unchanged as the icon scaling progress.
        if (!isCollapsingTabLayout) {
            LogUtils.d(TAG, "setCoordinatorOffsetChanged isCollapsingTabLayout = false");
            return;
        }
        if (tabLayout != null) {
            tabLayout.setCoordinatorOffsetChanged(offsetChanged);
            updateIconScale(offsetChanged);
        }
    }

    /**
     * 设置下方的细线颜色透明度
     */
    public void setDividerAlpha(float alpha) {
        // The color is resolved on each call from the id chosen in initView.
        int dividerColor = ViewUtils2.getColor(context, dividerColorResId);
        setDividerAlpha(alpha, dividerColor);
    }

    /**
     * 用于设置TabLayout下方线条的高度
     */
    public void setDividerHeight(float height) {
        // Only stores the width; it takes effect on the next setDividerAlpha or setBlurAlpha call.
        mDividerHeight = height;
    }

    public void setFirstIconListener(OnClickListener firstIconListener) {
        firstIcon.setOnClickListener(firstIconListener);
    }

    public void setFirstIconVisible(int firstIconVisible) {
        // Acts only on a real change: a shown icon is registered as a hover target and a hidden
        // one has its targets cleared.
        if (firstIcon.getVisibility() != firstIconVisible) {
            firstIcon.setVisibility(firstIconVisible);
            updateHoverTarget(firstIcon);
        }
    }

    /**
     * 设置HoverEffect给TabLayout
     */
    public void setHoverEffect(HoverEffect hoverEffect) {
        // Stored for later visibility changes and forwarded to the tabs, then each icon is
        // re-registered.
        this.hoverEffect = hoverEffect;
        if (tabLayout != null) {
            tabLayout.setHoverEffect(hoverEffect);
        }
        updateHoverTarget(firstIcon);
        updateHoverTarget(secondIcon);
        updateHoverTarget(thirdIcon);
    }

    public void setMaterialGroupId(int isNeed) {
        UserManager2.setBackgroundBlurOff(this, false);
        UserManager2.setMaterialGroupId(this, isNeed);
    }

    public void setOnTabButtonClickListener(OnTabButtonClickListener onTabButtonClickListener) {

    }

    public void setSecondIconListener(OnClickListener secondIconListener) {
        secondIcon.setOnClickListener(secondIconListener);
    }

    public void setSecondIconVisible(int secondIconVisible) {
        if (secondIcon.getVisibility() != secondIconVisible) {
            secondIcon.setVisibility(secondIconVisible);
            updateHoverTarget(secondIcon);
        }
    }

    /**
     * Keeps the start, top and end padding and replaces only the bottom. Relative padding keeps
     * the start and end sides correct in right-to-left layouts.
     */
    public void setTabLayoutPaddingBottom(int bottom) {
        int left = tabLayout.getPaddingStart();
        int top = tabLayout.getPaddingTop();
        int start = tabLayout.getPaddingEnd();
        int end = bottom;
        tabLayout.setPaddingRelative(left, top, start, end);
    }

    /**
     * Keeps the start, end and bottom padding and replaces only the top.
     */
    public void setTabLayoutPaddingTop(int top) {
        int left = tabLayout.getPaddingStart();
        int start = tabLayout.getPaddingEnd();
        int end = tabLayout.getPaddingBottom();
        tabLayout.setPaddingRelative(left, top, start, end);
    }

    public void setThirdIconIconListener(OnClickListener thirdIconListener) {
        thirdIcon.setOnClickListener(thirdIconListener);
    }

    public void setThirdIconVisible(int thirdIconVisible) {
        if (thirdIcon.getVisibility() != thirdIconVisible) {
            thirdIcon.setVisibility(thirdIconVisible);
            updateHoverTarget(thirdIcon);
        }
    }

    private void updateBackgroundColor(int bgColor) {
        if (LogUtils.isDebug) LogUtils.d(TAG, "updateBackgroundDrawableColor: #" + Integer.toHexString(bgColor));
        Drawable background = getBackground();
        // Same reuse-or-inflate step as setDividerAlpha, but this one sets the GradientDrawable
        // fill instead of the stroke.
        LayerDrawable layerDrawable = (background instanceof LayerDrawable) ? (LayerDrawable) background : (LayerDrawable) ViewUtils2.getDrawable(context, backgroundResId);
        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.vtablayout_background_drawable);
        gradientDrawable.setColor(bgColor);
        setBackground(layerDrawable);
    }


    /**
     * The pivot is in the icon's own coordinates, and both axes scale equally.
     */
    private void applyIconScale(ImageView icon, float centerX, float centerY, float scale) {
        if (icon != null) {
            icon.setPivotX(centerX);
            icon.setPivotY(centerY);
            icon.setScaleX(scale);
            icon.setScaleY(scale);
        }
    }

    private void loadIconDrawable(int resId, HashMap<String, Integer> colors, int fillColor, ImageView iv) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // Outside night mode, or with an empty map, the drawable is set untinted. In night mode
        // every key is remapped to fillColor, which changes the shared map for later calls, and
        // then the drawable is tinted.
        if (DeviceUtils.isNightModeEnabled(context) && colors.size() > 0) {
            for (String key : colors.keySet()) {
                colors.put(key, fillColor);
            }
            drawable = DrawableTintUtils.tintDrawable(drawable, colors);
        }
        iv.setImageDrawable(drawable);
    }

    private void updateIconScale(double progress) {
        if (firstIcon == null) {
            LogUtils.e("IconAnimation", "ImageView is null. Aborting update.");
            return;
        }

        int targetTotalWidth = (int) interpolate(collapseIconWidth, expandIconWidth, progress);
        int baseIconWidth = 0;
        int baseIconHeight = 0;

        // The intrinsic size, or the measured size when the intrinsic one is missing, only gates
        // the update and appears in the log. It never enters the scale.
        Drawable d = firstIcon.getDrawable();
        if (d != null) {
            // 优先获取 Drawable 的本征尺寸
            baseIconWidth = d.getIntrinsicWidth();
            baseIconHeight = d.getIntrinsicHeight();

            if (baseIconWidth <= 0 || baseIconHeight <= 0) {
                // 降级策略：本征尺寸无效时，尝试获取 View 已经测量的尺寸
                baseIconWidth = firstIcon.getWidth();
                baseIconHeight = firstIcon.getHeight();

                if (LogUtils.isDebug) {
                    LogUtils.d(TAG, "Intrinsic dimensions invalid, using view dimensions: " + baseIconWidth + "x" + baseIconHeight);
                }
            }
        } else {
            LogUtils.w(TAG, "Drawable is null. Cannot update icon.");
            return;
        }

        // 如果尺寸依然无效，保持当前状态不刷新
        if (baseIconWidth <= 0 || baseIconHeight <= 0) {
            LogUtils.e(TAG, "Both intrinsic and view dimensions are invalid. Aborting update.");
            return;
        }

        // The target is truncated to int before dividing. Example: 36 over an expanded width of 48
        // gives 0.75.
        float scale = (float) targetTotalWidth / (float) expandIconWidth;
        // 计算中心点并应用
        float centerX = firstIcon.getWidth() / 2f;
        float centerY = firstIcon.getHeight() / 2f;

        applyIconScale(firstIcon, centerX, centerY, scale);
        applyIconScale(secondIcon, centerX, centerY, scale);
        applyIconScale(thirdIcon, centerX, centerY, scale);
        if (LogUtils.isDebug) {
            LogUtils.d(TAG, "Scaling: BaseW=" + baseIconWidth + ", TargetW=" + targetTotalWidth + ", Scale=" + scale);
        }
    }

    private void updateHoverTarget(View v) {
        // Only on pads, with a hover effect set and a non-null view.
        if (RomVersionUtils.isPad() && hoverEffect != null && v != null) {
            if (v.getVisibility() == VISIBLE) {
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                int w = v.getWidth();
                // An unmeasured view falls back to its layout param size when that size is
                // positive.
                if (w < 1 && layoutParams.width > 0) {
                    w = layoutParams.width;
                }
                int h = v.getHeight();
                if (h < 1 && layoutParams.height > 0) {
                    h = layoutParams.height;
                }

                // Example: 144×168 px at density 3 becomes 48×56 dp, giving a hover radius of 48.
                // If either side is under 1 dp, the method returns before updateTargetsPosition.
                w = pxToDp(w);
                h = pxToDp(h);
                if (w < 1 || h < 1) {
                    return;
                }

                int radius = Math.min(w, h);
                hoverEffect.addHoverTarget(v, new SingleScene(), radius, radius, 8);
            } else {
                // A hidden view has its targets cleared by parent, and positions are still updated
                // below.
                hoverEffect.clearTargetsByParent(v);
            }
            hoverEffect.updateTargetsPosition(v);
        }
    }

    private int pxToDp(int px) {
        // Uses the system display density, not this view's context, and rounds to the nearest dp.
        return Math.round((float) px / Resources.getSystem().getDisplayMetrics().density);
    }

    public interface OnTabButtonClickListener {
    }

    // ====================================无效的方法/属性===============================
    // ====================================无效的方法/属性===============================
    @Deprecated
    public View getMaskView() {
        return null;
    }
}
