/*
 * Lays out a snackbar's message text and optional action button, choosing an exact content width
 * and a maximum line count on every measure pass from the device class, display and window mode.
 * onMeasure measures once normally, then builds an exact width spec: a dp table on wide screens or
 * dimension resources on narrow ones, capped so an action column still fits. It measures again
 * with that spec and then decides whether the action sits beside the message in a row or is
 * stacked below it. The setters store caller overrides for width, max lines and the inline action
 * limit, which the next measure pass reads. animateContentIn and animateContentOut fade both
 * children for the transient bar that owns this view.
 */
package com.google.android.material.snackbar;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.ReflectUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.ViewUtils2;
import com.torviria.widget.modalmenu.VModalUtils;
import com.torviria.widget.snackbar.R;

import java.lang.reflect.Field;

import t4.VosSnackbarStyleProvider;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class VSnackbarContentLayoutInternal extends LinearLayout implements BaseTransientBottomBar.ContentViewCallback {
    /**
     * One FastOutSlowIn curve is created in the constructor and shared by both fade directions.
     */
    private final TimeInterpolator interpolator;
    /**
     * Width in pixels above which a wrapped message pushes the action below it. Zero or a negative
     * value disables that switch.
     */
    private int maxInlineActionWidth;
    private TextView messageView;
    private Button actionView;
    /**
     * Caller-fixed content width in pixels, where zero means compute it. Only the wide-screen
     * branch of onMeasure honours it.
     */
    private int contentMaxWidth;
    /**
     * A value of -1 means no override. Any other value is applied to the message's max lines on
     * every measure, ahead of the computed 1-or-2 rule.
     */
    private int customMaxLines = -1;

    /**
     * 记录多窗判断结果
     */
    private boolean multiWindow = false;
    /**
     * 设置Snackbar宽度，则宽度不根据多窗进行变化
     */
    private boolean hasCustomContentWidth = false;
    /**
     * 设置的Snackbar宽度
     */
    private int savedContentWidth = 0;

    /**
     * Multiplies dp by the display density and rounds half up. For example, 86 dp at density 2.75
     * gives 236.5 + 0.5, which is 237 px.
     */
    private int dpToPx(Context context, int dp) {
        // 获取屏幕像素密度
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 是否是大屏
     */
    private boolean isLargeScreen = false;

    /**
     * True for any device that ReflectUtils does not report as a phone, and for phones whose
     * DeviceUtils.getScreenSize value is above 6.0.
     */
    private boolean isWideScreen(Context context) {
        return !ReflectUtils.isPhone() || (ReflectUtils.isPhone() && DeviceUtils.getScreenSize(context) > 6.0F);
    }

    /**
     * 在主屏上还是副屏判断方法
     */
    private boolean isOnPrimaryDisplay(Context context) {
        // Returns false when the ROM check fails or when any reflective step throws, so those
        // cases are treated as being off the primary display.
        try {
            if (!RomVersionUtils.isRomVersionSupported()) {
                return false;
            }
            DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            // This always inspects the default display, not necessarily the display this view is
            // attached to.
            Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);

            //通过反射获取DisplayInfo
            Field displayInfoField = display.getClass().getDeclaredField("mDisplayInfo");
            displayInfoField.setAccessible(true);
            Object displayInfo = displayInfoField.get(display);

            //通过反射获取uniqueId
            Class<?> displayInfoClass = Class.forName("android.view.DisplayInfo");
            Field uniqueIdField = displayInfoClass.getDeclaredField("uniqueId");
            uniqueIdField.setAccessible(true);
            String uniqueId = (String) uniqueIdField.get(displayInfo);
            // A null uniqueId, or any value other than "local:secondary", counts as the primary
            // display.
            return !"local:secondary".equals(uniqueId);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断是否是窗口模式
     */
    private boolean isFreeformWindow(Context context) {
        boolean isFreeform = false;
        try {
            // Only a value of 1 in the "smartmultiwindow_freeform" system setting means freeform.
            // A missing setting reads as 0, and any exception leaves the result false.
            isFreeform = Settings.System.getInt(context.getContentResolver(), "smartmultiwindow_freeform", 0) == 1;
        } catch (Exception ignored) {
        }
        return isFreeform;
    }

    /**
     * 判断是否是分屏
     */
    private boolean isInMultiWindow(String configText) {
        // Detects split-screen or multi-window mode by searching the Configuration's toString
        // text. API 33 and above look for "multi-window", older versions look for either
        // split-screen token, so the result depends on that string format.
        if (Build.VERSION.SDK_INT >= 33) {
            return configText.contains("multi-window");
        } else {
            return configText.contains("split-screen-primary") || configText.contains("split-screen-secondary");
        }
    }

    @Override
    public void animateContentIn(int delay, int duration) {
        // Alpha is reset before animating, so each entrance starts fully transparent even if an
        // earlier fade was cut short.
        messageView.setAlpha(0f);
        messageView.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).setStartDelay(delay).start();

        // An absent or non-visible action is not faded; its alpha stays where it was.
        if (actionView != null && actionView.getVisibility() == VISIBLE) {
            actionView.setAlpha(0f);
            actionView.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).setStartDelay(delay).start();
        }
    }

    @Override
    public void animateContentOut(int delay, int duration) {
        // This mirrors animateContentIn: start fully opaque, then fade to 0 with the same delay,
        // duration and curve.
        messageView.setAlpha(1f);
        messageView.animate().alpha(0f).setDuration(duration).setInterpolator(interpolator).setStartDelay(delay).start();

        if (actionView != null && actionView.getVisibility() == VISIBLE) {
            actionView.setAlpha(1f);
            actionView.animate().alpha(0f).setDuration(duration).setInterpolator(interpolator).setStartDelay(delay).start();
        }
    }

    public VSnackbarContentLayoutInternal(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Wraps the context with the content style from VosSnackbarStyleProvider. Attributes
        // resolved during inflation and measuring then come from that style rather than the
        // caller's theme.
        super(new ContextThemeWrapper(context, VosSnackbarStyleProvider.getInstance().getContentStyleId(context)), attrs);
        interpolator = new FastOutSlowInInterpolator();
    }

    public Button getActionView() {
        return actionView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    /**
     * Has no effect; progress values passed here are ignored.
     */
    void setContentProgress(float foreground) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain both vsnackbar_text and vsnackbar_action, because actionView is
        // dereferenced right after the lookup.
        messageView = (TextView) findViewById(R.id.vsnackbar_text);
        actionView = (Button) findViewById(R.id.vsnackbar_action);
        ReflectUtils.setNightMode(actionView, 0);
        // From API 29, the system force-dark pass is disabled for the action button, so it keeps
        // the colours it was styled with.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            actionView.setForceDarkAllowed(false);
        }
        // Neither child is exposed as its own accessibility node.
        ViewCompat.setImportantForAccessibility(messageView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ViewCompat.setImportantForAccessibility(actionView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // maxWidth is the screen-width cap that every computed width is clamped against, so the
        // content plus the action's minimum column fits.
        int maxWidth = RomVersionUtils.getScreenWidth(this.getContext());
        this.isLargeScreen = DeviceUtils.isLargeScreen(mContext);
        int contentWidthSpec;
        // Wide-screen path: the width comes from a dp table keyed on large display, pad, and
        // freeform or primary-display state. It is then capped by the window width and the screen
        // width.
        if (isWideScreen(mContext)) {
            // 宽屏
            multiWindow = isInMultiWindow(this.getContext().getResources().getConfiguration().toString());
            // A value of -1 means no window-width cap. A custom content width takes priority over
            // the multi-window screen width.
            int phoneWidth = -1;
            if (hasCustomContentWidth) {
                phoneWidth = savedContentWidth;
            } else if (multiWindow) {
                phoneWidth = RomVersionUtils.getScreenWidth(mContext);
            }
            int newContentMaxWidth = 0;
            if (DeviceUtils.isLargeDisplay(mContext)) {
                if (RomVersionUtils.isPad()) {
                    // Pads use the smaller width only in freeform mode with a VModalUtils window
                    // level below 3. Other devices use the larger width on the primary display or
                    // on a large screen.
                    newContentMaxWidth = isFreeformWindow(mContext) && VModalUtils.getWindowLevel(mContext) < 3 ? 300 : 513;
                } else {
                    newContentMaxWidth = (isOnPrimaryDisplay(mContext) || this.isLargeScreen) ? 513 : 300;
                }
                newContentMaxWidth = dpToPx(this.getContext(), newContentMaxWidth);
            } else {
                if (RomVersionUtils.isPad()) {
                    newContentMaxWidth = isFreeformWindow(mContext) && VModalUtils.getWindowLevel(mContext) < 3 ? 274 : 470;
                } else {
                    newContentMaxWidth = (isOnPrimaryDisplay(mContext) || this.isLargeScreen) ? 470 : 274;
                }
                newContentMaxWidth = dpToPx(this.getContext(), newContentMaxWidth);
            }
            // If the cap cannot hold the content plus the action's minimum, the content shrinks to
            // leave exactly that room. The minimum is 62 or 54 dp of text plus 16 dp padding on
            // each side.
            if (phoneWidth != -1) {
                int actionButtonContentMinWidth = DeviceUtils.isLargeDisplay(mContext) ? dpToPx(this.getContext(), 62 + 16 * 2) :
                        dpToPx(this.getContext(), 54 + 16 * 2);
                if (phoneWidth < (newContentMaxWidth + actionButtonContentMinWidth)) {
                    newContentMaxWidth = phoneWidth - (DeviceUtils.isLargeDisplay(mContext) ? dpToPx(this.getContext(), 62 + 16 * 2) :
                            dpToPx(this.getContext(), 54 + 16 * 2));
                }
            }
            int actionButtonContentMinWidth2 = DeviceUtils.isLargeDisplay(mContext) ? dpToPx(this.getContext(), 62 + 16 * 2) :
                    dpToPx(this.getContext(), 54 + 16 * 2);
            // The same clamp is applied against the screen width. For example, at density 2, 470
            // dp becomes 940 px and the 86 dp action minimum becomes 172 px. With maxWidth 1000,
            // the sum of 1112 is too wide, so the content becomes 1000 - 172 = 828 px.
            if (maxWidth < (newContentMaxWidth + actionButtonContentMinWidth2)) {
                newContentMaxWidth = maxWidth - (DeviceUtils.isLargeDisplay(mContext) ? dpToPx(this.getContext(), 62 + 16 * 2) :
                        dpToPx(this.getContext(), 54 + 16 * 2));
            }
            // A non-zero contentMaxWidth from setContentMaxWidth replaces the computed value
            // outright, so neither clamp applies to it.
            contentWidthSpec = MeasureSpec.makeMeasureSpec(contentMaxWidth != 0 ? contentMaxWidth : newContentMaxWidth, MeasureSpec.EXACTLY);
        } else {
            // 窄屏
            int newContentMaxWidth;
            // Pads, or devices on the primary display, get the one-line width resource; other
            // cases get the content max width resource. Both then go through the same screen-width
            // clamp as the wide path.
            if (RomVersionUtils.isPad() || isOnPrimaryDisplay(mContext)) {
                newContentMaxWidth = ViewUtils2.getDimensionPixelSize(getContext(), R.dimen.torviria_snackbar_one_line_width_rom13_5);
            } else {
                newContentMaxWidth = ViewUtils2.getDimensionPixelSize(getContext(), R.dimen.torviria_snackbar_content_max_width_rom13_5);
            }
            int actionButtonContentMinWidth = DeviceUtils.isLargeDisplay(mContext) ? dpToPx(this.getContext(), 62 + 16 * 2) :
                    dpToPx(this.getContext(), 54 + 16 * 2);
            if (maxWidth < (newContentMaxWidth + actionButtonContentMinWidth)) {
                newContentMaxWidth = maxWidth - (DeviceUtils.isLargeDisplay(mContext) ? dpToPx(this.getContext(), 62 + 16 * 2) :
                        dpToPx(this.getContext(), 54 + 16 * 2));
            }
            contentWidthSpec = MeasureSpec.makeMeasureSpec(newContentMaxWidth, MeasureSpec.EXACTLY);
        }
        // Second pass with the exact width, so the children are laid out against the chosen
        // content width.
        super.onMeasure(contentWidthSpec, heightMeasureSpec);

        // If an earlier pass already switched the layout to vertical, it stays vertical here and
        // only the message's max lines are refreshed.
        if (getOrientation() == LinearLayout.VERTICAL) {
            if (this.customMaxLines != -1) {
                messageView.setMaxLines(this.customMaxLines);
            } else {
                // Narrow screens allow one line when the measured width reaches the one-line width
                // resource, and two lines otherwise.
                if (!isWideScreen(mContext)) {
                    if (getMeasuredWidth() >= ViewUtils2.getDimensionPixelSize(getContext(), R.dimen.torviria_snackbar_one_line_width_rom13_5)) {
                        messageView.setMaxLines(1);
                    } else {
                        messageView.setMaxLines(2);
                    }
                } else {
                    // On wide non-pad devices, two lines are allowed in two cases: the view is
                    // neither on a large screen nor on the primary display, or multi-window mode
                    // coincides with a custom width. Pads always get one line.
                    if (!RomVersionUtils.isPad() && ((!isLargeScreen && !isOnPrimaryDisplay(mContext)) || (multiWindow && hasCustomContentWidth))) {
                        messageView.setMaxLines(2);
                    } else {
                        messageView.setMaxLines(1);
                    }
                }
            }
        } else {
            final int multiLineVPadding = getResources().getDimensionPixelSize(R.dimen.torviria_snackbar_padding_vertical_2lines_rom13_5);
            final int singleLineVPadding = getResources().getDimensionPixelSize(R.dimen.torviria_snackbar_padding_vertical_rom13_5);
            // The line count comes from the text layout produced by the measure just above. No
            // layout yet counts as single-line.
            final boolean isMultiLine = messageView.getLayout() != null && messageView.getLayout().getLineCount() > 1;

            // The row stays horizontal unless all of these hold: the message wraps, an action
            // exists, an inline limit is set, and the action is wider than that limit.
            if (!isMultiLine || actionView == null || maxInlineActionWidth <= 0 ||
                    actionView.getMeasuredWidth() <= maxInlineActionWidth) {
                if (this.customMaxLines != -1) {
                    messageView.setMaxLines(this.customMaxLines);
                } else {
                    if (!isWideScreen(mContext)) {
                        if (getMeasuredWidth() >= ViewUtils2.getDimensionPixelSize(getContext(), R.dimen.torviria_snackbar_one_line_width_rom13_5)) {
                            messageView.setMaxLines(1);
                        } else {
                            messageView.setMaxLines(2);
                        }
                    } else {
                        if (!RomVersionUtils.isPad() && ((!isLargeScreen && !isOnPrimaryDisplay(mContext)) || (multiWindow && hasCustomContentWidth))) {
                            messageView.setMaxLines(2);
                        } else {
                            messageView.setMaxLines(1);
                        }
                    }
                }
                // The message's vertical padding follows its line count. The view is remeasured
                // only if the orientation or that padding actually changed.
                if (updateOrientationAndPadding(LinearLayout.HORIZONTAL, isMultiLine ? multiLineVPadding : singleLineVPadding,
                        isMultiLine ? multiLineVPadding : singleLineVPadding)) {
                    super.onMeasure(contentWidthSpec, heightMeasureSpec);
                }
            } else {
                if (this.customMaxLines != -1) {
                    messageView.setMaxLines(this.customMaxLines);
                } else {
                    if (!isWideScreen(mContext)) {
                        if (getMeasuredWidth() >= ViewUtils2.getDimensionPixelSize(getContext(), R.dimen.torviria_snackbar_one_line_width_rom13_5)) {
                            messageView.setMaxLines(1);
                        } else {
                            messageView.setMaxLines(2);
                        }
                    } else {
                        if (!RomVersionUtils.isPad() && ((!isLargeScreen && !isOnPrimaryDisplay(mContext)) || (multiWindow && hasCustomContentWidth))) {
                            messageView.setMaxLines(2);
                        } else {
                            messageView.setMaxLines(1);
                        }
                    }
                }
                // Stacks the action below the message. The message gets the multi-line top padding
                // and a bottom padding equal to the multi-line value minus the single-line value.
                boolean changed = updateOrientationAndPadding(LinearLayout.VERTICAL, multiLineVPadding, multiLineVPadding - singleLineVPadding);
                if (actionView != null) {
                    // Rewrites the action's padding for the stacked layout. Wide screens keep
                    // start and end, set top to 0 and set bottom to 15 or 14 dp. Narrow screens
                    // zero start and end, with 15 dp top and 18 dp bottom.
                    if (isWideScreen(mContext)) {
                        final int paddingBottomDp = DeviceUtils.isLargeDisplay(mContext) ? 15 : 14;
                        int paddingBottom = dpToPx(actionView.getContext(), paddingBottomDp);
                        actionView.setPaddingRelative(actionView.getPaddingStart(), 0, actionView.getPaddingEnd(), paddingBottom);
                    } else {
                        int paddingBottom = dpToPx(actionView.getContext(), 18);
                        int paddingTop = dpToPx(actionView.getContext(), 15);
                        actionView.setPaddingRelative(0, paddingTop, 0, paddingBottom);
                    }
                }
                // The message's bottom margin is 0 on narrow screens and 13 or 12 dp on wide ones.
                // The cast holds because LinearLayout children carry margin-capable params.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) messageView.getLayoutParams();
                if (!isWideScreen(mContext)) {
                    params.bottomMargin = 0;
                } else {
                    int bottomMarginDp = DeviceUtils.isLargeDisplay(mContext) ? 13 : 12;
                    params.bottomMargin = dpToPx(mContext, bottomMarginDp);
                }
                // 方向或内边距变化后重新测量
                if (changed) {
                    super.onMeasure(contentWidthSpec, heightMeasureSpec);
                }
            }
        }
    }

    /**
     * Replaces only the top and bottom padding. Start and end are kept when the view uses relative
     * padding; left and right are kept otherwise.
     */
    private static void setPaddingVertical(@NonNull View view,
                                           int paddingTop,
                                           int paddingBottom) {
        if (ViewCompat.isPaddingRelative(view)) {
            ViewCompat.setPaddingRelative(
                    view,
                    ViewCompat.getPaddingStart(view),
                    paddingTop,
                    ViewCompat.getPaddingEnd(view),
                    paddingBottom);
        } else {
            view.setPadding(
                    view.getPaddingLeft(),
                    paddingTop,
                    view.getPaddingRight(),
                    paddingBottom);
        }
    }

    /**
     * Applies the orientation and the message's vertical padding. Returns true if either differed
     * from the current values, which tells the caller a remeasure is needed.
     */
    private boolean updateOrientationAndPadding(int orientation,
                                                int paddingTop,
                                                int paddingBottom) {
        boolean changed = false;
        if (orientation != getOrientation()) {
            setOrientation(orientation);
            changed = true;
        }
        if (messageView.getPaddingTop() != paddingTop || messageView.getPaddingBottom() != paddingBottom) {
            setPaddingVertical(messageView, paddingTop, paddingBottom);
            changed = true;
        }
        return changed;
    }

    /**
     * Value in pixels. It applies from the next measure pass, and only on wide screens.
     */
    public void setContentMaxWidth(int contentMaxWidth) {
        this.contentMaxWidth = contentMaxWidth;
    }

    /**
     * Pass -1 to restore the computed line limit.
     */
    public void setCustomMaxLines(int customMaxLines) {
        this.customMaxLines = customMaxLines;
    }

    /**
     * Takes effect on the next measure pass.
     */
    public void setMaxInlineActionWidth(int maxInlineActionWidth) {
        this.maxInlineActionWidth = maxInlineActionWidth;
    }
}
