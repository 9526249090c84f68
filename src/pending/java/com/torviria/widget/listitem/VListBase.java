/*
 * Abstract base view for a list row that holds a title, subtitle, summary, icon, badge, progress
 * bar and one trailing widget chosen by type (arrow, switch or custom view), with a bottom
 * divider. Subclasses do the measuring and placing, using helpers here such as measureChildView,
 * measureTextWidth, getTitleWidgetWidth and getWidgetWidth. Nearly every method first calls
 * isNewLayoutEnabled; when it returns false the call goes to mLegacyDelegate and returns, and the
 * rest of the body runs only when it returns true. The constructor loads dimensions into shared
 * static fields and instance margins, then runs initMargins, initDivider, initCardBleed and
 * initLayoutParams in that order. Card style and fillet flags reach the background through
 * setBackground, layoutDivider sets the rectangle that onDraw paints, and colors come from
 * resource ids or system colors.
 */
package com.torviria.widget.listitem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VectorDrawableUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.SelfServiceViewBinder;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.MinelinDrawableUtils;
import com.torviria.core.utils.ReflectUtils;
import com.torviria.core.utils.ViewUtils2;
import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.LogUtils;
import com.torviria.core.utils.WidgetVersionUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.vbaseres.token.ColorType;
import com.torviria.vbaseres.token.SymbolType;
import com.torviria.widget.vclickdrawable.CardClickDrawable;
import com.torviria.widget.vclickdrawable.LuminanceConfig;

import gridmanager.GridRuleManager;
import gridrule.GridRule;
import gridrule.GridRuleView;
import nightmode.NightModeHelper;
import symbol.SymbolManager;

import java.lang.reflect.Method;
import java.util.HashMap;

@SuppressLint("RestrictedApi")
public abstract class VListBase extends ViewGroup implements TrackerUtils, GridRuleView {

    /**
     * Copied once from LogUtils when the class loads, so it gates the debug-only logging for every
     * instance.
     */
    protected static final boolean DEBUG = LogUtils.DEBUG;
    private static final String TAG = "vlistitem_ex_6.0.1.12";
    protected Context mContext;
    /**
     * Target for every call made when isNewLayoutEnabled returns false; the constructor itself
     * returns early on that path.
     */
    protected BaseListItem mLegacyDelegate;//旧版布局控件

    protected ImageView mIconView;// 图标(left)
    protected TextView mTitleView;
    protected TextView mSubtitleView;
    protected TextView mSummaryView;
    protected ImageView mArrowView; //右侧箭头或者筛选状态标识(up/down,right)
    protected ImageView mBadgeView;
    protected ProgressBar mProgressBar;
    protected View mSwitchView; //开关控件
    protected View mCustomWidgetView; //自定义控件

    /**
     * Makes the card margin change in setCardStyle happen only on the first call, whether or not
     * card style is supported.
     */
    private boolean mCardStyleApplied = false;
    protected int mCardStyle;
    /**
     * Inset in pixels used as text start or end padding for card styles; it stays 0 unless
     * initCardBleed runs on the new-layout path.
     */
    private int mCardBleed = 0;
    /**
     * Corner size from setCardFillet, cast to int and handed to CardClickDrawable.setCornerFillet
     * in applyCardBackground.
     */
    protected float mAlphaFactor;
    /**
     * The four fillet flags are set by setCardFillet or setCardStyle and read only when a
     * background is applied.
     */
    private boolean mHasCardTopFillet;
    private boolean mHasCardBottomFillet;
    private boolean mHasCardLeftFillet;
    private boolean mHasCardRightFillet;
    protected boolean mHasTitleWidget = false;
    /**
     * Cache for readNativeIdFlag; only a true value short-circuits later calls.
     */
    private boolean mIsNativeId;

    protected boolean mIsGlobalTheme = false;
    protected boolean mFollowSystemColor = VThemeIconUtils.getDefaultFollowSystemColor(); // 是否跟随系统颜色
    protected boolean mFollowSystemColorNight = VThemeIconUtils.getDefaultFollowSystemColorNight(); // 是否跟随系统颜色(夜间模式)
    //保存窄屏和平板的开关marginEnd
    protected int mWidgetMarginEnd;
    /**
     * Pixels taken off the end margin for the switch widget, so mWidgetMarginEnd is always the end
     * margin minus this value.
     */
    private int mSwitchAdjust;

    /**
     * Adds margin plus measured width for each visible leading view; for example a start margin of
     * 16, a 40 px icon, a badge margin of 4 and an 8 px badge give 68. It only makes sense after
     * those views are measured.
     */
    protected int getTitleWidgetWidth() {
        int titleWidgetWidth = 0;
        if (mIconView != null && mIconView.getVisibility() == VISIBLE) {
            titleWidgetWidth += mMarginStart + mIconView.getMeasuredWidth();
        }

        if (mBadgeView != null && mBadgeView.getVisibility() == VISIBLE) {
            titleWidgetWidth += mBadgeMarginStart + mBadgeView.getMeasuredWidth();
        }
        return titleWidgetWidth;
    }

    /**
     * Same as the icon part of getTitleWidgetWidth: mMarginStart plus the measured icon width, or
     * 0 when the icon is missing or not VISIBLE.
     */
    protected int getIconWidth() {
        int iconWidth = 0;
        if (mIconView != null && mIconView.getVisibility() == VISIBLE) {
            iconWidth += mMarginStart + mIconView.getMeasuredWidth();
        }
        return iconWidth;
    }

    /**
     * Badge share of getTitleWidgetWidth; a GONE or INVISIBLE badge counts as 0.
     */
    protected int getBageWidth() {
        int badgeWidth = 0;
        if (mBadgeView != null && mBadgeView.getVisibility() == VISIBLE) {
            badgeWidth += mBadgeMarginStart + mBadgeView.getMeasuredWidth();
        }
        return badgeWidth;
    }

    /**
     * Selected trailing widget; setWidgetTypeView shows the arrow for 2, the switch for 3 and a
     * custom view for 4, and any other value hides all three.
     */
    protected int mWidgetType = 1;

    /**
     * Divider rectangle in this view's coordinates, filled by layoutDivider and painted by onDraw.
     */
    protected float mClipLeft;
    protected float mClipRight;
    protected float mClipTop;
    protected float mClipBottom;
    protected float mDividerHeight;
    protected Drawable mDividerDrawable;
    protected View mCardDividerView;
    protected boolean mShowDivider = false;
    private boolean mShowDividerEdge = true;
    /**
     * Field initializers run in declaration order, so this takes mAlphaFactor while it still holds
     * its default 0; later setCardFillet calls don't change it.
     */
    protected float mBaseAlpha = mAlphaFactor;
    protected Paint mDividerPaint;
    /**
     * Divider color resource; initDivider reads it for the paint and setDividerLineColor replaces
     * it.
     */
    protected int mDividerColorResId = R.color.torviria_vlistitem_divider_color;

    protected int mTitleColorResId;//标题颜色标识
    protected int mSubTitleColorResId;//副标题颜色标识
    protected int mSummaryColorResId;
    /**
     * Cached title luminance for setViewAlphaState; -1 means not yet computed.
     */
    private int mTextColorLuminance = -1;//title文本颜色亮度


