/*
 * A single bottom-navigation item, built as a FrameLayout that inflates a layout holding an icon
 * (optionally inside a container), an active-indicator view and two labels, and switches them
 * between a checked and an unchecked look. Setters store layout options such as paddings, shifting
 * and label visibility mode, then call refreshChecked, which reruns setChecked with the stored
 * checked flag so the icon margin, the label visibility and scale, and the indicator animation all
 * follow the new values. The indicator is driven through an IndicatorTransform, either by a
 * ValueAnimator or applied at once. Badge styling is pushed into a BadgeDrawable, partly by
 * reflection on its private members, and the badge is attached to the icon. Accessibility node
 * info carries the title, the badge description, the collection position and click-action labels,
 * and clicks are dispatched to an operation listener found on an ancestor VMenuViewLayout.
 */
package com.torviria.widget.navigation.navigation;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.PointerIconCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.widget.TextViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.DensityUtils;
import com.torviria.core.utils.DimenUtils;
import com.torviria.core.utils.ConfigUtils;
import com.torviria.core.utils.FontUtils;
import com.torviria.core.utils.LogUtils;
import com.torviria.core.utils.ReflectUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.ViewUtils2;
import com.torviria.resmap.ResMapManager;
import com.torviria.widget.navigation.R;
import com.torviria.widget.navigation.VMenuTextView;
import com.torviria.widget.navigation.VMenuViewLayout;
import com.torviria.widget.navigation.NavigationResourceResolver;
import com.torviria.widget.vbadgedrawable.BadgeDrawable;

