/*
 * Renders a toolbar edit-layout button on top of a font-limited text view. The button can show
 * text, an icon, or a rounded mode background, and it draws the extra icon and background
 * drawables itself before the text view's own drawing. Content setters go through setTextInternal
 * and setIconInternal, which switch uiModeType through setCurMenuViewUIMode; that method
 * recomputes padding and picks a cached background drawable. onMeasure then sizes the button and
 * fills iconBounds and uiModeBgBounds, and draw paints from those rectangles. Theme callbacks
 * recolor the icon, text, background and the loading icon's circle and point layers, but only
 * while followSystemColor is true, and attach and visibility callbacks fold into one realVisible
 * flag that pauses or resumes an animatable icon.
 */
package com.torviria.widget.toolbar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.RemotableViewMethod;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.Button;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.view.VFontLimitedTextView;

import com.torviria.core.utils.ArrayUtils;
import com.torviria.core.utils.ChannelUtils;
import com.torviria.core.utils.ColorMapUtils;
import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.DisplayUtils;
import com.torviria.core.utils.ReflectUtils;
import com.torviria.core.utils.ValueUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.MinelinDrawableUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.ViewUtils2;

import animhelper.AnimColorHelper;

import java.util.HashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class VEditLayoutButton extends VFontLimitedTextView implements VThemeIconUtils.ISystemColorRom14 {
    /**
     * Ease-style cubic curve shared by both phases of every text/icon cross-fade built in
     * ensureFadeHelper.
     */
    private static final Interpolator defaultInterpolator = new PathInterpolator(0.25F, 0.1F, 0.25F, 1F);
    private final Context context;
    /**
     * Owning toolbar, which supplies style, ROM version, paddings and icon sizes to most layout
     * and color helpers here; the constructor dereferences it at once, so it cannot be null.
     */
    private final VToolbar toolbar;
    private final float romVersion;
    /**
     * Night-mode bits of the configuration seen last; onConfigurationChanged compares against them
     * to tell a day/night switch from any other configuration change.
     */
    private int uiMode;

    /**
     * Current text colors, refreshed by both setTextColor overrides; setTextAlpha fades from its
     * default color and restores the full list afterwards, so it must be set before any fade runs.
     */
    private ColorStateList textColors;
    private FadeAnimHelper fadeHelper;
    private FadeAnimHelper.FadeListener textAlphaListener;
    private FadeAnimHelper.FadeListener iconAlphaListener;
    private FadeAnimHelper.FadeListener textFadeOutListener;
    private FadeAnimHelper.FadeListener textFadeInListener;
    /**
     * Text to apply when an icon-to-text fade starts; it is a field because the listener that
     * applies it is created once and reused by later calls.
     */
    private CharSequence animText;

    /**
     * Text color resource used in solid-background modes when no theme line color is given; read
     * from the style with a fallback resource.
     */
    @ColorRes
    private int textColorRes;
    private int iconColorRes;
    /**
     * Holds a color resource id rather than a color; setDefaultIconTint turns it into a tint list
     * for modes that are neither primary-icon nor solid-background.
     */
    private int iconTintColor;
    /**
     * Color list for the mode background, created lazily once and then shared by both background
     * drawables and setDefaultBgColor.
     */
    private ColorStateList textColorList;

    private Drawable iconDrawable = null;

    /**
     * Icon size copied from the bounds given to attachIcon; draw skips the icon while either
     * dimension is zero.
     */
    private int iconWidth;
    private int iconHeight;

    /**
     * Set by setFrame on the first layout; until then configureIconBounds returns a plain
     * maxIconSize square instead of scaling the icon's intrinsic size.
     */
    private boolean hasLaidOut = false;
    private Matrix iconMatrix = null;

    /**
     * Integer.MAX_VALUE means no custom size; any other value becomes the icon size limit and
     * forces scaling even for icons smaller than it.
     */
    int customIconSize = Integer.MAX_VALUE;
    /**
     * Background currently drawn behind the content; it is either one of the two cached fillet
     * drawables or null.
     */
    private GradientDrawable uiModeBgDrawable;
    /**
     * Cached stroke-style and solid-style backgrounds, each created on first use in
     * setCurMenuViewUIMode and kept so later mode switches reuse them.
     */
    private GradientDrawable filletBgDrawable;
    private GradientDrawable filletBgDrawableAlt;
    int maxIconSize = Integer.MAX_VALUE;
    /**
     * Icon size limit used instead of maxIconSize when the mode draws the icon on a background.
     */
    private int iconSizeLimitedDefault;
    private int horizontalPadding;
    private int verticalPadding;
    /**
     * Loading-icon colors chosen in the constructor; the reset paths copy them back into
     * circleColor and pointColor.
     */
    private int defaultCircleColor;
    private int defaultPointColor;
    private int circleColor;
    private int pointColor;
    /**
     * Alpha the icon had before an animated swap; fade steps scale it, and removing the icon
     * writes it back so the detached drawable is left opaque as it was.
     */
    private int iconAlpha = 255;
    /**
     * Gate for every theme-driven recolor; the explicit appearance and icon color setters turn it
     * off.
     */
    private boolean followSystemColor = VThemeIconUtils.isFollowSystemColor();
    private boolean customBackground = true;
    private boolean lightStyle = false;
    /**
     * Padding kept in every mode; extraPadding is recomputed per mode and added around the content
     * only where a mode background is drawn.
     */
    private final Rect basePadding = new Rect();
    private final Rect extraPadding = new Rect();
    /**
     * Current content mode, read through EditButtonUtils predicates; setTextInternal moves to 4
     * when text appears in a mode without text, and setIconInternal moves to 0 when an icon
     * appears in a mode without an icon.
     */
    private int uiModeType = 4;
    /**
     * Draw rectangles in view coordinates, filled at the end of onMeasure and read by draw.
     */
    private Rect iconBounds = new Rect();
    private Rect uiModeBgBounds = new Rect();
    /**
     * Layer names used as keys in the color map applied to the loading icon: the first layer
     * receives circleColor and the second pointColor.
     */
    private String circlePathName = "_R_G_L_1_G_D_0_P_0";
    private String pointPathName = "_R_G_L_0_G_L_0_G_D_0_P_0";

    private boolean isStartLoading = false;

    private int iconResId = 0;
    /**
     * Last visibility reported by setVisibility or by either visibility callback, whichever ran
     * last, not only the window's.
     */
    private int windowVisibility = View.GONE;
    private boolean attachedToWindow = false;
    /**
     * Last combined attached-and-visible value acted on by invokeRealVisiableChange, so repeated
     * identical reports are ignored.
     */
    private boolean realVisible = false;
    /**
     * Set when startIconAnimation runs; invokeRealVisiableChange reads it to decide whether an
     * animatable icon should resume when the view becomes visible.
     */
    private boolean iconAnimating = false;

    /**
     * Caches the resulting color list for later fades; setTextAlpha calls super.setTextColor
     * directly, so its temporary faded colors never overwrite this cache.
     */
    public @Override void setTextColor(@ColorInt int textColor) {
        super.setTextColor(textColor);
        textColors = getTextColors();
    }

    public @Override void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        textColors = getTextColors();
    }

    /**
     * lightStyle, the toolbar and romVersion are stored before initIconColors and initAttributes
     * because both read them, and uiMode is captured here as the baseline for
     * onConfigurationChanged.
     */
    public VEditLayoutButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, VToolbar toolbarAccess) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        lightStyle = toolbarAccess.isLightStyle();
        toolbar = toolbarAccess;
        romVersion = toolbarAccess.getRomVersion();
        uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        initIconColors();
        initAttributes(attrs);
        initView();
        ChannelUtils.setVersionTag(this, "6.0.2.6");
    }

    /**
     * Mutates the icon so state and tint changes stay on this button rather than on other users of
     * the same constant state, then pushes the view's current drawable state onto it.
     */
    private void applyIconTint() {
        if (iconDrawable == null) {
            return;
        }
        iconDrawable = iconDrawable.mutate();
        if (iconDrawable.isStateful()) {
            iconDrawable.setState(getDrawableState());
        }
    }

    /**
     * Same mutate-then-sync step as applyIconTint, applied to the mode background.
     */
    private void applyUIModeBgTint() {
        if (uiModeBgDrawable == null) {
            return;
        }
        uiModeBgDrawable = (GradientDrawable) uiModeBgDrawable.mutate();
        if (uiModeBgDrawable.isStateful()) {
            uiModeBgDrawable.setState(getDrawableState());
        }
    }

    /**
     * Builds the fade helper once on first use, with identical times and interpolators for both
     * phases, so the icon-to-text and text-to-icon animations share one helper.
     */
    private void ensureFadeHelper() {
        if (fadeHelper == null) {
            FadeAnimHelper.FadeBuilder builder = new FadeAnimHelper.FadeBuilder();
            builder.setFirstTimes(0L, 0L, 250L, 250L);
            builder.setFirstInterpolators(defaultInterpolator, defaultInterpolator);
            builder.setSecondTimes(0L, 0L, 250L, 250L);
            builder.setSecondInterpolators(defaultInterpolator, defaultInterpolator);
            fadeHelper = new FadeAnimHelper(builder);
        }
    }

    /**
     * Returns the icon's draw bounds. Before the first layout, for an animation-list drawable or
     * with no current icon, it returns a maxIconSize square. If the icon is the current one with
     * matching intrinsic size and bounds, those bounds are kept. Otherwise width, then height, is
     * scaled to the limit: a 96x64 icon with limit 48 becomes 48x32 in the first step and the
     * second step leaves it. With custom size 60, a 30x40 icon becomes 60x80, then 45x60.
     */
    private Rect configureIconBounds(Drawable drawable) {
        Rect boundsDrawable = new Rect();
        boundsDrawable.set(0, 0, maxIconSize, maxIconSize);
        boolean isAnimationList = DrawableUtils.isAnimationListDrawable(drawable);
        if (iconDrawable != null && hasLaidOut && !isAnimationList) {
            int[] sizeDrawable = EditButtonUtils.getDrawableSize(drawable);
            int[] sizeIcon = EditButtonUtils.getDrawableSize(iconDrawable);
            Rect iconBounds = EditButtonUtils.getDrawableBounds(iconDrawable);
            if(drawable == iconDrawable && sizeDrawable[0] == sizeIcon[0] && sizeDrawable[1] == sizeIcon[1] && iconBounds.width() == sizeDrawable[0] && iconBounds.height() == sizeDrawable[1]){
                boundsDrawable.set(iconBounds);
                return boundsDrawable;
            }
            int realMaxIconSize = getRealIconSizeLimited();
            if (sizeDrawable[0] > realMaxIconSize || isUseCustomIconSize()) {
                float ratio = realMaxIconSize / (float) sizeDrawable[0];
                sizeDrawable[0] = realMaxIconSize;
                sizeDrawable[1] = (int) (sizeDrawable[1] * ratio);
            }
            if (sizeDrawable[1] > realMaxIconSize || isUseCustomIconSize()) {
                float ratio = realMaxIconSize / (float) sizeDrawable[1];
                sizeDrawable[1] = realMaxIconSize;
                sizeDrawable[0] = (int) (sizeDrawable[0] * ratio);
            }
            boundsDrawable.set(0, 0, sizeDrawable[0], sizeDrawable[1]);
        }
        return boundsDrawable;
    }

    /**
     * Scales the size through DisplayUtils only on a large screen that is not a max display, and
     * only for an Animatable icon that is not an animation list; otherwise returns the size
     * unchanged.
     */
    private int getAdjustedIconSize(int size){
        int newSize = size;
        if (DeviceUtils.isLargeScreen(getContext()) && !MinelinDrawableUtils.isMaxDisplay(getContext()) && !DrawableUtils.isAnimationListDrawable(iconDrawable) && iconDrawable instanceof Animatable) {
            newSize = (int)DisplayUtils.getScaledSize(getContext(), size, 5);
        }
        return newSize;
    }

    /**
     * Reads the button style attributes, resolves the icon tint resource through the toolbar and a
     * global identifier lookup, and stores paddings before recycling the array. Icon sizes use
     * entries 0 and 2 of the toolbar's size array. Minimum width equals the horizontal base
     * padding, so an empty button still keeps its side padding, and minimum height comes from
     * entry 1 of the minimum size pair.
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.VActionMenuItemView, R.attr.vToolBarEditButtonStyle, 0);
        int resId = attr.getResourceId(R.styleable.VActionMenuItemView_android_tint, R.color.torviria_vtoolbar_menu_icon_color_rom13_5);
        iconTintColor = EditButtonUtils.getMenuIconColorRes(toolbar, resId);
        iconTintColor = MinelinDrawableUtils.getGlobalIdentifier(context, iconTintColor, lightStyle, "window_Title_Color_light", "color",  "vivo");
        textColorRes = attr.getResourceId(R.styleable.VActionMenuItemView_vtextColorViewModeBgSolid, R.color.torviria_vtoolbar_menu_text_color_white_style_bgsolid_rom13_5);
        iconColorRes = attr.getResourceId(R.styleable.VActionMenuItemView_viconColorViewModeBgSolid, R.color.torviria_vtoolbar_menu_text_color_white_style_bgsolid_rom13_5);
        extraPadding.set(EditButtonUtils.getUIModePadding(toolbar, uiModeType));
        basePadding.set(EditButtonUtils.getButtonPadding(toolbar));
        attr.recycle();
        int[] iconSizes = EditButtonUtils.getIconSizes(toolbar);
        maxIconSize = iconSizes[0];
        iconSizeLimitedDefault = iconSizes[2];
        int[] minWidthHeight = EditButtonUtils.getMinSize(romVersion, context);
        horizontalPadding = basePadding.left + basePadding.right;
        verticalPadding = minWidthHeight[1];
        setMinWidth(horizontalPadding);
        setMinHeight(verticalPadding);
        ViewUtils.setPaddingStartEnd(this, basePadding.left, basePadding.right);
    }

    /**
     * Resolves the loading icon's circle and point colors. Light style takes them straight from
     * the resolved resources; otherwise a system color override is tried with the resource color
     * as fallback. Both results are also kept as defaults for the reset paths.
     */
    private void initIconColors() {
        int[] iconColorRes = EditButtonUtils.getLoadingColorRes(context, toolbar.getRomVersion(), toolbar.getMaterialUIMode());
        int circleColorRes = MinelinDrawableUtils.getGlobalIdentifier(context, iconColorRes[0], lightStyle, "torviria_progressbar_circle_color_rom14_0", "color", context.getPackageName());
        int pointColorRes = MinelinDrawableUtils.getGlobalIdentifier(context, iconColorRes[1], lightStyle, "torviria_progressbar_circle_color_rom14_0", "color", context.getPackageName());
        if(lightStyle) {
            defaultCircleColor = ViewUtils2.getColor(context, circleColorRes);
            circleColor = defaultCircleColor;
            defaultPointColor = ViewUtils2.getColor(context, pointColorRes);
            pointColor = defaultPointColor;
        } else {
            circleColor = VThemeIconUtils.getSystemColor(context, "torviria.progressbar.loading_circle_color", ViewUtils2.getColor(context, circleColorRes));
            defaultCircleColor = circleColor;
            pointColor = VThemeIconUtils.getSystemColor(context, "torviria.progressbar.loading_point_color", ViewUtils2.getColor(context, pointColorRes));
            defaultPointColor = pointColor;
        }
    }

    /**
     * Centers content, applies the toolbar's text and button styles and font limit level, and
     * turns off the vertical scrollbar.
     */
    private void initView() {
        setGravity(Gravity.CENTER);
        EditButtonUtils.initTextStyle(this, toolbar);
        EditButtonUtils.applyStyle(toolbar, this, EditButtonUtils.STYLE_DEFAULT);
        setFontLimitedLevel(EditButtonUtils.getFontLimitedLevel(toolbar));
        EditButtonUtils.initButtonStyle(this, toolbar);
        setVerticalScrollBarEnabled(false);
        ViewUtils.applyDefaultSettings(this);
    }

    /**
     * Caps the button at 30% of the toolbar's usable width and also sets it as the view's max
     * width. The toolbar's width falls back to its measured width, and when both are zero the
     * width passes through unchanged. Example: toolbar 1080, edit layout margins 0 and padding
     * 48+48, base padding 24+24: round((1080 - 144) * 0.3) = 281, plus 48 gives 329, so a
     * requested 400 returns 329.
     */
    private int getButtonWidth_setMaxWidth(int width) {
        int viewWidth = toolbar.getWidth();
        int measuredWidth = toolbar.getMeasuredWidth();
        if (viewWidth <= 0) {
            viewWidth = measuredWidth;
        }

        if (viewWidth <= 0) {
            return width;
        }
        int[] layoutMargins = ViewUtils.getMarginStartEnd(toolbar.getVEditLayout());
        int[] childMargins = ViewUtils.getPaddingStartEnd(toolbar.getVEditLayout());
        int childSideMargin = layoutMargins[0] + layoutMargins[1] + childMargins[0] + childMargins[1];
        int newMaxWidth = Math.round((viewWidth - (childSideMargin + basePadding.left + basePadding.right)) * 0.3f);
        newMaxWidth = newMaxWidth + basePadding.left + basePadding.right;
        ViewUtils.setMaxWidth(this, newMaxWidth);
        return Math.min(width, newMaxWidth);
    }

    /**
     * Places the icon at the trailing edge, vertically centered, inside the base padding, and
     * shifted inward by extraPadding.right when the icon sits on a background. LTR example: width
     * 200, right padding 16, 48x48 icon, height 56 gives x = 136 and y = 4. Modes without an icon
     * and with no drawable get an empty rectangle.
     */
    private void getIcon_canvasRect() {
        if (!EditButtonUtils.hasIcon(uiModeType) && iconDrawable == null) {
            iconBounds.set(0, 0, 0, 0);
            return;
        }
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int newIconWidth = iconWidth;
        int newIconHeight = iconHeight;
        int canvasX_icon;
        if (EditButtonUtils.isIconWithBg(uiModeType)) {
            if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                canvasX_icon = basePadding.right + extraPadding.right;
            } else {
                canvasX_icon = measuredWidth - basePadding.right - newIconWidth - extraPadding.right;
            }
        } else {
            if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                canvasX_icon = basePadding.right;
            } else {
                canvasX_icon = measuredWidth - basePadding.right - newIconWidth;
            }
        }
        int canvasY_icon = (measuredHeight - newIconHeight) / 2;
        iconBounds.set(canvasX_icon, canvasY_icon, canvasX_icon + newIconWidth, canvasY_icon + newIconHeight);
    }

    /**
     * Text width rounded so fractions of at least about 0.0001 round up: 100.3 plus 0.4999 rounds
     * to 101, while 100.0 stays 100. When the first line is ellipsized, the ellipsized width is
     * used instead.
     */
    private int getLayoutWidthByEllpsized(Layout layout) {
        float f = 0.4999f;
        float layoutLineWidth = layout.getLineWidth(0);
        float textWidth = layoutLineWidth + f;
        boolean hasEllip = getLayout().getEllipsisCount(0) > 0;
        if (hasEllip) {
            textWidth = getLayout().getEllipsizedWidth();
        }
        return Math.round(textWidth);
    }

    /**
     * Must run after getIcon_canvasRect, because in icon modes the background wraps iconBounds
     * grown by extraPadding on every side. In text modes it spans the width inside the base
     * padding and the text layout height plus extra padding, centered vertically. It also sets the
     * drawable's own bounds to the same size at the origin, since draw translates to the
     * rectangle's corner.
     */
    private void getUIModeBg_canvasRect() {
        if (!EditButtonUtils.hasUIModeBg(uiModeType)) {
            uiModeBgBounds.set(0, 0, 0, 0);
            return;
        }
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int newWidth;
        int newHeight;
        int canvasX_bg = 0;
        int canvasY_bg = 0;
        if (EditButtonUtils.hasIcon(uiModeType)) {
            Rect bounds = new Rect();
            newWidth = iconWidth + extraPadding.left + extraPadding.right;
            newHeight = iconHeight + extraPadding.top + extraPadding.bottom;
            bounds.set(0, 0, newWidth, newHeight);
            uiModeBgDrawable.setBounds(bounds);
            canvasX_bg = iconBounds.left - extraPadding.left;
            canvasY_bg = iconBounds.top - extraPadding.top;
        } else {
            Rect bounds = new Rect();
            newWidth = measuredWidth - basePadding.left - basePadding.right;
            newHeight = getLayout().getHeight() + extraPadding.top + extraPadding.bottom;
            bounds.set(0, 0, newWidth, newHeight);
            uiModeBgDrawable.setBounds(bounds);
            canvasX_bg = basePadding.left;
            canvasY_bg = (measuredHeight - getLayout().getHeight()) / 2 - extraPadding.top;
        }
        uiModeBgBounds.set(canvasX_bg, canvasY_bg, canvasX_bg + newWidth, canvasY_bg + newHeight);
    }

    private VToolbar getVToolBar() {
        return toolbar;
    }

    /**
     * Recolors the loading icon's two named layers with the current circle and point colors;
     * callers run it after every color change so an animated icon picks up the new theme.
     */
    private void updateIconColorMap(Drawable iconDrawable) {
        HashMap<String, Integer> imageDrawableColorMap;
        imageDrawableColorMap = new HashMap<>();
        imageDrawableColorMap.put(circlePathName, circleColor);
        imageDrawableColorMap.put(pointPathName, pointColor);
        ColorMapUtils.applyColorMap(iconDrawable, imageDrawableColorMap, 1);
    }

    /**
     * MAX_VALUE is the unset sentinel for customIconSize.
     */
    private boolean isUseCustomIconSize() {
        return customIconSize != Integer.MAX_VALUE;
    }

    /**
     * True when the stored icon resource maps to a replacement default icon for this ROM version;
     * only such icons are recolored by the theme tint paths.
     */
    private boolean isUseDefaultIcon() {
        int iconRes = DefaultIconUtils.getDefaultIconRes(iconResId, context, romVersion);
        return iconRes != 0;
    }

    /**
     * Priority: a custom size wins, then the with-background default, then maxIconSize adjusted
     * for large screens.
     */
    public int getRealIconSizeLimited() {
        return isUseCustomIconSize() ? customIconSize : EditButtonUtils.isIconWithBg(uiModeType) ? iconSizeLimitedDefault : getAdjustedIconSize(maxIconSize);
    }

    /**
     * With isHasText and a non-null icon, the text is cleared first so the button shows the icon
     * alone. Setting the same icon again does nothing; otherwise any running icon animation stops
     * before the swap, and a mode without an icon is switched to mode 0.
     */
    private void setIconInternal(@Nullable Drawable icon, boolean isHasText) {
        if (isHasText && icon != null) {
            setTextInternal(null, true);
        }
        if (iconDrawable == icon) {
            return;
        }
        stopIconAnimation();
        setIcon(icon);
        if (icon != null) {
            if (!EditButtonUtils.hasIcon(uiModeType)) {
                setCurMenuViewUIMode(0);
            }
        }
    }

    /**
     * With clearIcon and text present, the icon and its stored resource id are dropped first so
     * the text replaces it. After the text is set, a mode that shows no text is switched to mode
     * 4.
     */
    public void setTextInternal(CharSequence text, boolean clearIcon) {
        if (clearIcon && !ValueUtils.isEmpty("" + text)) {
            setIconInternal(null, false);
            iconResId = 0;
        }
        super.setText(text);
        if (!ValueUtils.isEmpty("" + text) && !EditButtonUtils.hasText(uiModeType)) {
            setCurMenuViewUIMode(4);
        }
    }

    /**
     * Sets the colors, records whether theme updates may later override them, and lets the toolbar
     * helper reapply the button colors.
     */
    public void setButtonTextColor(ColorStateList colors, boolean followSystemColor) {
        setTextColor(colors);
        this.followSystemColor = followSystemColor;
        EditButtonUtils.updateButtonColor(context, getVToolBar(), this);
    }

    /**
     * Animation-list icons are recolored through AnimColorHelper and redrawn; other icons get a
     * standard tint with the given blend mode. Both paths end with a drawable refresh on this
     * view.
     */
    public void setIconTintList(ColorStateList tint, PorterDuff.Mode mode) {
        if (DrawableUtils.isAnimationListDrawable(iconDrawable)) {
            AnimColorHelper.getInstance().setColor(iconDrawable, 0, tint);
            iconDrawable.invalidateSelf();
        } else {
            ViewUtils.setDrawableTint(iconDrawable, tint, mode);
        }
        ViewUtils.refreshDrawable(this, iconDrawable);
    }

    /**
     * Fade step for the text: negative marks the end of a fade-out and clears the text, restoring
     * the cached colors; 1 or more restores the full color list; anything between uses the default
     * color with the alpha applied. The view background alpha follows the same value, clamped at
     * 0.
     */
    private void setTextAlpha(float value) {
        int color = textColors.getDefaultColor();
        if (value < 0) {
            setTextInternal(null, true);
            super.setTextColor(textColors);
        } else if (value >= 1) {
            super.setTextColor(textColors);
        } else {
            super.setTextColor(ViewUtils.applyAlpha(color, value));
        }
        ViewUtils.setDrawableAlpha(getBackground(), value < 0 ? 0 : value);
    }

    /**
     * Releases the previous icon's callback, then registers this view as the new icon's callback
     * so invalidation and animation reach it. Visibility starts from the current attach and shown
     * state, and the size from the given bounds feeds measure and draw.
     */
    private void attachIcon(Drawable dr, Rect rect) {
        releaseIcon();
        iconDrawable = dr;
        iconDrawable.setCallback(this);
        iconDrawable.setLayoutDirection(getLayoutDirection());
        boolean visible = isAttachedToWindow() && getWindowVisibility() == VISIBLE && isShown();
        iconDrawable.setVisible(visible, true);
        iconWidth = rect.width();
        iconHeight = rect.height();
        applyIconTint();
        applyIconAlpha();
    }

    /**
     * Same attach steps as attachIcon for the mode background, minus the size bookkeeping.
     */
    private void attachUIModeBg(GradientDrawable drawable) {
        releaseUIModeBg();
        uiModeBgDrawable = drawable;
        uiModeBgDrawable.setCallback(this);
        uiModeBgDrawable.setLayoutDirection(getLayoutDirection());
        boolean visible = isAttachedToWindow() && getWindowVisibility() == VISIBLE && isShown();
        uiModeBgDrawable.setVisible(visible, true);
        applyUIModeBgTint();
        applyUIModeBgAlpha();
    }

    private void applyIconAlpha() {
    }

    private void applyUIModeBgAlpha() {
    }

    /**
     * Clears the callback before dropping the reference so a detached drawable can no longer
     * invalidate this view.
     */
    private void releaseIcon() {
        if (iconDrawable == null) {
            return;
        }
        iconDrawable.setCallback(null);
        iconDrawable = null;
    }

    private void releaseUIModeBg() {
        if (uiModeBgDrawable == null) {
            return;
        }
        uiModeBgDrawable.setCallback(null);
        uiModeBgDrawable = null;
    }

    /**
     * Applies the default text colors for the current mode while theme colors are followed: stroke
     * and no-background modes use the style default, solid background uses textColorRes, and any
     * other background mode clears the text color.
     */
    private void setDefaultTextColor() {
        if (!followSystemColor) {
            return;
        }
        if (EditButtonUtils.isBgStroke(uiModeType)) {
            ViewUtils.setTextColor(this, ViewUtils.createColorStateList(EditButtonUtils.getDefaultColor(context, lightStyle)));
        } else if (EditButtonUtils.isBgSolid(uiModeType)) {
            ViewUtils.setTextColor(this, ViewUtils.getColorStateList(context, textColorRes));
        } else if (!EditButtonUtils.hasUIModeBg(uiModeType)) {
            ViewUtils.setTextColor(this, ViewUtils.createColorStateList(EditButtonUtils.getDefaultColor(context, lightStyle)));
        } else {
            ViewUtils.setTextColor(this, null);
        }
    }

    /**
     * Fade step for the icon, ignored when there is no icon. A negative value ends a fade-out: the
     * animation stops, the icon is removed with its saved alpha restored. A value of 0 starts the
     * icon animation, and any other value sets alpha to iconAlpha times the value, e.g. 255 * 0.4
     * = 102.
     */
    private void setDrawableAlpha(float value) {
        if (iconDrawable == null) {
            return;
        }
        if (value < 0) {
            stopIconAnimation();
            Drawable drawable = iconDrawable;
            setIconInternal(null, true);
            drawable.setAlpha(iconAlpha);
        } else {
            if (value == 0) {
                startIconAnimation();
            }
            iconDrawable.setAlpha((int) (iconAlpha * value));
        }
    }

    /**
     * Computes the new bounds and returns early when the same drawable already has the same
     * intrinsic size and bounds, which avoids relayout loops from setFrame. A null icon is
     * released; otherwise the bounds are set, the icon is attached, and layout is requested
     * because measured width depends on the icon.
     */
    private void setIcon(Drawable icon) {
        int[] iconSize = EditButtonUtils.getDrawableSize(icon);
        Rect iconBounds = configureIconBounds(icon);

        int[] iconSizePrevious = EditButtonUtils.getDrawableSize(iconDrawable);
        Rect previousIconBounds = EditButtonUtils.getDrawableBounds(iconDrawable);
        if (icon == iconDrawable && iconSize[0] == iconSizePrevious[0] && iconSize[1] == iconSizePrevious[1] && iconBounds.equals(previousIconBounds)) {
            return;
        }
        if (icon == null) {
            releaseIcon();
            invalidate();
            return;
        }
        icon.setBounds(iconBounds);
        attachIcon(icon, iconBounds);
        requestLayout();
        invalidate();
    }

    /**
     * Applies theme colors to the icon while theme colors are followed. A non-default icon is
     * reloaded from its resource and left untinted. For default icons the mode decides: primary
     * uses iconColor, solid background uses lineColor or falls back to iconColorRes, and secondary
     * uses lineColorSelect or falls back to setDefaultIconTint. A zero color counts as absent.
     */
    private void setMenuIconSystemColor(int iconColor, int lineColorSelect, int lineColor, int materialAlpha) {
        if (!followSystemColor) {
            return;
        }
        if (!isUseDefaultIcon()) {
            if (ViewUtils2.isValidResId(iconResId)) {
                Drawable drawableTi = ViewUtils2.getDrawable(context, iconResId, true);
                setIcon(drawableTi);
            }
            return;
        }
        if (EditButtonUtils.isIconPrimary(uiModeType)) {
            if (iconColor != 0) {
                setIconTintList(EditButtonUtils.createTintList(iconColor, materialAlpha), PorterDuff.Mode.SRC_IN);
            }
        } else if (EditButtonUtils.isIconOnBgSolid(uiModeType)) {
            ColorStateList tintListBgSolid;
            if (lineColor == 0) {
                int defaultRes = ViewUtils2.getColor(context, iconColorRes);
                tintListBgSolid = EditButtonUtils.createTintList(defaultRes, materialAlpha);
            } else {
                tintListBgSolid = EditButtonUtils.createTintList(lineColor, materialAlpha);
            }
            setIconTintList(tintListBgSolid, PorterDuff.Mode.SRC_IN);
        } else if (EditButtonUtils.isIconSecondary(uiModeType)) {
            if (lineColorSelect == 0) {
                setDefaultIconTint();
            } else {
                setIconTintList(ViewUtils.createColorStateList(lineColorSelect), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Updates the corner radius of both cached backgrounds from the theme, but only while visible
     * and when fillets are not disabled; radii that already match are left alone.
     */
    private void updateBgFillet() {
        if (windowVisibility != View.VISIBLE) {
            return;
        }

        if (ReflectUtils.isFilletDisabled()) {
            return;
        }

        int roundValue = VThemeIconUtils.getFilletRadius(context, 100, true);
        if (filletBgDrawable != null) {
            if (filletBgDrawable.getCornerRadius() != roundValue) {
                filletBgDrawable.setCornerRadius(roundValue);
            }
        }
        if (filletBgDrawableAlt != null) {
            if (filletBgDrawableAlt.getCornerRadius() != roundValue) {
                filletBgDrawableAlt.setCornerRadius(roundValue);
            }
        }
    }

    /**
     * Re-derives the current icon's bounds under the current size limit; setIcon returns early
     * when nothing changed.
     */
    private void updateIconBounds(){
        if(iconDrawable != null && EditButtonUtils.hasIcon(uiModeType)) {
            setIcon(iconDrawable);
        }
    }

    /**
     * Turns off theme following first so the explicit appearance is not overwritten by the next
     * theme update.
     */
    public void setButtonAppearance(int textAppearanceResId) {
        this.followSystemColor = false;
        setTextAppearance(context, textAppearanceResId);
    }

    public void setButtonBackground(int backgroundResId) {
        this.customBackground = false;
        setBackgroundResource(backgroundResId);
    }

    /**
     * The tint is applied before theme following is turned off.
     */
    public void setButtonIconColor(ColorStateList tint) {
        setIconTintList(tint, PorterDuff.Mode.SRC_IN);
        this.followSystemColor = false;
    }

    /**
     * Ignores a repeat or an invalid mode. Otherwise it recomputes extraPadding, applies base plus
     * extra padding only in background modes, and selects the stroke or solid background, creating
     * each once and caching it. Icon bounds are refreshed because the size limit depends on the
     * mode, and colors are reapplied last.
     */
    public void setCurMenuViewUIMode(int curMenuViewMode) {
        if (uiModeType == curMenuViewMode || EditButtonUtils.isInvalidMode(curMenuViewMode)) {
            return;
        }
        this.uiModeType = curMenuViewMode;
        extraPadding.set(EditButtonUtils.getUIModePadding(getVToolBar(), uiModeType));
        if (EditButtonUtils.hasUIModeBg(uiModeType)) {
            if (textColorList == null) {
                textColorList = ViewUtils.createColorStateList(EditButtonUtils.getBgColor(context, lightStyle));
            }
            ViewUtils.setPaddingRelative(this, basePadding.left + extraPadding.left, basePadding.top + extraPadding.top, basePadding.right + extraPadding.right, basePadding.bottom + extraPadding.bottom);
        } else {
            ViewUtils.setPaddingRelative(this, basePadding.left, basePadding.top, basePadding.right, basePadding.bottom);
        }
        if (EditButtonUtils.isBgStroke(uiModeType)) {
            if (filletBgDrawable == null) {
                filletBgDrawable = EditButtonUtils.createUIModeBg(context, uiModeType, textColorList);
            }
            setUIModeBackground(filletBgDrawable);
        } else if (EditButtonUtils.isBgSolid(uiModeType)) {
            if (filletBgDrawableAlt == null) {
                filletBgDrawableAlt = EditButtonUtils.createUIModeBg(context, uiModeType, textColorList);
            }
            setUIModeBackground(filletBgDrawableAlt);
        } else {
            setUIModeBackground(null);
        }
        updateIconBounds();

        EditButtonUtils.updateButtonColor(context, getVToolBar(), this);
    }

    /**
     * Without theme following or a mode background, the background tint is cleared. Otherwise the
     * shared color list is created only if missing, so a list made earlier in setCurMenuViewUIMode
     * is reused, and then applied to the background that matches the style.
     */
    public void setDefaultBgColor() {
        if (!followSystemColor || !EditButtonUtils.hasUIModeBg(uiModeType)) {
            ViewUtils.setBackgroundTintList(this, null);
            return;
        }
        if (textColorList == null) {
            textColorList = ViewUtils.createColorStateList(EditButtonUtils.getDefaultColor(context, lightStyle));
        }
        if (EditButtonUtils.isBgStroke(uiModeType)) {
            EditButtonUtils.setUIModeBgColor(context, filletBgDrawable, uiModeType, textColorList);
        } else if (EditButtonUtils.isBgSolid(uiModeType)) {
            EditButtonUtils.setUIModeBgColor(context, filletBgDrawableAlt, uiModeType, textColorList);
        }
    }

    /**
     * Resets the icon tint for the current mode while theme colors are followed. A non-default
     * icon is reloaded from its resource instead of tinted, as in setMenuIconSystemColor.
     */
    public void setDefaultIconTint() {
        if (!followSystemColor) {
            return;
        }
        if (!isUseDefaultIcon()) {
            if (ViewUtils2.isValidResId(iconResId)) {
                Drawable drawableTi = ViewUtils2.getDrawable(context, iconResId, true);
                setIcon(drawableTi);
            }
            return;
        }
        ColorStateList tintListBgSolid;
        if (EditButtonUtils.isIconPrimary(uiModeType)) {
            tintListBgSolid = ViewUtils.createColorStateList(EditButtonUtils.getDefaultColor(context, lightStyle));
        } else if (EditButtonUtils.isBgSolid(uiModeType)) {
            tintListBgSolid = ViewUtils.getColorStateList(context, iconColorRes);
        } else {
            tintListBgSolid = ViewUtils.getColorStateList(context, iconTintColor);
        }
        setIconTintList(tintListBgSolid, PorterDuff.Mode.SRC_IN);
    }

    public void setEditButtonMarqueeCount(int marqueeCount) {
        setMarqueeRepeatLimit(marqueeCount);
    }

    /**
     * The first layout enables real icon scaling in configureIconBounds, so the icon bounds are
     * recomputed right after the frame is set.
     */
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        hasLaidOut = true;
        updateIconBounds();
        return changed;
    }

    /**
     * Setting the same resource id again does nothing. The original id is stored, but a mapped
     * default icon is loaded in its place; the text is cleared in favor of the icon, and colors
     * are reapplied when a default icon was substituted.
     */
    public void setImageDrawable(int resId) {
        if (iconResId == resId) {
            return;
        }
        this.iconResId = resId;

        int resIdCompatAndroidQDefault = DefaultIconUtils.getDefaultIconRes(resId, context, romVersion);
        resId = resIdCompatAndroidQDefault == 0 ? resId : resIdCompatAndroidQDefault;

        Drawable iconDrawable = DrawableLoader.getInstance().loadDrawable(context, resId, true);

        setIconInternal(iconDrawable, true);
        if (resIdCompatAndroidQDefault != 0) {
            EditButtonUtils.updateButtonColor(context, getVToolBar(), this);
        }
    }

    /**
     * Cross-fades from text to an icon. A null icon just removes the current one. The icon is
     * recolored and its alpha saved, then zeroed so it stays invisible until the fade, and it is
     * attached without clearing the text so the text can fade out.
     */
    public void setImageDrawableByAnim(Drawable animatedIcon) {
        iconResId = 0;

        if (animatedIcon == null) {
            setIconInternal(null, false);
            return;
        }

        updateIconColorMap(animatedIcon);
        iconAlpha = animatedIcon.getAlpha();
        animatedIcon.setAlpha(0);
        setIconInternal(animatedIcon, false);

        // Text fades out and is cleared at the end.
        if (textAlphaListener == null) {
            textAlphaListener = new FadeAnimHelper.FadeListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    setTextAlpha(-1.0F);
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    setTextAlpha(1.0F);
                }

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    float value = (Float) animator.getAnimatedValue("alpha");
                    setTextAlpha(value);
                }
            };
        }
        // Icon fades in.
        if (iconAlphaListener == null) {
            iconAlphaListener = new FadeAnimHelper.FadeListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    setDrawableAlpha(1.0F);
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    setDrawableAlpha(0.0F);
                }

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    float value = (Float) animator.getAnimatedValue("alpha");
                    setDrawableAlpha(value);
                }
            };
        }
        // Both listeners are created once and reused, so the helper is handed the same objects on
        // every call.
        ensureFadeHelper();
        fadeHelper.setTextToIconListeners(textAlphaListener, iconAlphaListener);
        fadeHelper.startTextToIcon();
    }

    /**
     * Cross-fades from icon to text. The text is applied when the fade starts rather than now, so
     * the icon remains visible until the animation begins.
     */
    public void setTextByAnim(CharSequence text) {
        animText = text;
        // Text fades in after being set.
        if (textFadeOutListener == null) {
            textFadeOutListener = new FadeAnimHelper.FadeListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    setTextAlpha(1.0F);
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    setTextAlpha(0.0F);
                    // Alpha is zeroed before the text is set, so the new text never shows for a
                    // frame at full opacity; clearIcon is false so the icon stays to fade out.
                    setTextInternal(animText, false);
                }

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    float value = (Float) animator.getAnimatedValue("alpha");
                    setTextAlpha(value);
                }
            };
        }
        // Icon fades out and is removed at the end.
        if (textFadeInListener == null) {
            textFadeInListener = new FadeAnimHelper.FadeListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // Removes the icon at the end of the fade and restores its saved alpha.
                    setDrawableAlpha(-1.0F);
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    setDrawableAlpha(1.0F);
                }

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    float value = (Float) animator.getAnimatedValue("alpha");
                    setDrawableAlpha(value);
                }
            };
        }
        ensureFadeHelper();
        fadeHelper.setIconToTextListeners(textFadeOutListener, textFadeInListener);
        fadeHelper.startIconToText();
    }

    /**
     * Both size setters write the single customIconSize field, which configureIconBounds uses as
     * the limit for width and height alike; layout is requested only when the value changes.
     */
    public void setImageDrawableHeight(int width) {
        if (customIconSize != width) {
            customIconSize = width;
            requestLayout();
            invalidate();
        }
    }

    public void setImageDrawableWidth(int height) {
        if (customIconSize != height) {
            customIconSize = height;
            requestLayout();
            invalidate();
        }
    }

    public void setIsStartLoading(boolean isStartLoading) {
        this.isStartLoading = isStartLoading;
    }

    /**
     * Day theme: primary accent drives the icon, text and background, and the secondary color is
     * passed as the secondary-mode icon color. The loading circle and point colors are then
     * recomputed and applied to the icon's layers.
     */
    @Override
    public void setMyDynamicColor() {
        int iconColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_PRIMARY, VThemeIconUtils.SHADE_DAY_ACCENT);
        setMenuIconSystemColor(iconColor, VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_SECONDARY, VThemeIconUtils.SHADE_DAY_SECONDARY), 0, 0);
        setTextColorByFollowSystemColor(iconColor, 0, 0);
        setBgColorByFollowSystemColor(iconColor, 0);
        // From ROM 7.0 both loading colors come from the primary palette; earlier versions use the
        // secondary color at 10% alpha for the circle.
        if (romVersion >= 7.0) {
            circleColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_PRIMARY, VThemeIconUtils.SHADE_DAY_LIGHT);
            pointColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_PRIMARY, VThemeIconUtils.SHADE_DAY_ACCENT);
        } else {
            pointColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_PRIMARY, VThemeIconUtils.SHADE_DAY_ACCENT);
            circleColor = ViewUtils.applyAlpha(VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_SECONDARY, VThemeIconUtils.SHADE_DAY_SECONDARY), 0.1F);
        }
        updateIconColorMap(getImageDrawable());
    }

    /**
     * Night counterpart of setMyDynamicColor, passing a night line color and -1 as the alpha
     * argument; before ROM 7.0 the circle uses the secondary light shade at 20% alpha.
     */
    @Override
    public void setMyDynamicColorNightMode() {
        int iconColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_PRIMARY, VThemeIconUtils.SHADE_NIGHT_ACCENT);
        int lineColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_PRIMARY, VThemeIconUtils.SHADE_NIGHT_SECONDARY);
        setMenuIconSystemColor(iconColor, 0, lineColor, -1);
        setTextColorByFollowSystemColor(iconColor, lineColor, -1);
        setBgColorByFollowSystemColor(iconColor, -1);
        if (romVersion >= 7.0) {
            circleColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_PRIMARY, VThemeIconUtils.SHADE_NIGHT_LIGHT);
            pointColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_PRIMARY, VThemeIconUtils.SHADE_NIGHT_ACCENT);
        } else {
            pointColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_PRIMARY, VThemeIconUtils.SHADE_NIGHT_ACCENT);
            circleColor = ViewUtils.applyAlpha(VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_SECONDARY, VThemeIconUtils.SHADE_NIGHT_LIGHT), 0.2F);
        }
        updateIconColorMap(getImageDrawable());
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] colors) {
        // Entry 2 of the color array drives icon, text and background; entries 0 and 2 become the
        // circle and point colors.
        int iconColor = ArrayUtils.getInt(colors, 2, -1);
        setMenuIconSystemColor(iconColor, 0, 0, 0);
        setTextColorByFollowSystemColor(iconColor, 0, 0);
        setBgColorByFollowSystemColor(iconColor, 0);
        circleColor = ArrayUtils.getInt(colors, 0, -1);
        pointColor = ArrayUtils.getInt(colors, 2, -1);
        updateIconColorMap(getImageDrawable());
    }

    @Override
    public void setSystemColorNightModeRom14(int[] colors) {
        int iconColor;
        int lineColor;
        // With a valid color array, entries 1 and 5 give the icon and line colors; otherwise the
        // icon color is derived from entry 2 through getNightColor and no line color is used.
        if (VThemeIconUtils.isSystemColorValid(colors)) {
            iconColor = ArrayUtils.getInt(colors, 1, 0);
            lineColor = ArrayUtils.getInt(colors, 5, 0);
        } else {
            iconColor = VThemeIconUtils.getNightColor(ArrayUtils.getInt(colors, 2, 0));
            lineColor = 0;
        }
        setMenuIconSystemColor(iconColor, 0, lineColor, 0);
        setTextColorByFollowSystemColor(iconColor, lineColor, 0);
        setBgColorByFollowSystemColor(iconColor, 0);
        circleColor = ArrayUtils.getInt(colors, 3, -1);
        pointColor = ArrayUtils.getInt(colors, 1, -1);
        updateIconColorMap(getImageDrawable());
    }

    @Override
    public void setSystemColorRom13AndLess(float systemColorRom) {
        // A zero primary color leaves every current color untouched; otherwise the loading colors
        // return to their defaults after the icon, text and background are recolored.
        int systemColor = VThemeIconUtils.getSystemPrimaryColor();
        if (systemColor == 0) {
            return;
        }
        setMenuIconSystemColor(systemColor, 0, 0, 0);
        setTextColorByFollowSystemColor(systemColor, 0, 0);
        setBgColorByFollowSystemColor(systemColor, 0);
        circleColor = defaultCircleColor;
        pointColor = defaultPointColor;
        updateIconColorMap(getImageDrawable());
    }

    /**
     * Resets icon, text and background to their mode defaults, then restores the default loading
     * colors on the icon's layers.
     */
    @Override
    public void setViewDefaultColor() {
        setDefaultIconTint();
        setDefaultTextColor();
        setDefaultBgColor();
        circleColor = defaultCircleColor;
        pointColor = defaultPointColor;
        updateIconColorMap(getImageDrawable());
    }

    /**
     * Visibility changes feed the combined visibility check, reapply button colors, reset the icon
     * when shown and refresh corner radii, which updateBgFillet only does while visible.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        windowVisibility = visibility;
        checkRealVisiable();
        if (toolbar != null) {
            EditButtonUtils.updateButtonColor(context, toolbar, this);
        }
        if (visibility == View.VISIBLE) {
            DrawableUtils.resetDrawable(iconDrawable);
        }
        updateBgFillet();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        windowVisibility = visibility;
        checkRealVisiable();
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        checkRealVisiable();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
        checkRealVisiable();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
        checkRealVisiable();
    }

    /**
     * Visible means attached and the last recorded visibility is VISIBLE.
     */
    protected void checkRealVisiable() {
        invokeRealVisiableChange(attachedToWindow && windowVisibility == View.VISIBLE);
    }

    /**
     * Acts only when the combined visibility changes: the icon's visibility is updated without
     * restarting it, and an icon marked as animating is started or stopped to follow.
     */
    protected synchronized void invokeRealVisiableChange(boolean realVisible) {
        if (this.realVisible == realVisible) {
            return;
        }
        this.realVisible = realVisible;
        if (iconDrawable != null) {
            iconDrawable.setVisible(realVisible, false);
        }
        if (iconAnimating && iconDrawable instanceof Animatable) {
            if (realVisible) {
                startIconAnimation();
            } else {
                stopIconAnimation();
            }
            iconAnimating = true;
        }
    }

    /**
     * Does nothing if the icon is already running or is not Animatable; custom animated drawables
     * go through ViewUtils, others through Animatable.start.
     */
    public void startIconAnimation() {
        if (isIconAnimating()) {
            return;
        }
        if (!(iconDrawable instanceof Animatable)) {
            return;
        }
        iconAnimating = true;
        if (ViewUtils.isCustomAnimDrawable(iconDrawable)) {
            ViewUtils.startAnim(this, iconDrawable, true);
        } else {
            ((Animatable) iconDrawable).start();
        }
    }

    /**
     * Mirror of startIconAnimation: only a running Animatable icon is stopped, and the animating
     * flag is cleared first.
     */
    public void stopIconAnimation() {
        if (!isIconAnimating()) {
            return;
        }
        if (!(iconDrawable instanceof Animatable)) {
            return;
        }
        iconAnimating = false;
        if (ViewUtils.isCustomAnimDrawable(iconDrawable)) {
            ViewUtils.stopAnim(this, iconDrawable);
        } else {
            ((Animatable) iconDrawable).stop();
        }
    }

    /**
     * Asks the drawable itself rather than the iconAnimating flag, so the result reflects the
     * actual running state.
     */
    public boolean isIconAnimating() {
        if (!(iconDrawable instanceof Animatable)) {
            return false;
        }
        if (ViewUtils.isCustomAnimDrawable(iconDrawable)) {
            return ViewUtils.isAnimRunning(this, iconDrawable, true);
        } else {
            return ((Animatable) iconDrawable).isRunning();
        }
    }

    /**
     * Keeps both custom drawables' layout direction in step with the view so mirrored resources
     * render correctly.
     */
    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        if (iconDrawable != null) {
            iconDrawable.setLayoutDirection(layoutDirection);
        }
        if (uiModeBgDrawable != null) {
            uiModeBgDrawable.setLayoutDirection(layoutDirection);
        }
    }

    /**
     * The default focus highlight is kept only if the text view wants it and neither custom
     * drawable is stateful with a focus state of its own; the focus-state check is used from
     * Android S, where that API exists.
     */
    @Override
    public boolean isDefaultFocusHighlightNeeded(Drawable background, Drawable previousBackground) {
        boolean iconStateful = iconDrawable == null || !iconDrawable.isStateful();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            iconStateful = iconStateful || !iconDrawable.hasFocusStateSpecified();
        }
        boolean bgStateful = uiModeBgDrawable == null || !uiModeBgDrawable.isStateful();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            bgStateful = bgStateful || !uiModeBgDrawable.hasFocusStateSpecified();
        }
        return super.isDefaultFocusHighlightNeeded(background, previousBackground)
                && iconStateful && bgStateful;
    }

    /**
     * Without theme following or a mode background, the background tint is cleared; otherwise one
     * tint list is applied to both cached backgrounds.
     */
    public void setBgColorByFollowSystemColor(int iconColor, int colorState) {
        if (!followSystemColor || !EditButtonUtils.hasUIModeBg(uiModeType)) {
            ViewUtils.setBackgroundTintList(this, null);
            return;
        }
        ColorStateList colorList = EditButtonUtils.createTintList(iconColor, colorState);
        EditButtonUtils.setUIModeBgColor(context, filletBgDrawableAlt, uiModeType, colorList);
        EditButtonUtils.setUIModeBgColor(context, filletBgDrawable, uiModeType, colorList);
    }

    /**
     * Theme text color per mode: stroke and no-background modes use textColor, solid background
     * uses iconColor or falls back to textColorRes when it is 0, and other background modes are
     * left unchanged.
     */
    public void setTextColorByFollowSystemColor(int textColor, int iconColor, int colorAlpha) {
        if (!followSystemColor) {
            return;
        }
        if (EditButtonUtils.isBgStroke(uiModeType)) {
            ViewUtils.setTextColor(this, EditButtonUtils.createTintList(textColor, colorAlpha));
        } else if (EditButtonUtils.isBgSolid(uiModeType)) {
            int textColors;
            if (iconColor == 0) {
                textColors = ViewUtils2.getColor(context, textColorRes);
            } else {
                textColors = iconColor;
            }
            ViewUtils.setTextColor(this, EditButtonUtils.createTintList(textColors, colorAlpha));
        } else if (!EditButtonUtils.hasUIModeBg(uiModeType)) {
            ViewUtils.setTextColor(this, EditButtonUtils.createTintList(textColor, colorAlpha));
        }
    }

    /**
     * Same-drawable calls are no-ops; null releases the current background, and a new one is
     * attached with a relayout because padding and bounds depend on it.
     */
    public void setUIModeBackground(GradientDrawable drawable) {
        if (uiModeBgDrawable == drawable) {
            return;
        }

        if (drawable == null) {
            releaseUIModeBg();
            invalidate();
            return;
        }

        attachUIModeBg(drawable);
        requestLayout();
        invalidate();
    }

    public int getCurMenuViewUIMode() {
        return uiModeType;
    }

    public Drawable getImageDrawable() {
        return iconDrawable;
    }

    public String getCirclePathName() {
        return circlePathName;
    }

    public String getPointPathName() {
        return pointPathName;
    }

    /**
     * Reports overlapping content only when a current background drawable exists, so an alpha
     * change without one can skip an offscreen layer.
     */
    @Override
    public boolean hasOverlappingRendering() {
        return getBackground() != null && getBackground().getCurrent() != null;
    }

    /**
     * Accessibility services see this view as a standard button.
     */
    @Override
    public CharSequence getAccessibilityClassName() {
        return Button.class.getName();
    }

    /**
     * Invalidation from either custom drawable re-syncs its state and redraws the view, which is
     * what animates them on screen.
     */
    @Override
    public void invalidateDrawable(Drawable drawable) {
        super.invalidateDrawable(drawable);
        if (drawable == iconDrawable) {
            applyIconTint();
            invalidate();
        }
        if (drawable == uiModeBgDrawable) {
            applyUIModeBgTint();
            invalidate();
        }
    }

    /**
     * Pushes the view's new state to both custom drawables and invalidates only those whose
     * setState reports a change.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (iconDrawable != null && iconDrawable.isStateful() && iconDrawable.setState(getDrawableState())) {
            invalidateDrawable(iconDrawable);
        }
        if (uiModeBgDrawable != null && uiModeBgDrawable.isStateful() && uiModeBgDrawable.setState(getDrawableState())) {
            invalidateDrawable(uiModeBgDrawable);
        }
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (iconDrawable != null) {
            iconDrawable.jumpToCurrentState();
        }
        if (uiModeBgDrawable != null) {
            uiModeBgDrawable.jumpToCurrentState();
        }
    }

    /**
     * Paints the mode background, then the icon, at the rectangles computed in onMeasure, and only
     * then the text view's own drawing, so the text and view background end up on top. Adding
     * scrollX cancels the view's scroll so the custom drawables stay fixed while the text scrolls.
     */
    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.getSaveCount();

        int scrollX = getScrollX();

        if (uiModeBgDrawable != null) {
            canvas.save();

            canvas.translate(uiModeBgBounds.left + scrollX, uiModeBgBounds.top);
            if (iconMatrix != null) {
                canvas.concat(iconMatrix);
            }
            uiModeBgDrawable.draw(canvas);
            canvas.translate(-(uiModeBgBounds.left + scrollX), -uiModeBgBounds.top);
            canvas.restoreToCount(saveCount);
        }
        // The icon is skipped until attachIcon has recorded a non-zero size.
        if (iconDrawable != null && iconWidth != 0 && iconHeight != 0) {
            int prevSaveCount = canvas.getSaveCount();

            canvas.translate(iconBounds.left + scrollX, iconBounds.top);
            if (iconMatrix != null) {
                canvas.concat(iconMatrix);
            }
            iconDrawable.draw(canvas);
            canvas.translate(-(iconBounds.left + scrollX), -iconBounds.top);
            canvas.restoreToCount(prevSaveCount);
        }

        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Lets the text view lay out its text first, since text widths come from getLayout. Width
     * depends on the mode: background modes add extraPadding around either the icon limit or the
     * text width, icon modes take the larger of icon and text, and text modes use the text width,
     * each plus base padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View.MeasureSpec.getMode(widthMeasureSpec);
        View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        View.MeasureSpec.getMode(heightMeasureSpec);
        int width;
        if (EditButtonUtils.hasUIModeBg(uiModeType)) {
            int contentWidth;
            if (EditButtonUtils.hasIcon(uiModeType)) {
                contentWidth = getRealIconSizeLimited() + basePadding.left + basePadding.right;
            } else {
                contentWidth = getLayoutWidthByEllpsized(getLayout()) + basePadding.left + basePadding.right;
            }
            width = contentWidth + extraPadding.left + extraPadding.right;
        } else if (EditButtonUtils.hasIcon(uiModeType)) {
            width = getRealIconSizeLimited() + basePadding.left + basePadding.right;
            if (!ValueUtils.isEmpty("" + getText())) {
                width = Math.max(width, getLayoutWidthByEllpsized(getLayout()) + basePadding.left + basePadding.right);
            }
        } else {
            width = getLayoutWidthByEllpsized(getLayout()) + basePadding.left + basePadding.right;
        }
        // The AT_MOST spec built from the computed width means the final width is the smaller of
        // that width and the 30% toolbar cap; height follows the parent's spec.
        int maxWidthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        setMeasuredDimension(View.resolveSizeAndState(getButtonWidth_setMaxWidth(width), maxWidthSpec, 0),
                View.resolveSizeAndState(heightSize, heightMeasureSpec, 0));
        // Both rectangles read the measured size just set, and the background rectangle reads
        // iconBounds, so these calls must stay last and in this order.
        getIcon_canvasRect();
        getUIModeBg_canvasRect();
    }

    @Override
    @RemotableViewMethod
    public void setVisibility(int visibility) {
        // Explicit visibility changes also update the recorded visibility, so animations pause and
        // resume without waiting for a callback.
        super.setVisibility(visibility);
        windowVisibility = visibility;
        checkRealVisiable();
    }

    /**
     * Claims both custom drawables so their invalidation and scheduling requests are accepted by
     * this view.
     */
    @Override
    protected boolean verifyDrawable(Drawable who) {
        boolean result = super.verifyDrawable(who);
        if (!result && iconDrawable != null && who == iconDrawable) {
            return true;
        }
        if (!result && uiModeBgDrawable != null && who == uiModeBgDrawable) {
            return true;
        }
        return result;
    }

    /**
     * Forwards touch hotspots so ripple-style drawables among the custom ones center on the touch
     * point.
     */
    public @Override void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);

        if (iconDrawable != null) {
            iconDrawable.setHotspot(x, y);
        }
        if (uiModeBgDrawable != null) {
            uiModeBgDrawable.setHotspot(x, y);
        }
    }

    /**
     * When the night bit changes, button colors are reapplied only if the toolbar reports a screen
     * switch; any other configuration change always reapplies them.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(uiMode != (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK)) {
            uiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if(toolbar.isScreenSwitch()) {
                EditButtonUtils.updateButtonColor(context, getVToolBar(), this);
            }
        }
        else {
            EditButtonUtils.updateButtonColor(context, getVToolBar(), this);
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        return super.onCreateDrawableState(extraSpace);
    }
}