    private final int mArrowUpRes = R.drawable.torviria_vlistitem_icon_arrow_up_normal_rom14_0;//up
    private final int mArrowDownRes = R.drawable.torviria_vlistitem_icon_arrow_down_normal_rom14_0;//down
    private final int mArrowRightRes = R.drawable.torviria_vlistitem_icon_arrow_right_blue_normal_rom14_0;//right
    protected int mArrowDrawableRes; // 箭头图片id
    protected int mArrowColorResId; // 箭头颜色id

    /**
     * Set to true whenever onConfigurationChanged sees a new night-mode value.
     */
    protected boolean mNeedRefreshColor = true;
    /**
     * When true, onConfigurationChanged still records the new mode but skips refreshTextColors.
     */
    protected boolean mSkipColorRefresh = false;
    /**
     * Only the night bits of the configuration uiMode, so onConfigurationChanged reacts to
     * day/night switches and nothing else.
     */
    protected int mUiMode;

    protected int mDefaultMarginStart = 0;
    protected int mMarginStart;
    protected int mMarginEnd;
    protected int mSummaryMarginEnd;
    /**
     * Extra text insets set by setTextStartPadding and setTextEndPadding, for example the card
     * bleed chosen in setCardStyle.
     */
    protected int mTextStartPadding;
    protected int mTextEndPadding;
    protected int mIconTitleMargin;
    protected int mBadgeMarginStart = 0;
    protected int mBadgeSize = 0;

    /**
     * Path-name to color map passed to VectorDrawableUtils.applyPathColors; it is cleared and
     * refilled with one entry before each use.
     */
    private HashMap<String, Integer> mArrowColorMap = new HashMap<>();
    protected int mMiddleMargin;

    private boolean mHasDividerArea = true;
    private boolean mIsAccessibility = false;

    protected ListContentView mListener;
    protected ListHeadingItem mGridListener;

    /**
     * Static, so it is rewritten by every constructor that reaches the new-layout path and shared
     * by all instances.
     */
    protected static boolean sIsPad = false; //是否为平板

    /**
     * Public static margins shared by all instances and rewritten on each construction; the two
     * default margins are set only on the legacy path.
     */
    public static int sMarginStartEnd;
    public static int sMarginStartEndPad;
    public static int sDefaultLeftMargin;
    public static int sDefaultRightMargin;
    /**
     * Chooses the reflective text measurement in measureTextWidth.
     */
    protected static boolean sUseFLayoutMeasure = false;
    /**
     * Reflective Method handles, looked up once and then shared by every instance.
     */
    private static Method mMeasureTextMethod = null;
    private static Method mIsSolvedMeasureMethod = null;


    public VListBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Type 4 is the custom-widget type; the layout is inflated and attached through
     * setWidgetTypeLayout.
     */
    public void setCustomWidgetView(@LayoutRes int customLayout) {
        setWidgetTypeLayout(4, customLayout);
    }