import badge.TypedArrayColorUtils;
import grid.ArrayUtils;
import motion.MotionUtils;
import com.google.android.material.resources.TextAppearance;
import com.google.android.material.internal.TextDrawableHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * @hide
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class NavigationBarItemView extends FrameLayout {

    // The default transform changes the x scale and the alpha of the indicator.
    private static final IndicatorTransform DEFAULT_TRANSFORM = new IndicatorTransform();

    // The scaled transform will change the scale and alpha of the indicator.
    private static final IndicatorTransform SCALED_TRANSFORM =
            new IndicatorTransformScaled();
    /**
     * Merged into the drawable state by onCreateDrawableState only while the item is both
     * checkable and checked.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    /**
     * While false, animateIndicatorTo skips the animator and applies the target progress at once.
     */
    private boolean animationsAllowed = false;
    /**
     * Stays at -1 until setItemPosition stores a position.
     */
    private int itemPosition = -1;
    // 从一个项目中移动到另一个项目时使用的转换。
    private IndicatorTransform indicatorTransform = DEFAULT_TRANSFORM;
    /**
     * Last progress applied to the indicator, from 0 to 1; the next animation starts from this
     * value, so a reversal part-way through continues from where the indicator is.
     */
    private float indicatorProgress = 0.0f;

    /**
     * Top margin that setChecked gives the icon or its container; it starts from the dimension
     * named by getItemDefaultMarginResId.
     */
    private int itemPaddingTop;
    /**
     * Bottom padding that setChecked gives the label group whenever a label is shown; it starts
     * from the inflated label group's own bottom padding.
     */
    private int itemPaddingBottom;


    private boolean shifting;
    private boolean checkable;
    private boolean checked;

    /**
     * May be null, in which case getIconOrContainer falls back to the icon itself for margin and
     * gravity changes.
     */
    @Nullable
    private final FrameLayout iconContainer;
    @Nullable
    private final View activeIndicatorView;
    private final ImageView iconView;
    private final ViewGroup labelGroup;
    /**
     * setChecked shows this label in the unchecked state, and the large label in the checked
     * state, scaling each to the other's size during the swap.
     */
    private final VMenuTextView smallLabelView;
    private final VMenuTextView largeLabelView;
    private boolean activeIndicatorEnabled = false;
    private int activeIndicatorWidth = 0;
    private int activeIndicatorHeight = 0;
    private boolean activeIndicatorResizeable = false;
    private int activeIndicatorMarginHorizontal = 0;
    @Nullable
    private BadgeDrawable badgeDrawable;
    @Nullable
    private Drawable iconDrawable;
    @Nullable
    private ColorStateList iconTintList;
    @Nullable
    private Drawable tintedIconDrawable;
    private TextAppearance textAppearance;
    /**
     * Small label size minus large label size, added to the icon top margin when a non-shifting
     * item is checked.
     */
    private float textSizeDiff;
    /**
     * Large size divided by small size; a value of 1 means both labels share one size, and
     * setChecked then leaves their visibility alone.
     */
    private float smallLabelScale;
    private float largeLabelScale;
    @Nullable
    private ValueAnimator activeAnimator;
    private float badgeTextSize;
    /**
     * setChecked handles the values -1, 0, 1 and 2; any other value only refreshes the drawable
     * state and the selection.
     */
    private int labelVisibilityMode;
    private CharSequence title;
    private CharSequence badgeContentDescription;
    private LinearLayout rootLayout;
    /**
     * Kept apart from the View's own content description: setTitle copies the title into the
     * View's description only while this field is empty.
     */
    private CharSequence contentDescription;
    private CharSequence contentDesLabel;
    private CharSequence contentCheckedLabel;
    /**
     * Reported by isMenuFixEnabled only in compact mode; outside it that method returns false
     * whatever was set.
     */
    private boolean menuFix;
    /**
     * Ancestor cached by findMenuViewLayout on its first successful search.
     */
    private VMenuViewLayout menuViewLayout;
    private boolean itemEnabled;
    private Context context;
    /**
     * Badge radius when it has text.
     */
    private final int badgeRadiusWithText;
    /**
     * Badge radius when it has no text.
     */
    private final int badgeRadiusWithoutText;
    /**
     * Badge background color.
     */
    private final int activeColor;
    /**
     * Badge text color
     */
    private final int badgeTextColor;
    /**
     * Passed to DimenUtils.setTextSizeByMode for each label; setTextScaleType overwrites it with
     * the last mode used.
     */
    private int textScaleType = 4;
    private int itemId = 0;
    /**
     * Announced after an accessibility click when dispatchOperation returns true.
     */
    private CharSequence doubleClickLabel = "";

    /**
     * Maps indicator progress to view properties: scale x grows from 0.4 to 1, scale y stays 1,
     * and alpha follows alphaFor; the target x argument is not read.
     */
    private static class IndicatorTransform {

        /**
         * 返回下导航指示器的比例 x 转换，它接受当前指示器转换进度和指示器的目标 x 转换。
         */
        protected float scaleXFor(
                @FloatRange(from = 0, to = 1) float progress,
                @FloatRange(from = 0, to = 1) float targetTransformationX) {
            // Progress 0 gives 0.4, progress 0.5 gives 0.7, and progress 1 gives 1.0.
            return 0.4F + 0.6F * progress;
        }

        /**
         * 返回下导航指示器的比例 y 转换，它接受当前指示器转换进度和指示器的目标 y 转换。
         */
        protected float scaleYFor(
                @FloatRange(from = 0, to = 1) float progress,
                @FloatRange(from = 0, to = 1) float targetTransformationY) {
            return 1.0F;
        }

        /**
         * 返回下导航指示器的 alpha 转换，它接受当前指示器转换进度和指示器的目标转换。
         */
        protected float alphaFor(
                @FloatRange(from = 0, to = 1) float progress,
                @FloatRange(from = 0, to = 1) float targetTransformationY) {
            // With a target of 0 the alpha rises from 0 to 1 as progress goes from 0.8 to 1.0:
            // progress 0.5 returns 0, and progress 0.9 returns 0.5. With any other target it rises
            // from 0 to 1 over the first 0.2 of progress: progress 0.1 returns 0.5, and anything
            // above 0.2 returns 1.
            float fromAlpha = targetTransformationY == 0.0f ? 0.8F : 0.0F;
            float toAlpha = targetTransformationY == 0.0f ? 1.0F : 0.2F;
            if (progress < fromAlpha) {
                return 0.0F;
            }
            if (progress > toAlpha) {
                return 1.0F;
            }
            // Both ranges span 0.2, so the divisor is never zero.
            return (progress - fromAlpha) / (toAlpha - fromAlpha);
        }

        /**
         * The single target value is passed to all three mappings, so it also decides which alpha
         * window alphaFor uses.
         */
        public void applyTo(
                @FloatRange(from = 0, to = 1) float progress,
                @FloatRange(from = 0, to = 1) float targetTransformationY,
                @NonNull View view) {
            view.setScaleX(scaleXFor(progress, targetTransformationY));
            view.setScaleY(scaleYFor(progress, targetTransformationY));
            view.setAlpha(alphaFor(progress, targetTransformationY));
        }
    }

    /**
     * Makes scale y follow scale x, so the indicator grows evenly in both directions;
     * updateIndicatorTransform selects it when shouldStretchIndicator is true.
     */
    private static final class IndicatorTransformScaled extends IndicatorTransform {

        @Override
        protected float scaleYFor(
                @FloatRange(from = 0, to = 1) float progress,
                @FloatRange(from = 0, to = 1) float targetTransformationY) {
            return scaleXFor(progress, targetTransformationY);
        }
    }

    public NavigationBarItemView(@NonNull Context context) {
        super(context);
        this.context = context;
        // This font scale picks the badge color, the item layout and the root top margin below, so
        // all of them follow the same size choice.
        float fontScale = DeviceUtils.getFontScale(context);
        final int badgeColorResId =
                NavigationResourceResolver.resolveBadgeColor(fontScale);
        activeColor = ContextCompat.getColor(context, badgeColorResId);
        final int badgeBgColorResId =
                R.color.torviria_bottomnavigationview_item_badge_text_color_rom13;
        badgeTextColor = ContextCompat.getColor(context, badgeBgColorResId);
        badgeRadiusWithText = context.getResources()
                .getDimensionPixelOffset(
                        R.dimen.origin_navigation_item_badge_radius_with_text_rom13_5);
        badgeRadiusWithoutText = context.getResources()
                .getDimensionPixelOffset(
                        R.dimen.origin_navigation_item_badge_radius_without_text_rom13_5);
        // The badge text size is read as a dimension, passed through ViewUtils2.toPixelSize, and
        // later converted again by setBadgeTextSize through DimenUtils.toPixel.
        badgeTextSize = ViewUtils2.getDimension(this.context,
                R.dimen.origin_navigation_item_badge_text_size_rom13_5);
        badgeTextSize = ViewUtils2.toPixelSize(this.context, badgeTextSize);

        final int layoutResId = NavigationResourceResolver.itemLayoutRes(fontScale);
        // Inflated with attachToRoot true, so the inflated views become children of this item;
        // every findViewById below relies on that layout holding these ids.
        LayoutInflater.from(context).inflate(layoutResId, this, true);
        iconContainer =
                (FrameLayout) findViewById(R.id.vivo_navigation_bar_item_icon_container);
        rootLayout = findViewById(R.id.vivo_navigation_bar_item_root);
        activeIndicatorView =
                findViewById(R.id.vivo_navigation_bar_item_active_indicator_view);
        iconView = findViewById(R.id.vivo_navigation_bar_item_icon_view);
        labelGroup = findViewById(R.id.vivo_navigation_bar_item_labels_group);
        smallLabelView =
                (VMenuTextView) findViewById(R.id.vivo_navigation_bar_item_small_label_view);
        largeLabelView =
                (VMenuTextView) findViewById(R.id.vivo_navigation_bar_item_large_label_view);
        // Text size mode 50 is used only on Rom13-plus large screens; every other case uses 60.
        int textSizeMode = (!RomVersionUtils.isRom13Plus()
                || !DeviceUtils.isLargeScreen(this.context)) ? 60
                : 50;
        FontUtils.setTextSizeMode(smallLabelView, textSizeMode);
        FontUtils.setTextSizeMode(largeLabelView, textSizeMode);
        //响应式适配
        post(new Runnable() {
            @Override
            public void run() {
                // Posted, so this runs after the constructor returns and after a layout pass has
                // had a chance to measure the item; each label's width limit is the measured width
                // minus the horizontal padding on both sides, for example 200 - 2 * 12 = 176.
                final float itemMenuHorizontalPadding = ViewUtils2.getDimension(
                        context,
                        R.dimen.origin_navigation_item_padding_left_right_vos5);
                final int menuItemPadding =
                        ViewUtils2.toPixelSize(context, itemMenuHorizontalPadding) * 2;
                smallLabelView.setNavMenuItemWidth(getMeasuredWidth() - menuItemPadding);
                largeLabelView.setNavMenuItemWidth(getMeasuredWidth() - menuItemPadding);
            }
        });
        // The root's top margin comes from the resolver for this font scale; setIconTopMargin can
        // later overwrite it.
        LayoutParams layoutParams =
                (LayoutParams) rootLayout.getLayoutParams();
        layoutParams.topMargin =
                NavigationResourceResolver.resolveItemTopMargin(this.context, fontScale);
        rootLayout.setLayoutParams(layoutParams);

        ReflectUtils.setViewStateSafe(activeIndicatorView, View.VISIBLE);

        ReflectUtils.setViewStateSafe(iconView, View.VISIBLE);

        // Subclasses choose the background through getItemBackgroundResId.
        setBackgroundResource(getItemBackgroundResId());

        // The margin resource comes from the overridable getItemDefaultMarginResId, so a subclass
        // can change the starting icon top margin.
        itemPaddingTop = getResources().getDimensionPixelSize(getItemDefaultMarginResId());
        itemPaddingBottom = labelGroup.getPaddingBottom();

        // The labels are not announced separately; the item itself carries the description.
        ViewCompat.setImportantForAccessibility(smallLabelView,
                ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ViewCompat.setImportantForAccessibility(largeLabelView,
                ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);

        setFocusable(true);

        // The scale factors are first computed from the inflated label sizes; the text appearance
        // setters compute them again after restyling a label.
        calculateTextScaleFactors(smallLabelView.getTextSize(), largeLabelView.getTextSize());

        if (iconView != null) {
            // Whenever the icon's bounds change while it is visible, the badge is re-attached so
            // it follows the icon's new position.
            iconView.addOnLayoutChangeListener(
                    new OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(
                                View view,
                                int left,
                                int top,
                                int right,
                                int bottom,
                                int oldLeft,
                                int oldTop,
                                int oldRight,
                                int oldBottom) {
                            if (iconView.getVisibility() == VISIBLE) {
                                updateBadgeAnchor(iconView);
                            }
                        }
                    });
        }

        // After the default click handling, the click is dispatched to the operation listener; a
        // true result announces doubleClickLabel and a false result announces an empty string, and
        // super's result is returned either way.
        setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                final boolean performed = super.performAccessibilityAction(host, action, args);
                if (action == AccessibilityNodeInfoCompat.ACTION_CLICK) {
                    boolean doubleFlag = dispatchOperation();
                    if (doubleFlag) {
                        announceForAccessibility(doubleClickLabel);
                    } else {
                        announceForAccessibility("");
                    }
                }
                return performed;
            }
        });
    }
    /**
     * 为徽章设置字体
     */
    private void applyBadgeTypeface(BadgeDrawable drawable, Typeface typeface) {
        // Reaches the badge's private text paint through two reflected fields; any exception, such
        // as a missing field, is logged and leaves the typeface unchanged.
        try {
            int rom_type = BadgeDrawable.DEFAULT_VERSION;
            Field textDrawableHelper = BadgeDrawable.class.getDeclaredField("textDrawableHelper");
            textDrawableHelper.setAccessible(true);
            TextDrawableHelper helper = (TextDrawableHelper) textDrawableHelper.get(drawable);
            Field mTextPaint = TextDrawableHelper.class.getDeclaredField("textPaint");
            mTextPaint.setAccessible(true);
            TextPaint paint = (TextPaint) mTextPaint.get(helper);
            if(paint!=null){
                paint.setTypeface(typeface);
            }

        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }
    /**
     * Sets both scales and the visibility in one call, as setChecked does when it swaps the
     * labels.
     */
    private static void setViewVisibilityScaleX(@NonNull View view, float scaleX, float scaleY, int visibility) {
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        view.setVisibility(visibility);
    }

    /**
     * Gives top and bottom margin the same value; setLayoutParams is called only when a margin or
     * the gravity actually changes, so repeated setChecked calls do not request layouts for
     * nothing. The view must sit in a LinearLayout.
     */
    private static void setViewLayoutParamsTopMarginGravity(@NonNull View viewTopMarginGravity, int newTopMargin, int newGravity) {
        LinearLayout.LayoutParams lp = ((LinearLayout.LayoutParams) viewTopMarginGravity.getLayoutParams());
        if (lp.topMargin != newTopMargin || lp.bottomMargin != newTopMargin || lp.gravity != newGravity) {
            lp.topMargin = newTopMargin;
            lp.bottomMargin = newTopMargin;
            lp.gravity = newGravity;
            viewTopMarginGravity.setLayoutParams(lp);
        }
    }

    /**
     * Changes only the bottom padding, keeping the other three sides.
     */
    private static void setViewPaddingBottom(@NonNull View view, int newBottomPadding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                view.getPaddingRight(), newBottomPadding);
    }

    /**
     * Layout changes target the container when the inflated layout has one, otherwise the icon.
     */
    private View getIconOrContainer() {
        return iconContainer != null ? iconContainer : iconView;
    }

    /**
     * Does nothing without a badge or an anchor. Clipping is turned off so a badge reaching past
     * the icon can still be drawn, the corner radius is first written as the without-text value
     * and then as the with-text value, and the badge is styled before it is attached.
     */
    private void updateBadge(@Nullable View anchorView) {
        if (!hasBadge()) {
            return;
        }
        if (anchorView != null) {
            setClipChildren(false);
            setClipToPadding(false);
            updateBadgeCornerRadius(badgeDrawable, badgeRadiusWithoutText);
            // Created once and reused by later updateBadge calls.
            if (textAppearance == null) {
                textAppearance = new TextAppearance(getContext(),
                        com.torviria.widget.vbadgedrawable.R.style.TorviRia_VBadgeDrawable_TextApperance_Rom13_5);
            }
            setBadgeTextAppearance(badgeDrawable, textAppearance);
            badgeDrawable.setBackgroundColor(activeColor);
            badgeDrawable.setBadgeTextColor(badgeTextColor);
            setBadgeTextSize(badgeDrawable, badgeTextSize);
            setBadgeCornerRadius(badgeDrawable, badgeRadiusWithText);
            //设置角标文字字体
            applyBadgeTypeface(badgeDrawable, FontUtils.getTypeface());
            TypedArrayColorUtils.attachBadgeDrawable(badgeDrawable, anchorView, getBadgeParent(anchorView));
        }
    }

    /**
     * Re-attaches the existing badge without restyling it; the icon's layout listener calls this.
     */
    private void updateBadgeAnchor(View anchorView) {
        if (!hasBadge()) {
            return;
        }
        TypedArrayColorUtils.attachBadgeDrawable(badgeDrawable, anchorView, getBadgeParent(anchorView));
    }

    /**
     * With a 12 px small label and a 14 px large label: textSizeDiff = -2, smallLabelScale = 14 /
     * 12 ≈ 1.167 and largeLabelScale = 12 / 14 ≈ 0.857. A zero size gives an infinite or NaN
     * scale.
     */
    private void calculateTextScaleFactors(float smallLabelSize, float largeLabelSize) {
        float t = smallLabelSize - largeLabelSize;
        textSizeDiff = t;
        smallLabelScale = (1.0F * largeLabelSize) / smallLabelSize;
        largeLabelScale = (1.0F * smallLabelSize) / largeLabelSize;
    }



    /**
     * 设置标签组边距
     *
     * @param topMarginDelta
     */
    @Deprecated
    public void setLabelTopMargin(int topMarginDelta) {
        // Kept as an alias; the gap goes to the top or left margin depending on the root
        // orientation.
        setIconLabelGap(topMarginDelta);
    }


    public void setItemPosition(int position) {
        itemPosition = position;
    }


    public int getItemPosition() {
        return itemPosition;
    }


    /**
     * Relayout runs only when the value actually changes; the same rule holds for both padding
     * setters below.
     */
    public void setShifting(boolean shifting) {
        if (this.shifting != shifting) {
            this.shifting = shifting;
            refreshChecked();
        }
    }

    /**
     * 设置标签块的下边距
     *
     * @param paddingBottom
     */
    public void setItemPaddingBottom(int paddingBottom) {
        if (itemPaddingBottom != paddingBottom) {
            itemPaddingBottom = paddingBottom;
            refreshChecked();
        }
    }

    public void setItemPaddingTop(int paddingTop) {
        if (itemPaddingTop != paddingTop) {
            itemPaddingTop = paddingTop;
            refreshChecked();
        }
    }



    /**
     * The style is applied first, then the text size mode, and only then are the scale factors
     * recomputed, so they use the final size of the large label.
     */
    public void setTextAppearanceActive(@StyleRes int activeTextAppearance) {
        TextViewCompat.setTextAppearance(largeLabelView, activeTextAppearance);
        if (!RomVersionUtils.isOldVersion()) {
            setTextScaleType(textScaleType, largeLabelView);
        }
        calculateTextScaleFactors(smallLabelView.getTextSize(), largeLabelView.getTextSize());
        if (!RomVersionUtils.isOldVersion()) {
            if (RomVersionUtils.isRom13Plus()) {
                FontUtils.applyMediumFont(largeLabelView);
            } else {
                FontUtils.applyRegularFont(largeLabelView);
            }
        }
    }



    /**
     * Same order as the active setter, applied to the small label.
     */
    public void setTextAppearanceInactive(@StyleRes int inactiveTextAppearance) {
        TextViewCompat.setTextAppearance(smallLabelView, inactiveTextAppearance);
        if (!RomVersionUtils.isOldVersion()) {
            setTextScaleType(textScaleType, smallLabelView);
        }
        calculateTextScaleFactors(smallLabelView.getTextSize(), largeLabelView.getTextSize());
        if (!RomVersionUtils.isOldVersion()) {
            if (RomVersionUtils.isRom13Plus()) {
                FontUtils.applyMediumFont(smallLabelView);
            } else {
                FontUtils.applyRegularFont(smallLabelView);
            }
        }
    }

    public void setTextColor(int color){

    }
    /**
     * A null list is ignored, so both labels keep their current colors.
     */
    public void setTextColor(@Nullable ColorStateList color) {
        if (color != null) {
            smallLabelView.setTextColor(color);
            largeLabelView.setTextColor(color);
        }
    }

    /**
     * 设置标签可见性模式。
     *
     * @param labelVisibilityMode 可见性模式值。
     */

    public void setLabelVisibilityMode(int labelVisibilityMode) {
        // The transform is chosen before refreshChecked starts the indicator animation, so the new
        // mode's transform is the one applied.
        if (this.labelVisibilityMode != labelVisibilityMode) {
            this.labelVisibilityMode = labelVisibilityMode;
            updateIndicatorTransform();
            updateActiveIndicatorSize(getWidth());
            refreshChecked();
        }
    }

    public int getItemId() {
        return itemId;
    }

    /**
     * 设置标题的可见性
     *
     * @param visibility 可见性类型
     */
    public void setTitleVisiable(int visibility) {
        // Sets both labels; a later setChecked can change their visibility again.
        largeLabelView.setVisibility(visibility);
        smallLabelView.setVisibility(visibility);
    }

    /**
     * The id is also set as the view id, so findViewById on the parent can find this item by its
     * menu id.
     */
    public void setItemId(int itemId) {
        this.itemId = itemId;
        setId(itemId);
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(@Nullable CharSequence title) {
        // The layout is refreshed only when the title switches between empty and non-empty, for
        // example null to "Home"; a change from "Home" to "Mail" only updates the text.
        boolean titleVisibilityChanged = TextUtils.isEmpty(title) != TextUtils.isEmpty(this.title);
        this.title = title;
        smallLabelView.setText(title);
        largeLabelView.setText(title);
        // The View's content description follows the title only while the contentDescription field
        // is empty.
        if (TextUtils.isEmpty(contentDescription)) {
            setContentDescription(title);
        }
        if (titleVisibilityChanged) {
            refreshChecked();
        }
    }

    /**
     * 设置选中项在无障碍中的点击动作描述。
     *
     * @param contentDesc 一段描述。
     */
    public void setContentDesLabel(@NonNull CharSequence contentDesc) {
        contentDesLabel = contentDesc;
    }

    /**
     * 设置未选中项在无障碍中的点击动作描述。
     *
     * @param checkedLabel 一段描述。
     */
    public void setContentCheckedLabel(@NonNull CharSequence checkedLabel) {
        contentCheckedLabel = checkedLabel;
    }

    public void setSingleLineEllipsis(TextView view) {
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setMaxLines(1);
    }

    /**
     * Makes the label single-line with marquee ellipsizing and focusable, since a TextView marquee
     * scrolls only while the view is selected or focused; any exception is logged and the label is
     * left as it is.
     */
    public void setMarquee(TextView view) {
        LogUtils.i("vbottomnavigationview_ex_6.0.2.5", "setMarquee view=" + view);
        try {
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
        } catch (Exception e) {
            LogUtils.i("vbottomnavigationview_ex_6.0.2.5", "setMarquee error:" + e);
        }
    }

    /**
     * 设置两个标签的最大宽度。
     *
     * @param maxWidth 最大宽度。
     */

    public void setMaxWidth(int maxWidth) {
        // Applies the same width limit to both labels, skipping either one that is null.
        if (smallLabelView != null) {
            smallLabelView.setMaxWidth(maxWidth);
        }
        if (largeLabelView != null) {
            largeLabelView.setMaxWidth(maxWidth);
        }
    }

    /**
     * 设置图标着色
     *
     * @param tintList 颜色状态列表。
     */
    public void setIconTintList(@Nullable ColorStateList tintList) {
        // Stored so that a later setIcon applies it, and also applied now to the current tinted
        // copy.
        iconTintList = tintList;
        if (tintedIconDrawable != null) {
            DrawableCompat.setTintList(tintedIconDrawable, tintList);
            tintedIconDrawable.invalidateSelf();
        }
    }

    /**
     * 设置默认图标
     * @param iconResId 资源图标。
     */

    public void setIcon(int iconResId) {
        Drawable icon = getContext().getDrawable(iconResId);
        setIcon(icon);
    }

    /**
     * 设置默认图标
     */
    public void setIcon(@Nullable Drawable icon) {
        // The same Drawable instance is ignored. Otherwise a fresh copy is taken from the constant
        // state and wrapped and mutated, so tinting never changes the caller's drawable or others
        // sharing its state; null clears the image.
        if (icon == iconDrawable) {
            return;
        }
        iconDrawable = icon;
        if (icon != null) {
            Drawable.ConstantState state = icon.getConstantState();
            icon = state != null ? state.newDrawable() : icon;
            icon = DrawableCompat.wrap(icon).mutate();
            tintedIconDrawable = icon;
            if (iconTintList != null) {
                DrawableCompat.setTintList(tintedIconDrawable, iconTintList);
            }
        }
        iconView.setImageDrawable(icon);
    }
    /**
     * Compares with the drawable passed to setIcon, not with the tinted copy shown.
     */
    public boolean isIconDrawable(Drawable iconDrawable){
        return this.iconDrawable == iconDrawable;
    }

    public ImageView getIcon() {
        return iconView;
    }

    /**
     * 设置图标大小。
     *
     * @param iconSize 图标大小。
     */
    public void setIconSize(int iconSize) {
        // Width and height get one value, so the icon is always square.
        LayoutParams iconLayoutParams2 = (
                LayoutParams) iconView.getLayoutParams();
        iconLayoutParams2.width = iconSize;
        iconLayoutParams2.height = iconSize;
        iconView.setLayoutParams(iconLayoutParams2);
    }

    /**
     * 设置 VMenu 项目背景。
     *
     * @param background 要使用的背景。
     */
    public void setItemBackground(int background) {
        // Resource id 0 removes the background.
        setItemBackground(
                background == 0 ? null : ContextCompat.getDrawable(getContext(), background));
    }

    /**
     * 设置项目背景。
     *
     * @param background 背景可绘制对象，使用其常量状态的独立副本；为空时删除背景。
     */

    public void setItemBackground(@Nullable Drawable background) {
        // A drawable with a constant state is copied and mutated so this item's background state
        // stays separate; one without a constant state is used as given, and null removes the
        // background.
        Drawable newBackground =
                background != null && background.getConstantState() != null
                        ? (background.getConstantState().newDrawable()).mutate()
                        : background;
        ViewCompat.setBackground(this, newBackground);
    }


    public void setChecked(boolean checked) {
        TextView checkedTextView = largeLabelView;

        // Stored before the drawable state is refreshed at the end, because onCreateDrawableState
        // reads it.
        this.checked = checked;

        int viewPadding = itemPaddingTop;

        // The pivots sit at the horizontal center and on the baseline, so a scaled label grows or
        // shrinks around its text line.
        checkedTextView.setPivotX(checkedTextView.getWidth() / 2);
        largeLabelView.setPivotY(largeLabelView.getBaseline());
        smallLabelView.setPivotX(smallLabelView.getWidth() / 2);
        smallLabelView.setPivotY(smallLabelView.getBaseline());
        // The indicator moves toward 1 when checked and 0 when unchecked, before the label layout
        // is switched.
        animateIndicatorTo(checked ? 1 : 0);
        switch (labelVisibilityMode) {
            case -1:
                // Shifting: only the checked item shows its large label and keeps the bottom
                // padding; an unchecked item centers its icon with no bottom padding, and the
                // small label is never shown.
                if (shifting) {
                    if (checked) {
                        setViewLayoutParamsTopMarginGravity(getIconOrContainer(), viewPadding,
                                Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                        setViewPaddingBottom(labelGroup, itemPaddingBottom);
                        largeLabelView.setVisibility(VISIBLE);
                    } else {
                        setViewLayoutParamsTopMarginGravity(getIconOrContainer(), viewPadding,
                                Gravity.CENTER);
                        setViewPaddingBottom(labelGroup, 0);
                        largeLabelView.setVisibility(INVISIBLE);
                    }
                    smallLabelView.setVisibility(INVISIBLE);
                } else {
                    // Non-shifting: both states keep the bottom padding; checked moves the icon by
                    // textSizeDiff, for example 8 + (12 - 14) = 6 px, and swaps which label is
                    // visible.
                    setViewPaddingBottom(labelGroup, itemPaddingBottom);
                    if (checked) {
                        setViewLayoutParamsTopMarginGravity(getIconOrContainer(), (int) (viewPadding + textSizeDiff),
                                Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                        // When both label sizes are equal the swap is skipped and the labels keep
                        // their current visibility.
                        if (!isNearlyEqual(smallLabelScale, 1.0f)) {
                            setViewVisibilityScaleX(largeLabelView, 1.0f, 1.0f, VISIBLE);
                            setViewVisibilityScaleX(smallLabelView, smallLabelScale, smallLabelScale, INVISIBLE);
                        }
                    } else {
                        setViewLayoutParamsTopMarginGravity(getIconOrContainer(), viewPadding,
                                Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                        if (largeLabelScale != 1.0f) {
                            setViewVisibilityScaleX(largeLabelView, largeLabelScale, largeLabelScale, INVISIBLE);
                            setViewVisibilityScaleX(smallLabelView, 1.0f, 1.0f, VISIBLE);
                        }
                    }
                }
                break;

            // Like shifting mode, the large label shows only when checked and the icon is centered
            // otherwise.
            case 0:
                if (!checked) {
                    setViewLayoutParamsTopMarginGravity(getIconOrContainer(), itemPaddingTop,
                            Gravity.CENTER);
                    setViewPaddingBottom(labelGroup, 0);
                    largeLabelView.setVisibility(INVISIBLE);
                } else {
                    setViewLayoutParamsTopMarginGravity(getIconOrContainer(), viewPadding,
                            Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                    setViewPaddingBottom(labelGroup, itemPaddingBottom);
                    largeLabelView.setVisibility(VISIBLE);
                }
                smallLabelView.setVisibility(INVISIBLE);
                break;
            // Labels are gone in both states and the icon is centered; with a resizeable indicator
            // this is also the mode that stretches it.
            case 2:
                setViewLayoutParamsTopMarginGravity(getIconOrContainer(), viewPadding,
                        Gravity.CENTER);
                largeLabelView.setVisibility(GONE);
                smallLabelView.setVisibility(GONE);
                break;
            // Labels always show: the small one when both sizes match, otherwise the large one.
            // Checked items scroll the shown label as a marquee unless it already has focus;
            // unchecked items truncate it to one line.
            case 1:
                if (isNearlyEqual(smallLabelScale, 1.0f)) {
                    smallLabelView.setVisibility(VISIBLE);
                } else {
                    largeLabelView.setVisibility(VISIBLE);
                }
                setViewLayoutParamsTopMarginGravity(getIconOrContainer(), 0, Gravity.CENTER);
                if (checked) {
                    if (!isNearlyEqual(smallLabelScale, 1.0f)) {
                        setViewVisibilityScaleX(largeLabelView, 1.0f, 1.0f, VISIBLE);
                        setViewVisibilityScaleX(smallLabelView, smallLabelScale, smallLabelScale, INVISIBLE);
                    }
                    if (isNearlyEqual(smallLabelScale, 1.0f)) {
                        if (!smallLabelView.isFocused()) {
                            setMarquee(smallLabelView);
                        }
                    } else {
                        if (!largeLabelView.isFocused()) {
                            setMarquee(largeLabelView);
                        }
                    }
                } else {
                    if (!isNearlyEqual(largeLabelScale, 1.0f)) {
                        setViewVisibilityScaleX(largeLabelView, largeLabelScale, largeLabelScale, INVISIBLE);
                        setViewVisibilityScaleX(smallLabelView, 1.0f, 1.0f, VISIBLE);
                    }
                    if (isNearlyEqual(smallLabelScale, 1.0f)) {
                        setSingleLineEllipsis(smallLabelView);
                    } else {
                        setSingleLineEllipsis(largeLabelView);
                    }
                }
                // The whole label group is hidden when the small label has no text.
                if ((smallLabelView.getText() != null) && (!smallLabelView.getText().equals(""))) {
                    labelGroup.setVisibility(VISIBLE);
                } else {
                    labelGroup.setVisibility(GONE);
                }
                break;
            default:
                break;
        }

        // Rebuilds the drawable state so state_checked is merged or dropped to match the new
        // value.
        refreshDrawableState();

        // The selected flag is also read by onInitializeAccessibilityNodeInfo to choose the click
        // action.
        setSelected(checked);
    }

    /**
     * Float sizes are compared with a 0.000001 tolerance, so a scale from 14 / 14 counts as 1.
     */
    private boolean isNearlyEqual(float d1, float d2) {
        return Math.abs(d1 - d2) < 0.000001;
    }

    @Override
    public int[] onCreateDrawableState(final int extraSpace) {
        // One extra slot is reserved for state_checked, which is merged only when the item is
        // checkable and checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checkable && checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    /**
     * Update the help and content descriptions if we have a badge.
     */
    @Override
    public void onInitializeAccessibilityNodeInfo(@NonNull AccessibilityNodeInfo info) {
        // The description is the title; with a visible badge it becomes the description field (or
        // the title when that is empty) plus ", " and the badge description, for example "Inbox, 3
        // new".
        super.onInitializeAccessibilityNodeInfo(info);
        info.setContentDescription(getTitle());
        if (badgeDrawable != null && badgeDrawable.isVisible()) {
            CharSequence itemContentDescription = getTitle();
            if (!TextUtils.isEmpty(contentDescription)) {
                itemContentDescription = contentDescription;
            }
            info.setContentDescription(itemContentDescription + ", "
                    + badgeContentDescription);
        }
        final AccessibilityNodeInfoCompat infoCompat = AccessibilityNodeInfoCompat.wrap(info);
        // Reported as row 0, column = count of visible items before this one, with span 1 and the
        // selection state.
        infoCompat.setCollectionItemInfo(
                AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0, 1,
                        getItemVisiblePosition(), 1, false, isSelected()));
        // A selected item calls dispatchOperation every time node info is built: a true result
        // labels the click with contentDesLabel, otherwise the item is made not clickable. An
        // unselected item labels its click with contentCheckedLabel.
        if (isSelected()) {
            final boolean isClick = dispatchOperation();
            if (isClick) {
                infoCompat.addAction(
                            new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK.getId(),
                                 contentDesLabel));
            } else {
                infoCompat.setClickable(false);
                infoCompat
                        .removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
            }
        } else {
            infoCompat.addAction(
                            new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK.getId(),
                                 contentCheckedLabel));
        }
    }

    /**
     * Resizes the active indicator once the new size is known.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The resize is posted with the new width w so the layout-params change happens after the
        // current layout pass.
        super.onSizeChanged(w, h, oldw, oldh);
        post(
                new Runnable() {
                    @Override
                    public void run() {
                        updateActiveIndicatorSize(w);
                    }
                });
    }

    @Nullable
    public BadgeDrawable getBadge() {
        return badgeDrawable;
    }

    /**
     * 是否设置了徽章
     */
    private boolean hasBadge() {
        return badgeDrawable != null;
    }

    @Nullable
    private FrameLayout getBadgeParent(View anchorView) {
        // Only the icon gets a badge parent, and only while TypedArrayColorUtils.enabled is set;
        // that parent must be a FrameLayout.
        if (anchorView != iconView) {
            return null;
        }
        return TypedArrayColorUtils.enabled ? (FrameLayout)
                this.iconView.getParent() : null;
    }

    /**
     * Width is the configured width capped by the item width minus both margins: width 64, item
     * 80, margin 12 gives min(64, 56) = 56. A stretched indicator is as tall as it is wide. Before
     * the first layout getWidth() is 0; onSizeChanged reruns this with the real width.
     */
    private void updateActiveIndicatorSize(int parentWidth) {
        if (activeIndicatorView == null) {
            return;
        }
        int indicatorWidth = Math.min(activeIndicatorWidth,
                parentWidth - (2 * activeIndicatorMarginHorizontal));
        final FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) activeIndicatorView.getLayoutParams();
        layoutParams.height = shouldStretchIndicator() ? indicatorWidth : activeIndicatorHeight;
        layoutParams.width = indicatorWidth;
        activeIndicatorView.setLayoutParams(layoutParams);
    }

    /**
     * Only setLabelVisibilityMode calls this, so a change made by setActiveIndicatorResizeable
     * reaches the transform on the next mode change.
     */
    private void updateIndicatorTransform() {
        if (shouldStretchIndicator()) {
            indicatorTransform = SCALED_TRANSFORM;
        } else {
            indicatorTransform = DEFAULT_TRANSFORM;
        }
    }

    private boolean shouldStretchIndicator() {
        return activeIndicatorResizeable && labelVisibilityMode == 2;
    }

    /**
     * Walks up the parents recursively until it reaches a VMenuViewLayout and caches it; once
     * cached, no walk happens. When no ancestor matches, null is returned and nothing is cached,
     * so the next call searches again.
     */
    private VMenuViewLayout findMenuViewLayout(View maybeMenuViewLayout) {
        if (this.menuViewLayout == null && maybeMenuViewLayout != null) {
            if (maybeMenuViewLayout instanceof VMenuViewLayout) {
                this.menuViewLayout = (VMenuViewLayout) maybeMenuViewLayout;
            } else {
                ViewParent parent = maybeMenuViewLayout.getParent();
                if (parent instanceof View) {
                    return findMenuViewLayout((View) parent);
                }
            }
        }
        return this.menuViewLayout;
    }

    /**
     * Returns false when there is no menu layout or no operation listener; otherwise it builds a
     * menu item from this item's id and title and returns the listener's result.
     */
    private boolean dispatchOperation() {
        VMenuViewLayout menuViewLayout = findMenuViewLayout(this);
        if (menuViewLayout == null || menuViewLayout.getOperationListener() == null) {
            return false;
        }
        NavigationMenuItem menuItem = new NavigationMenuItem();
        menuItem.setItemId(getItemId());
        menuItem.setTitle(getTitle());
        return menuViewLayout.getOperationListener().onMenuItemClick(menuItem);
    }

    /**
     * With the indicator disabled, animations not allowed, or the view detached, the target is
     * applied at once. Otherwise any running animator is cancelled and a new one runs from the
     * current progress, with interpolator and duration from theme attributes and local fallbacks.
     */
    private void animateIndicatorTo(
            @FloatRange(from = 0, to = 1) final float targetProgress) {
        if (!activeIndicatorEnabled
                || !animationsAllowed
                || !ViewCompat.isAttachedToWindow(this)) {
            applyIndicatorProgress(targetProgress, targetProgress);
            return;
        }
        if (activeAnimator != null) {
            activeAnimator.cancel();
            activeAnimator = null;
        }
        activeAnimator = ValueAnimator.ofFloat(indicatorProgress, targetProgress);
        activeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float animatedProgress = (float) animation.getAnimatedValue();
                applyIndicatorProgress(animatedProgress, targetProgress);
            }
        }
        );
        activeAnimator.setInterpolator(
                MotionUtils.resolveInterpolator(
                        getContext(),
                        R.attr.motionEasingStandard,
                        createInterpolator()));
        activeAnimator.setDuration(
                MotionUtils.resolveDuration(
                        getContext(),
                        R.attr.motionDurationLong1,
                        getResources().getInteger(R.integer.material_motion_duration_long_1)));
        activeAnimator.start();
    }

    /**
     * Builds the fallback interpolator by reflection; on failure the error is logged and null is
     * returned to MotionUtils.resolveInterpolator.
     */
    private TimeInterpolator createInterpolator() {
        TimeInterpolator timeInterpolator = null;
        try {
            timeInterpolator = FastOutSlowInInterpolator.class.getConstructor().newInstance();
        } catch (Exception e) {
            LogUtils.i("VNavigationBarItemViewInternal", "reflectFastOutSlowInInterpolator error:" + e.toString());
        }
        return timeInterpolator;

    }

    /**
     * Counts visible NavigationBarItemView siblings before this one: if the second of four items
     * is hidden, the third item reports position 1. The parent must be a ViewGroup.
     */
    private int getItemVisiblePosition() {
        ViewGroup parent = (ViewGroup) getParent();
        int index = parent.indexOfChild(this);
        int visibleCount = 0;
        for (int i = 0; i < index; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof NavigationBarItemView
                    && child.getVisibility() == View.VISIBLE) {
                visibleCount++;
            }
        }
        return visibleCount;
    }

    /**
     * Half the badge's minimum height is added below and, when larger than the icon top margin,
     * above: badge 16, margin 6, icon width 24 gives max(8, 6) + 24 + 8 = 40.
     */
    private int getSuggestedIconHeight() {
        int badgeHeight =
                badgeDrawable != null ? badgeDrawable.getMinimumHeight() / 2 : 0;

        return Math.max(badgeHeight,
                ((LinearLayout.LayoutParams) getIconOrContainer().getLayoutParams()).topMargin)
                + iconView.getMeasuredWidth()
                + badgeHeight;
    }

    /**
     * The badge's minimum width minus its horizontal offset competes with each side margin: badge
     * width 10, margins 4 and 4, icon 24 gives 10 + 24 + 10 = 44.
     */
    private int getSuggestedIconWidth() {
        int badgeWidth =
                badgeDrawable != null
                        ? badgeDrawable.getMinimumWidth() - badgeDrawable.getHorizontalOffset()
                        : 0;

        final LinearLayout.LayoutParams iconLp =
                (LinearLayout.LayoutParams) getIconOrContainer().getLayoutParams();
        return Math.max(badgeWidth, iconLp.leftMargin)
                + iconView.getMeasuredWidth()
                + Math.max(badgeWidth, iconLp.rightMargin);
    }

    /**
     * The progress is stored even without an indicator view, so a later animation starts from the
     * right value.
     */
    private void applyIndicatorProgress(@FloatRange(from = 0, to = 1) float progress, float targetTransformationY) {
        if (activeIndicatorView != null) {
            indicatorTransform.applyTo(progress, targetTransformationY, activeIndicatorView);
        }
        indicatorProgress = progress;
    }


    /**
     * Subclasses override this to change the background that the constructor applies.
     */
    @DrawableRes
    protected int getItemBackgroundResId() {
        return R.drawable.mtrl_navigation_bar_item_background;
    }

    /**
     * @return 默认边距资源ID
     */

    @DimenRes
    protected int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Nullable
    public Drawable getActiveIndicatorDrawable() {
        return activeIndicatorView == null ? null : activeIndicatorView.getBackground();
    }


    /**
     * Does nothing when the layout has no indicator view.
     */
    public void setActiveIndicatorDrawable(@Nullable Drawable drawable) {
        if (activeIndicatorView == null) {
            return;
        }
        activeIndicatorView.setBackgroundDrawable(drawable);
    }


    /**
     * The flag is stored even without an indicator view; animateIndicatorTo reads it to choose
     * between animating and jumping.
     */
    public void setActiveIndicatorEnabled(boolean enabled) {
        activeIndicatorEnabled = enabled;
        if (activeIndicatorView != null) {
            activeIndicatorView.setVisibility(enabled ? VISIBLE : GONE);
            requestLayout();
        }
    }


    /**
     * Each indicator dimension setter resizes right away from the item's current width.
     */
    public void setActiveIndicatorHeight(int height) {
        activeIndicatorHeight = height;
        updateActiveIndicatorSize(getWidth());
    }

    public void setActiveIndicatorWidth(int width) {
        activeIndicatorWidth = width;
        updateActiveIndicatorSize(getWidth());
    }

    public void setActiveIndicatorResizeable(boolean resizeable) {
        activeIndicatorResizeable = resizeable;
    }


    public void setActiveIndicatorMarginHorizontal(@Px int marginHorizontal) {
        activeIndicatorMarginHorizontal = marginHorizontal;
        updateActiveIndicatorSize(getWidth());
    }

    /**
     * Outside compact mode this always returns false, whatever setMenuFix stored.
     */
    public boolean isMenuFixEnabled() {
        if (!RomVersionUtils.isCompactMode(DeviceUtils.getFontScale(context))) {
            return false;
        }
        return menuFix;
    }

    public void setMenuFix(boolean menuFix) {
        this.menuFix = menuFix;
    }

    public void setDoubleClickLabel(@NonNull CharSequence doubleClickLabel) {
        this.doubleClickLabel = doubleClickLabel;
    }

    /**
     * The enabled state is passed on to both labels and the icon; an enabled item shows the hand
     * pointer, and a disabled one clears its pointer icon.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        itemEnabled = enabled;
        smallLabelView.setEnabled(enabled);
        largeLabelView.setEnabled(enabled);
        iconView.setEnabled(enabled);
        if (enabled) {
            ViewCompat.setPointerIcon(this,
                    PointerIconCompat.getSystemIcon(getContext(), PointerIconCompat.TYPE_HAND));
        } else {
            ViewCompat.setPointerIcon(this, null);
        }
    }


    /**
     * Overwrites the root top margin that the constructor set from the font scale.
     */
    public void setIconTopMargin(int topMargin) {
        if (rootLayout != null) {
            FrameLayout.LayoutParams params =
                    (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
            params.topMargin = topMargin;
            rootLayout.setLayoutParams(params);
        } else {
            LogUtils.i("VNavigationBarItemViewInternal", "setIconTopMargin mRoot null");
        }
    }


    /**
     * The badge is styled and attached right after being stored, so later restyling comes only
     * from updateBadgeAnchor re-attaching it.
     */
    public void setBadge(@NonNull BadgeDrawable badgeDrawable) {
        this.badgeDrawable = badgeDrawable;
        if (iconView != null) {
            updateBadge(iconView);
        }
    }


    public void setBadgeContentDescription(CharSequence badgeContentDescription) {
        this.badgeContentDescription = badgeContentDescription;
    }


    /**
     * Refreshes the drawable state because state_checked also depends on this flag.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        refreshDrawableState();
    }

    /**
     * Re-applies the whole checked layout with the stored flag after any option it depends on
     * changes.
     */
    private void refreshChecked() {
        setChecked(checked);
    }

    /**
     * The larger of the icon width with its badge and the label group width with its margins; it
     * reads measured sizes, so it reflects the last measure pass.
     */
    @Override
    protected int getSuggestedMinimumWidth() {
        final LinearLayout.LayoutParams lp =
                (LinearLayout.LayoutParams) labelGroup.getLayoutParams();
        int labelHorizontalMargin = lp.leftMargin + labelGroup.getMeasuredWidth()
                + lp.rightMargin;
        return Math.max(getSuggestedIconWidth(), labelHorizontalMargin);
    }

    /**
     * Icon height with badge allowance plus the label group height and its vertical margins.
     */
    @Override
    protected int getSuggestedMinimumHeight() {
        final LinearLayout.LayoutParams lp =
                (LinearLayout.LayoutParams) labelGroup.getLayoutParams();
        int labelVericalMargin = lp.topMargin + labelGroup.getMeasuredHeight()
                + lp.bottomMargin;
        return getSuggestedIconHeight() + labelVericalMargin;
    }

    /**
     * 非紧凑模式下更新方向。
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Compact mode keeps its orientation; otherwise it is recomputed on every configuration
        // change, as on attach.
        super.onConfigurationChanged(newConfig);
        boolean compact = RomVersionUtils
                .isCompactMode(DeviceUtils.getFontScale(context));
        if (!compact) {
            updateOrientation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        boolean compact = RomVersionUtils.isCompactMode(DeviceUtils.getFontScale(context));
        if (!compact) {
            updateOrientation();
        }
    }

    /**
     * Horizontal layouts also get an 8 dp start margin on the label group; vertical ones reset it
     * to 0.
     */
    private void updateOrientation() {
        Context context = getContext();
        VMenuViewLayout menuViewLayout = findMenuViewLayout(this);
        boolean isSwitchHorizontal = isHorizontalLayout(context, menuViewLayout, true);
        int horizontal = isSwitchHorizontal ? 1 : 0;
        // 1 ^ 1 gives LinearLayout.HORIZONTAL, 0 ^ 1 gives LinearLayout.VERTICAL
        setOrientation(horizontal ^ 1);
        int startMargin = 0;
        if (isSwitchHorizontal) {
            startMargin = DensityUtils.dpToPx(8.0f);
        }
        ViewUtils.setMarginStart(labelGroup, startMargin);
    }

    /**
     * Returns false when the flag is false. Rom13-plus is horizontal unless the compact layout
     * applies; legacy roms and Rom11 pads are never horizontal; other roms are horizontal only
     * outside the compact layout and outside night mode.
     */
    public static boolean isHorizontalLayout(Context context,
                                             VMenuViewLayout menuViewLayout, boolean isSwitchHorizontal) {
        if (!isSwitchHorizontal) {
            return false;
        }
        if (RomVersionUtils.isRom13Plus()) {
            return !shouldUseCompactLayout(context, menuViewLayout);
        } else if (RomVersionUtils.isRomLegacy()) {
            return false;
        } else if (RomVersionUtils.isRom11() && RomVersionUtils
                .isPadDevice(context)) {
            return false;
        } else if (shouldUseCompactLayout(context, menuViewLayout)) {
            return false;
        } else {
            if (ConfigUtils.isNightMode(context)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * A responsive state on the menu layout decides: a non-empty mode means compact. Without one,
     * the hosting activity is checked.
     */
    private static boolean shouldUseCompactLayout(Context context,
                                                  VMenuViewLayout menuViewLayout) {
        if (menuViewLayout != null && menuViewLayout.getResponsiveState() != null) {
            return ArrayUtils.isNotEmpty(menuViewLayout.getResponsiveState().mode);
        }
        return RomVersionUtils
                .isCompactActivity(ViewUtils.getActivityFromContext(context));
    }


    /**
     * In compact mode the orientation is applied again even when unchanged; otherwise a call with
     * the current orientation returns early. Vertical puts the label below the icon with a top
     * margin, horizontal beside it with a left margin.
     */
    public void setOrientation(int dir) {
        if (RomVersionUtils.isCompactMode(DeviceUtils.getFontScale(context))) {
            if (rootLayout == null || labelGroup == null) {
                return;
            }
        } else {
            if (rootLayout == null || labelGroup == null || rootLayout
                    .getOrientation() == dir) {
                return;
            }
        }
        int textIconMargin = getResources().getDimensionPixelSize(
                ResMapManager.byRomVer(context).getResMapId(
                        NavigationResourceResolver.itemTextIconMargin(DeviceUtils.getFontScale
                                (context))));
        rootLayout.setOrientation(dir);
        if (dir == LinearLayout.VERTICAL) {
            LinearLayout.LayoutParams labelParams =
                    (LinearLayout.LayoutParams) labelGroup.getLayoutParams();
            labelParams.gravity = Gravity.CENTER_HORIZONTAL;
            labelParams.topMargin = textIconMargin;
            labelParams.leftMargin = 0;
            labelGroup.setLayoutParams(labelParams);
            if (iconContainer != null) {
                LinearLayout.LayoutParams iconParams =
                        (LinearLayout.LayoutParams) iconContainer.getLayoutParams();
                iconParams.gravity = Gravity.CENTER_HORIZONTAL;
                iconContainer.setLayoutParams(iconParams);
            }
        } else {
            LinearLayout.LayoutParams labelParams =
                    (LinearLayout.LayoutParams) labelGroup.getLayoutParams();
            labelParams.gravity = Gravity.CENTER_VERTICAL;
            labelParams.topMargin = 0;
            labelParams.leftMargin = textIconMargin;
            labelGroup.setLayoutParams(labelParams);
            if (iconContainer != null) {
                LinearLayout.LayoutParams iconParams =
                        (LinearLayout.LayoutParams) iconContainer.getLayoutParams();
                iconParams.gravity = Gravity.CENTER_HORIZONTAL;
                iconContainer.setLayoutParams(iconParams);
            }
        }
    }


    /**
     * The gap follows the root orientation: left margin when horizontal, top margin when vertical,
     * and the other margin is reset to 0.
     */
    public void setIconLabelGap(int iconLabelGap) {
        if (labelGroup == null) {
            LogUtils.i("VNavigationBarItemViewInternal", "setIconLabelGap() labelGroup null");
            return;
        }
        LinearLayout.LayoutParams labelParams =
                (LinearLayout.LayoutParams) labelGroup.getLayoutParams();
        if (rootLayout.getOrientation() == LinearLayout.HORIZONTAL) {
            labelParams.topMargin = 0;
            labelParams.leftMargin = iconLabelGap;
        } else {
            labelParams.topMargin = iconLabelGap;
            labelParams.leftMargin = 0;
        }
        labelGroup.setLayoutParams(labelParams);
    }

    /**
     * The mode is stored even when the label or context is null, and then becomes the mode the
     * text appearance setters reapply.
     */
    public void setTextScaleType(int scaleType, TextView textView) {
        textScaleType = scaleType;
        if (textView != null && context != null) {
            DimenUtils.setTextSizeByMode(context, textView, scaleType);
        }
    }

    public TextView getLargeLabel() {
        return largeLabelView;
    }

    public TextView getSmallLabel() {
        return smallLabelView;
    }

    /**
     * Writes the badge's private corner radius by reflection without invalidating it; any
     * exception is logged and the radius stays unchanged.
     */
    public void setBadgeCornerRadius(BadgeDrawable badgeDrawable2, int cornerRoundness) {
        try {
            int rom_type = BadgeDrawable.DEFAULT_VERSION;
            Field mCornerRadius = BadgeDrawable.class.getDeclaredField("cornerRadius");
            mCornerRadius.setAccessible(true);
            mCornerRadius.set(badgeDrawable2, cornerRoundness);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Same reflective write, followed by an invalidate so the badge redraws with the new radius.
     */
    public void updateBadgeCornerRadius(BadgeDrawable badgeDrawable2, int cornerRoundness) {
        try {
            int rom_type = BadgeDrawable.DEFAULT_VERSION;
            Field mCornerRadius = BadgeDrawable.class.getDeclaredField("cornerRadius");
            mCornerRadius.setAccessible(true);
            mCornerRadius.set(badgeDrawable2, cornerRoundness);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        badgeDrawable2.invalidateSelf();
    }

    /**
     * Calls the badge's private setTextAppearance by reflection; failures are logged and the badge
     * keeps its old appearance.
     */
    public void setBadgeTextAppearance(BadgeDrawable badgeDrawable2, TextAppearance textAppearance) {
        try {
            int rom_type = BadgeDrawable.DEFAULT_VERSION;
            final Class[] argsClass = new Class[]{TextAppearance.class};
            Method setTextAppearance = BadgeDrawable.class.getDeclaredMethod("setTextAppearance", argsClass);
            setTextAppearance.setAccessible(true);
            setTextAppearance.invoke(badgeDrawable2, textAppearance);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Converts the size through DimenUtils.toPixel with size mode 4 and writes it straight into
     * the badge's private text paint; failures are logged.
     */
    public void setBadgeTextSize(BadgeDrawable badgeDrawable2, float textSize) {
        try {
            int rom_type = BadgeDrawable.DEFAULT_VERSION;
            Field textDrawableHelper = BadgeDrawable.class.getDeclaredField("textDrawableHelper");
            textDrawableHelper.setAccessible(true);
            TextDrawableHelper helper = (TextDrawableHelper) textDrawableHelper.get(badgeDrawable2);
            Field mTextPaint = TextDrawableHelper.class.getDeclaredField("textPaint");
            mTextPaint.setAccessible(true);
            TextPaint  paint = (TextPaint) mTextPaint.get(helper);
            if(paint!=null){
                int fontSizeMode = 4;
                float fontSizePx = DimenUtils.toPixel(this.context, textSize, fontSizeMode);
                paint.setTextSize(fontSizePx);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }
}
