/*
 * Base helper for list-row widgets: it holds the child views of a host ViewGroup (parentView) and
 * manages their margins, enabled state, theme colors and the end-of-row widget (arrow, switch or
 * custom view) chosen by itemType. The constructor reads dimensions, then calls initMargins and
 * the abstract initViews, so a subclass's views exist before any setter runs. Subclasses supply
 * prepareSummary, updateTextLayout and refreshSwitch, while getExtraViewWidth and measureChild
 * give the host sizes for its layout pass. Night-mode changes go from onConfigurationChanged to
 * refreshTheme.
 */
package com.torviria.widget.listitem;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.LogUtils;
import com.torviria.core.utils.ReflectUtils;
import com.torviria.core.utils.ViewUtils2;
import com.torviria.core.utils.DeviceUtils;
import com.torviria.resmap.ResMapManager;

public abstract class BaseListItem implements TrackerUtils {

    protected static final boolean DEBUG = LogUtils.DEBUG;

    protected Context context;
    /**
     * Static, so it is shared by every instance and rewritten by each constructor; true only when
     * the ROM version is above 5 and the OS name equals "vos" ignoring case.
     */
    static boolean isVosRom = false;

    protected ViewGroup parentView;

    protected ImageView iconView;
    protected TextView titleView;
    protected TextView subtitleView;
    protected TextView summaryView;
    protected View switchView;
    protected View customView;
    protected ImageView arrowIconView;
    protected ImageView endIconView;
    protected ProgressBar loadingView;
    protected CharSequence subtitleText;
    protected int titleMargin;
    /**
     * These two statics are also overwritten by every constructor, so all items see the values
     * read by the most recently built one.
     */
    public static int marginStartEnd23;
    public static int marginStartEnd26;

    protected int middleMarginStartEnd;
    protected int defaultMargin;


    protected int loadingTitleMargin;
    // 1 plain, 2 arrow, 3 switch, 4 custom view
    protected int itemType = 1;

    protected int switchMarginEnd;
    protected int endIconRes;
    /**
     * Stored even before any switch exists; ensureSwitch copies it onto the switch when that is
     * created.
     */
    protected boolean switchChecked = VThemeIconUtils.getDefaultState();
    protected int startMargin;
    protected int endMargin;
    protected int titleColorResId;
    protected int subtitleColorResId;
    protected int summaryColorResId;
    /**
     * When true, a disabled custom view is dimmed through setViewAlpha as well as disabled.
     */
    private boolean alphaOnDisable = true;
    /**
     * Holds only the night-mode bits of the configuration; -1 until the constructor reads the real
     * value.
     */
    protected int uiMode = -1;
    /**
     * When set, night-mode changes still update uiMode but skip refreshTheme.
     */
    private boolean uiModeLocked;
    private final int arrowDownRes = R.drawable.torviria_vlistitem_icon_arrow_down_vos6_0;
    private final int arrowRightRes = R.drawable.torviria_vlistitem_icon_arrow_right_vos6_0;