    public VListBase(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Same as the layout overload but with a ready view; a null view makes setWidgetTypeView
     * throw.
     */
    public void setCustomWidgetView(View customView) {
        setWidgetTypeView(4, customView);
    }

    @SuppressLint("ResourceType")
    public VListBase(Context context, @Nullable AttributeSet attrs,
                     int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // All later resource lookups use this mapped context, but the superclass was built with
        // the context that was passed in.
        mContext = ResMapManager.byRomVer(context);

        // On the legacy path only the two static default margins are set; none of the dimensions,
        // dividers or attributes below are loaded.
        if (!isNewLayoutEnabled(context)) {
            sDefaultLeftMargin = BaseListItem.marginStartEnd23;
            sDefaultRightMargin = BaseListItem.marginStartEnd26;
            return;
        }

        mIsGlobalTheme = MinelinDrawableUtils.isGlobalTheme(mContext);
        mIsAccessibility = DeviceUtils.isAccessibilityMode(mContext);
        WidgetVersionUtils.setWidgetVersion(this, "6.0.1.12");
        // The dimensions are read before initMargins and initDivider run, because those methods
        // use sIsPad, sMarginStartEnd, mSwitchAdjust and mIsGlobalTheme.
        mIconTitleMargin = ViewUtils2.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_icon_title_margin_rom13_5);

        sMarginStartEnd = ViewUtils2.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_margin_start_end_rom13_5);
        sMarginStartEndPad = ViewUtils2.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_margin_start_end_pad_rom13_5);
        // Uses the passed context for the version and mContext for the layout check, as in the
        // rest of the class.
        sUseFLayoutMeasure = (DeviceUtils.getRomVersion(context) >= 14.0f || isNewLayoutEnabled(mContext));
        sIsPad = RomVersionUtils.isPad();
        // Pads use the pad margin first; otherwise large accessibility text picks the wider margin
        // over the normal one.
        mMiddleMargin = ViewUtils2.getDimensionPixelSize(mContext, sIsPad ? R.dimen.torviria_vlistitem_middle_margin_pad_rom13_5 : (isAccessibilityLarge(mContext) ? R.dimen.torviria_vlistitem_middle_margin_rom16 : R.dimen.torviria_vlistitem_middle_margin_rom13_5));

        mSummaryMarginEnd = ViewUtils2.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_summary_margin_end_rom13_5);
        mSwitchAdjust = ViewUtils2.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_switch_adjust_rom13_5);
        mBadgeMarginStart = ViewUtils2.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_title_badge_margin_rom13_5);
        mBadgeSize = ViewUtils2.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_badge_size_rom13_5);

        // The order matters: margins need the dimensions above, and initDivider may add the themed
        // divider view before the subclass sets up its layout params.
        initMargins();
        initDivider();
        initCardBleed();
        initLayoutParams();

        // ViewGroup skips onDraw by default; this is needed for the divider rectangle drawn in
        // onDraw.
        setWillNotDraw(false);
        // Keeps only the night bits so onConfigurationChanged can tell a day/night switch from
        // other changes.
        mUiMode = mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        ReflectUtils.setNightModeFlag(this, 0);
        applyAttributes(attrs, defStyleAttr, defStyleRes);

        LogUtils.debug("VListBase", "vlistitem_ex_6.0.1.12");
    }


    protected abstract void initLayoutParams();


    /**
     * On pads both margins take the pad value, elsewhere the phone value, and the widget margin is
     * reduced by mSwitchAdjust; for instance 24 and an adjust of 4 give 20. mDefaultMarginStart
     * remembers the start value for setCardStyle.
     */
    private void initMargins() {
        if (isNewLayoutEnabled(mContext)) {
            if (sIsPad) {
                mMarginStart = sMarginStartEndPad;
                mMarginEnd = sMarginStartEndPad;
                mWidgetMarginEnd = sMarginStartEndPad - mSwitchAdjust;
            } else {
                mMarginStart = sMarginStartEnd;
                mMarginEnd = sMarginStartEnd;
                mWidgetMarginEnd = sMarginStartEnd - mSwitchAdjust;
            }
            // Kept so setCardStyle can restore the margins when card style isn't supported.
            mDefaultMarginStart = mMarginStart;
        } else {
            mLegacyDelegate.initMargins();
        }
    }


    /**
     * The divider is shown by default from version 15 or in accessibility mode, with a thicker
     * line on pads. Under a global theme, a divider view is inflated and added as a child when the
     * named theme drawable exists; onDraw paints the rectangle only outside global theme.
     */
    private void initDivider() {
        if (isNewLayoutEnabled(mContext)) {
            mShowDivider = DeviceUtils.getRomVersion(mContext) >= 15 || DeviceUtils.isAccessibilityMode(mContext);
            mDividerHeight = sIsPad ? mContext.getResources().getDimension(R.dimen.torviria_vlistitem_divider_line_height_pad_rom15_0) : mContext.getResources().getDimension(R.dimen.torviria_vlistitem_divider_line_height_rom13_5);
            mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            if (mIsGlobalTheme) {
                int dividerResourceId = MinelinDrawableUtils.getIdentifier(mContext, "minelin_linear_view_divider_light", "drawable", "vivo");
                // An id of 0 means the theme resource wasn't found, so no divider view is added.
                if (dividerResourceId != 0) {
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    mCardDividerView = inflater.inflate(R.layout.torviria_card_theme_divider_rom15_0, null);
                    addView(mCardDividerView);

                    // A failure loading the theme drawable is only logged; the view stays added
                    // with its layout background.
                    try {
                        mDividerDrawable = ViewUtils2.getDrawable(getContext(), dividerResourceId);
                        if (mDividerDrawable != null) {
                            View dividerView = mCardDividerView.findViewById(R.id.card_divider);
                            dividerView.setBackground(mDividerDrawable);
                        }
                    } catch (Exception e) {
                        LogUtils.errorWithThrowable(TAG, "GlobalTheme getDrawable error:", e);
                    }
                }
            }
            // Set after the theme branch, so the paint has a color on both branches;
            // refreshSystemColor may later replace it.
            mDividerPaint.setColor(ViewUtils2.getColor(mContext, mDividerColorResId));
            mDividerPaint.setStrokeWidth(mDividerHeight);
            mDividerPaint.setStyle(Paint.Style.FILL);
            // Anti-aliasing is turned off again after the constructor's ANTI_ALIAS_FLAG, which
            // keeps a thin line crisp.
            mDividerPaint.setAntiAlias(false);
        } else {
            mLegacyDelegate.initViews();
        }
    }


    private void initCardBleed() {
        if (!isNewLayoutEnabled(mContext)) {
            return;
        }
        mCardBleed = ViewUtils2.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_card_style_bleed);
    }


    /**
     * Thin static check used by setCardStyle to choose between the card layout and restoring
     * default margins.
     */
    public static boolean isCardStyleEnabled(Context context) {
        return DeviceUtils.isCardStyleSupported(context);
    }


    /**
     * Reads the app's manifest meta-data flag through PackageManager. Only "true" in any case
     * parses to true, so a missing key, empty value or any other text keeps false. A false result
     * isn't cached, so the lookup repeats on every call until it sees true; failures are logged
     * only in debug builds.
     */
    protected boolean readNativeIdFlag(Context context) {
        if (mIsNativeId) {
            return mIsNativeId;
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                Object obj = metaData.get("torviria.listitem.nativeId");
                if (obj != null) {
                    String isNativeIdStr = obj.toString();
                    if (!TextUtils.isEmpty(isNativeIdStr)) {
                        mIsNativeId = Boolean.parseBoolean(isNativeIdStr);
                        LogUtils.info("getIsNativeID mIsNativeID : " + mIsNativeId);
                    }
                }
            }
        } catch (Exception e) {
            if (DEBUG) {
                LogUtils.errorWithThrowable(TAG, "getIsNativeID error = ", e);
            }
        }
        return mIsNativeId;
    }

    public boolean isAccessibilityLarge(Context context) {
        return DeviceUtils.isAccessibilityLarge(context);
    }


    /**
     * Based on the resolved layout direction, so it follows RTL locales as well as explicit
     * settings.
     */
    @Override
    public boolean isLayoutRtl() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }


    /**
     * True when system colors aren't supported or accessibility mode is on; every method that
     * branches between mLegacyDelegate and the code here depends on this result.
     */
    public boolean isNewLayoutEnabled(Context context) {
        return !ReflectUtils.isSystemColorSupported() || DeviceUtils.isAccessibilityMode(context);
    }


    /**
     * Lets the text view take up to the given width and any height it needs, so it can wrap onto
     * more lines.
     */
    protected void measureTextView(TextView tv, int width) {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.measureTextView(tv, width);
            return;
        }
        tv.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }


    /**
     * Measures the raw string with the text paint and then adds the width and padding of any left
     * and right compound drawables. For example, text 100 px wide with a 24 px left drawable and
     * padding 8 returns 132.
     */
    protected float measureTextWidth(TextView tv) {
        if (!isNewLayoutEnabled(mContext)) {
            return mLegacyDelegate.getTextViewWidth(tv);
        }
        final TextPaint textPaint = tv.getPaint();
        final String text = tv.getText().toString();
        float textWidth;
        // On the reflective path, API 33 first asks the TextView whether the special measurement
        // applies. If no method is cached yet and the answer is false, invoke on a null handle
        // throws and the catch falls back to measureText.
        if (sUseFLayoutMeasure) {
            try {
                if (Build.VERSION.SDK_INT == 33) {
                    if (mIsSolvedMeasureMethod == null) {
                        mIsSolvedMeasureMethod = TextView.class.getDeclaredMethod("isSolvedMeasureTextUseFLayoutNE");
                        mIsSolvedMeasureMethod.setAccessible(true);
                    }
                    if ((Boolean) mIsSolvedMeasureMethod.invoke(tv)) {
                        if (mMeasureTextMethod == null) {
                            mMeasureTextMethod = Paint.class.getDeclaredMethod("measureTextUseFLayout", String.class);
                            mMeasureTextMethod.setAccessible(true);
                        }
                    }
                } else {
                    if (mMeasureTextMethod == null) {
                        mMeasureTextMethod = Paint.class.getDeclaredMethod("measureTextUseFLayout", String.class);
                        mMeasureTextMethod.setAccessible(true);
                    }
                }
                // The reflective result is turned into text and parsed, so any return type that
                // prints as a number works.
                textWidth = Float.parseFloat(mMeasureTextMethod.invoke(textPaint, text).toString());
            } catch (Exception e) {
                textWidth = textPaint.measureText(text);
                if (DEBUG) {
                    LogUtils.error("VListBase", "measureTextUseFLayout error:"
                            + e.getMessage());
                }
            }
        } else {
            textWidth = textPaint.measureText(text);
        }

        // getCompoundDrawables returns left, top, right and bottom, so only indices 0 and 2 add
        // width.
        Drawable[] drawables = tv.getCompoundDrawables();
        int drawablePadding = tv.getCompoundDrawablePadding();
        if (drawables[0] != null) {
            textWidth += (drawables[0].getIntrinsicWidth() + drawablePadding);
        }

        if (drawables[2] != null) {
            textWidth += (drawables[2].getIntrinsicWidth() + drawablePadding);
        }

        return textWidth;
    }


    /**
     * Alpha is set before the enabled flag; a null view is ignored on this path.
     */
    protected void setViewEnabledState(View view, boolean enable) {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.setViewEnabled(view, enable);
            return;
        }
        if (view != null) {
            setViewAlphaState(view, enable);
            view.setEnabled(enable);
        }
    }


    /**
     * Disabled views are dimmed instead of hidden. Under a global theme the title color's
     * luminance decides 0.45 or 0.4, computed once from mTitleView, so the title view must exist
     * then. Otherwise the theme helper chooses 0.4 or 0.3. Enabled views always get 1.0.
     */
    protected void setViewAlphaState(View view, boolean enable) {
        if (view == null) {
            LogUtils.debug(TAG, "view is null");
            return;
        }
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.setViewAlpha(view, enable);
            return;
        }

        if (mIsGlobalTheme) {
            // The luminance is cached for the life of the view, so a later title color change
            // doesn't update it.
            if (mTextColorLuminance == -1) {
                int colorCode = mTitleView.getCurrentTextColor();
                double luminance = SelfServiceViewBinder.calculateLuminance(colorCode);
                mTextColorLuminance = (int) luminance;
            }
            if (mTextColorLuminance > LuminanceConfig.LUMINANCE_THRESHOLD) {
                view.setAlpha(enable ? 1.0f : 0.45f);
            } else {
                view.setAlpha(enable ? 1.0f : 0.4f);
            }
        } else {
            if (VThemeIconUtils.needsHigherDisabledAlpha(mContext)) {
                view.setAlpha(enable ? 1.0f : 0.4f);
            } else {
                view.setAlpha(enable ? 1.0f : 0.3f);
            }
        }
    }


    /**
     * Inflated without a parent, so layout params from the layout's root aren't kept;
     * attachCustomView falls back to default params.
     */
    public void setWidgetTypeLayout(int type, @LayoutRes int customLayout) {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.setCustomLayout(type, customLayout);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View customView = inflater.inflate(customLayout, null);
        if (customView == null) {
            return;
        }
        setWidgetTypeView(type, customView);
    }


    /**
     * Type 4 needs a view and is always reapplied, replacing any earlier custom view. Other types
     * return early when unchanged. At the end only the selected widget is visible, and any widget
     * that exists but wasn't selected is set to GONE.
     */
    public void setWidgetTypeView(int type, @Nullable View customView) {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.applyType(type, customView);
            return;
        }
        if (type == 4 && customView == null) {
            throw new IllegalArgumentException("custom view can't be null");
        }

        if (mWidgetType == type && type != 4) {
            return;
        }

        mWidgetType = type;

        int switchVisibility = View.GONE;
        int customVisibility = View.GONE;
        int arrowVisibility = View.GONE;

        switch (type) {
            case 1:
                break;
            case 2:
                arrowVisibility = View.VISIBLE;
                break;
            case 3:
                ensureSwitchView();
                switchVisibility = View.VISIBLE;
                break;
            case 4:
                // Detaches the previous custom view from its parent before the field is replaced,
                // so it doesn't stay in the layout unseen.
                if (mCustomWidgetView != null && mCustomWidgetView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mCustomWidgetView.getParent()).removeView(mCustomWidgetView);
                }
                mCustomWidgetView = customView;
                // A view added while the row is disabled gets the disabled state and, when
                // mHasDividerArea is set, the dimmed alpha.
                if (!isEnabled()) {
                    if (mHasDividerArea) {
                        setViewAlphaState(mCustomWidgetView, false);
                    }
                    mCustomWidgetView.setEnabled(false);
                }
                // Keeps the view's own id when it has one, otherwise gives it R.id.widget.
                attachCustomView(mCustomWidgetView.getId() != View.NO_ID ? mCustomWidgetView.getId() : R.id.widget);
                customVisibility = View.VISIBLE;
                break;
            default:
                break;
        }


        // The switch and custom view may not exist yet, and mArrowView is set only by a subclass,
        // so each visibility change is guarded.
        if (mSwitchView != null) {
            mSwitchView.setVisibility(switchVisibility);
        }
        if (mArrowView != null) {
            mArrowView.setVisibility(arrowVisibility);
        }
        if (mCustomWidgetView != null) {
            mCustomWidgetView.setVisibility(customVisibility);
        }
    }


    /**
     * Creates the switch once, hidden, with the row's current enabled state and system-color
     * setting, then adds it as a child; later calls reuse it.
     */
    private void ensureSwitchView() {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.ensureSwitch();
            return;
        }
        if (mSwitchView == null) {
            mSwitchView = ListItemWidgets.createSwitchView(mContext);
            if (!isEnabled()) {
                mSwitchView.setEnabled(false);
            }
            ListItemWidgets.setSwitchFollowSystemColor(mSwitchView, mFollowSystemColor);
            mSwitchView.setId(R.id.switch_btn);
            mSwitchView.setVisibility(View.GONE);

            LayoutParams params = generateDefaultLayoutParams();
            addView(mSwitchView, params);
        }
    }


    /**
     * Removes the view from any current parent first, since addView rejects a view that already
     * has one, then keeps its own layout params if present.
     */
    private void attachCustomView(int viewId) {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.attachCustomView(viewId);
            return;
        }
        if (mCustomWidgetView == null) {
            return;
        }

        ViewParent parent = mCustomWidgetView.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = ((ViewGroup) mCustomWidgetView.getParent());
            viewGroup.removeView(mCustomWidgetView);
        }

        mCustomWidgetView.setId(viewId);

        LayoutParams params = mCustomWidgetView.getLayoutParams() != null ? mCustomWidgetView.getLayoutParams() : generateDefaultLayoutParams();
        addView(mCustomWidgetView, params);
    }


    /**
     * Stores the corner size and fillet flags, then sets the current background again so the
     * overridden setBackground applies them to a CardClickDrawable.
     */
    protected void setCardFillet(float gapPx, boolean leftFillet, boolean topFillet, boolean rightFillet, boolean bottomFillet) {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.setStyleChanged(gapPx, leftFillet, topFillet, rightFillet, bottomFillet);
            return;
        }
        mAlphaFactor = gapPx;
        mHasCardLeftFillet = leftFillet;
        mHasCardRightFillet = rightFillet;
        mHasCardTopFillet = topFillet;
        mHasCardBottomFillet = bottomFillet;
        Drawable background = getBackground();
        if (background != null) {
            setBackground(background);
        }
    }


    /**
     * The legacy branch doesn't return here, so the system-color step below runs on both paths.
     * applySystemColor then calls one of three callbacks: day system colors, night system colors,
     * or the default resource colors.
     */
    protected void refreshSystemColor() {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.refreshTheme();
        }
        if (ReflectUtils.isSystemColorSupported()) {
            VThemeIconUtils.applySystemColor(mContext, mFollowSystemColor, new VThemeIconUtils.ISystemColorRom14() {
                @Override
                public void setMyDynamicColor() {
                    if (mTitleView != null) {
                        mTitleView.setTextColor(VThemeIconUtils.getSystemColor(mContext, VThemeIconUtils.SYSTEM_COLOR_TYPE, VThemeIconUtils.TEXT_COLOR_PRIMARY));// 字体主色
                    }
                    if (mSubtitleView != null) {
                        mSubtitleView.setTextColor(VThemeIconUtils.getSystemColor(mContext, VThemeIconUtils.SYSTEM_COLOR_TYPE, VThemeIconUtils.TEXT_COLOR_SECONDARY));// 字体次主色
                    }
                    if (mSummaryView != null) {
                        mSummaryView.setTextColor(VThemeIconUtils.getSystemColor(mContext, VThemeIconUtils.SYSTEM_COLOR_TYPE, VThemeIconUtils.TEXT_COLOR_SECONDARY));// 字体次主色
                    }
                    // The arrow is rebuilt from its resource each time: the secondary text color
                    // goes into the vector path map, the symbol manager wraps it, and the color is
                    // set on the result. Under a global theme the arrow is left alone.
                    if (mArrowView != null && !mIsGlobalTheme) {
                        int textColor = VThemeIconUtils.getSystemColor(mContext, VThemeIconUtils.SYSTEM_COLOR_TYPE, VThemeIconUtils.TEXT_COLOR_SECONDARY);// 字体次主色
                        Drawable drawable = ViewUtils2.getDrawable(mContext, mArrowDrawableRes);
                        if (mArrowColorMap != null) {
                            mArrowColorMap.clear();
                            mArrowColorMap.put("ARROW_RIGHT_NORMAL", textColor);// 字体次主色
                        }
                        drawable = VectorDrawableUtils.applyPathColors(drawable, mArrowColorMap);
                        drawable = (Drawable) SymbolManager.getInstance().getSymbol(mContext, new SymbolManager.Builder().setSymbolCode(1074472).setSymbolType(SymbolType.VLISTITEM_ARROW).setColorType(ColorType.ICON_G6).setFollowColor(true).setFollowTheme(true).setDrawable(drawable), false, false);
                        SymbolManager.getInstance().setSymbolColor(drawable, 0, textColor);// 字体次主色
                        mArrowView.setImageDrawable(drawable);
                    }
                    if (mDividerPaint != null) {
                        int mineColor = VThemeIconUtils.getSystemColor(mContext, VThemeIconUtils.SYSTEM_COLOR_TYPE, VThemeIconUtils.TEXT_COLOR_PRIMARY);// 字体主色
                        // The divider takes the primary text color with reduced alpha: 38 here and
                        // 51 in the night callback.
                        mDividerPaint.setColor(ViewUtils2.applyAlpha(mineColor, 38));// 分割线
                    }
                }

                @Override
                public void setMyDynamicColorNightMode() {
                    if (mTitleView != null) {
                        mTitleView.setTextColor(VThemeIconUtils.getSystemColor(mContext, VThemeIconUtils.SYSTEM_COLOR_TYPE, VThemeIconUtils.TEXT_COLOR_PRIMARY_NIGHT));// 字体主色
                    }
                    if (mSubtitleView != null) {
                        mSubtitleView.setTextColor(VThemeIconUtils.getSystemColor(mContext, VThemeIconUtils.SYSTEM_COLOR_TYPE, VThemeIconUtils.TEXT_COLOR_SECONDARY_NIGHT));// 字体次主色
                    }
                    if (mSummaryView != null) {
                        mSummaryView.setTextColor(VThemeIconUtils.getSystemColor(mContext, VThemeIconUtils.SYSTEM_COLOR_TYPE, VThemeIconUtils.TEXT_COLOR_SECONDARY_NIGHT));// 字体次主色
                    }
                    if (mArrowView != null && !mIsGlobalTheme) {
                        int textColor = VThemeIconUtils.getSystemColor(mContext, VThemeIconUtils.SYSTEM_COLOR_TYPE, VThemeIconUtils.TEXT_COLOR_SECONDARY_NIGHT);// 字体次主色
                        Drawable drawable = ViewUtils2.getDrawable(mContext, mArrowDrawableRes);
                        if (mArrowColorMap != null) {
                            mArrowColorMap.clear();
                            mArrowColorMap.put("ARROW_RIGHT_NORMAL", textColor);// 字体次主色
                        }
                        drawable = VectorDrawableUtils.applyPathColors(drawable, mArrowColorMap);
                        drawable = (Drawable) SymbolManager.getInstance().getSymbol(mContext, new SymbolManager.Builder().setSymbolCode(1074472).setSymbolType(SymbolType.VLISTITEM_ARROW).setColorType(ColorType.ICON_G6).setFollowColor(true).setFollowTheme(true).setDrawable(drawable), false, false);
                        SymbolManager.getInstance().setSymbolColor(drawable, 0, textColor);// 字体次主色
                        mArrowView.setImageDrawable(drawable);
                    }
                    if (mDividerPaint != null) {
                        int mineColor = VThemeIconUtils.getSystemColor(mContext, VThemeIconUtils.SYSTEM_COLOR_TYPE, VThemeIconUtils.TEXT_COLOR_PRIMARY_NIGHT);// 字体主色
                        mDividerPaint.setColor(ViewUtils2.applyAlpha(mineColor, 51)); // 分割线
                    }
                }

                @Override
                public void setViewDefaultColor() {
                    // Title and subtitle are skipped when their id is -1 and the summary when its
                    // id is 0; any resource error is caught and only logged.
                    try {
                        if (mTitleView != null && mTitleColorResId != -1) {
                            mTitleView.setTextColor(mContext.getResources().getColor(mTitleColorResId));// 字体主色
                        }
                        if (mSubtitleView != null && mSubTitleColorResId != -1) {
                            mSubtitleView.setTextColor(mContext.getResources().getColor(mSubTitleColorResId));// 字体次主色
                        }
                        if (mSummaryView != null && mSummaryColorResId != 0) {
                            mSummaryView.setTextColor(mContext.getResources().getColor(mSummaryColorResId));// 字体次主色
                        }
                        if (mArrowView != null && mArrowView.getVisibility() == View.VISIBLE) {
                            Drawable drawable = ViewUtils2.getDrawable(mContext, mArrowDrawableRes);
                            boolean isNightMode = NightModeHelper.getInstance().isNightMode(mContext);
                            // Accessibility mode at night gets its own arrow color; every other
                            // case uses the standard arrow color.
                            mArrowColorResId = mIsAccessibility && isNightMode ? R.color.torviria_vlistitem_arrow_color_accessbility_vos7_0 : R.color.torviria_vlistitem_arrow_color_rom13_0;
                            if (!mIsGlobalTheme) {
                                // In accessibility mode the color goes into the vector paths and,
                                // at night, is set again on the symbol; otherwise the whole
                                // drawable is tinted with SRC_IN before wrapping.
                                if (mIsAccessibility) {
                                    if (mArrowColorMap != null) {
                                        mArrowColorMap.clear();
                                        mArrowColorMap.put("ARROW_RIGHT_NORMAL", mContext.getResources().getColor(mArrowColorResId));
                                    }

                                    drawable = VectorDrawableUtils.applyPathColors(drawable, mArrowColorMap);
                                    drawable = (Drawable) SymbolManager.getInstance().getSymbol(mContext, new SymbolManager.Builder().setSymbolCode(1074472).setSymbolType(SymbolType.VLISTITEM_ARROW).setColorType(ColorType.ICON_G6).setFollowColor(true).setFollowTheme(true).setDrawable(drawable), false, false);
                                    if (isNightMode) {
                                        SymbolManager.getInstance().setSymbolColor(drawable, 0, mContext.getResources().getColor(R.color.torviria_vlistitem_arrow_color_accessbility_vos7_0));
                                    }

                                    mArrowView.setImageDrawable(drawable);

                                } else {
                                    drawable = ViewUtils.tintDrawable(drawable, ColorStateList.valueOf(ViewUtils2.getColor(mContext, mArrowColorResId)), PorterDuff.Mode.SRC_IN);
                                    drawable = (Drawable) SymbolManager.getInstance().getSymbol(mContext, new SymbolManager.Builder().setSymbolCode(1074472).setSymbolType(SymbolType.VLISTITEM_ARROW).setColorType(ColorType.ICON_G6).setFollowColor(true).setFollowTheme(true).setDrawable(drawable), false, false);
                                    mArrowView.setImageDrawable(drawable);
                                }
                            } else {
                                mArrowView.setImageDrawable(drawable);
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.debug(TAG, "setViewDefaultColor failed");
                    }
                }
            });
        }
    }


    /**
     * Returns true only when the background is a CardClickDrawable, after setting its corner size
     * and fillet flags from the fields.
     */
    private boolean applyCardBackground(Drawable background) {
        if (!isNewLayoutEnabled(mContext)) {
            return mLegacyDelegate.hasCustomDrawable(background);
        }
        if (background instanceof CardClickDrawable) {
            ((CardClickDrawable) background).setCornerFillet((int) mAlphaFactor, mHasCardLeftFillet, mHasCardRightFillet, mHasCardTopFillet, mHasCardBottomFillet);
            return true;
        }
        return false;

    }


    /**
     * The divider starts at the text, not at the row edge, when mShowDividerEdge is set. In LTR it
     * runs from the title's left edge (or the subtitle's, if the title is GONE) to the full width;
     * in RTL it runs from 0 to the title's right edge. If neither view is showing, the old clip
     * values stay.
     */
    protected void layoutDivider() {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.layoutDivider();
            return;
        }

        if (isLayoutRtl()) {
            mClipLeft = 0f;
            if (mShowDividerEdge) {
                if (mTitleView != null && mTitleView.getVisibility() != GONE) {
                    mClipRight = mTitleView.getRight();
                } else if (mSubtitleView != null && mSubtitleView.getVisibility() != GONE) {
                    mClipRight = mSubtitleView.getRight();//如果没有title 则用subtitle
                }
            } else {
                mClipRight = getMeasuredWidth();
            }
        } else {
            mClipRight = getMeasuredWidth();
            if (mShowDividerEdge) {
                if (mTitleView != null && mTitleView.getVisibility() != GONE) {
                    mClipLeft = mTitleView.getLeft();
                } else if (mSubtitleView != null && mSubtitleView.getVisibility() != GONE) {
                    mClipLeft = mSubtitleView.getLeft();//如果没有title 则用subtitle
                }
            } else {
                mClipLeft = 0f;
            }
        }
        // The rectangle is the bottom mDividerHeight pixels, for example 118.5 to 120 for a height
        // of 120 and a height of 1.5.
        mClipTop = getMeasuredHeight() - mDividerHeight;
        mClipBottom = getMeasuredHeight();

        // The themed divider view is placed along the same horizontal span. Padding clipping is
        // turned off while it shows so it can draw into the padding area, and turned back on when
        // it is hidden.
        if (mShowDivider && mCardDividerView != null) {
            setClipToPadding(false);
            mCardDividerView.setVisibility(VISIBLE);
            mCardDividerView.layout((int) mClipLeft,
                    getMeasuredHeight() - mCardDividerView.getMeasuredHeight(),
                    (int) mClipRight, getMeasuredHeight());
        } else if (mCardDividerView != null) {
            setClipToPadding(true);
            mCardDividerView.setVisibility(GONE);
        }
    }


    /**
     * MATCH_PARENT children get exactly this view's measured size minus padding, so this view's
     * own size must be set before children are measured. Other sizes use the standard
     * getChildMeasureSpec. Negative space is clamped to 0.
     */
    protected void measureChildView(View child, int widthMeasureSpec, int heightMeasureSpec) {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.measureChildView(child, widthMeasureSpec, heightMeasureSpec);
            return;
        }
        final ViewGroup.LayoutParams lp = child.getLayoutParams();
        // Without layout params the child gets at most the space inside the padding in both
        // directions.
        if (lp == null) {
            LogUtils.debug(TAG, "getLayoutParams is null , childMeasure error");
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() -
                            getPaddingLeft() - getPaddingRight()),
                    MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() -
                    getPaddingTop() - getPaddingBottom()), MeasureSpec.AT_MOST));

        } else {
            final int childWidthMeasureSpec = lp.width == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(
                    Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()),
                    MeasureSpec.EXACTLY) : getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);

            final int childHeightMeasureSpec = lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(
                    Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()),
                    MeasureSpec.EXACTLY) : getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }

    @Override
    public GridRule getGridRule() {
        // The grid rule is looked up by view, and getView returns this row.
        return GridRuleManager.getInstance().getGridRule(getView());
    }

    public View getView() {
        return this;
    }

    /**
     * Fillet settings are pushed into the drawable before it is installed; setCardFillet depends
     * on this override to apply its flags.
     */
    @Override
    public void setBackground(Drawable background) {
        if (!isNewLayoutEnabled(mContext)) {
            super.setBackground(background);
            return;
        }
        applyCardBackground(background);
        super.setBackground(background);
    }


    /**
     * The older setter also gets the fillet settings, so either call path works.
     */
    @Override
    public void setBackgroundDrawable(Drawable d) {
        if (!isNewLayoutEnabled(mContext)) {
            super.setBackgroundDrawable(d);
            return;
        }
        applyCardBackground(d);
        super.setBackgroundDrawable(d);
    }

    /**
     * Margins only take effect on the next layout pass, hence the requestLayout call.
     */
    public void setMarginStart(int marginStart) {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.setStartMargin(marginStart);
            return;
        }
        mMarginStart = marginStart;
        requestLayout();
    }

    /**
     * The switch margin follows the end margin minus mSwitchAdjust.
     */
    public void setMarginEnd(int marginEnd) {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.setEndMargin(marginEnd);
            return;
        }
        mMarginEnd = marginEnd;
        mWidgetMarginEnd = marginEnd - mSwitchAdjust;
        requestLayout();
    }

    /**
     * Sets both sides and the switch margin in one layout request; setCardStyle uses this for card
     * margins and for restoring defaults.
     */
    public void setMarginStartAndEnd(int marginStartEnd) {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.setStartEndMargin(marginStartEnd);
            return;
        }
        mMarginStart = marginStartEnd;
        mMarginEnd = marginStartEnd;
        mWidgetMarginEnd = marginStartEnd - mSwitchAdjust;
        requestLayout();
    }

    /**
     * The id is stored only when the view exists, so color refreshes later reuse it. The color
     * state list keeps per-state colors such as disabled.
     */
    public void setTitleColorResId(int colorId) {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.setTitleColorResId(colorId);
            return;
        }
        if (mTitleView != null) {
            mTitleColorResId = colorId;
            mTitleView.setTextColor(ViewUtils2.getColorStateList(mContext, colorId));
        } else {
            if (DEBUG) {
                LogUtils.debug(TAG, "setTitleColorResId mTitleView is null");
            }
        }
    }

    public void setSubTitleColorResId(int colorId) {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.setSubtitleColorResId(colorId);
            return;
        }

        if (mSubtitleView != null) {
            mSubTitleColorResId = colorId;
            mSubtitleView.setTextColor(ViewUtils2.getColorStateList(mContext, colorId));
        } else {
            if (DEBUG) {
                LogUtils.debug(TAG, "setSubTitleColorResId mSubtitleView is null");
            }
        }
    }

    public void setSummaryColorResId(int colorId) {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.setSummaryColorResId(colorId);
            return;
        }
        if (mSummaryView != null) {
            mSummaryColorResId = colorId;
            mSummaryView.setTextColor(ViewUtils2.getColorStateList(mContext, colorId));
        } else {
            if (DEBUG) {
                LogUtils.debug(TAG, "setSummaryColorResId mSummaryView is null");
            }
        }
    }

    /**
     * An empty or null summary hides the view without creating it; a non-empty one makes
     * ensureSummaryView create it first.
     */
    public void setSummary(CharSequence summary) {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.setSummary(summary);
            return;
        }
        if (!TextUtils.isEmpty(summary)) {
            ensureSummaryView();
        }
        if (mSummaryView != null) {
            mSummaryView.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
            mSummaryView.setText(summary);
        }
    }

    /**
     * No null check, so a subclass must create mTitleView before this is called. An empty title
     * hides the view, and onTitleChanged lets the subclass react.
     */
    public void setTitle(CharSequence title) {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.setTitle(title);
            return;
        }
        mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mTitleView.setText(title);
        onTitleChanged();
    }

    public TextView getTitleView() {
        if (!isNewLayoutEnabled(mContext)) {
            return mLegacyDelegate.getTitleView();
        }
        return mTitleView;
    }

    /**
     * Relies on ensureSubtitleView, which does nothing in this class, so the result is whatever
     * view a subclass has created, possibly null.
     */
    public TextView getSubtitleView() {
        if (!isNewLayoutEnabled(mContext)) {
            return mLegacyDelegate.getSubtitleView();
        }
        ensureSubtitleView();
        return mSubtitleView;
    }

    public TextView getSummaryView() {
        if (!isNewLayoutEnabled(mContext)) {
            return mLegacyDelegate.getSummaryView();
        }
        ensureSummaryView();
        return mSummaryView;
    }

    public ImageView getIconView() {
        if (!isNewLayoutEnabled(mContext)) {
            return mLegacyDelegate.getIconView();
        }
        ensureIconView();
        return mIconView;
    }

    public ImageView getBadgeView() {
        if (!isNewLayoutEnabled(mContext)) {
            return mLegacyDelegate.getBadgeView();
        }
        ensureBadgeView();
        return mBadgeView;
    }

    public ImageView getArrowView() {
        if (!isNewLayoutEnabled(mContext)) {
            return mLegacyDelegate.getArrowView();
        }
        return mArrowView;
    }

    public View getCustomWidget() {
        if (!isNewLayoutEnabled(mContext)) {
            return mLegacyDelegate.getCustomWidget();
        }
        return mCustomWidgetView;
    }

    public int getWidgetType() {
        if (!isNewLayoutEnabled(mContext)) {
            return mLegacyDelegate.getWidgetType();
        }
        return mWidgetType;
    }

    /**
     * The width the trailing widget takes from the row: its measured width plus the end margin.
     * The switch uses the reduced mWidgetMarginEnd, so a 52 px switch with a 24 margin and an
     * adjust of 4 needs 72. A hidden widget or type 1 returns 0.
     */
    protected int getWidgetWidth() {
        if (!isNewLayoutEnabled(mContext)) {
            return mLegacyDelegate.getWidgetWidth();
        }
        switch (mWidgetType) {
            case 2:
                if (mArrowView != null && mArrowView.getVisibility() != GONE) {
                    return mArrowView.getMeasuredWidth() + mMarginEnd;
                }
                return 0;
            case 3:
                if (mSwitchView != null && mSwitchView.getVisibility() != GONE) {
                    return mSwitchView.getMeasuredWidth() + mWidgetMarginEnd;
                }
                return 0;
            case 4:
                if (mCustomWidgetView != null && mCustomWidgetView.getVisibility() != GONE) {
                    return mCustomWidgetView.getMeasuredWidth() + mMarginEnd;
                }
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Only the legacy path creates anything here; on the other path the badge view comes from a
     * subclass.
     */
    protected void ensureBadgeView() {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.ensureBadgeView();
        }
    }

    protected void ensureIconView() {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.ensureIconView();
        }
    }

    protected void ensureSubtitleView() {
    }

    /**
     * Only stores the flags; they take effect at the next layout and draw.
     */
    @Override
    public void setShowDivider(boolean showDivider, boolean showDividerEdge) {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.setShowDivider(showDivider, showDividerEdge);
            return;
        }
        mShowDivider = showDivider;
        mShowDividerEdge = showDividerEdge;
    }

    /**
     * The superclass flag is set first so isEnabled is correct for the children. Each child view
     * gets dimmed and disabled; the switch only changes its enabled state, without the alpha
     * change.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.setItemEnabled(enabled);
            return;
        }
        setViewEnabledState(mTitleView, enabled);
        setViewEnabledState(mSubtitleView, enabled);
        setViewEnabledState(mSummaryView, enabled);
        setViewEnabledState(mIconView, enabled);
        setViewEnabledState(mBadgeView, enabled);
        setViewEnabledState(mProgressBar, enabled);
        setViewEnabledState(mArrowView, enabled);
        setCustomWidgetEnable(enabled);
        if (mSwitchView != null) {
            mSwitchView.setEnabled(enabled);
        }
    }

    /**
     * Only the direct children of a ViewGroup custom widget are changed here; a plain View custom
     * widget is left as it is.
     */
    protected void setCustomWidgetEnable(boolean enabled) {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.setCustomWidgetEnable(enabled);
            return;
        }

        if (!(mCustomWidgetView instanceof ViewGroup)) {
            return;
        }

        ViewGroup customWidgetViewGroup = (ViewGroup) mCustomWidgetView;

        int childCount = customWidgetViewGroup.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View childAt = customWidgetViewGroup.getChildAt(i);
                childAt.setEnabled(enabled);
                if (mHasDividerArea) {
                    setViewAlphaState(childAt, enabled);
                }
            }
        }
    }

    /**
     * Nothing happens when the value is unchanged; otherwise colors are reapplied and the switch
     * gets the new setting.
     */
    public void setFollowSystemColor(boolean followSystemColor) {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.setFollowSystemColor(followSystemColor);
            return;
        }
        if (mFollowSystemColor != followSystemColor) {
            mFollowSystemColor = followSystemColor;
            refreshSystemColor();
            if (mSwitchView != null) {
                ListItemWidgets.setSwitchFollowSystemColor(mSwitchView, mFollowSystemColor);
            }
        }
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.onConfigurationChanged(newConfig);
            return;
        }
        // Only a change in the night bits triggers a refresh; other configuration changes are
        // ignored here.
        int newMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (newMode != mUiMode) {
            mUiMode = newMode;
            mNeedRefreshColor = true;
            if (!mSkipColorRefresh) {
                refreshTextColors();
            }
        }
    }

    /**
     * Only VISIBLE views are recolored from their stored resource ids. The arrow is rebuilt from
     * its resource and tinted unless accessibility text is large; under a global theme it is set
     * without tint or symbol wrapping.
     */
    private void refreshTextColors() {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.refreshTextColors();
            return;
        }

        if (mTitleView != null && mTitleView.getVisibility() == VISIBLE) {
            mTitleView.setTextColor(ViewUtils2.getColor(mContext, mTitleColorResId));
        }
        if (mSubtitleView != null && mSubtitleView.getVisibility() == VISIBLE) {
            mSubtitleView.setTextColor(ViewUtils2.getColor(mContext, mSubTitleColorResId));
        }
        if (mSummaryView != null && mSummaryView.getVisibility() == VISIBLE) {
            mSummaryView.setTextColor(ViewUtils2.getColor(mContext, mSummaryColorResId));
        }

        if (mArrowView != null && mArrowView.getVisibility() == VISIBLE) {
            Drawable drawable = ViewUtils2.getDrawable(mContext, mArrowDrawableRes);
            if (!mIsGlobalTheme) {
                if (!DeviceUtils.isAccessibilityLarge(mContext)) {
                    drawable = ViewUtils.tintDrawable(drawable, ColorStateList.valueOf(ViewUtils2.getColor(mContext, mArrowColorResId)), PorterDuff.Mode.SRC_IN);
                }
                drawable = (Drawable) SymbolManager.getInstance().getSymbol(mContext, new SymbolManager.Builder().setSymbolCode(1074472).setSymbolType(SymbolType.VLISTITEM_ARROW).setColorType(ColorType.ICON_G6).setFollowColor(true).setFollowTheme(true).setDrawable(drawable), false, false);
            }
            mArrowView.setImageDrawable(drawable);
        }
    }


    /**
     * The divider rectangle is painted only outside global theme; under a global theme the divider
     * view placed in layoutDivider shows it instead.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.onDraw(canvas);
            return;
        }
        if (mShowDivider) {
            if (!mIsGlobalTheme) {
                // Clears the canvas night-mode flag so the divider color is drawn as set.
                ReflectUtils.setCanvasNightModeFlag(canvas, 0);
                canvas.drawRect(mClipLeft, mClipTop, mClipRight, mClipBottom, mDividerPaint);
            }
        }
    }


    protected abstract void onTitleChanged();


    protected abstract void ensureSummaryView();


    /**
     * A false argument does nothing; true reapplies system colors.
     */
    public void setPreferenceUpdateColor(boolean isUpdate) {
        if (!isUpdate) return;
        refreshSystemColor();
    }

    /**
     * mDividerPaint is created only by initDivider on the new-layout path, which is the path this
     * code runs on.
     */
    @Override
    public void setDividerLineColor(int colorId) {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.setDividerLineColor(colorId);
            return;
        }
        mDividerColorResId = colorId;
        mDividerPaint.setColor(ViewUtils2.getColor(mContext, colorId));
    }

    @Override
    public void setTextStartPadding(int padding) {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.setTextStartPadding(padding);
            return;
        }
        mTextStartPadding = padding;
    }

    @Override
    public void setTextEndPadding(int padding) {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.setTextEndPadding(padding);
            return;
        }
        mTextEndPadding = padding;
    }

    /**
     * On the new-layout path this has no effect; fillets come from setCardStyle and setCardFillet.
     */
    @Override
    public void setFollowFillet(boolean follow) {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.setFollowFillet(follow);
        }
    }

    /**
     * Public entry for the built-in types only; the custom type must go through
     * setCustomWidgetView.
     */
    public void setWidgetType(int type) {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.setType(type);
            return;
        }
        if (type == 4) {
            throw new IllegalArgumentException("this interface can only pass default types");
        }
        setWidgetTypeView(type, null);
    }

    /**
     * With card style supported, the style sets text insets, divider and fillets. Style 1 rounds
     * all four corners with no divider, 2 sets left and right fillets and keeps the divider, 3
     * sets top and bottom fillets with no divider, and any other value uses no fillets and a
     * divider. Card margins are applied only on the first call.
     */
    @Override
    public void setCardStyle(int style) {
        if (!isNewLayoutEnabled(mContext)) {
            mLegacyDelegate.setCardStyle(style);
            return;
        }
        if (isCardStyleEnabled(mContext)) {
            mCardStyle = style;
            // A Java switch matches listed cases regardless of order, so the leading default runs
            // only for values other than 1, 2 and 3.
            switch (style) {
                default:
                    setTextStartPadding(0);
                    setTextEndPadding(0);
                    setShowDivider(true, true);
                    mHasCardLeftFillet = false;
                    mHasCardRightFillet = false;
                    mHasCardBottomFillet = false;
                    mHasCardTopFillet = false;
                    break;
                case 1:
                    setTextStartPadding(mCardBleed);
                    setTextEndPadding(mCardBleed);
                    setShowDivider(false, true);
                    mHasCardLeftFillet = true;
                    mHasCardRightFillet = true;
                    mHasCardBottomFillet = true;
                    mHasCardTopFillet = true;
                    break;
                case 2:
                    setTextStartPadding(mCardBleed);
                    setTextEndPadding(0);
                    setShowDivider(true, true);
                    mHasCardLeftFillet = true;
                    mHasCardRightFillet = true;
                    mHasCardBottomFillet = false;
                    mHasCardTopFillet = false;
                    break;
                case 3:
                    setTextStartPadding(0);
                    setTextEndPadding(mCardBleed);
                    setShowDivider(false, true);
                    mHasCardLeftFillet = false;
                    mHasCardRightFillet = false;
                    mHasCardBottomFillet = true;
                    mHasCardTopFillet = true;
                    break;
            }
            if (!mCardStyleApplied) {
                setMarginStartAndEnd(ViewUtils2.getDimensionPixelSize(mContext, R.dimen.torviria_vlistitem_card_margin_start_end_rom15_0));
                mCardStyleApplied = true;
            }
            // The fillet flags are only stored here; they reach the drawable the next time a
            // background is set.
            onCardStyleChanged();

        } else if (!mCardStyleApplied) {
            setMarginStartAndEnd(mDefaultMarginStart);
            onCardStyleDisabled();
            mCardStyleApplied = true;
        }
    }

    /**
     * Called at the end of the constructor so the grid-rule manager reads the XML attributes once
     * the row is set up.
     */
    public void applyAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        GridRuleManager.getInstance().initAttributes(getView(), attrs, defStyleAttr, defStyleRes);
    }

}
