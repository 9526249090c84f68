/*
 * Implements a tab strip on top of VTabLayoutInternal whose text sizes, colours, heights, paddings
 * and background are chosen from styled attributes, ROM version, large-font mode, blur state and
 * theme colour callbacks. A selected tab is shown by scaling its TextView between the normal and
 * selected sizes and blending its colour, either instantly or through animators started by the tab
 * selection listener. With moveType 0 the tabs hold plain TextViews and share the strip's
 * indicator; with moveType 1 each tab holds its own item view kept in tabItemList, and most
 * setters send their value to one side or the other. Configuration, visibility and window-inset
 * changes rerun the colour, height and padding updates.
 */
package com.torviria.widget.tabs;

import android.annotation.SuppressLint;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.torviria.core.utils.ChannelUtils;
import com.torviria.core.utils.DensityUtils;
import com.torviria.core.utils.DeviceUtils2;
import com.torviria.core.utils.LogUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.ValueUtils;
import com.torviria.core.utils.TextStyleUtils;
import com.torviria.core.utils.MinelinDrawableUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.MathUtils;
import com.torviria.core.utils.UserManager2;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.DimenUtils;
import com.torviria.core.utils.DeviceUtils;
import com.vivo.website.core.utils.StatusBarUtils;
import com.torviria.core.utils.ViewUtils2;
import com.torviria.resmap.ResMapManager;
import com.torviria.widget.tabs.internal.VTabLayoutInternal;

import blur.BlurStateListener;
import grid.ResponsiveStateUtils;
import app.grid.ResponsiveState;
import animation.EaseOutInterpolator;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({"RestrictedApi", "ClickableViewAccessibility"})
public class VTabLayout extends VTabLayoutInternal implements TabLayoutDelegate {
    // Duration in milliseconds of the size animation played when the very first tab is added with
    // an animator; later selections use animationDuration instead.
    private static int defaultTextAnimationDuration = 25;
    private boolean scrollable = true;//表示是否可以滚动
    private int moveType = 0;//表示tab滑动的类型是整块移动还是tab单个移动:0 表示整块移动, 1 表示单个移动
    // Animation type handed to each per-tab item view; it is stored so that items added later by
    // addTabWithAnimation get the current value.
    private int animationType = 0;
    // Duration in milliseconds of the colour and size animations started by the selection
    // listener; setAnimationDuration keeps it in step with the strip or item durations.
    private int animationDuration = 250;
    // Ease-out curve used only by computeCollapsingLerp; it is static, so every instance shares
    // the same object.
    public static final TimeInterpolator animInterpolator = new EaseOutInterpolator();
    // Cubic-bezier curve with control points (0.33, 0) and (0.67, 1), used by the text colour and
    // size animators; the field is final, so the constructor assigns it exactly once, as its last
    // step.
    private final Interpolator interpolator;

    // Level passed to DimenUtils when text sizes are derived from their bases; the constructor
    // lowers it to 3, 4 or 5 in large-font mode.
    private int fontScaleLevel = 7;//字体等级默认7
    // Scale level used instead of fontScaleLevel for type 11 text views whose font is flexible, on
    // ROM 14 or later.
    private int subFontScaleLevel = 6;
    // Colour resource for the solid background layer; card style swaps it between the card and
    // plain colours, and the blur listener reapplies it when blur turns off.
    private int backgroundColorResId;

    // LayerDrawable resource used whenever the current background is not already a LayerDrawable;
    // it must hold a GradientDrawable layer with id vtablayout_background_drawable, because both
    // background updaters cast that layer.
    private int backgroundDrawableResId;
    // Colour resource for the divider stroke drawn by setDividerAlpha.
    private int dividerColorResId;
    // Portrait tab height from attributes or integer resources; -1 means none was given, and
    // setDefaultHeight is then not called during init.
    private int layoutHeight = -1;
    // In initNormalStyle this defaults to layoutHeight after all overrides; initVos5Style never
    // sets it, so on that path it stays -1.
    private int landscapeLayoutHeight = -1;//横屏高度
    // Reflective handle to setEnableFLayout, looked up on the first use and then shared by every
    // instance.
    private static Method setEnableFLayoutMethod;

    // Drives text colour, text size and content description on selection changes; the style
    // initializer that runs builds it, and it is added each time a moveType 0 tab is added.
    private VTabLayoutInternal.TabSelectedListener mTabSelectedListener;
    // Starts from device blur support combined with the global blur switch; the blur attribute may
    // override it in the constructor.
    private boolean blurEnable = UserManager2.isBlurSupported(getContext()) && UserManager2.isBlurEnabled();//是否开启模糊
    // While false, updateBackgroundColor returns at once and updateBackgroundDivider never makes
    // the fill transparent.
    private boolean useDefaultBgSolidColor = false;
    // When true, a night-mode switch skips this class's own colour refresh but still calls
    // onUiModeChanged, for every layout type.
    private boolean ignoreUiModeChange = false;
    // Card background actually in use: true only when it was requested and the ROM check passed.
    private boolean cardStyleActive = false;
    // Card style as asked for by attribute or by setCardStyle; it is kept apart from
    // cardStyleActive so that a repeated request with the same value is ignored.
    private boolean cardStyleRequested = false;
    // Stroke width in pixels of the divider; a new value takes effect on the next
    // updateBackgroundDivider call.
    private float dividerHeight = 0;
    // The blur listener sets this to the inverse of the reported blur state; while it is false,
    // setCardStyle ignores requests and updateBackgroundDivider may clear the fill.
    private boolean needShowBackground = true;//是否需要背景，模糊开启后不需要背景
    // Colour resource for the type 12 tab background, applied by setViewDefaultColor.
    private int segmentBackgroundResId;// VTabLayout segment模式，背景
    // Indicator height at the expanded end of setCoordinatorOffsetChanged.
    private float expandIndicatorHeight;
    // Indicator height at the collapsed end of setCoordinatorOffsetChanged.
    private float collapseIndicatorHeight;
    // When true, the light-mode dynamic colour pass also recolours the background, choosing the
    // card or plain theme colour.
    private boolean followSystemBackgroundColor;
    // Chooses in updateTabItemColors between the theme colours and the stored text colours.
    private boolean tabFollowSystemColor = true; // tab是否跟随系统色
    private boolean unselectTabFollowSystemColor = true;// 非选中状态tab是否跟随系统色
    // Refreshed on every configuration change; its screenType decides whether the insets listener
    // is added or removed.
    private ResponsiveState deviceState; // 记录融合屏的状态
    // Set from each insets pass: true when the cutout has a left or right safe inset; it widens
    // type 12 landscape padding.
    private boolean hasDisplayCutout;  // 刘海
    // Left and right cutout insets from the previous insets pass, compared to detect a change.
    private int lastCutoutLeft; //记录刘海
    private int lastCutoutRight;
    // Right navigation-bar inset, captured only while a side cutout exists.
    private int navigationBarWidth; //记录 navigation 宽度
    // Night-mode bits of the last configuration seen, compared in onConfigurationChanged to detect
    // a switch.
    private int uiMode;
    // Long-screen bits of the last configuration seen; isScreenLayoutChanged updates it while
    // comparing.
    private int screenLayout;
    // Item views created for moveType 1; moveType 1 setters loop over this list instead of the
    // strip, and moveType 0 tabs never enter it.
    private final List<TabItemView> tabItemList = new ArrayList();
    // Created for the first start-over item and shared by all later ones; it forwards each effect
    // to onStartOverEffect.
    private com.torviria.widget.tabs.internal.StartOverEffectCallback startOverEffectCallback;
    // Applied through setIndicatorOffsetY after every added tab; large-font mode replaces the
    // attribute value with the EventCenter dimension.
    private int customIndicatorOffset; // 自定义指示器在Y轴上的偏移量

    // Calls the listener once, right away, with the current scroll duration; the listener is not
    // stored, so it is not called again for later changes.
    public void setScrollDurationChangeListener(ScrollDurationListener listener) {
        if (listener != null) {
            listener.onDurationChanged(getScrollDuration());
        }
    }

    public VTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    // The order of steps matters: fontScaleLevel must be chosen before initSizes scales by it, the
    // text size bases must be final before setFontScaleLevel recomputes the sizes from them, and
    // the style initializer recycles the TypedArray, so every attribute read has to come before
    // it.
    public VTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Read before style init because it later decides whether a type 12 layout installs the
        // insets listener.
        deviceState = ResponsiveStateUtils.getResponsiveState(this.context);

        mVctm = new TrackerUtils(this, this.context);

        // On this branch the layout direction follows the locale and only the night-mode bits are
        // read here; initVos5Style reads orientation and screen layout at its end.
        if (isVos5) {
            setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
            uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        } else {
            ChannelUtils.register(this, "6.0.2.5");
            Configuration configuration = this.context.getResources().getConfiguration();
            orientation = configuration.orientation;
            screenLayout = configuration.screenLayout & Configuration.SCREENLAYOUT_LONG_MASK;
            uiMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        }
        TypedArray a = ResMapManager.obtainTypedArray(this.context, attrs, R.styleable.VTabLayout, 0, defStyleRes);
        mTabLayoutType = a.getInt(R.styleable.VTabLayout_tabLayoutType, 10);
        mTabLayoutArea = a.getInt(R.styleable.VTabLayout_vArea, 100);
        // Nested ternary: large font with font-weight support gives 3, large font without it gives
        // 4, otherwise 7; the next line then lifts type 11 in large font to 4 or 5.
        fontScaleLevel = DeviceUtils.isLargeFontMode(this.context) ? DeviceUtils.supportsFontWeight() ? 3 : 4 : 7;
        if (DeviceUtils.isLargeFontMode(this.context) && mTabLayoutType == 11) {
            fontScaleLevel = DeviceUtils.supportsFontWeight() ? 4 : 5;
        }
        // The scaled collapse sizes depend on fontScaleLevel, so this call must follow the level
        // choice above.
        initSizes();
        // Large-font mode forces area 100, whatever the attribute said.
        if (DeviceUtils.isLargeFontMode(this.context)) {
            mTabLayoutArea = 100;
        }

