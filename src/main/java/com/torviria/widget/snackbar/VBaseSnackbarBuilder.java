/*
 * Builds, styles and shows a snackbar through the VSnackbarInternal wrapper. The constructor
 * records the anchor view, text and duration and picks the context. buildSnackbar creates the
 * snackbar, finds its message and action views, loads colours and a corner radius for the device
 * style, and pins the view to the bottom centre of its parent. show recalculates the radius and
 * runs applyThemeStyle, which hands this builder to VThemeIconUtils.applySystemColor as its
 * ISystemColorRom14 receiver, then displays the bar. The interface methods below colour the texts
 * and build the background from fields that buildSnackbar fills, and show does nothing until
 * buildSnackbar has created the snackbar.
 */
package com.torviria.widget.snackbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.VBaseTransientBottomBarInternal;
import com.google.android.material.snackbar.VSnackbarContentLayoutInternal;
import com.google.android.material.snackbar.VSnackbarInternal;
import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.DimenUtils;
import com.torviria.core.utils.FontWeightUtils;
import com.torviria.core.utils.LogUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.UserManager2;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.ViewUtils2;
import com.torviria.core.utils.MinelinDrawableUtils;
import com.torviria.resmap.ResMapManager;

import blur.BlurCallback;
import m3.RadiusConfig;
import m3.TrackerUtils;

public class VBaseSnackbarBuilder implements VThemeIconUtils.ISystemColorRom14 {

    protected Context context;

    protected TextView messageView;
    protected Button actionButton;
    protected int messageColor;
    protected float textSize;
    protected int actionTextColor;
    protected int secondaryTextColor;
    protected int backgroundColor;
    protected int strokeColor;
    protected float cornerRadius;
    protected View anchorView;
    protected String text;
    protected int duration;
    protected boolean useSystemColor = true;
    /**
     * When false in the rounded-border style, updateCornerRadius keeps the current radius unless
     * the device follows the system radius.
     */
    protected boolean useAdaptiveRadius = true;
    /**
     * When true, the colour callbacks replace the action colour loaded from resources with the
     * result of the global action-colour lookup.
     */
    protected boolean useDynamicActionColor = true;
    /**
     * When true, buildSnackbar keeps the backgroundColor already set, and a successful blur does
     * not clear the view's background.
     */
    protected boolean customBackground = false;
    /**
     * -1 means no caller value, so buildSnackbar derives the margin itself. Any other value,
     * including 0, is used as given.
     */
    protected int bottomOffset = -1;
    protected boolean blurBackground = true;

    /**
     * Null until buildSnackbar runs. setAction and show do nothing while it is null.
     */
    protected VSnackbarInternal snackbar;

    /**
     * Walks up the parent chain from v and returns the first CoordinatorLayout, or the first
     * FrameLayout whose id is android.R.id.content, whichever is met first. Every other
     * FrameLayout overwrites the fallback, so when there is no match the outermost such
     * FrameLayout is returned. The result is null when there is no such FrameLayout or when v is
     * null.
     */
    protected static ViewGroup findSnackbarParent(View v) {
        ViewGroup fallback = null;
        do {
            if (v instanceof CoordinatorLayout) {
                return (ViewGroup) v;
            } else if (v instanceof FrameLayout) {
                if (v.getId() == android.R.id.content) {
                    return (ViewGroup) v;
                } else {
                    fallback = (ViewGroup) v;
                }
            }
            if (v != null) {
                final ViewParent parent = v.getParent();
                v = parent instanceof View ? (View) parent : null;
            }
        } while (v != null);
        return fallback;
    }

    /**
     * Both touch hooks return false without calling the base class, so the base behaviour's own
     * touch handling never runs and this behaviour never claims a touch.
     */
    protected static class NonSwipeBehavior extends VBaseTransientBottomBarInternal.Behavior {
        public NonSwipeBehavior() {
            super();
        }

        @Override
        public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
            return false;
        }

