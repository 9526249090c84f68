/*
 * Builds the toolbar's navigation slot on top of the mode-switching frame, with a
 * VToolbarNavigationBackView as the mode-0 child. The tint resource id comes from the button
 * style, then goes through toolbar and theme resolution. Each theme callback builds a
 * ColorStateList from that id, or from the theme color, and passes it to setIconTint. setIconTint
 * picks a tint: a custom tint always wins, otherwise the given color is used only for icons whose
 * type resolves to a valid resource. Icons loaded as symbol drawables are tinted on the drawable
 * itself, and all others through the ImageView tint.
 */
package androidx.appcompat.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RestrictTo;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.MinelinDrawableUtils;
import com.torviria.core.utils.ReflectUtils;
import com.torviria.core.utils.ViewUtils2;
import com.torviria.widget.toolbar.R;
import com.torviria.widget.toolbar.VToolbar;
import com.torviria.widget.toolbar.DefaultIconUtils;
import com.torviria.widget.toolbar.DrawableUtils;
import com.torviria.widget.toolbar.DrawableLoader;
import com.torviria.widget.toolbar.EditButtonUtils;

import drawable.AppVersionUtils;

/**
 * <p>混合返回按钮View，用来放置返回图标，当设置进度条样式时会在原有的view挂载VProgress
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class VToolbarNavigationView extends VToolbarFrameLayoutMergVCheckBox<VToolbarNavigationBackView> {

    private final static String TAG = "VToolbarNavigationView";

    /**
     * Kept even when the child is missing or the id is invalid, so disableNightMode and icon-type
     * checks can use it later.
     */
    private int navBtnIconRes = 0;//返回图标
    private int navBtnTintResId;//默认系统颜色标识
    private ColorStateList navBtnDefaultTintCur;//默认图标颜色

    private ColorStateList navBtnCustomTint;//自定义主题色
    private ImageView.ScaleType navBtnCustomScaleType;//自定义返回图标的缩放规则

    private int mDefaultMinWidth = 0;//默认最小宽度
    private int mDefaultMinHeight = 0;//默认最小高度

    /**
     * Used in place of the default minimum size when updateLandStyleNavigationView is called with
     * split mode on.
     */
    private int mDefaultMinWidthLandstyle = 0;
    private int mDefaultMinHeightLandstyle = 0;//默认最小高度

    /**
     * Non-null only when the last setNavigationIcon loaded a drawable.
     * setNavigationIconTintInternal checks whether it is a symbol drawable to decide where the
     * tint goes.
     */
    private Drawable mSymbolDrawable;
    private Context mContext;
    private final VToolbar mVToolbar;

    public VToolbarNavigationView(final Context context, VToolbar vToolbar) {
        // The base constructor has already built the back-view child before the assignments below
        // run.
        super(context, vToolbar, R.attr.vToolbarNavigationButtonStyle, 0);
        mContext = context;
        mVToolbar = vToolbar;
        this.setId(R.id.torviria_vtoolbar_navigation_view_rom14_0);
        initAttr();
    }

    private void initAttr() {
        //默认样式设置
        TypedArray a = mContext.obtainStyledAttributes(null,
                R.styleable.VNavigationView, R.attr.vToolbarNavigationButtonStyle, 0);
        // false keeps construction from triggering a view update before the view is attached.
        loadVToolbarColorFromAttrs(a, false);
        //默认宽高
        int[] defaultMinSize = EditButtonUtils.getDefaultMinSize(mVToolbar);
        mDefaultMinWidth = defaultMinSize[0];
        mDefaultMinHeight = defaultMinSize[1];
        // The array is recycled here because it was obtained here; loadVToolbarColorFromAttrs does
        // not recycle an array it is given.
        a.recycle();

        int[] defaultMinSizeLand = EditButtonUtils.getDefaultMinSizeLandStyle(mVToolbar);
        mDefaultMinWidthLandstyle = defaultMinSizeLand[0];
        mDefaultMinHeightLandstyle = defaultMinSizeLand[1];
    }

    @Override
    public VToolbarNavigationBackView createChildView() {
        VToolbarNavigationBackView vToolbarNavigationBackView = new VToolbarNavigationBackView(getContext(), null, R.attr.vToolbarNavigationButtonStyle, 0);
        vToolbarNavigationBackView.setId(R.id.torviria_vtoolbar_navigation_view_btn_rom14_0);
        // The image tint list is cleared here, so the icon color comes only from setIconTint.
        vToolbarNavigationBackView.setImageTintList(null);
        if (navBtnCustomScaleType != null) vToolbarNavigationBackView.setScaleType(navBtnCustomScaleType);//设置自定义缩放规则
        return vToolbarNavigationBackView;
    }

    /**
     * 设置子布局位置信息
     */
    @Override
    public FrameLayout.LayoutParams getChildViewLayoutPrams(View attachChildView) {
        // The child fills the slot, so its touch area equals the slot's minimum size set in
        // updateLandStyleNavigationView.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    /**
     * 从主题属性中加载颜色值
     */
    public void loadVToolbarColorFromAttrs(TypedArray typedArray, boolean isReChange) {
        boolean needRecycle = false;
        TypedArray a = typedArray;
        // With no array given, this method obtains one and must recycle it itself.
        if (a == null) {
            needRecycle = true;
            a = mContext.obtainStyledAttributes(null, R.styleable.VNavigationView, R.attr.vToolbarNavigationButtonStyle, 0);
        }
        // The color id is resolved in three steps: the style's tint or a default, then the
        // toolbar's adjustment, then the global theme lookup. Each step starts from the previous
        // result.
        navBtnTintResId = a.getResourceId(R.styleable.VNavigationView_android_tint, R.color.torviria_vtoolbar_menu_icon_color_rom13_5);//设置默认颜色
        navBtnTintResId = EditButtonUtils.getTintResId(mVToolbar, navBtnTintResId);//根据色块判断适配后的色块
        navBtnTintResId = MinelinDrawableUtils.resolveColorRes(mContext, navBtnTintResId, mVToolbar.isGlobalThemeEnabled(), "window_Title_Color_light", "color", "vivo");
        if (needRecycle) a.recycle();
        // Passing true restyles the whole slot at once with the newly resolved id.
        if (isReChange) EditButtonUtils.updateViewState(mContext, mVToolbar, this);
    }

    public void setNavigationIcon(@DrawableRes int resId) {
        // The old drawable is cleared first, so an early return leaves no stale symbol drawable
        // for tinting.
        mSymbolDrawable = null;
        navBtnIconRes = resId;
        if (mChildView == null) return;
        if (!ViewUtils2.isResourceValid(resId)) return;
        mSymbolDrawable = DrawableLoader.getInstance().loadDrawable(mContext, resId);
        // A drawable from the loader that is not a symbol drawable is dropped, and the plain
        // resource drawable is used instead.
        if (!DrawableUtils.isSymbolDrawable(mSymbolDrawable)) {
            mSymbolDrawable = ViewUtils2.getDrawableSafe(mContext, resId);
        }
        mChildView.setImageDrawable(mSymbolDrawable);
        int whiteStyle = DefaultIconUtils.resolveIconType(navBtnIconRes, mContext, mVToolbar.getRomVersion());
        // Only icons with a non-zero resolved type trigger a full restyle, so their tint is
        // applied straight away.
        if (whiteStyle != 0) EditButtonUtils.updateViewState(mContext, mVToolbar, this);
    }

    public void setNavigationIconTint(ColorStateList tintColor, PorterDuff.Mode mode) {
        navBtnCustomTint = tintColor;
        setNavigationIconTintInternal(navBtnCustomTint, mode);
    }

    private void setIconTint(ColorStateList brandColor) {
        int whiteStyle = DefaultIconUtils.resolveIconType(navBtnIconRes, mContext, mVToolbar.getRomVersion());
        // A custom tint always wins, but is re-applied with SRC_IN even if another mode was given
        // to setNavigationIconTint.
        if (navBtnCustomTint != null) {
            setNavigationIconTintInternal(navBtnCustomTint, PorterDuff.Mode.SRC_IN);
            return;
        }
        // With no custom tint, an invalid icon type or a null color leaves the current tint in
        // place.
        if (ViewUtils2.isResourceValid(whiteStyle) && brandColor != null) {
            setNavigationIconTintInternal(brandColor, PorterDuff.Mode.SRC_IN);
        }
    }

    public void setNavigationIconTintInternal(ColorStateList tintColor, PorterDuff.Mode mode) {
        if (mChildView == null) return;
        // Symbol drawables are tinted directly and given the button's current state, so pressed
        // and disabled colors match.
        if (DrawableUtils.isSymbolDrawable(mSymbolDrawable)) {
            AppVersionUtils.getInstance().setDrawableTintList(mSymbolDrawable, 0, tintColor);
            mSymbolDrawable.setState(mChildView.getDrawableState());
            mSymbolDrawable.invalidateSelf();
        } else {
            // These are reference and mode comparisons, so the setters run only when a different
            // list object or mode is supplied.
            if (mChildView.getImageTintList() != tintColor) mChildView.setImageTintList(tintColor);
            if (mChildView.getImageTintMode() != mode) mChildView.setImageTintMode(mode);
        }
    }

    /**
     * 设置返回图标的缩放类型，同步到子布局中去
     */
    public void setNavigationIconScaleType(ImageView.ScaleType scaleType) {
        navBtnCustomScaleType = scaleType;
        if (mChildView == null) return;
        mChildView.setScaleType(navBtnCustomScaleType);
    }

    @Override
    public void setMyDynamicColor() {
        int color = VThemeIconUtils.getThemeColor(mContext, VThemeIconUtils.THEME_COLOR_KEY, VThemeIconUtils.THEME_COLOR_FALLBACK);
        // Only this callback uses the theme color. The others rebuild the default tint from
        // navBtnTintResId.
        setIconTint(ColorStateList.valueOf(color));
    }

    @Override
    public void setMyDynamicColorNightMode() {
        navBtnDefaultTintCur = ViewUtils.createColorStateListFromResource(mContext, navBtnTintResId);
        setIconTint(navBtnDefaultTintCur);
    }

    @Override
    public void setSystemColorRom13AndLess(float rom12RawColorPrimaryHSV) {
        navBtnDefaultTintCur = ViewUtils.createColorStateListFromResource(mContext, navBtnTintResId);
        setIconTint(navBtnDefaultTintCur);
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] themeColors) {
        navBtnDefaultTintCur = ViewUtils.createColorStateListFromResource(mContext, navBtnTintResId);
        setIconTint(navBtnDefaultTintCur);
    }

    @Override
    public void setSystemColorNightModeRom14(int[] themeColors) {
        navBtnDefaultTintCur = ViewUtils.createColorStateListFromResource(mContext, navBtnTintResId);
        setIconTint(navBtnDefaultTintCur);
    }

    @Override
    public void setViewDefaultColor() {
        navBtnDefaultTintCur = ViewUtils.createColorStateListFromResource(mContext, navBtnTintResId);
        setIconTint(navBtnDefaultTintCur);
    }

    public void disableNightMode() {
        if (mChildView == null) return;
        ReflectUtils.setForceDarkMode(mChildView, 0);//关闭黑夜模式自动反色功能
        // The icon is reloaded so the drawable is resolved and set again after dark inversion is
        // switched off.
        setNavigationIcon(navBtnIconRes);
    }

    public Drawable getNavigationIcon() {
        if (mChildView == null) return null;
        return mChildView.getDrawable();
    }

    /**
     * 更新横屏样式时导航视图的最小尺寸
     */
    public void updateLandStyleNavigationView(boolean isSplitMode) {
        // Split mode picks the landscape minimums, otherwise the defaults. The check box and child
        // are then given the same size as the slot's resulting minimum.
        ViewUtils.setMinWidthAndHeight(this, isSplitMode ? mDefaultMinWidthLandstyle : mDefaultMinWidth,
                isSplitMode ? mDefaultMinHeightLandstyle : mDefaultMinHeight);
        ViewUtils.setLayoutSize(mVCheckBox, getMinimumWidth(), getMinimumHeight());
        ViewUtils.setLayoutSize(mChildView, getMinimumWidth(), getMinimumHeight());
    }
}