    public BaseListItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, ViewGroup viewGroup) {
        // The wrapped context must be set first, because every dimension, color and layout below
        // is read through it.
        this.context = ResMapManager.byRomVer(context);
        this.parentView = viewGroup;
        uiMode = this.context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        titleMargin = ViewUtils2.getDimensionPixelSize(this.context, R.dimen.torviria_vlistitem_icon_title_margin_vos6_0);
        marginStartEnd23 = ViewUtils2.getDimensionPixelSize(this.context, R.dimen.torviria_vlistitem_margin_start_end_23_vos6_0);
        marginStartEnd26 = ViewUtils2.getDimensionPixelSize(this.context, R.dimen.torviria_vlistitem_margin_start_end_26_vos6_0);
        float rom = com.torviria.core.utils.DeviceUtils.getRomVersion(this.context);
        String vIcon = DeviceUtils.getOsName();
        isVosRom = rom > 5.f && "vos".equalsIgnoreCase(vIcon);
        middleMarginStartEnd = ViewUtils2.getDimensionPixelSize(this.context, R.dimen.torviria_vlistitem_middle_margin_start_end_vos6_0);
        defaultMargin = 0;
        loadingTitleMargin = ViewUtils2.getDimensionPixelSize(this.context, R.dimen.torviria_vlistitem_loading_title_margin_vos6_0);
        // initMargins runs before initViews so subclass views can use the margins; both run from
        // the constructor, before any subclass field initializers have run.
        initMargins();
        initViews();
        ReflectUtils.setViewMode(parentView, 0);
        LogUtils.d("VListBase", "vlistitem_ex_6.0.1.12");
    }

    protected void initMargins() {
        // getDimensionPixelOffset truncates the dimension to whole pixels instead of rounding.
        startMargin = context.getResources().getDimensionPixelOffset(R.dimen.torviria_vlistitem_normal_margin_start_vos5_0);
        endMargin = context.getResources().getDimensionPixelOffset(R.dimen.torviria_vlistitem_normal_margin_end_vos5_0);
        switchMarginEnd = context.getResources().getDimensionPixelOffset(R.dimen.torviria_vlistitem_content_switch_padding_end_vos5_0);
    }

    protected abstract void initViews();

    public boolean isRtl() {
        return parentView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @SuppressWarnings("all")
    protected void measureTextView(TextView textView, int size) {
        // Width is capped at size (AT_MOST); the height spec of mode 0 is UNSPECIFIED, so the text
        // keeps its natural height.
        textView.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, 0));
    }

    /**
     * Computes the text width from the paint, plus the left and right compound drawables, each
     * with the drawable padding; for example 100 px of text, a 24 px left drawable and 8 px
     * padding give 132. Indices 0 and 2 are left and right, not start and end.
     */
    protected float getTextViewWidth(TextView textView) {
        float xWidth = textView.getPaint().measureText(textView.getText().toString());
        final Drawable[] drawables = textView.getCompoundDrawables();
        int padding = textView.getCompoundDrawablePadding();
        final Drawable startDrawable = drawables[0];
        if (startDrawable != null) {
            xWidth += startDrawable.getIntrinsicWidth() + padding;
        }
        final Drawable endDrawable = drawables[2];
        if (endDrawable != null) {
            xWidth += endDrawable.getIntrinsicWidth() + padding;
        }
        return xWidth;
    }

    /**
     * Reacts only when the night-mode bits change. uiMode is updated even while locked, so a
     * repeat of the same mode does not trigger a refresh later.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        int newUiModel = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (uiMode != newUiModel) {
            uiMode = newUiModel;
            if (!uiModeLocked) {
                refreshTheme();
            }
        }
    }

    protected void onDrawItem(Canvas canvas) {

    }

    /**
     * Only visible views are recolored; hidden views keep their old color until they are refreshed
     * again. The resource ids come from the color setters.
     */
    protected void refreshTheme() {
        if (titleView != null && titleView.getVisibility() == View.VISIBLE) {
            titleView.setTextColor(ViewUtils2.getColor(context, titleColorResId));
        }
        if (subtitleView != null && subtitleView.getVisibility() == View.VISIBLE) {
            subtitleView.setTextColor(ViewUtils2.getColor(context, subtitleColorResId));
        }
        if (summaryView != null && summaryView.getVisibility() == View.VISIBLE) {
            summaryView.setTextColor(ViewUtils2.getColor(context, summaryColorResId));
        }
        if (arrowIconView != null && arrowIconView.getVisibility() == View.VISIBLE) {
            arrowIconView.setImageDrawable(ViewUtils2.getDrawable(context, endIconRes));
        }
    }

    protected void onSwitchChecked(boolean checked) {

    }

    void onReset() {

    }

    protected void onRelease() {

    }

    /**
     * Text, icon and loading views are dimmed and disabled. The switch is only disabled, and the
     * custom view is dimmed only when alphaOnDisable is set.
     */
    public void setItemEnabled(boolean enabled) {
        setViewEnabled(titleView, enabled);
        setViewEnabled(subtitleView, enabled);
        setViewEnabled(summaryView, enabled);
        setViewEnabled(iconView, enabled);
        setViewEnabled(endIconView, enabled);
        setViewEnabled(loadingView, enabled);
        setViewEnabled(arrowIconView, enabled);
        if (switchView != null) {
            switchView.setEnabled(enabled);
        }
        if (customView != null) {
            if (alphaOnDisable) {
                setViewAlpha(customView, enabled);
            }
            customView.setEnabled(enabled);
        }
    }

    public void setSwitchChecked(boolean checked) {
        // Does nothing when the state is unchanged. The subclass hook runs before the widget is
        // updated; if no switch exists yet, the value waits for ensureSwitch.
        if (switchChecked != checked) {
            switchChecked = checked;
            refreshSwitch();
            if (switchView != null) {
                ListItemWidgets.setSwitchState(switchView, switchChecked);
            }
        }
    }

    public void setEndMargin(int endMargin) {
        this.endMargin = endMargin;
        // The switch end margin is derived from the end margin; for example an end margin of 48
        // and a 12 px resource give 36. It goes negative if the end margin is smaller than the
        // resource.
        switchMarginEnd = endMargin - ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vlistitem_switch_margin_end_vos6_0);
        parentView.requestLayout();
    }

    public void setStartMargin(int startMargin) {
        this.startMargin = startMargin;
        parentView.requestLayout();
    }

    /**
     * Sets both sides at once and recomputes switchMarginEnd the same way setEndMargin does.
     */
    public void setStartEndMargin(int margin) {
        this.startMargin = margin;
        this.endMargin = margin;
        switchMarginEnd = endMargin - ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vlistitem_switch_margin_end_vos6_0);
        parentView.requestLayout();
    }

    /**
     * The id is stored only when the view exists, so refreshTheme never uses an id passed while
     * subtitleView was null.
     */
    public void setSubtitleColorResId(int subtitleColorResId) {
        if (subtitleView != null) {
            this.subtitleColorResId = subtitleColorResId;
            subtitleView.setTextColor(ViewUtils2.getColorCompat(context, subtitleColorResId));
        } else {
            if (LogUtils.DEBUG) {
                LogUtils.d("vlistitem_ex_6.0.1.12", "setSubTitleColorResId mSubtitleView is null");
            }
        }
    }

    protected void setViewEnabled(View view, boolean enabled) {
        if (view != null) {
            setViewAlpha(view, enabled);
            view.setEnabled(enabled);
        }
    }

    /**
     * Views are prepared only for non-empty text. Empty text hides the summary and the subtitle.
     * subtitleText is always recorded.
     */
    public void setSubtitle2(CharSequence subtitle) {
        // The prepare hooks run only for non-empty text, so a view that was never prepared stays
        // null and the null checks below skip it.
        if (!TextUtils.isEmpty(subtitle)) {
            prepareSummary();
        }
        if (!TextUtils.isEmpty(subtitle)) {
            prepareSubtitle();
        }

        if (summaryView != null) {
            summaryView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
            summaryView.setText(subtitle);
        }
        subtitleText = subtitle;
        if (subtitleView != null) {
            subtitleView.setVisibility(TextUtils.isEmpty(subtitleText) ? View.GONE : View.VISIBLE);
            subtitleView.setText(subtitleText);
            // Relayout happens only through this branch, so it is skipped when subtitleView is
            // null.
            updateTextLayout();
        }
    }

    public void setSummaryColorResId(int summaryColorResId) {
        if (summaryView != null) {
            this.summaryColorResId = summaryColorResId;
            summaryView.setTextColor(ViewUtils2.getColorCompat(context, summaryColorResId));
        } else {
            if (LogUtils.DEBUG) {
                LogUtils.d("vlistitem_ex_6.0.1.12", "setSummaryColorResId mSummaryView is null");
            }
        }
    }

    public void setTitle(CharSequence title) {
        // No null check: initViews must have created titleView before this is called.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        updateTextLayout();
    }

    /**
     * The id is stored even when it is -1, but a color is applied only for other values.
     */
    public void setTitleColorResId(int titleColorResId) {
        if (titleView != null) {
            this.titleColorResId = titleColorResId;
            if (titleColorResId != -1) {
                titleView.setTextColor(ViewUtils2.getColorCompat(context, titleColorResId));
            }
        } else {
            if (LogUtils.DEBUG) {
                LogUtils.d("vlistitem_ex_6.0.1.12", "setTitleColorResId mTitleView is null");
            }
        }
    }

    /**
     * Disabled views get alpha 0.4 in night mode and 0.3 otherwise; enabled views get 1.0.
     */
    protected void setViewAlpha(View view, boolean enabled) {
        boolean nightMode = VThemeIconUtils.isNightMode(context);
        if (nightMode) {
            view.setAlpha(enabled ? 1.0f : 0.4f);
        } else {
            view.setAlpha(enabled ? 1.0f : 0.3f);
        }
    }

    public void setType(int type) {
        // Type 4 needs a view, so it must go through setCustomLayout or applyType. Any other value
        // passes through, and an unknown value such as 5 hides all end views, as type 1 does.
        if (type == 4)
            throw new IllegalArgumentException("this interface can only pass default types");
        applyType(type, null);
    }

    public void setCustomLayout(int type, int layoutId) {
        // Inflating with a null root leaves the view without layout params, so attachCustomView
        // gives it WRAP_CONTENT. Only type 4 uses the inflated view.
        View layout = LayoutInflater.from(context).inflate(layoutId, null);
        if (layout == null) return;
        applyType(type, layout);
    }

    public void applyType(int type, View customView) {
        if ((type == 4 && customView == null))
            throw new IllegalArgumentException("custom view can't be null");
        // A repeated type returns early, except type 4, where calling again replaces the custom
        // view.
        if (this.itemType == type && type != 4) return;
        itemType = type;
        int arrowIconViewVisibility = View.GONE;
        int switchViewVisibility = View.GONE;
        int customViewViewVisibility = View.GONE;
        if (type == 1) {
            // plain item: every end view stays hidden
        } else if (type == 2) {
            arrowIconViewVisibility = View.VISIBLE;
        } else if (type == 3) {
            ensureSwitch();
            switchViewVisibility = View.VISIBLE;
        } else if (type == 4) {
            // The previous custom view is detached from its parent before the reference is
            // replaced.
            if (this.customView != null && this.customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.customView.getParent()).removeView(this.customView);
            }
            this.customView = customView;
            customViewViewVisibility = View.VISIBLE;
            // A new custom view takes on the host's disabled state.
            if (!parentView.isEnabled()) {
                if (alphaOnDisable) {
                    setViewAlpha(this.customView, false);
                }
                this.customView.setEnabled(false);
            }
            // A view with no id gets R.id.widget.
            int customViewId = this.customView.getId() == View.NO_ID ? R.id.widget : this.customView.getId();
            attachCustomView(customViewId);
        }

        // All three end views get a visibility, so changing type hides the old widget but leaves
        // it in the parent for reuse.
        if (switchView != null) {
            switchView.setVisibility(switchViewVisibility);
        }
        if (arrowIconView != null) {
            arrowIconView.setVisibility(arrowIconViewVisibility);
        }
        if (this.customView != null) {
            this.customView.setVisibility(customViewViewVisibility);
        }
    }

    protected abstract void prepareSummary();

    protected void prepareEndIcon() {

    }

    protected void prepareSubtitle() {

    }

    protected abstract void updateTextLayout();

    protected boolean hasCustomDrawable(Drawable drawable) {
        return false;
    }

    protected void onStyleChanged(float round, boolean isTopSquare, boolean isBottomSquare, boolean isExpand, boolean isExpandSquare) {

    }

    /**
     * The view is removed from any current parent first, because addView throws if the child
     * already has one. Layout params it already has are kept.
     */
    protected void attachCustomView(int viewId) {
        if (customView == null) return;
        if (customView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
        customView.setId(viewId);
        final ViewGroup.LayoutParams layoutParams = customView.getLayoutParams() != null ?
                customView.getLayoutParams() : createDefaultLayoutParams();
        parentView.addView(customView, layoutParams);
    }

    protected abstract void refreshSwitch();

    protected void prepareIcon() {
    }

    /**
     * Creates the switch once. It takes the host's disabled state and the stored checked state,
     * and stays hidden until applyType shows it.
     */
    protected void ensureSwitch() {
        if (switchView == null) {
            switchView = ListItemWidgets.createSwitch(context);
            if (!parentView.isEnabled()) {
                switchView.setEnabled(false);
            }
            ListItemWidgets.setSwitchState(switchView, switchChecked);
            switchView.setId(R.id.switch_btn);
            switchView.setVisibility(View.GONE);
            final ViewGroup.LayoutParams layoutParams = createDefaultLayoutParams();
            parentView.addView(switchView, layoutParams);
        }
    }

    protected ViewGroup.LayoutParams createDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ImageView getArrowIcon() {
        return arrowIconView;
    }

    /**
     * The getters that call a prepare hook may create their view lazily; getArrowIcon and
     * getTitleView do not, so they may return null.
     */
    public ImageView getEndIcon() {
        prepareEndIcon();
        return endIconView;
    }

    public View getCustomView() {
        return customView;
    }

    public ImageView getIconView() {
        prepareIcon();
        return iconView;
    }

    public TextView getSubtitleView() {
        prepareSubtitle();
        return subtitleView;
    }

    public TextView getSummaryView() {
        prepareSummary();
        return summaryView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public int getType() {
        return itemType;
    }

    /**
     * Gives the width the end widget takes: its measured width plus the end margin, or
     * switchMarginEnd for the switch. For example an arrow 24 px wide with an end margin of 48
     * gives 72. It must run after the children are measured.
     */
    protected int getExtraViewWidth() {
        int extraWidth = 0;
        switch (itemType) {
            default:
            case 1:
                return 0;
            case 2:
                if (arrowIconView != null && arrowIconView.getVisibility() != View.GONE) {
                    extraWidth = arrowIconView.getMeasuredWidth() + endMargin;
                }
                break;
            case 3:
                if (switchView != null && switchView.getVisibility() != View.GONE) {
                    extraWidth = switchView.getMeasuredWidth() + switchMarginEnd;
                }
                break;
            case 4:
                if (customView != null && customView.getVisibility() != View.GONE) {
                    extraWidth = customView.getMeasuredWidth() + endMargin;
                }
        }
        return extraWidth;
    }

    /**
     * Needs non-null layout params on the child.
     */
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        final ViewGroup.LayoutParams lp = child.getLayoutParams();
        final int childWidthMeasureSpec;
        // A MATCH_PARENT width uses the host's current measured width minus its horizontal
        // padding, clamped at 0 and EXACTLY; for example 1080 minus 48 and 48 gives 984. This
        // relies on the host already having a measured width.
        if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            final int width = Math.max(0, parentView.getMeasuredWidth()
                    - parentView.getPaddingLeft()
                    - parentView.getPaddingRight());
            childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        } else {
            childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(
                    parentWidthMeasureSpec,
                    parentView.getPaddingLeft()
                            + parentView.getPaddingRight(),
                    lp.width);
        }
        final int childHeightMeasureSpec;
        if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            final int height = Math.max(0, parentView.getMeasuredHeight()
                    - parentView.getPaddingTop()
                    - parentView.getPaddingBottom());
            // When no height is left, the child is measured UNSPECIFIED and chooses its own
            // height, instead of being forced to 0.
            childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, height == 0 ? View.MeasureSpec.UNSPECIFIED
                    : View.MeasureSpec.EXACTLY);
        } else {
            childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(
                    parentHeightMeasureSpec,
                    parentView.getPaddingTop()
                            + parentView.getPaddingBottom(), lp.height);
        }
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }


}