        @Override
        public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
            return false;
        }
    }

    /**
     * isResMapDisabled is checked against the caller's context. Unless mapping is disabled, the
     * context is swapped for the one that ResMapManager.byRomVer returns, and every later resource
     * lookup uses the stored context.
     */
    public VBaseSnackbarBuilder(Context context, View anchorView, String text, int duration) {
        this.anchorView = anchorView;
        this.text = text;
        this.duration = duration;
        if (!MinelinDrawableUtils.isResMapDisabled(context)) {
            context = ResMapManager.byRomVer(context);
        }
        this.context = context;
        LogUtils.d("vsnackbar_ex_6.0.2.2");
    }

    /**
     * Called from show after updateCornerRadius has run. messageView is used without a null check,
     * so buildSnackbar must already have found it.
     */
    private void applyThemeStyle() {
        VThemeIconUtils.applySystemColor(context, useSystemColor, this);
        if (!DeviceUtils.isRoundedBorderStyle(context)) {
            if (DeviceUtils.isLargeRadiusStyle(context)) {
                cornerRadius = ViewUtils2.dp2Px(17);
            } else {
                cornerRadius = ViewUtils2.dp2Px(10);
            }
        }
        if (DeviceUtils.isRoundedBorderStyle(context)) {
            if (blurBackground) {
                RadiusConfig radiusConfig = new RadiusConfig(cornerRadius);
                TrackerUtils builder = new TrackerUtils();
                builder.setRadiusConfig(radiusConfig);
                builder.setBackgroundType(0);
                // The second argument is 20 for the ROM 16 style and 10 otherwise. The result
                // arrives in onBlurResult.
                UserManager2.applyBlurBackground(snackbar.getView(), DeviceUtils.isRom16Style(context) ? 20 : 10, builder, false, this.blurBackground, MinelinDrawableUtils.isResMapDisabled(context), false, 0, 1, new BlurCallback() {
                    @Override
                    public void onBlurResult(boolean success) {
                        // On failure the system colours are applied again, so the colour callbacks
                        // set the view's background once more.
                        if (!success) {
                            VThemeIconUtils.applySystemColor(context, useSystemColor, VBaseSnackbarBuilder.this);
                            return;
                        }
                        // 自定义背景不进行透明处理
                        if (!customBackground) {
                            snackbar.getView().setBackgroundColor(0x00000000);
                        }
                    }
                });
            }
        }
        // 仿真大屏小屏字体大小缩放
        if (isSecondaryDisplay()) {
            if (actionButton != null) {
                actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
        // A textSize of 0 means none was set, and the size falls back to 14 sp. For example, a
        // textSize of 16 gives 16 sp.
        float tempFontSize = textSize == 0 ? 14 : textSize;

        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tempFontSize);
        // The rounded-border style uses weights 500 and 600 under the heavy-font style. Otherwise,
        // from ROM version 13, it uses medium text with a bold action on the ROM 16 style or a
        // medium action elsewhere. The other style uses 400 for the message.
        if (DeviceUtils.isRoundedBorderStyle(context)) {
            if (DeviceUtils.isHeavyFontStyle()) {
                FontWeightUtils.setFontWeight(messageView, 500);
                FontWeightUtils.setFontWeight(actionButton, 600);
            } else if (DeviceUtils.getRomVersion(context) >= 13) {
                FontWeightUtils.setMediumWeight(messageView);
                if (actionButton != null) {
                    if (DeviceUtils.isRom16Style(context)) {
                        FontWeightUtils.setBoldWeight(actionButton);
                    } else {
                        FontWeightUtils.setMediumWeight(actionButton);
                    }
                }
            }
        } else {
            FontWeightUtils.setFontWeight(messageView, 400);
            if (DeviceUtils.isLargeRadiusStyle(context)) {
                FontWeightUtils.setFontWeight(actionButton, 500);
            } else {
                FontWeightUtils.setFontWeight(actionButton, 400);
            }
        }
        // On the ROM 16 style, both texts get a DimenUtils limit. Under the heavy-font style the
        // message gets 14 and the action 15, and level 6 applies in every case.
        if (DeviceUtils.isRom16Style(context)) {
            if (DeviceUtils.isHeavyFontStyle()) {
                DimenUtils.limitFontSize(context, messageView, 14, 6);
                if (actionButton != null) {
                    DimenUtils.limitFontSize(context, actionButton, 15, 6);
                }
            } else {
                DimenUtils.limitFontLevel(context, messageView, 6);
                if (actionButton != null) {
                    DimenUtils.limitFontLevel(context, actionButton, 6);
                }
            }
        }
    }

    /**
     * The day and night variants resolve the same dynamic primary colour and recolour only the
     * action button. The message and the background keep their current values.
     */
    @Override
    public void setMyDynamicColor() {
        int actionColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.DYNAMIC_COLOR_PRIMARY, VThemeIconUtils.DYNAMIC_COLOR_TONE);
        if (actionButton != null) {
            actionButton.setTextColor(actionColor);
        }
    }

    @Override
    public void setMyDynamicColorNightMode() {
        int actionColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.DYNAMIC_COLOR_PRIMARY, VThemeIconUtils.DYNAMIC_COLOR_TONE);
        if (actionButton != null) {
            actionButton.setTextColor(actionColor);
        }
    }
    @Override
    public void setSystemColorByDayModeRom14(int[] dayColors) {
        // In the rounded-border style the builder's own backgroundColor is used in place of the
        // palette. Otherwise index 5 of dayColors is used, so the array needs at least six
        // entries. The border is 0.33 dp in that style and 1 dp otherwise.
        int bgColor = DeviceUtils.isRoundedBorderStyle(context) ? backgroundColor : dayColors[5];
        Drawable background = createBackground(
                bgColor,
                strokeColor,
                DeviceUtils.isRoundedBorderStyle(context) ? ViewUtils2.floatDp2Px(0.33f) : ViewUtils2.dp2Px(1),
                cornerRadius
        );

        snackbar.getView().setBackground(background);

        if (actionButton != null) {
            actionButton.setTextColor(VThemeIconUtils.toActionColor(dayColors[2]));
        }
    }

    @Override
    public void setSystemColorNightModeRom14(int[] nightColors) {
        // Unlike the day variant, the night background always comes from index 6 of nightColors in
        // every style, so the array needs at least seven entries.
        int bgColor = nightColors[6];
        Drawable background = createBackground(
                bgColor,
                strokeColor,
                DeviceUtils.isRoundedBorderStyle(context) ? ViewUtils2.floatDp2Px(0.33f) : ViewUtils2.dp2Px(1),
                cornerRadius
        );

        snackbar.getView().setBackground(background);

        if (actionButton != null) {
            actionButton.setTextColor(VThemeIconUtils.toActionColor(nightColors[2]));
        }

    }

    /**
     * The background here always gets a 1 dp border, whatever the style. From version 13, when
     * system colour is enabled, a system primary colour other than -1 overrides the action colour
     * set earlier, so this check must stay last.
     */
    @Override
    public void setSystemColorRom13AndLess(float version) {

        messageView.setTextColor(messageColor);
        if (useDynamicActionColor) {
            actionTextColor = VThemeIconUtils.getGlobalColor(context, "torviria.snackbar.actionview_textcolor", VThemeIconUtils.getThemeMainColor(context));
        }
        if (actionButton != null) {
            actionButton.setTextColor(actionTextColor);
        }
        Drawable background = createBackground(
                backgroundColor,
                strokeColor,
                ViewUtils2.dp2Px(1),
                cornerRadius
        );
        snackbar.getView().setBackground(background);

        if (version >= 13) {
            boolean enable = VThemeIconUtils.isSystemColorEnabled();
            int sysAccentColor = VThemeIconUtils.getSystemPrimaryColor();
            if (enable && sysAccentColor != -1) {
                if (actionButton != null) {
                    actionButton.setTextColor(sysAccentColor);
                }
            }
        }

    }

    @Override
    public void setViewDefaultColor() {
        messageView.setTextColor(messageColor);
        // The global action colour is looked up only when resource mapping is enabled and dynamic
        // action colour is on. Otherwise the colour loaded in buildSnackbar is kept.
        if (!MinelinDrawableUtils.isResMapDisabled(context) && useDynamicActionColor) {
            actionTextColor = VThemeIconUtils.getGlobalColor(context, "torviria.snackbar.actionview_textcolor", VThemeIconUtils.getThemeMainColor(context));
        }
        if (actionButton != null) {
            actionButton.setTextColor(actionTextColor);
        }
        Drawable background = createBackground(
                backgroundColor,
                strokeColor,
                DeviceUtils.isRoundedBorderStyle(context) ? ViewUtils2.floatDp2Px(0.33f) : ViewUtils2.dp2Px(1),
                cornerRadius
        );
        snackbar.getView().setBackground(background);
    }

    /**
     * context must be non-null, because the view lookups below need the snackbar created here.
     */
    public VBaseSnackbarBuilder buildSnackbar() {
        if (context != null) {
            snackbar = VSnackbarInternal.make(anchorView, text, duration);
        }
        // The action button may be missing from the layout, which is why later code checks it for
        // null.
        messageView = snackbar.getView().findViewById(R.id.vsnackbar_text);
        actionButton = snackbar.getView().findViewById(R.id.vsnackbar_action);

        if (DeviceUtils.isRom16Style(context)) {
            messageColor = context.getResources().getColor(R.color.torviria_vsnackbar_text_color_rom16_0);
            actionTextColor = context.getResources().getColor(R.color.torviria_vsnackbar_action_text_color_rom16_0);
            if (!customBackground) {
                backgroundColor = context.getResources().getColor(DeviceUtils.isOverseas(context) ? R.color.torviria_vsnackbar_background_color_vos7_0 : R.color.torviria_vsnackbar_background_color_rom_16_0);
            }
            strokeColor = context.getResources().getColor(R.color.torviria_vsnackbar_background_stroke_color_rom16_0);
        } else {
            messageColor = context.getResources().getColor(R.color.torviria_vsnackbar_text_color_rom13_5);
            actionTextColor = context.getResources().getColor(R.color.torviria_vsnackbar_action_text_color_rom13_5);

            if (!customBackground) {
                backgroundColor = context.getResources().getColor(R.color.torviria_vsnackbar_background_color_rom13_5);
            }
            strokeColor = context.getResources().getColor(R.color.torviria_vsnackbar_background_stroke_color_rom13_5);
        }
        // This radius is provisional. show calls updateCornerRadius, which keeps this dimension
        // only in the rounded-border style when neither the system radius nor the adaptive radius
        // applies.
        if (DeviceUtils.isRoundedBorderStyle(context)) {
            cornerRadius = context.getResources().getDimension(
                    R.dimen.torviria_snackbar_background_corner_rom13_5
            );
        } else {
            if (DeviceUtils.isLargeRadiusStyle(context)) {
                cornerRadius = ViewUtils2.dp2Px(18);
            } else {
                cornerRadius = ViewUtils2.dp2Px(10);
            }
        }

        VSnackbarInternal.SnackbarLayout snackbarView = (VSnackbarInternal.SnackbarLayout) snackbar
                .getView();

        VSnackbarContentLayoutInternal contentLayout =
                (VSnackbarContentLayoutInternal) snackbarView.getChildAt(0);

        // setForceDarkAllowed exists only from API 29, which is the reason for the version guard.
        if (actionButton != null) {
            actionButton.setBackgroundColor(0x00000000);
            // action 文字深色模式问题
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                actionButton.setForceDarkAllowed(false);
            }
        }

        int finalBottomOffset = bottomOffset;
        // With no caller offset, the margin is 20 dp on the secondary display, and otherwise the
        // overseas or the domestic dimension.
        if (bottomOffset == -1) {
            if (isSecondaryDisplay()) {
                finalBottomOffset = ViewUtils2.dp2Px(20);
            } else {
                finalBottomOffset = context.getResources().getDimensionPixelSize(
                        DeviceUtils.isOverseas(context) ? R.dimen.torviria_snackbar_bottom_distance_overseas : R.dimen.torviria_snackbar_bottom_distance_rom13_5);
            }
        }

        // Both branches pin the bar to the bottom centre, wrap its width and apply the margin.
        // Each cast assumes the view's layout params match the parent type that was found. With
        // any other parent the params stay unchanged.
        if (findSnackbarParent(anchorView) instanceof CoordinatorLayout) {
            VSnackbarInternal.SnackbarLayout layout = (VSnackbarInternal.SnackbarLayout) snackbar.getView();
            CoordinatorLayout.LayoutParams coordParams = (CoordinatorLayout.LayoutParams) layout.getLayoutParams();
            coordParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            coordParams.bottomMargin = finalBottomOffset;
            coordParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layout.setLayoutParams(coordParams);
        } else if (findSnackbarParent(anchorView) instanceof FrameLayout) {
            View layout = (View) snackbar.getView();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.bottomMargin = finalBottomOffset;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layout.setLayoutParams(params);
        }


        snackbar.setAnimationMode(1);

        return this;
    }

    /**
     * The rounded-border style gets a RoundedBorderDrawable with the radius truncated to an int,
     * so 17.8 becomes 17. The other style gets a GradientDrawable rectangle with only the fill
     * colour and the radius, so strokeColor and strokeWidth are ignored there.
     */
    protected Drawable createBackground(int backgroundColor, int strokeColor, int strokeWidth, float cornerRadius) {

        Drawable background;
        if (DeviceUtils.isRoundedBorderStyle(context)) {
            background = new RoundedBorderDrawable(backgroundColor, strokeColor, strokeWidth, (int)cornerRadius);

        } else {
            GradientDrawable gradientDrawable = new GradientDrawable();
            background = gradientDrawable;
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(cornerRadius);
            gradientDrawable.setColor(backgroundColor);
        }
        return background;
    }

    /**
     * In the rounded-border style without the system radius, adaptive radius picks the size from
     * the system fillet level: 3 gives 34 dp, 2 gives 24 dp, 0 gives 6 dp and any other level
     * gives 17 dp. The result is pushed to the snackbar when one exists.
     */
    protected void updateCornerRadius() {
        if (DeviceUtils.isRoundedBorderStyle(context)) {
            if (DeviceUtils.isFollowSystemRadius(context)) {
                cornerRadius  = VThemeIconUtils.getSystemRadius(context, 101, useAdaptiveRadius);
            } else {
                if (useAdaptiveRadius) {
                    int iconMode = VThemeIconUtils.getSystemFilletLevel();
                    switch (iconMode) {
                        case 3:
                            cornerRadius = ViewUtils2.dp2Px(34);
                            break;
                        case 2:
                            cornerRadius = ViewUtils2.dp2Px(24);
                            break;
                        case 0:
                            cornerRadius = ViewUtils2.dp2Px(6);
                            break;
                        default:
                            cornerRadius = ViewUtils2.dp2Px(17);
                            break;
                    }
                }
            }
        } else {
            if (DeviceUtils.isLargeRadiusStyle(context)) {
                cornerRadius = ViewUtils2.dp2Px(17);
            } else {
                cornerRadius = ViewUtils2.dp2Px(10);
            }
        }

        if (snackbar != null) {
            snackbar.setCornerRadius(cornerRadius);
        }
    }

    /**
     * Returns true only on API 30 or higher, on a foldable device, when the display id is one
     * above the default display's id. Below API 30 the display stays null, so the result is false.
     * An exception from getDisplay is logged and also gives false.
     */
    protected boolean isSecondaryDisplay() {
        Display display = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                display = context.getDisplay();
            }
        } catch (Exception e) {
            LogUtils.d("mContext.getDisplay() == null, pkgName = " + context.getPackageName());
            return false;
        }
        if (display == null || !RomVersionUtils.isFoldable() || display.getDisplayId() != Display.DEFAULT_DISPLAY + 1) {
            return false;
        }
        return true;
    }


    public VBaseSnackbarBuilder setAction(CharSequence text, View.OnClickListener listener) {
        if (snackbar != null) {
            snackbar.setAction(text, listener);
        }
        return this;
    }

    /**
     * The radius is updated first because applyThemeStyle builds the blur configuration and the
     * backgrounds from cornerRadius.
     */
    public void show() {
        if (snackbar != null) {
            updateCornerRadius();
            applyThemeStyle();
            snackbar.show();
        }
    }
}