        moveType = a.getInt(R.styleable.VTabLayout_vIndicatorMoveType, 0);
        // The attribute value is used unless large-font mode replaces it with the EventCenter
        // resource just below.
        customIndicatorOffset = a.getDimensionPixelSize(R.styleable.VTabLayout_customIndicatorOffset, ViewUtils2.getDimensionPixelSize(this.context, R.dimen.torviria_vtablayout_item_indicator_offset));
        if (DeviceUtils.isLargeFontMode(this.context)) {
            customIndicatorOffset = ViewUtils2.getDimensionPixelSize(this.context, EventCenter.getIndicatorOffsetResId());
        }
        // Only a positive height on type 10 in large font is swapped for the expanded-height
        // dimension, so a zero height keeps the indicator hidden.
        if (mIndicatorHeight > 0 && mTabLayoutType == 10 && DeviceUtils.isLargeFontMode(this.context)) { // 大字版指示器
            mIndicatorHeight = ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vtablayout_item_indicator_expand_height_rom_16_0);
            setIndicatorHeight(mIndicatorHeight);
        }
        // These raw sizes only seed the bases computed a few lines down; setFontScaleLevel later
        // overwrites both sizes from those bases, so the attribute value counts through
        // toTextSizeBase and then through the font scale level.
        mNormalTextSize = a.getDimensionPixelSize(R.styleable.VTabLayout_tabNormalTextSize, ViewUtils2.getDimensionPixelSize(this.context, R.dimen.torviria_vtablayout_item_normal_text_size_rom15_0));
        mSelectedTextSize = a.getDimensionPixelSize(R.styleable.VTabLayout_tabSelectedTextSize, ViewUtils2.getDimensionPixelSize(this.context, R.dimen.torviria_vtablayout_item_select_text_size_rom15_0));
        blurEnable = a.getBoolean(R.styleable.VTabLayout_vblurEnable, blurEnable);
        useDefaultBgSolidColor = a.getBoolean(R.styleable.VTabLayout_vuseDefaultBgSolidcolor, true);
        mNormalTextSizeBase = ViewUtils2.toTextSizeBase(this.context, (int) mNormalTextSize);
        mSelectedTextSizeBase = ViewUtils2.toTextSizeBase(this.context, (int) mSelectedTextSize);

        // -1 when the attribute is absent; initNormalStyle may replace it with the ROM 14 integer.
        mTabTextWeight = a.getInt(R.styleable.VTabLayout_tabTextWeight, -1);//对应textView的Weight

        dividerColorResId = MinelinDrawableUtils.getThemeResId(this.context, R.color.torviria_vtablayout_divider_color_rom13_0, isGlobalTheme, "minelin_tmbsel_text_color_light", "color", "vivo");
        // Pads use their own divider height dimension.
        dividerHeight = RomVersionUtils.isPad() ? ViewUtils2.getDimensionPixelSize(this.context, R.dimen.torviria_vtablayout_divider_height_pad_rom15_0) : ViewUtils2.getDimensionPixelSize(this.context, R.dimen.torviria_vtablayout_divider_height_rom13_5);

        // Button style needs the attribute, type 11, and either ROM 15 or later or large-font
        // mode.
        isButtonStyle = a.getBoolean(R.styleable.VTabLayout_showButtonStyleForRom15, false) && mTabLayoutType == 11
                && (DeviceUtils.getRomVersion(this.context) >= 15f || (DeviceUtils.isLargeFontMode(this.context)));
        // Button style copies the start padding to the end; other styles read tabContentEnd, with
        // -1 when it is absent.
        mContentEnd = isButtonStyle ? mContentStart : a.getDimensionPixelSize(R.styleable.VTabLayout_tabContentEnd, -1);
        setContentPadding(mContentStart, mContentEnd);//同步content

        // Large-font mode always takes initNormalStyle, even when isVos5 is set.
        if (isVos5 && !DeviceUtils.isLargeFontMode(this.context)) {
            initVos5Style(a);
        } else {
            initNormalStyle(a);
        }

        // Type 12 overrides the text colours after style init; the segment indicator colour is set
        // only when no override colour exists yet.
        if (mTabLayoutType == 12) {
            if (indicatorColorOverride == 0) {
                segmentIndicatorColor = ViewUtils2.getColor(this.context, R.color.torviria_vtablayout_item_segment_indicator_color_rom13_0);
            }
            segmentBackgroundResId = R.color.torviria_vtablayout_segment_back_color_rom13_0;
            mSelectedTextColor = getResources().getColor(R.color.torviria_vtablayout_segment_item_select_color_rom15_0);
            mNormalTextColor = getResources().getColor(R.color.torviria_vtablayout_segment_item_normal_color_rom15_0);
        }

        // Recomputes both sizes from the bases, which initNormalStyle may have replaced with ROM
        // 14 or ROM 16 dimensions; type 12 returns early and keeps the attribute sizes.
        setFontScaleLevel(fontScaleLevel);
        setupTextStyle();
        setupTabStyle();
        setupTabIndicator();

        // Only type 12 layouts listen to insets here, and only in large-font mode, on foldables or
        // with screenType 4; onConfigurationChanged may add or remove the listener later.
        if (DeviceUtils.isLargeFontMode(getContext()) || RomVersionUtils.isFoldable() || (deviceState != null && deviceState.screenType == 4)) {
            if (mTabLayoutType == 12) {
                setWindowInsetListener(this);
            }
        }
        // Button style and type 12 skip initEffect.
        if (!isButtonStyle && mTabLayoutType != 12) {
            LogUtils.d("VTabLayout", "initEffect");
            initEffect();
        }

        interpolator = PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1f);
    }

    // Computes the three font-scaled title sizes and the two indicator heights that
    // setCoordinatorOffsetChanged interpolates between; each size is scaled by fontScaleLevel and
    // then passed through adjustTextSize.
    private void initSizes() {
        // Dimensions are truncated to int before scaling, so fractional pixels are dropped.
        int minNormalTextSizeOffset = (int)ViewUtils2.getDimension(context, R.dimen.torviria_vtablayout_item_title_normal_text_min_size_rom16_0);
        int selectedTextSizeOffset = (int)ViewUtils2.getDimension(context, R.dimen.torviria_vtablayout_item_title_select_text_size_rom16_0);
        int normalTextSizeOffset = (int)ViewUtils2.getDimension(context, R.dimen.torviria_vtablayout_item_title_normal_text_size_rom16_0);

        minNormalTextSize = DimenUtils.getScaledSize(context, minNormalTextSizeOffset, fontScaleLevel);
        selectedTextSizeScaled = DimenUtils.getScaledSize(context, selectedTextSizeOffset, fontScaleLevel);
        normalTextSizeScaled = DimenUtils.getScaledSize(context, normalTextSizeOffset, fontScaleLevel);

        collapseIndicatorHeight = ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vtablayout_item_indicator_collapse_height_rom_16_0);
        expandIndicatorHeight = ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vtablayout_item_indicator_expand_height_rom_16_0);

        minNormalTextSize = ViewUtils2.adjustTextSize(context, minNormalTextSize);
        selectedTextSizeScaled = ViewUtils2.adjustTextSize(context, selectedTextSizeScaled);
        normalTextSizeScaled = ViewUtils2.adjustTextSize(context, normalTextSizeScaled);
    }

    // Sets the background drawable, card style, ROM 14 text bases, heights and the selection
    // listener, then recycles the TypedArray, so nothing may read it after that point; blur,
    // divider and press feedback are set up last.
    private void initNormalStyle(TypedArray a) {
        backgroundDrawableResId = R.drawable.torviria_vtablayout_background_rom13_0;
        // Card style is read only when the attribute is present; otherwise both flags stay false
        // and the plain background colour is used.
        if (a.hasValue(R.styleable.VTabLayout_vIsCardStyle)) {
            cardStyleRequested = a.getBoolean(R.styleable.VTabLayout_vIsCardStyle, false); // 用于控制是否使用卡片风格背景色
            cardStyleActive = cardStyleRequested && DeviceUtils.getRomVersion(context) >= 15;
        }
        backgroundColorResId = cardStyleActive ? R.color.torviria_vtablayout_bg_card_color_rom13_0 : R.color.torviria_vtablayout_bg_color_rom13_0;
        // Under the global theme the fill takes a colour looked up by resource name rather than
        // backgroundColorResId.
        if (isGlobalTheme) {
            updateBackgroundColor(ViewUtils2.getColor(context, MinelinDrawableUtils.getIdentifier(context, "vivo_window_statusbar_bg_color", "color", "vivo")));
        }

        boolean isForRom14 = DeviceUtils.getRomVersion(this.context) >= 14.0f;
        //rom14使用新的字体大小
        if (isForRom14 && mTabLayoutType == 10) {
            // In large-font mode the ROM 16 bases replace the ROM 14 ones set just above.
            mSelectedTextSizeBase = ViewUtils2.getDimension(this.context, R.dimen.torviria_vtablayout_item_title_select_text_size_rom14_0);
            mNormalTextSizeBase = ViewUtils2.getDimension(this.context, R.dimen.torviria_vtablayout_item_title_normal_text_size_rom14_0);
            if (DeviceUtils.isLargeFontMode(this.context)) { // 给出正确的大字版字体
                mSelectedTextSizeBase = ViewUtils2.getDimension(this.context, R.dimen.torviria_vtablayout_item_title_select_text_size_rom16_0);
                mNormalTextSizeBase = ViewUtils2.getDimension(this.context, R.dimen.torviria_vtablayout_item_title_normal_text_size_rom16_0);
            }
        }
        // The weight is swapped for the ROM 14 value only when the attribute points at the ROM 13
        // integer resource; a literal value or any other resource keeps mTabTextWeight.
        if (isForRom14 && mTabLayoutType == 10 && a.getResourceId(R.styleable.VTabLayout_tabTextWeight, 0) == R.integer.tab_main_text_weight_rom13_0) {
            mTabTextWeight = getResources().getInteger(R.integer.tab_main_text_weight_rom14_0);
        }

        // Later lines override this in order: pad type 10, then large-font type 10 (by collapsing
        // state and isVos7), then large-font type 11 under the global theme.
        layoutHeight = a.getInt(R.styleable.VTabLayout_layoutHeight, -1);
        if (RomVersionUtils.isPad() && mTabLayoutType == 10) layoutHeight = ViewUtils2.getInteger(this.context, R.integer.tab_main_height_pad);
        if (DeviceUtils.isLargeFontMode(this.context)) {
            if (mTabLayoutType == 10) {
                layoutHeight = isCollapsingTabLayout ? ViewUtils2.getInteger(this.context, DeviceUtils2.isVos7() ? R.integer.tab_main_height_vos7_0 : R.integer.tab_main_height_rom16_0)
                        : ViewUtils2.getInteger(this.context, DeviceUtils2.isVos7() ? R.integer.tab_main_height_forced_expanded_vos7_0 : R.integer.tab_main_height_forced_expanded_rom16_0);
            }
            if (mTabLayoutType == 11 && isGlobalTheme) {
                layoutHeight = ViewUtils2.getInteger(this.context, DeviceUtils2.isVos7() ? R.integer.tab_sub_height_vos7_0 : R.integer.tab_sub_height_rom16_0);
            }
        }
        // Read after the overrides, so an absent landscape attribute inherits the final portrait
        // height.
        landscapeLayoutHeight = a.getInt(R.styleable.VTabLayout_layoutHeight_landscape, layoutHeight);

        // Recycled here; the TypedArray must not be used after this line.
        a.recycle();

        if (layoutHeight != -1) {
            setDefaultHeight(layoutHeight);
        }

        if (isButtonStyle) {
            HttpManager.initButtonStyle(this.context, this);
        }

        // Reselection does nothing; a disabled tab is forced back to unselected instead of being
        // animated.
        mTabSelectedListener = new VTabLayoutInternal.TabSelectedListener() {
            @Override
            public void onTabReselected(VTabLayoutInternal.Tab tab) {
            }

            @Override
            public void onTabSelected(VTabLayoutInternal.Tab tab) {
                if (!tab.isDisabled()) {
                    // The animations run only when size animation is on and selection is not
                    // suppressed; otherwise a TextView jumps straight to its final state, and any
                    // other custom view gets no visual change.
                    if (isSizeAnimationEnabled() && !mSelectionSuppressed) {
                        animateTextColorWithDuration(tab.getCustomView(), true);
                        animateTextSizeWithDuration(tab.getCustomView(), true);
                    } else {
                        if (tab.getCustomView() instanceof TextView) {
                            setTextSelectedState((TextView) tab.getCustomView(), true);
                        }
                    }
                } else {
                    // Undoes the selection of a disabled tab; the content description below is
                    // still set to the selected-state string.
                    tab.setSelectedInternal(false);
                }
                // The selected tab announces the selection-state string; unselect below restores
                // the tab text as its description.
                tab.tabView.setContentDescription(ViewUtils2.getString(context, com.torviria.widget.button.R.string.torviria_accessibility_selection_select_state));
            }

            @Override
            public void onTabUnselected(VTabLayoutInternal.Tab tab) {
                if (!tab.isDisabled()) {
                    if (isSizeAnimationEnabled() && !mSelectionSuppressed) {
                        animateTextColorWithDuration(tab.getCustomView(), false);
                        animateTextSizeWithDuration(tab.getCustomView(), false);
                    } else {
                        if (tab.getCustomView() instanceof TextView) {
                            setTextSelectedState((TextView) tab.getCustomView(), false);
                        }
                    }
                } else {
                    tab.setSelectedInternal(false);
                }
                // Unselecting puts the tab text back as the accessibility description.
                tab.tabView.setContentDescription(tab.getText());
            }
        };

        // Installs the blur listener that keeps needShowBackground and the fill colour in step
        // with the blur state.
        setBlurEnable(blurEnable);//设置blurEnable

        // The first stroke uses the background colour at full opacity; setDividerAlpha later
        // redraws it with dividerColorResId.
        updateBackgroundDivider(1.0f, ViewUtils2.getColor(this.context, backgroundColorResId));//初始化背景色和分割线透明度

        DeviceUtils2.setPressFeedback(this, 0);
    }

    // Does less than initNormalStyle: it sets only the height and the selection listener, leaves
    // landscapeLayoutHeight at -1, does not touch blur or the divider, and records orientation and
    // screen layout itself.
    private void initVos5Style(TypedArray a) {
        backgroundDrawableResId = R.drawable.torviria_vtablayout_background_vos5_0;
        layoutHeight = a.getInt(R.styleable.VTabLayout_layoutHeight, -1);

        // The TypedArray is recycled right after its only read.
        a.recycle();

        // Large-font type 10 overrides the attribute height; this path does not check the
        // collapsing state.
        if (DeviceUtils.isLargeFontMode(context) && mTabLayoutType == 10) {
            layoutHeight = ViewUtils2.getInteger(context, DeviceUtils2.isVos7() ? R.integer.tab_main_height_vos7_0 : R.integer.tab_main_height_rom16_0);
        }
        if (layoutHeight != -1) {
            setDefaultHeight(layoutHeight);
        }

        // Same behaviour as the normal-style listener: disabled tabs are forced unselected, others
        // animate or jump, and the description toggles between the selected-state string and the
        // tab text.
        mTabSelectedListener = new VTabLayoutInternal.TabSelectedListener() {
            @Override
            public void onTabReselected(VTabLayoutInternal.Tab tab) {
            }

            @Override
            public void onTabSelected(VTabLayoutInternal.Tab tab) {
                if (!tab.isDisabled()) {
                    if (isSizeAnimationEnabled() && !mSelectionSuppressed) {
                        animateTextColorWithDuration(tab.getCustomView(), true);
                        animateTextSizeWithDuration(tab.getCustomView(), true);
                    } else {
                        if (tab.getCustomView() instanceof TextView) {
                            setTextSelectedState((TextView) tab.getCustomView(), true);
                        }
                    }
                } else {
                    tab.setSelectedInternal(false);
                }
                tab.tabView.setContentDescription(ViewUtils2.getString(context, com.torviria.widget.button.R.string.torviria_accessibility_selection_select_state));
            }

            @Override
            public void onTabUnselected(VTabLayoutInternal.Tab tab) {
                if (!tab.isDisabled()) {
                    if (isSizeAnimationEnabled() && !mSelectionSuppressed) {
                        animateTextColorWithDuration(tab.getCustomView(), false);
                        animateTextSizeWithDuration(tab.getCustomView(), false);
                    } else {
                        if (tab.getCustomView() instanceof TextView) {
                            setTextSelectedState((TextView) tab.getCustomView(), false);
                        }
                    }
                } else {
                    tab.setSelectedInternal(false);
                }
                tab.tabView.setContentDescription(tab.getText());
            }
        };
        Configuration configuration = this.context.getResources().getConfiguration();
        orientation = configuration.orientation;
        screenLayout = configuration.screenLayout & Configuration.SCREENLAYOUT_LONG_MASK;
    }

    // Animates the textColor property from one stored colour to the other over duration
    // milliseconds; selecting goes from normal to selected, unselecting the reverse. Equal colours
    // or a view that is not a TextView leave it untouched, and a duration of 0 jumps straight to
    // the end colour.
    private void animateTextColor(View view, boolean isSelected, long duration) {
        int colorFrom, colorTo;
        if (mNormalTextColor != mSelectedTextColor) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                colorFrom = isSelected ? mNormalTextColor : mSelectedTextColor;
                colorTo = isSelected ? mSelectedTextColor : mNormalTextColor;
                ValueAnimator textColorAnimator = ObjectAnimator.ofInt(textView, "textColor", new int[]{colorFrom, colorTo});
                // ArgbEvaluator blends each colour channel separately, which plain int
                // interpolation of the packed value would not do.
                textColorAnimator.setEvaluator(new ArgbEvaluator());
                textColorAnimator.setDuration(duration);
                textColorAnimator.setInterpolator(interpolator);
                textColorAnimator.start();
            }
        }

    }

    // Feeds a fraction running from 0 to 1 when selecting (1 to 0 when unselecting) into
    // setTextSizeSelectPercent on each frame, so the visible size change comes from view scale,
    // not from setTextSize.
    private void animateTextSize(View view, boolean isSelected, long duration, int index) {
        if (view instanceof TextView) {
            isTextAnimating = true;
            final TextView textView = (TextView) view;
            float textSizeFrom, textSizeTo;

            // Only differing sizes animate; equal sizes take the immediate branch below.
            if (mNormalTextSize != mSelectedTextSize) {
                prepareTextAnimation(textView, isSelected);
                // In the update listener params[1] is passed as the selected pivot and params[0]
                // as the normal pivot.
                final float[] params = computeTextScaleParams(textView, mNormalTextSize, mSelectedTextSize);
                textSizeFrom = isSelected ? 0.0f : 1f;
                textSizeTo = isSelected ? 1f : 0.0f;

                @SuppressLint("ValueAnimatorUsage") ValueAnimator animator = ValueAnimator.ofFloat(textSizeFrom, textSizeTo);
                animator.setDuration(duration);
                animator.setInterpolator(interpolator);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        setTextSizeSelectPercent(textView, params[1], params[0], (Float) valueAnimator.getAnimatedValue());
                    }
                });
                // Cancel and end both re-run ellipsizing on the parent tab, so a cancelled
                // animation leaves the text truncated the same way as a finished one.
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        if (textView.getParent() instanceof VTabLayoutInternal.Tab) {
                            setTextViewEllipsize((VTabLayoutInternal.Tab) textView.getParent());
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (textView.getParent() instanceof VTabLayoutInternal.Tab) {
                            setTextViewEllipsize((VTabLayoutInternal.Tab) textView.getParent());
                        }
                    }
                });
                animator.start();
            } else {
                // On ROM above 15, type 10, without font-weight support, text flags are set
                // through TextStyleUtils before the size is applied.
                if (DeviceUtils.getRomVersion(context) > 15f && mTabLayoutType == 10 && !DeviceUtils.supportsFontWeight()) {//FLayout属性
                    TextStyleUtils.setTextFlags(textView, 60);
                }
                // Collapsing layouts clear any scale left by earlier animations and reapply
                // percent 0 with equal sizes, which gives scale 1 and resets pivot and minimum
                // width.
                if (isCollapsingTabLayout) {
                    textView.setScaleX(1.0f);
                    textView.setScaleY(1.0f);
                    float textSize = mNormalTextSize;
                    final float[] params = computeTextScaleParams(textView, textSize, textSize);
                    setTextSizeSelectPercent(textView, params[1], params[0], 0.0f);
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
                if (textView.getParent() instanceof VTabLayoutInternal.Tab) {
                    setTextViewEllipsize((VTabLayoutInternal.Tab) textView.getParent());
                }
            }
        }
    }

    // Index -1 is passed because this caller has no tab position.
    private void animateTextSizeChange(View view, boolean isSelected, long duration) {
        animateTextSize(view, isSelected, duration, -1);
    }

    // On ROM 14 or later turns off setEnableFLayout on the text view through reflection, caching
    // the Method in a static field after the first lookup. getDeclaredMethod searches only the
    // runtime class itself, not its superclasses; any reflection failure, including a missing
    // method, is logged and ignored.
    static void disableFLayout2(Context context, TextView textView) {
        if (DeviceUtils.getRomVersion(context) >= 14f) {
            try {
                if (null == setEnableFLayoutMethod) {
                    setEnableFLayoutMethod = textView.getClass().getDeclaredMethod("setEnableFLayout", boolean.class);
                    setEnableFLayoutMethod.setAccessible(true);
                }
                setEnableFLayoutMethod.invoke(textView, false);
            } catch (Exception e) {
                LogUtils.e("vtablayout_ex_6.0.2.5", "disableFLayout() error:" + e.getMessage());
            }
        }
    }

    // Compares only the long-screen bits and stores the new value on a mismatch, so one change
    // reports true only once.
    private boolean isScreenLayoutChanged(Configuration configuration) {
        int tempScreenLayout = configuration.screenLayout & Configuration.SCREENLAYOUT_LONG_MASK;
        if (tempScreenLayout != screenLayout) {
            screenLayout = tempScreenLayout;
            return true;
        }
        return false;
    }

    // Reads the system setting as an int with default 0; only the value 1 counts as freeform, and
    // any exception reports false.
    public static boolean isSmartMultiWindowFreeform(Context context) {
        boolean isFreeform = false;
        try {
            isFreeform = Settings.System.getInt(context.getContentResolver(), "smartmultiwindow_freeform", 0) == 1;
        } catch (Exception e) {
            //ignore
        }
        return isFreeform;
    }

    // The strip indicator is always recoloured; with moveType 1 each item view draws its own
    // indicator, so every item is recoloured as well.
    private void setIndicatorColorInternal(int color) {
        setSelectedTabIndicatorColor(color);
        if (moveType == 1) {
            for (TabItemView tabItem : tabItemList) {
                tabItem.setIndicatorColor(color);
            }
        }
    }

    // Puts every tab except position into the unselected text state; tabs whose custom view is not
    // a TextView are skipped.
    private void deselectOtherTabs(int position) {
        for (int i = 0; i < getTabCount(); i++) {
            if (i != position) {
                final VTabLayoutInternal.Tab otherTab = getTabAt(i);
                TextView selectedTextView = null;
                if (otherTab.getCustomView() instanceof TextView) {
                    selectedTextView = ((TextView) otherTab.getCustomView());
                }
                if (selectedTextView != null) {
                    setTextSelectedState(selectedTextView, false);
                }
            }
        }
    }

    // Positive percentages are shrunk first: multiplied by 0.08000004, capped at 1, then passed to
    // MathUtils.interpolate with the range 0 to 0.08000004 and animInterpolator; zero or negative
    // percentages reach MathUtils.lerp unchanged. Example: percent 5 gives a capped fraction of
    // 0.4000002 before interpolation.
    private static float computeCollapsingLerp(float selectValue, float normalValue, float collapsingPercent, boolean clampFormLimitValue) {
        float offset = collapsingPercent;
        if (collapsingPercent > 0.0f) {
            float limitCollapsingPercent = Math.min(collapsingPercent * 0.08000004f, 1.0f);
            offset = MathUtils.interpolate(0.0f, 0.08000004f, limitCollapsingPercent, animInterpolator);
            LogUtils.d("vtablayout_ex_6.0.2.5", "lerpVarOverStartEnd: [collapsingPercent,fractionMinmus,fraction] = 【" + collapsingPercent + ", " + limitCollapsingPercent + ", " + offset + "】;");
        }
        return MathUtils.lerp(selectValue, normalValue, 0.0f, -1.0f, offset, clampFormLimitValue);
    }

    // Returns end for any positive percent; for zero or negative values it moves away from end by
    // (end - start) times the percent. Example: start 4, end 8, percent -0.5 gives 8 + 4 × -0.5 =
    // 6, and percent -1 gives 4, the start value.
    public float computeLerp(float start, float end, double collapsingPercent) {
        return end + (float) ((end - start) * (collapsingPercent > 0f ? 0f : collapsingPercent));
    }

    // Reuses the current background when it is a LayerDrawable, so a fill colour set earlier
    // survives; otherwise it starts from backgroundDrawableResId. The divider is the
    // GradientDrawable's stroke around its outline, dividerHeight wide, in the given colour with
    // alpha applied.
    private void updateBackgroundDivider(float alpha, int color) {
        LayerDrawable layerDrawable;
        Drawable tempDrawable = getBackground();
        if (tempDrawable instanceof LayerDrawable) {
            layerDrawable = (LayerDrawable) tempDrawable;
        } else {
            layerDrawable = (LayerDrawable) ViewUtils2.getDrawable(context, backgroundDrawableResId);
        }

        GradientDrawable backgroundDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.vtablayout_background_drawable);
        // With blur hiding the background and the default solid colour on, the fill turns
        // transparent and the view's background tint is removed.
        if (useDefaultBgSolidColor && !needShowBackground) {
            backgroundDrawable.setColor(Color.TRANSPARENT);
            setBackgroundTintList(null);
        }
        backgroundDrawable.setStroke((int) dividerHeight, ViewUtils.applyOpacity(color, alpha));
        setBackground(layerDrawable);
        if(LogUtils.DEBUG) LogUtils.d("vtablayout_ex_6.0.2.5",  "setDividerAlpha:" + alpha + " mNeedShowBackground:" + needShowBackground + " dividerColor:" + Integer.toHexString(ViewUtils.applyOpacity(color, alpha)) + " mDividerHeight:" + dividerHeight);
    }

    // Following the system colour uses both theme colours; otherwise the stored normal colour is
    // kept and the second slot gets the first theme colour when unselectTabFollowSystemColor is
    // false, or the stored selected colour when it is true.
    private void updateTabItemColors(int normalLightColor, int selectLightColor) {
        if (tabFollowSystemColor) {
            setTabItemColors(VTabLayoutInternal.createColorStateList(selectLightColor, normalLightColor));
        } else {
            if (!unselectTabFollowSystemColor) {
                setTabItemColors(VTabLayoutInternal.createColorStateList(mNormalTextColor, normalLightColor));
            } else {
                setTabItemColors(VTabLayoutInternal.createColorStateList(mNormalTextColor, mSelectedTextColor));
            }
        }
    }

    // Scales the text view about its baseline instead of changing its text size, and sets its
    // minimum width to the blended pivot width so the tab keeps room for the scaled text.
    private void setTextSizeSelectPercent(final TextView textView, float selectedPivotX, float normalPivotX, float percent) {
        // Example: normal 40 px, selected 50 px, percent 0.5 gives 1 + (10 / 40) × 0.5 = 1.125;
        // percent 1 gives 1.25, the ratio of the two sizes.
        final float scaleTextSize = 1 + ((mSelectedTextSize - mNormalTextSize) / mNormalTextSize) * percent;
        // Both sizes at zero give 0 / 0 = NaN, and the view is then left unchanged.
        if (Float.isNaN(scaleTextSize)) {
            return;
        }
        // Linear blend from selectedPivotX at percent 0 to normalPivotX at percent 1; it serves
        // both as pivot X and as minimum width.
        final float width = selectedPivotX + (percent * (normalPivotX - selectedPivotX));

        // Fonts that are not flexible scale from the left edge; flexible ones scale from the
        // blended width.
        textView.setPivotX(isFontFlexible(textView)?width:0);
        int baseline = textView.getBaseline();
        // A baseline of zero or less means none is known yet, so pivot Y is set once, just before
        // the next draw.
        if (baseline > 0) {
            textView.setPivotY(baseline);
        } else {
            ViewUtils.addOnPreDrawListenerOnce(textView, new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    final int baseline = textView.getBaseline();
                    if (baseline > 0) {
                        textView.setPivotY(baseline);
                    }
                    // Returning false cancels this draw pass, so the view is drawn again with the
                    // new pivot.
                    return false;
                }
            });
        }

        textView.setScaleX(scaleTextSize);
        textView.setScaleY(scaleTextSize);

        // Capped at maxTextWidth only when limitTextWidth is on.
        float realWidth = width > maxTextWidth && limitTextWidth? maxTextWidth : width;
        textView.setMinWidth((int) realWidth);

        if(LogUtils.DEBUG) {
            LogUtils.d("vtablayout_ex_6.0.2.5", "setTextSizeSelectPercent width:" + realWidth);
        }
    }

    // Recolours only the fill layer and does nothing while useDefaultBgSolidColor is false; it
    // reuses the current LayerDrawable the same way updateBackgroundDivider does.
    private void updateBackgroundColor(int color) {
        if(LogUtils.DEBUG) {
            LogUtils.d("vtablayout_ex_6.0.2.5", "updateBackgroundDrawableColor: #" + Integer.toHexString(color));
        }
        if(!useDefaultBgSolidColor) {
            return;
        }

        LayerDrawable tempDrawable;
        Drawable oldDrawable = getBackground();
        if (oldDrawable instanceof LayerDrawable) {
            tempDrawable = (LayerDrawable) oldDrawable;
        } else {
            tempDrawable = (LayerDrawable) ViewUtils2.getDrawable(context, backgroundDrawableResId);
        }
        GradientDrawable backgroundDrawable = (GradientDrawable) tempDrawable.findDrawableByLayerId(R.id.vtablayout_background_drawable);
        backgroundDrawable.setColor(color);
        setBackground(tempDrawable);
    }

    // Refreshes filletDrawable with the current followSystemFillet flag; called when the window
    // becomes visible and when the flag changes.
    private void updateFillet() {
        filletDrawable = VThemeIconUtils.getSystemFillet(getContext(), 101, followSystemFillet);
    }

    // Hands followSystemColor and a set of callbacks to VThemeIconUtils.applySystemColor; every
    // callback treats type 12 apart from the other types, and the type 12 branches also overwrite
    // indicatorColorOverride and the stored text colours.
    private void updateDynamicColor() {
        VThemeIconUtils.applySystemColor(context, followSystemColor, new VThemeIconUtils.ISystemColorRom14() {

            @Override
            public void setMyDynamicColor() {
                // Type 12 in light mode: the indicator takes the background key, both text colours
                // become the same selected colour, and the tab background is that colour passed to
                // applyAlpha with 13.
                if (mTabLayoutType == 12) {
                    indicatorColorOverride = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_CONTENT, VThemeIconUtils.KEY_BACKGROUND);
                    setIndicatorColorInternal(indicatorColorOverride);
                    mNormalTextColor = mSelectedTextColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_CONTENT, VThemeIconUtils.KEY_SELECTED_DAY);
                    setTabBackgroundColor(ViewUtils2.applyAlpha(mSelectedTextColor, 13));
                    setTabItemColors(VTabLayoutInternal.createColorStateList(mNormalTextColor, mSelectedTextColor));
                } else {
                    // 设置指示条颜色
                    int indicatorColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_INDICATOR, VThemeIconUtils.KEY_INDICATOR_DAY);
                    setIndicatorColorInternal(indicatorColor);

                    // 设置文字颜色
                    int normalLightColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_CONTENT, VThemeIconUtils.KEY_SELECTED_DAY);
                    int selectLightColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_CONTENT, VThemeIconUtils.KEY_NORMAL_DAY);
                    updateTabItemColors(normalLightColor, selectLightColor);

                    // 设置背景颜色
                    if (followSystemBackgroundColor) {
                        // The background follows the theme only when followSystemBackgroundColor
                        // is set, and card style picks the card background key.
                        int backgroundColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_CONTENT, VThemeIconUtils.KEY_BACKGROUND);
                        int backgroundColorForCard = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_CONTENT, VThemeIconUtils.KEY_CARD_BACKGROUND);
                        backgroundColor = cardStyleActive ? backgroundColorForCard : backgroundColor;
                        updateBackgroundColor(backgroundColor);
                    }
                }
            }

            @Override
            public void setMyDynamicColorNightMode() {
                // Night variant for type 12: indicator from SELECTED_DAY, text from
                // SELECTED_NIGHT, background alpha argument 38; the night path for other types
                // never touches the background.
                if (mTabLayoutType == 12) {
                    indicatorColorOverride = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_CONTENT, VThemeIconUtils.KEY_SELECTED_DAY);
                    setIndicatorColorInternal(indicatorColorOverride);
                    mNormalTextColor = mSelectedTextColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_CONTENT, VThemeIconUtils.KEY_SELECTED_NIGHT);
                    setTabBackgroundColor(ViewUtils2.applyAlpha(mSelectedTextColor, 38));
                    setTabItemColors(VTabLayoutInternal.createColorStateList(mNormalTextColor, mSelectedTextColor));
                } else {
                    // 设置指示条颜色
                    int indicatorColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_INDICATOR, VThemeIconUtils.KEY_INDICATOR_NIGHT);
                    setIndicatorColorInternal(indicatorColor);

                    // 设置文字颜色
                    int normalDartColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_CONTENT, VThemeIconUtils.KEY_SELECTED_NIGHT);
                    int selectDartColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_CONTENT, VThemeIconUtils.KEY_NORMAL_NIGHT);
                    updateTabItemColors(normalDartColor, selectDartColor);
                }
            }

            @Override
            public void setSystemColorByDayModeRom14(int[] colors) {
                // Type 12 falls back to the default colours; other types read colors[2] for the
                // indicator, so the array needs at least three entries.
                if (mTabLayoutType == 12) {
                    setViewDefaultColor();
                    return;
                }

                setIndicatorColorInternal(colors[2]);
            }

            @Override
            public void setSystemColorNightModeRom14(int[] colors) {
                if (mTabLayoutType == 12) {
                    setViewDefaultColor();
                    return;
                }

                // The night indicator is derived from the same colors[2] entry through
                // getNightColor.
                int selectColor = VThemeIconUtils.getNightColor(colors[2]);
                setIndicatorColorInternal(selectColor);
            }

            @Override
            public void setSystemColorRom13AndLess(float v) {
                if(mTabLayoutType == 12) {
                    setViewDefaultColor();
                    return;
                }
                // A system colour of -1 leaves the indicator as it is.
                int systemColor =  VThemeIconUtils.getSystemPrimaryColor();
                if(systemColor != -1) {
                    setIndicatorColorInternal(systemColor);
                }
            }

            @Override
            public void setViewDefaultColor() {
                // Type 12 restores the segment indicator, background resource and stored text
                // colours; other types restore the default indicator (looked up by name under the
                // global theme) and, only when following the system background with a nonzero
                // resource id, the text colours and background.
                if (mTabLayoutType == 12) {
                    indicatorColorOverride = segmentIndicatorColor;
                    setIndicatorColorInternal(indicatorColorOverride);
                    setTabBackgroundColor(getResources().getColor(segmentBackgroundResId));
                    setTabItemColors(VTabLayoutInternal.createColorStateList(mNormalTextColor, mSelectedTextColor));
                } else {
                    defaultIndicatorColor = isGlobalTheme ? ViewUtils2.getColor(context, MinelinDrawableUtils.getIdentifier(context, "title_btn_text_defualt_normal_light", "color", "vivo")) : defaultIndicatorColor;
                    setIndicatorColorInternal(defaultIndicatorColor);
                    if (followSystemBackgroundColor && backgroundColorResId != 0) {
                        setTabItemColors(VTabLayoutInternal.createColorStateList(mNormalTextColor, mSelectedTextColor));
                        setBackgroundColorResId(backgroundColorResId);
                    }
                }
            }
        });
    }

    // Recomputes content padding, and for type 10 the default height, from orientation, device
    // type and cutout state; it runs on attach, on orientation change, in freeform re-layout and
    // from the insets listener.
    private void updateTabHeightAndPadding() {
        // Only type 10 or tab mode 0 takes the else branch; a type 11 layout in a nonzero tab mode
        // is left untouched.
        if (mTabLayoutType != 10 && getTabMode() != 0) {
            if (mTabLayoutType == 12) {
                if (!RomVersionUtils.isPad() && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Non-pad landscape type 12 pads each side by 26 dp when isVos7, else by 24
                    // dp.
                    int padding = DensityUtils.dpToPx(DeviceUtils2.isVos7() ? 26.0f : 24.0f);
                    // With a side cutout in orientationState 16 or column type 4, padding becomes
                    // the larger of the navigation bar width and 11 dp (10 dp otherwise) plus the
                    // status bar height; e.g. nav 120 px, status 80 px, 10 dp = 30 px gives
                    // max(120, 110) = 120.
                    if (hasDisplayCutout && deviceState != null && (deviceState.orientationState == 16 || deviceState.getColumnInfo().getColumnType() == 4)) {
                        int paddingVos7Other = DeviceUtils2.isVos7() ? DensityUtils.dpToPx(11.0f) : DensityUtils.dpToPxByContext(context, 10f);
                        padding = Math.max(navigationBarWidth, paddingVos7Other + StatusBarUtils.getStatusBarHeight(context)); //取刘海和mode的最大值
                    }
                    setTabContentPaddingSize(padding, padding);
                } else {
                    setTabContentPaddingSize(mContentStart, mContentStart);
                }
            }
        } else {
            // Every tab view is reset before height and padding change.
            for (int i = 0; i < getTabCount(); i++) {
                VTabLayoutInternal.Tab tab = getTabAt(i);
                resetTabView(tab);
            }
            // Non-pad landscape: type 10 switches to the landscape height, and all types get the
            // landscape content padding on both sides.
            if (!RomVersionUtils.isPad() && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (mTabLayoutType == 10) {
                    setDefaultHeight(landscapeLayoutHeight);
                }
                int padding = ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vtablayout_4_content_padding_landscape);
                setContentPadding(padding, padding);
            } else {
                if (mTabLayoutType == 10) {
                    setDefaultHeight(layoutHeight);
                }
                setContentPadding(mContentStart, mContentEnd);
            }
        }

    }

    // Replaces any insets listener already on v; the three Rects are reused across calls instead
    // of being allocated on each pass. The result of v.onApplyWindowInsets is returned, so the
    // view's default inset handling still runs.
    private void setWindowInsetListener(View v) {
        v.setOnApplyWindowInsetsListener(new OnApplyWindowInsetsListener() {

            private Rect cutoutRect = new Rect();
            private Rect statusBarRect = new Rect();
            private Rect navigationBarRect = new Rect();

            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                // The statusBars and navigationBars inset types exist only from API 30, so older
                // devices pass insets through untouched and cutout state is never updated.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    return insets;
                }

                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("view = " + ValueUtils.getClassName(v) + "-" + ViewUtils2.getViewIdName(v) + "@" + v.hashCode() + ";");

                DisplayCutout cutout = insets.getDisplayCutout();
                if (cutout == null) {
                    cutoutRect.setEmpty();
                } else {
                    cutoutRect.set(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(),
                            cutout.getSafeInsetRight(), cutout.getSafeInsetBottom());
                }
                stringBuffer.append("cutoutInsetRect  = " + cutoutRect + ";");

                // 获取 StatusBar insets
                Insets systemBarInsets = insets.getInsets(WindowInsets.Type.statusBars());
                statusBarRect.set(systemBarInsets.left, systemBarInsets.top,
                        systemBarInsets.right, systemBarInsets.bottom);
                stringBuffer.append("statusBarInsetRect  = " + statusBarRect + ";");

                // 获取 navigationBar insets
                Insets systemBarInsets2 = insets.getInsets(WindowInsets.Type.navigationBars());
                navigationBarRect.set(systemBarInsets2.left, systemBarInsets2.top,
                        systemBarInsets2.right, systemBarInsets2.bottom);
                stringBuffer.append("navigationBarInsetRect  = " + navigationBarRect + ";");

                //记录 刘海和其他mode宽度
                if (cutoutRect.left != 0 || cutoutRect.right != 0) {
                    hasDisplayCutout =  true;
                    navigationBarWidth = navigationBarRect.right;
                } else {
                    hasDisplayCutout =  false;
                }
                // Relayout runs whenever a side cutout exists and once more when it goes away.
                // Example: last left 90, now 0 relays out; the next pass with 0 and last 0 is
                // skipped.
                if (cutoutRect.left != 0 || cutoutRect.right != 0 ||(lastCutoutLeft != cutoutRect.left ||  lastCutoutRight != cutoutRect.right)) { // 有刘海时或刘海变化时重新布局
                    updateTabHeightAndPadding();
                }
                lastCutoutLeft = cutoutRect.left;
                lastCutoutRight = cutoutRect.right;

                LogUtils.d("vtablayout_ex_6.0.2.5", " onApplyWindowInsets: sb = " + stringBuffer);
                return v.onApplyWindowInsets(insets);
            }
        });
    }

    @Override
    protected void reset() {
        super.reset();

    }

    // Applies the final selected or unselected look to one text view without animating.
    @Override
    protected void setTextSelectedState(TextView textView, boolean selected) {
        if (textView == null) {
            LogUtils.e("vtablayout_ex_6.0.2.5", "textView: is null");
            return;
        }
        // Type 12 changes only font weight or style; size and colour stay as they are.
        if (mTabLayoutType == 12) {
            if (DeviceUtils.supportsFontWeight()) {
                TextStyleUtils.setFontWeight(textView, selected ? 600 : 500);
            } else if (selected) {
                TextStyleUtils.setSelectedStyle(textView);
            } else {
                TextStyleUtils.setNormalStyle(textView);
            }
            return;
        }
        // Type 11 first reapplies weight and scale level, which also sets its normal text size
        // unless button style is on.
        if (mTabLayoutType == 11) {
            setTextWeightAndFontScaleLevel(textView);
        }
        if (isButtonStyle) {
            LogUtils.d("vtablayout_ex_6.0.2.5", "Tab mode is button, Do not set textSize");
        } else {
            // Equal sizes need no scaling, so the size is applied directly.
            if (mNormalTextSize == mSelectedTextSize) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
                setSubTabLayoutWeight(textView);
            } else {
                // The text size always stays at the normal size; the selected look comes from view
                // scale, with percent 1 scaling by selected/normal and percent 0 restoring scale
                // 1.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
                float[] params = computeTextScaleParams(textView, mNormalTextSize, mSelectedTextSize);
                setTextSizeSelectPercent(textView, params[1], params[0], selected ? 1.0f : 0.0f);//unselect size为原本的大小
                // The colour state list from getTabTextColors is reapplied after scaling.
                textView.setTextColor(getTabTextColors());
            }
        }
    }

    // Steps run in order, so a later step can replace a scale level set by an earlier one; a null
    // view is logged and ignored.
    public void setTextWeightAndFontScaleLevel(TextView textView) {
        if (textView == null) {
            LogUtils.e("vtablayout_ex_6.0.2.5", "textView is null");
            return;
        }

        if (DeviceUtils.isLargeFontMode(context)) {
            DimenUtils.setTextScaleLevel(context, textView, fontScaleLevel);
        }

        // For flexible type 11 text on ROM 14 or later, the sub level replaces the large-font
        // level set just above.
        if (DeviceUtils.getRomVersion(context) >= 14.0f && mTabLayoutType == 11 && isFontFlexible(textView)) {
            DimenUtils.setTextScaleLevel(context, textView, subFontScaleLevel);
        }
        if (mTabLayoutType == 11 && !isButtonStyle) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
        }
        // Weight by type: 10 uses mTabTextWeight or the main-tab style, 11 uses mTabTextWeight or
        // the normal style, and 12 uses a fixed 500 or the normal style.
        if (mTabLayoutType == 10) {
            if (DeviceUtils.supportsFontWeight()) {
                TextStyleUtils.setFontWeight(textView, mTabTextWeight);
            } else {
                TextStyleUtils.setMainTabStyle(textView);
            }
        }
        if (mTabLayoutType == 11) {
            if (DeviceUtils.supportsFontWeight()) {
                TextStyleUtils.setFontWeight(textView, mTabTextWeight);
            } else {
                TextStyleUtils.setNormalStyle(textView);
            }
        }
        if (mTabLayoutType == 12) {
            if (DeviceUtils.supportsFontWeight()) {
                TextStyleUtils.setFontWeight(textView, 500);
            } else {
                TextStyleUtils.setNormalStyle(textView);
            }
        }
    }

    // Adds a tab with the first-tab animation allowed.
    public void addTabText(CharSequence text) {
        addTabWithAnimation(text, true);
    }

    // Builds the custom view for one new tab, either a TextView (moveType 0) or an item view
    // (moveType 1), adds it to the strip and applies the indicator offset.
    public void addTabWithAnimation(CharSequence text, boolean setAnimator) {
        setLayoutReady(setAnimator);
        isAddingTab = true;
        if (moveType == 0) {
            final Tab moveTab = createTab();
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.torviria_vtablayout_move_continuous_tab_item, moveTab.tabView, false);
            if(!isVos5) {
                disableFLayout2(context, textView);
            }
            textView.setText(text);
            setTextWeightAndFontScaleLevel(textView);
            textView.setLayoutDirection(getLayoutDirection());
            // A tab is selected only when the strip is still empty, so the first added tab starts
            // selected and later ones start unselected.
            boolean currIsSelected = getTabCount() == 0;
            setTextSelectedState(textView, currIsSelected);
            // Only the first tab, and only with setAnimator, plays the short size animation.
            if (currIsSelected && setAnimator) {
                animateTextSizeChange(textView, true, defaultTextAnimationDuration);
            }
            addTabToStrip(moveTab.setCustomView(textView), currIsSelected);
            mNeedsRelayout = true;
            addOnTabSelectedListener(mTabSelectedListener);
        } else {
            Tab moveTab = createTab();
            // Button-style items are created by HttpManager, and updateButtonStyle runs after each
            // one is added.
            if (isButtonStyle) {
                TabItemView tabItemView = HttpManager.createTabItemView(context, moveTab);
                tabItemView.setText(text);
                tabItemView.setTextSizes(mNormalTextSize, mSelectedTextSize);
                tabItemView.setTabLayoutArea(mTabLayoutArea);
                boolean currIsSelected = getTabCount() == 0;
                addTabToStrip(moveTab.setCustomView((View) tabItemView), currIsSelected);
                tabItemList.add(tabItemView);
                HttpManager.updateButtonStyle(this);
            } else {
                final VTabItemStartOverImpl tabItemView = (VTabItemStartOverImpl) LayoutInflater.from(context).inflate(R.layout.torviria_vtablayout_start_over_tab_item, moveTab.tabView, false);
                tabItemView.setLayoutDirection(getLayoutDirection());
                tabItemView.setTabLayoutAmbientLightId(ambientLightId);
                // One callback is created lazily and shared by every start-over item.
                if (startOverEffectCallback == null) {
                    startOverEffectCallback = new com.torviria.widget.tabs.internal.StartOverEffectCallback() {
                        @Override
                        public void onStartOverEffect(VTabItemStartOverImpl view) {
                            VTabLayout.this.onStartOverEffect(view);
                        }
                    };
                }
                tabItemView.setStartOverEffectCallback(startOverEffectCallback);
                tabItemView.setInnerBorderEffectColors(innerBorderColors);
                tabItemView.setText(text);
                // Only non-collapsing large-font type 10 items get the collapsing flag, whose
                // value is then false.
                if (!isCollapsingTabLayout && DeviceUtils.isLargeFontMode(context) && mTabLayoutType == 10) {
                    tabItemView.setCollapsingTabLayout(isCollapsingTabLayout);
                }
                tabItemView.setIndicatorColor(tabIndicatorColor);
                setTextWeightAndFontScaleLevel(tabItemView.getTextView());
                tabItemView.setTextSizes(mNormalTextSize, mSelectedTextSize);
                tabItemView.setAnimType(animationType);
                tabItemView.setTabLayoutArea(mTabLayoutArea);
                boolean currIsSelected = getTabCount() == 0;
                addTabToStrip(moveTab.setCustomView(tabItemView), currIsSelected);
                tabItemList.add(tabItemView);
            }
        }
        // Applied after every add, so new moveType 1 items also get the offset; for moveType 0 it
        // stores the value and requests layout.
        setIndicatorOffsetY(customIndicatorOffset);
    }

    // Uses the configured animationDuration; called by the selection listener.
    public void animateTextColorWithDuration(View view, boolean isSelected) {
        animateTextColor(view, isSelected, animationDuration);
    }

    public void animateTextSizeWithDuration(View view, boolean isSelected) {
        animateTextSizeChange(view, isSelected, animationDuration);
    }

    // Returns -1 when no height was configured for that orientation.
    public int getTabHeight(int orientation) {
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? landscapeLayoutHeight : layoutHeight;
    }

    protected boolean isCardStyle() {
        return cardStyleActive;
    }

    // Moves focus to the last tab, then 10 ms later gives that tab view accessibility focus; an
    // empty strip or a missing tab view does nothing.
    void requestEndFocus2() {
        int count = getTabCount();
        int lastIndex = count - 1;
        if (lastIndex < 0) return;

        final TabView tabView;

        Tab tab = getTabAt(lastIndex);
        tabView = tab != null ? tab.tabView : null;
        if (tabView == null) return;
        requestFocusTab(lastIndex);

        final TabView finalView = tabView;
        tabView.postDelayed(new Runnable() {
            @Override
            public void run() {
                finalView.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null);
            }
        }, 10);
        LogUtils.d("vtablayout_ex_6.0.2.5", "requestEndFocus()");
    }

    // Appends each tab's text followed by a space, so tabs "A" and "B" give "A B " with a trailing
    // space, and no tabs give an empty string.
    public String getAllTabText() {
        int count = getTabCount();
        StringBuilder text = new StringBuilder();
        if (count < 0) {
            return text.toString();
        }

        for (int i = 0; i < count; i++) {
            VTabLayoutInternal.Tab tab = getTabAt(i);
            text.append(tab.getText());
            text.append(" ");
        }

        return text.toString();
    }

    public int getIndicatorHeight() {
        return mIndicatorHeight;
    }

    @Override
    public int getTabLayoutType() {
        return mTabLayoutType;
    }

    // Selects a tab either immediately (forced, or index 0) or after the next layout pass, and
    // optionally clears the text state of every other tab.
    public void selectTabInternal(final int index, boolean ignoreHealPatch) {
        boolean isFirst;
        int tabCount = getTabCount();
        // Out-of-range indexes are ignored, and the deselection at the end is skipped with them.
        if (index < 0 || index >= tabCount) {
            return;
        }
        isFirst = index == 0;

        final VTabLayoutInternal.Tab selectTab = getTabAt(index);
        if (selectTab != null) {
            // Immediate path; index 0 also replays colour and size with zero duration after the
            // next layout, once the text views have been measured.
            if (ignoreHealPatch || isFirst) {
                selectTab(selectTab);
                setLayoutReady(true);
                if(isFirst) {
                    getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Skips the work if the tab at this index was replaced before layout
                            // ran.
                            if(selectTab != getTabAt(index)) {// 防止产生错位
                                return;
                            }
                            animateTextColor(selectTab.getCustomView(), true, 0);
                            animateTextSizeChange(selectTab.getCustomView(), true, 0);
                        }
                    });
                }
            } else {
                // Deferred path: after layout it moves the indicator to the index and applies the
                // selected size instantly; selectTab is not called on this path.
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if(selectTab != getTabAt(index)) {// 防止产生错位
                            return;
                        }
                        setScrollPosition(index, 0.0F, false, false);
                        if (selectTab.getCustomView() != null) {
                            animateTextSize(selectTab.getCustomView(), true, 0, index);
                        }
                        setLayoutReady(true);
                    }
                });
            }
        }

        // When not forced, every other tab is set to unselected text right away, before the
        // deferred selection runs.
        if (!ignoreHealPatch) {
            deselectOtherTabs(index);
        }
    }

    // moveType 0 stores the sizes and reapplies them to every tab with zero duration; moveType 1
    // forwards them to the items without changing the stored sizes. A null tab ends the loop.
    @Deprecated
    public void setTextSizeRange(float normalSize, float selectSize) {
        if (moveType == 0) {
            mNormalTextSize = normalSize;
            mSelectedTextSize = selectSize;
            int tabCount = getTabCount();
            for (int i = 0; i < tabCount; i++) {
                VTabLayoutInternal.Tab tab = getTabAt(i);
                if (tab == null) {
                    return;
                }
                View view = tab.getCustomView();
                animateTextSizeChange(view, i == getSelectedTabPosition(), 0);
            }
        } else {
            for (TabItemView tabItem : tabItemList) {
                tabItem.setTextSizes(normalSize, selectSize);
            }
        }
    }

    // Height and padding depend on orientation and insets, so they are reapplied on every attach
    // before updateTabs.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateTabHeightAndPadding();
        updateTabs();
    }

    // Handles the night-mode switch first, then orientation, screen-layout and freeform changes,
    // which re-position the selected tab after the next layout.
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        deviceState = ResponsiveStateUtils.getResponsiveState(context);
        // Freeform windows rerun dynamic colours on every configuration change, not only on a
        // night-mode switch.
        if (isSmartMultiWindowFreeform(context)) {
            updateDynamicColor();
        }
        int tempUiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (uiMode != tempUiMode) {
            uiMode = tempUiMode;

            if (!ignoreUiModeChange) {
                setBlurEnable(blurEnable);
                // For type 12 only the dynamic colours are refreshed here and onUiModeChanged is
                // skipped. The orientation, screen-layout and insets handling below still runs.
                if (mTabLayoutType == 12) {
                    updateDynamicColor();
                } else {
                    // Outside the global theme, types other than 12 reload the default text
                    // colours; isVos5 then runs the full dynamic colour pass, otherwise the
                    // colours are applied directly.
                    if (!isGlobalTheme) {
                        int colorTextSecond = ContextCompat.getColor(getContext(), R.color.torviria_vtablayout_item_select_color_rom13_0);
                        mSelectedTextColor = colorTextSecond;
                        int colorTextPrimary = ContextCompat.getColor(getContext(), R.color.torviria_vtablayout_item_normal_color_rom13_0);
                        mNormalTextColor = colorTextPrimary;
                        if (isVos5){
                            updateDynamicColor();
                        }else {
                            setTabItemColors(VTabLayoutInternal.createColorStateList(mNormalTextColor, mSelectedTextColor));
                        }
                    }
                }
            }
            // onUiModeChanged runs for every type other than 12, and for type 12 only when
            // ignoreUiModeChange is true.
            if (ignoreUiModeChange || mTabLayoutType != 12) {
                onUiModeChanged(uiMode);
            }
        }

        boolean compareChanged = this.orientation != newConfig.orientation;
        // Any of the three changes re-positions the selected tab once its view has been laid out
        // again.
        if (compareChanged || isScreenLayoutChanged(newConfig) || isSmartMultiWindowFreeform(context)) {
            VTabLayoutInternal.Tab tab = getTabAt(getSelectedTabPosition());
            if (tab != null) {
                final TabView a = tab.tabView;
                if (a != null) {
                    a.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            a.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Freeform scrolls to the tab and redoes padding; otherwise the
                            // indicator jumps straight to the selected position.
                            if (isSmartMultiWindowFreeform(context)) {
                                scrollToTab(getSelectedTabPosition());
                                updateTabHeightAndPadding();
                            } else {
                                setScrollPosition(getSelectedTabPosition(), 0.0f, false, false);
                            }
                            // Precedence groups this as (no font-weight support and not button
                            // style and moveType not 1) or (type 10 and moveType not 1).
                            if (!DeviceUtils.supportsFontWeight() && (!isButtonStyle && moveType != 1) || (mTabLayoutType == 10 && moveType != 1)) {
                                setTextSelectedState(a.getTextView(), true);
                            }
                        }
                    });
                }
            }
            // The new orientation is stored before the padding update, which reads it.
            if (this.orientation != newConfig.orientation) {
                this.orientation = newConfig.orientation;
                updateTabHeightAndPadding();
            }

            // 记录融合分屏的状态, 融合分屏状态发生变化时做相应的处理
            if (deviceState != null) {
                // screenType 4 installs the insets listener and 8 removes it; other values leave
                // it as it is.
                if (deviceState.screenType == 4) {
                    setWindowInsetListener(this);
                } else if (deviceState.screenType == 8) {
                    setOnApplyWindowInsetsListener(null);
                }
            }

            // Plain-text type 11 tabs are rebuilt through updateTabs.
            if (!isButtonStyle && moveType != 1 && mTabLayoutType == 11) {
                updateTabs();
            }
        }
    }

    // Type 12 lets mVctm claim the gesture first; otherwise the base class decides.
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mTabLayoutType == 12) {
            if(mVctm.onInterceptTouchEvent(ev)) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    // Type 12 passes every event to mVctm and always reports it consumed. Other types use the base
    // handling while scrollable, treat an exception there as consumed, and when not scrollable
    // consume the event without scrolling.
    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mTabLayoutType == 12) {
            mVctm.onTouchEvent(ev);
        } else {
            if (scrollable) {
                try {
                    return super.onTouchEvent(ev);
                } catch (Exception e) {
                    // 异常时按已消费处理
                }
            }
            return true;
        }
        return true;
    }

    // Each change to VISIBLE reruns the dynamic colour pass; other visibilities add nothing.
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(visibility == View.VISIBLE) {
            updateDynamicColor();
        }
    }

    // Becoming visible in the window also refreshes the fillet.
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            updateDynamicColor();
            updateFillet();
        }
    }

    // Runs only while isEllipsizeApplied is false; tabs that are null or have no custom view are
    // skipped.
    @Override
    protected void applyEllipsize() {
        if(isEllipsizeApplied) {
            return;
        }
        for (int i = 0; i < getTabCount(); i++) {
            VTabLayoutInternal.Tab tab = getTabAt(i);
            if (tab == null || tab.isCustomViewEmpty()) {
                continue;
            }
            setTextViewEllipsize(tab);
        }
        isEllipsizeApplied = true;
    }

    // Also forgets the item views, so moveType 1 setters stop reaching views that have been
    // removed.
    @Override
    public void clearTabs() {
        super.clearTabs();
        tabItemList.clear();
    }

    // moveType 0 stores the value for the strip, moveType 1 passes it to each item;
    // animationDuration is updated in both cases for the text animations.
    public void setAnimationDuration(int animationDuration) {
        if (moveType == 0) tabAnimationDuration = animationDuration;
        else {
            for (TabItemView tabItem : tabItemList) {
                tabItem.setAnimationDuration(animationDuration);
            }
        }
        this.animationDuration = animationDuration;
    }

    // Existing items get the type and area only when moveType is not 0; the value is stored for
    // items added later.
    public void setAnimationType(int animationType) {
        if (moveType != 0) {
            for (TabItemView tabItem : tabItemList) {
                tabItem.setAnimType(animationType);
                tabItem.setTabLayoutArea(mTabLayoutArea);
            }
        }
        this.animationType = animationType;
    }

    // The id is stored even when it is not applied; the global theme or blur skips recolouring,
    // and the blur listener reapplies the stored id once blur turns off.
    public void setBackgroundColorResId(int backgroundColorResId) {
        this.backgroundColorResId = backgroundColorResId;
        if (isGlobalTheme || blurEnable) {
            if(LogUtils.DEBUG) {
                LogUtils.d("vtablayout_ex_6.0.2.5", "setBackgroundColorResId mIsBlurEnable:" + blurEnable + " mIsGlobalTheme:" + isGlobalTheme);
            }
            return;
        }
        updateBackgroundColor(ViewUtils2.getColor(context, backgroundColorResId));
    }

    // The listener sets needShowBackground to the opposite of the reported blur state and, when
    // blur is off outside the global theme, reapplies the stored background colour.
    public void setBlurEnable(boolean enable) {
        this.blurEnable = enable;
        UserManager2.setBlur(this, 2, false, enable, isGlobalTheme, false, 1, new BlurStateListener() {
            @Override
            public void onBlurStateChanged(boolean isBlur) {
                needShowBackground = !isBlur;
                if (!isBlur && !isGlobalTheme) {
                   setBackgroundColorResId(backgroundColorResId);
                }
            }
        });
    }

    // Ignored while blur hides the background or when the value matches the last request; unlike
    // the attribute path, a device that supports card style activates it even below ROM 15.
    public void setCardStyle(boolean isCardStyle) {
        if(LogUtils.DEBUG) {
            LogUtils.d("vtablayout_ex_6.0.2.5", "setCardStyle:" + isCardStyle + " mNeedShowBackground:" + needShowBackground);
        }
        if (needShowBackground && cardStyleRequested != isCardStyle) {
            cardStyleRequested = isCardStyle;
            cardStyleActive = cardStyleRequested && (DeviceUtils.getRomVersion(context) >= 15 || DeviceUtils.isCardStyleSupported(context));
            backgroundColorResId = cardStyleActive ? R.color.torviria_vtablayout_bg_card_color_rom13_0 : R.color.torviria_vtablayout_bg_color_rom13_0;
            setBackgroundColorResId(backgroundColorResId);
        }
    }

    // Only for collapsing layouts: text sizes come from computeCollapsingLerp, indicator height
    // and radius from computeLerp, so percent 0 gives the expanded height and percent -1 the
    // collapsed one.
    public void setCoordinatorOffsetChanged(float collapsingPercent) {
        if (!isCollapsingTabLayout) {
            LogUtils.d("vtablayout_ex_6.0.2.5", "setCoordinatorOffsetChanged vCollapsingTabLayout = false");
            return;
        }

        float scaledSelectedTextSize = computeCollapsingLerp(selectedTextSizeScaled, minNormalTextSize, collapsingPercent, false);
        float scaledUnselectedTextSize = computeCollapsingLerp(normalTextSizeScaled, minNormalTextSize, collapsingPercent, false);
        float indicatorHeight = computeLerp(collapseIndicatorHeight, expandIndicatorHeight, collapsingPercent);
        float indicatorRadius = computeLerp(collapseIndicatorRadius, expandIndicatorRadius, collapsingPercent);
        // Goes through setTextSizeRange, so with moveType 0 every tab is resized at once without
        // animation.
        setTextSizeRange(scaledUnselectedTextSize, scaledSelectedTextSize);
        setIndicatorHeight((int) indicatorHeight);
        // A negative collapse radius means the radius is not animated.
        if (collapseIndicatorRadius >= 0) {
            indicator.setSelectedIndicatorRadius(indicatorRadius);
        }
    }

    // Redraws the stroke in the divider colour at the given alpha, reusing the current background
    // layers.
    public void setDividerAlpha(float alpha) {
        updateBackgroundDivider(alpha, ViewUtils2.getColor(context, dividerColorResId));
    }

    // Only stores the value; nothing is redrawn until setDividerAlpha or another divider update
    // runs.
    public void setDividerHeight(float dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    // Also toggles touch scrolling and dims the whole layout, to 0.4 alpha in night mode and 0.3
    // otherwise.
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        int tabCount = getTabCount();
        for (int i = 0; i < tabCount; i++) {
            VTabLayoutInternal.Tab tab = getTabAt(i);
            if (tab == null) {
                return;
            }
            tab.tabView.setEnabled(enabled);
        }
        scrollable = enabled;
        if (VThemeIconUtils.isNightMode(context)) {
            setAlpha(enabled ? 1.0f : 0.4f);
        } else {
            setAlpha(enabled ? 1.0f : 0.3f);
        }
    }

    // Reaches only button-style item views under moveType 1; otherwise the call has no effect.
    public void setFollowNightSystemColor(boolean followNightSystemColor) {
        if (moveType == 1 && isButtonStyle) {
            for (TabItemView tabItem : tabItemList) {
                tabItem.setFollowNightSystemColor(followNightSystemColor);
            }
        }
    }

    // Recolours only when the flag actually changes.
    public void setFollowSystemBackgroundColor(boolean followSystemBackgroundColor) {
        if (followSystemBackgroundColor != this.followSystemBackgroundColor) {
            this.followSystemBackgroundColor = followSystemBackgroundColor;
            updateDynamicColor();
        }
    }

    // moveType 1 items receive the flag directly; the stored flag then drives updateDynamicColor.
    public void setFollowSystemColor(boolean followSystemColor) {
        if (this.followSystemColor != followSystemColor) {
            this.followSystemColor = followSystemColor;
            if (moveType == 1) {
                for (TabItemView tabItem : tabItemList) {
                    tabItem.setFollowSystemColor(followSystemColor);
                }
            }
            updateDynamicColor();
        }
    }

    public void setFollowSystemFillet(boolean followSystemFillet) {
        if (this.followSystemFillet != followSystemFillet) {
            this.followSystemFillet = followSystemFillet;
            updateFillet();
        }
    }

    // Ignored for type 12. Both sizes are recomputed from their bases each time, so changing the
    // level repeatedly never compounds the scaling.
    public void setFontScaleLevel(int fontScaleLevel) {// Segment模式不支持字体大字
        if(mTabLayoutType == 12) {
            return;
        }
        this.fontScaleLevel = fontScaleLevel;
        mSelectedTextSize = DimenUtils.getScaledSize(context, mSelectedTextSizeBase, fontScaleLevel);
        mNormalTextSize = DimenUtils.getScaledSize(context, mNormalTextSizeBase, this.fontScaleLevel);
        mSelectedTextSize = ViewUtils2.adjustTextSize(context, mSelectedTextSize);
        mNormalTextSize = ViewUtils2.adjustTextSize(context, mNormalTextSize);
    }

    // Stored as the default so setViewDefaultColor restores it later for types other than 12,
    // unless the global theme replaces it.
    public void setIndicatorColor(int color) {
        defaultIndicatorColor = color;
        setIndicatorColorInternal(color);
    }

    // moveType 0 sets the strip indicator, moveType 1 sets each item's own indicator.
    public void setIndicatorHeight(int height) {
        if (moveType == 0) setSelectedTabIndicatorHeight(height);
        else {
            for (TabItemView tabItem : tabItemList) {
                tabItem.setIndicatorHeight(height);
            }
        }
    }

    // moveType 0 stores the value and requests layout; moveType 1 forwards it to the items without
    // storing it.
    public void setIndicatorOffsetY(final int indicatorOffsetY) {
        if (moveType == 0) {
            this.indicatorOffsetY = indicatorOffsetY;
            requestLayout();
        } else {
            for (TabItemView tabItem : tabItemList) {
                tabItem.setIndicatorOffsetY(indicatorOffsetY);
            }
        }
    }

    // Each existing tab also gets the new direction.
    @Override
    public void setLayoutDirection(int layoutDirection) {
        super.setLayoutDirection(layoutDirection);
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                tab.setLayoutDirection(layoutDirection);
            }
        }
    }

    // Acts only in large-font mode; otherwise the call is dropped.
    @Override
    public void setLightEffectEnable(boolean enable) {
        if (!DeviceUtils.isLargeFontMode(context)) {
            return;
        }
        if (moveType == 0) {
            super.setLightEffectEnable(enable);
        } else {
            for (TabItemView tabItem : tabItemList) {
                tabItem.setLightEffectEnable(enable);
            }
        }
    }

    // Switches every existing tab between a plain tab and a start-over item view; nothing happens
    // when the type is unchanged.
    public void setMoveType(int moveType) {
        if (this.moveType != moveType) {
            this.moveType = moveType;
            final int tabCount = getTabCount();
            if (this.moveType == 1) {
                // Switching to 1 hides the strip indicator and bottom padding, and gives each tab
                // a new start-over item built from its text.
                setSelectedTabIndicatorHeight(0);
                setTabPaddingBottom(0);
                for (int i = 0; i < tabCount; i++) {
                    Tab tab = getTabAt(i);
                    if (tab != null) {
                        VTabItemStartOverImpl tabItemView = (VTabItemStartOverImpl) LayoutInflater.from(context).inflate(R.layout.torviria_vtablayout_start_over_tab_item, null);
                        tabItemView.setLayoutDirection(getLayoutDirection());
                        tabItemView.setText(tab.getText());
                        tabItemView.setAnimType(animationType);
                        tabItemView.setTabLayoutArea(mTabLayoutArea);
                        tab.setCustomView(tabItemView);
                        tabItemList.add(tabItemView);
                    }
                }
            } else {
                // Switching back copies each item's text to its tab, removes the custom view and
                // drops the item from tabItemList.
                for (int i = 0; i < tabCount; i++) {
                    Tab tab = getTabAt(i);
                    if (tab != null) {
                        View view = tab.getCustomView();
                        if (view instanceof VTabItemStartOverImpl) {
                            VTabItemStartOverImpl indicatorHostView = (VTabItemStartOverImpl) view;
                            tab.setText(indicatorHostView.getTextView().getText());
                            tab.setCustomView(null);
                            tabItemList.remove(indicatorHostView);
                        }
                    }
                }
            }
        }
    }

    // Only changes touch scrolling; setEnabled also overwrites this value.
    public void setScroll(boolean scroll) {
        scrollable = scroll;
    }

    // Only stored; it takes effect the next time setViewDefaultColor runs for type 12.
    public void setSegmentBackgroundDrawableResId(int resId) {
        segmentBackgroundResId = resId;
    }

    // Forced selection: the tab is selected immediately and the other tabs are not explicitly
    // reset.
    public void setSelectTab(final int index) {
        selectTabInternal(index, true);
    }

    // Recolours only when the flag actually changes.
    public void setTabFollowSystemColor(boolean tabFollowSystemColor) {
        if (this.tabFollowSystemColor != tabFollowSystemColor) {
            this.tabFollowSystemColor = tabFollowSystemColor;
            updateDynamicColor();
        }
    }

    // After the list is applied, the stored colours are read back from it for the enabled-selected
    // and enabled states, falling back to the default resources when the list has no match.
    public void setTabItemColors(ColorStateList colorStateList) {
        if (moveType == 0) {
            setTabTextColors(colorStateList);
        } else {
            for (TabItemView tabItem : tabItemList) {
                tabItem.setColors(colorStateList);
            }
        }
        mSelectedTextColor = colorStateList.getColorForState(ENABLED_SELECTED_STATE_SET, ContextCompat.getColor(context, R.color.torviria_vtablayout_item_select_color_rom13_0));
        mNormalTextColor = colorStateList.getColorForState(ENABLED_STATE_SET, ContextCompat.getColor(context, R.color.torviria_vtablayout_item_normal_color_rom13_0));
    }

    @Override
    public void setTabLayoutPaddingEnd(int end) {
        super.setTabLayoutPaddingEnd(end);
    }

    // Recolours only when the flag actually changes.
    public void setUnSelectTabFollowSystemColor(boolean unselectTabFollowSystemColor) {
        if (this.unselectTabFollowSystemColor != unselectTabFollowSystemColor) {
            this.unselectTabFollowSystemColor = unselectTabFollowSystemColor;
            updateDynamicColor();
        }
    }

    // Receives the scroll duration once, from setScrollDurationChangeListener.
    public interface ScrollDurationListener {
        void onDurationChanged(long duration);
    }
}
