/*
 * An EditText that draws a themed background through VEditTextStyleHelper and tints its cursor,
 * selection highlight and selection handles from theme or system colors. Construction reads
 * attributes into the helper, updates the background, then hands this view to
 * VThemeIconUtils.applySystemColor; the ISystemColorRom14 callbacks pick colors per day, night and
 * ROM case and route tints through applyTintColors. Public text, highlight, cursor and background
 * setters call the helper's mark…Dirty methods, while the package-private …Internal setters used
 * by theming skip them. An optional ancestor chosen by id stands in for this view in
 * rect-on-screen, focused-rect and visible-rect queries.
 */
package com.torviria.widget.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.FontSizeUtils;
import com.torviria.core.utils.LocaleUtils;
import com.torviria.core.utils.ReflectUtils;
import com.torviria.core.utils.ChannelUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.ValueUtils;
import com.torviria.core.utils.MinelinDrawableUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.ViewUtils2;
import com.torviria.resmap.ResMapManager;

import java.util.Locale;

import gridlayout.GridManager;
import grid.GridRule;
import grid.GridProvider;

public class VEditText extends EditText implements GridProvider, VThemeIconUtils.ISystemColorRom14 {

	/**
	 * The cursor, highlight and handle keys are built from this base when the class loads.
	 */
	public static String STYLE_COLOR_KEY = "torviria.vedittext.style_color";
	public static String STYLE_COLOR_CURSOR_KEY = STYLE_COLOR_KEY + ".cursor";
	public static String STYLE_COLOR_HIGHLIGHT_KEY = STYLE_COLOR_KEY + ".highlight";
	public static String STYLE_COLOR_HANDLE_KEY = STYLE_COLOR_KEY + ".handle";

	/**
	 * Created only after the superclass constructor returns, so overrides invoked from that
	 * constructor see it as null; hence the null checks in those overrides.
	 */
	private final VEditTextStyleHelper helper = new VEditTextStyleHelper(this);
	/**
	 * Tints given to setCustomTint, kept so setViewDefaultColor can pass them to
	 * EditTextColors.fillDefaultColors.
	 */
	private ColorStateList cursorTint, highlightTint, handleTint;
	private Context romContext;
	private int uiMode;
	private boolean followSystemColor = VThemeIconUtils.isFollowSystemColor();
	/**
	 * Ancestor found by getKeyBoardFocusView; once set it is never cleared.
	 */
	private View cachedFocusView;
	/**
	 * Null until isStyleEnabled first runs.
	 */
	private Boolean cachedStyle = null;
	/**
	 * When false, the keyboard focus ancestor is ignored by the rect overrides.
	 */
	private boolean keyBoardFocusedViewEnabled = true;
	/**
	 * Default color of the last cursor tint applied; 0 at start, -1 after a null tint.
	 */
	private int cursorTintColor;

	public VEditText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Chooses the high-ascender style variant when the first configured locale needs it.
	 */
	public VEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, isSpecialLocale(context) ? R.style.VEditText_Default_BottomLine_Bold_my
				: R.style.VEditText_Default_BottomLine_Bold);
	}

	@SuppressLint("RestrictedApi")
	public VEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		// Attribute parsing and theme coloring below read romContext, so it is set before them.
		romContext = ResMapManager.byRomVer(context);
		uiMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
		ReflectUtils.setViewMode(this, 0);
		// Attributes must be in the helper before initBackgroundAndIcon updates the background and
		// applies theme colors.
		initBackground(attrs, defStyleAttr, defStyleRes);
		initBackgroundAndIcon();
		ChannelUtils.register(this, "6.0.2.1");
		registerThemeView(attrs, defStyleAttr, defStyleRes);
		setHighAscenderLanguageMinHeight(context);
	}

	/**
	 * Passes this view as the callback object whose interface methods below set cursor, highlight,
	 * handle, text and stroke colors.
	 */
	private void applyThemeIcon() {
		VThemeIconUtils.applySystemColor(romContext, followSystemColor, this);
	}

	private void initBackground(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		helper.applyAttributes(romContext, attrs, defStyleAttr, defStyleRes);
		helper.refreshBackground();
	}

	private void initBackgroundAndIcon() {
		helper.updateBackground();
		applyThemeIcon();
	}

	public void registerThemeView(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		GridManager.getInstance().applyGridAttributes(getView(), attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * With a keyboard focus ancestor in use, the bottom is pushed down by the height difference.
	 * Example: rect bottom 40, this view 48 tall, ancestor 120 tall gives bottom 40 + 72 = 112.
	 */
	@Override
	public boolean requestRectangleOnScreen(@Nullable Rect rect) {
		View focusView = getKeyBoardFocusView();
		if (shouldUseKeyboardFocusView(focusView) && rect != null && focusView != this) {
			int height = focusView.getHeight() - getHeight();
			rect = new Rect(rect.left, rect.top, rect.right, rect.bottom + height);
		}
		return super.requestRectangleOnScreen(rect);
	}

	/**
	 * 获取的同时是否启用keyPad的view指定
	 */
	private boolean shouldUseKeyboardFocusView(@Nullable View focusView) {
		// Callers also require focusView != this, so a match on this view never changes their
		// result; with the flag off they fall back to plain EditText behavior.
		return (focusView != null && keyBoardFocusedViewEnabled) || focusView == this;
	}

	/**
	 * Walks parents until one has the id from helper.getFocusViewId(); if the walk reaches a
	 * non-View parent without a match nothing is cached, and the walk repeats on the next call.
	 * Returns null when the id is invalid and nothing was cached.
	 */
	@Nullable
	private View getKeyBoardFocusView() {
		if (cachedFocusView == null && ViewUtils2.isValidResId(helper.getFocusViewId())) {
			View curView = this;
			//在未触发到指定id时，一直向父布局查找
			while (curView.getId() != helper.getFocusViewId()) {
				ViewParent p = curView.getParent();
				//是否是view类型
				View pView = p instanceof View ? (View) p : null;
				if (pView != null) {
					curView = pView;
				} else {
					//父布局不是view类型node，可能到了顶部层级
					break;
				}
			}
			//触发了指定id的view
			if (curView.getId() == helper.getFocusViewId()) {
				cachedFocusView = curView;
			}
		}
		return cachedFocusView;
	}

	//----原生场景的属性------------

	/**
	 * returns attribute information of current view
	 *
	 * @return v background attribute information of view
	 */
	public BackgroundAttrInfo getBackgroundAttrInfo() {
		// Guards calls made while the superclass constructor is still running.
		if (helper == null) {
			return null;
		}
		return helper.getBackgroundStyle();
	}

	//高升部语种判断
	public static boolean isSpecialLocale(Context context) {
		// Only the first locale of the configuration is checked.
		if (context == null) {
			return false;
		}
		Locale primaryLocale = context.getResources().getConfiguration().getLocales().get(0);
		return LocaleUtils.isHighAscenderLanguage(primaryLocale);
	}

	//高升部语种按字体等级放大最小高度
	private void setHighAscenderLanguageMinHeight(Context context) {
		// Scale is (fontLevel - 2) * 0.15 + 1, at least 1: level 4 gives 1.3 times the base
		// dimension, level 1 gives 0.85, raised to 1. Other locales leave the min height as it
		// was.
		if (isSpecialLocale(context)) {
			setMinHeight((int) (context.getResources()
					.getDimension(R.dimen.torviria_vedittext_high_ascender_language_min_height_vos7_0)
					* Math.max((FontSizeUtils.getFontLevel(context) - 2) * 0.15F + 1.0F, 1.0F)));
		}
	}

	@Override
	public void getFocusedRect(@Nullable Rect rect) {
		// Only the bottom is taken from the ancestor's focused rect, which is in the ancestor's
		// own coordinates.
		super.getFocusedRect(rect);
		View focusView = getKeyBoardFocusView();
		if (shouldUseKeyboardFocusView(focusView) && rect != null && focusView != this) {
			Rect adjust = new Rect();
			focusView.getFocusedRect(adjust);
			rect.bottom = adjust.bottom;
		}
	}

	@Override
	public boolean getGlobalVisibleRect(@Nullable Rect rect, @Nullable Point point) {
		// Reports the ancestor's visible rect and offset instead of this view's.
		View focusView = getKeyBoardFocusView();
		if (shouldUseKeyboardFocusView(focusView) && focusView != this) {
			return focusView.getGlobalVisibleRect(rect, point);
		} else {
			return super.getGlobalVisibleRect(rect, point);
		}
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-reads the night mode bits, then reapplies helper and theme colors; the min height is
		// recomputed from romContext.
		uiMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
		helper.refreshColors();
		applyThemeIcon();
		setHighAscenderLanguageMinHeight(romContext);
	}

	private void applyColors(int cursorColor, int highlightColor, int handleColor, boolean isSystem) {
		applyTintColors(ColorStateList.valueOf(cursorColor),
				ColorStateList.valueOf(highlightColor),
				ColorStateList.valueOf(handleColor),
				isSystem);
	}

	/**
	 * 设置高/低亮底色
	 */
	private void applyTintColors(ColorStateList cursorTint, ColorStateList highlightTint, ColorStateList handleTint, boolean isSystem) {
		// Highlight is skipped when similar to the current text color; for system defaults it also
		// needs helper.isHighlightEnabled().
		setEditTextCursorDrawableTint(cursorTint);

		if (!EditTextColors.isSimilarColor(highlightTint.getDefaultColor(), getCurrentTextColor())) {
			if (!isSystem || helper.isHighlightEnabled()) {
				setHighlightColorInternal(highlightTint.getDefaultColor());
			}
		}
		setSelectHandleTint(handleTint);
	}

	private void setSelectHandleTint(ColorStateList colorStateList) {
		// Handle drawables can only be read and replaced from API 29 on; earlier versions keep
		// their handles untinted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			Drawable leftDrawable = getTextSelectHandleLeft();
			Drawable rightDrawable = getTextSelectHandleRight();
			Drawable centerDrawable = getTextSelectHandle();
			if (leftDrawable != null) {
				setTextSelectHandleLeft(
						ViewUtils.tintDrawable(leftDrawable, colorStateList, PorterDuff.Mode.SRC_IN));
			}
			if (rightDrawable != null) {
				setTextSelectHandleRight(
						ViewUtils.tintDrawable(rightDrawable, colorStateList, PorterDuff.Mode.SRC_IN));
			}
			if (centerDrawable != null) {
				setTextSelectHandle(
						ViewUtils.tintDrawable(centerDrawable, colorStateList, PorterDuff.Mode.SRC_IN));
			}
		}
	}

	void setEditTextCursorDrawableTint(ColorStateList colorStateList) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			// A null list always retints and records -1; otherwise retinting is skipped when the
			// default color equals cursorTintColor. Example: two calls with the same color skip
			// the second, and since cursorTintColor starts at 0 a first list whose default is 0 is
			// skipped too. The tinted drawable goes through the overridden setTextCursorDrawable,
			// which also calls helper.markCursorDirty.
			int tintColor = colorStateList == null ? -1 : colorStateList.getDefaultColor();
			//颜色未变化时不重复着色
			if (colorStateList == null || !(colorStateList.getDefaultColor() == cursorTintColor)) {
				Drawable cursor = getTextCursorDrawable();
				setTextCursorDrawable(
						ViewUtils.tintDrawable(cursor, colorStateList, PorterDuff.Mode.SRC_IN));
				cursorTintColor = tintColor;
			}
		}
	}


	public void markHintColorDirty() {
		helper.markHintColorDirty();
	}

	public void setCustomHintTextColor(ColorStateList hintTextColor) {
		// Marks the hint color before applying it through the internal setter, which does no
		// marking itself.
		markHintColorDirty();
		setHintTextColorInternal(hintTextColor);
	}

	public void setCustomHintTextColor(@ColorInt int hintTextColor) {
		markHintColorDirty();
		setHintTextColorInternal(ColorStateList.valueOf(hintTextColor));
	}

	@Override
	public void setTextColor(ColorStateList colors) {
		// Theme callbacks recolor text only while helper.isTextColorEnabled() is false.
		setTextColorInternal(colors);
		if (helper != null) {
			helper.markTextColorDirty();
		}
	}

	@Override
	public void setTextColor(int color) {
		setTextColorInternal(color);
		if (helper != null) {
			helper.markTextColorDirty();
		}
	}

	/**
	 * These internal setters call the superclass directly and skip the dirty marking done by the
	 * public overrides.
	 */
	void setHintTextColorInternal(ColorStateList hintTextColor) {
		super.setHintTextColor(hintTextColor);
	}

	void setTextColorInternal(ColorStateList colors) {
		super.setTextColor(colors);
	}

	void setTextColorInternal(int color) {
		super.setTextColor(color);
	}

	private void setHighlightColorInternal(int color) {
		super.setHighlightColor(color);
	}

	@Override
	public void setHighlightColor(int color) {
		super.setHighlightColor(color);
		if (helper != null) {
			helper.markHighlightDirty();
		}
	}

	@Override
	public void setTextCursorDrawable(Drawable textCursorDrawable) {
		super.setTextCursorDrawable(textCursorDrawable);
		if (helper != null) {
			helper.markCursorDirty();
		}
	}

	@Override
	public GridRule getGridRule() {
		return GridManager.getInstance().getRule(getView());
	}

	public View getView() {
		return this;
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		// View.setBackground delegates here, so both ways of setting a background mark it dirty in
		// the helper.
		super.setBackgroundDrawable(background);
		if (helper != null) {
			helper.markBackgroundDirty();
		}
	}


	public int getVbackgroundStrokeWidth() {
		return helper.getStrokeWidth();
	}

	public void setVbackgroundStrokeWidth(int widthPx) {
		helper.setStrokeWidth(widthPx);
	}

	public float getViewRadius() {
		return helper.getViewRadius();
	}

	public void setViewRadius(int radiusPx) {
		helper.setViewRadius(radiusPx);
	}

	public int getVbackgroundStrokeBoundHideFlag() {
		return helper.getStrokeBoundHideFlag();
	}

	public void setVbackgroundStrokeBoundHide(int widthRadiusHideFlag) {
		helper.setStrokeBoundHide(widthRadiusHideFlag);
	}

	public int getVbackgroundStrokeColor() {
		ColorStateList colors = helper.getStrokeColorList();
		// Reports the focused-state color, falling back to the list's default; transparent when
		// there is no list.
		return colors == null ? Color.TRANSPARENT : colors.getColorForState(new int[]{android.R.attr.state_focused}, colors.getDefaultColor());
	}

	public int getVbackgroundSolidColor() {
		ColorStateList colors = helper.getSolidColorList();
		return colors == null ? Color.TRANSPARENT : colors.getColorForState(new int[]{android.R.attr.state_focused}, colors.getDefaultColor());
	}


	public void setVbackgroundStrokeColor(int strokeColor) {
		// Animates from the current focused stroke color to the new one with followSystem false.
		setStrokeColorAnimated(strokeColor, false);
	}

	public void setVbackgroundSolidColor(int solidColor) {
		helper.setSolidColor(solidColor);
	}


	//------方法兼容原生场景-------------------------

	public void setOnCursorVisibleChangeListener(final OnCursorVisibleChangeListener listener) {

	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		// helper.refreshStroke runs after the new padding is stored, so it sees the updated
		// values.
		super.setPadding(left, top, right, bottom);
		helper.refreshStroke();
	}

	@Override
	public void setPaddingRelative(int start, int top, int end, int bottom) {
		super.setPaddingRelative(start, top, end, bottom);
		helper.refreshStroke();
	}

	public void setEditTextCursorTint(ColorStateList tint) {
		setCustomTint(tint, tint, tint);
	}

	/**
	 * Stored for setViewDefaultColor and applied as non-system, so the highlight ignores
	 * helper.isHighlightEnabled but still skips colors similar to the text.
	 */
	public void setCustomTint(ColorStateList textCursorTint, ColorStateList selectHighlightTint, ColorStateList dragHandleTint) {
		this.cursorTint = textCursorTint;
		this.highlightTint = selectHighlightTint;
		this.handleTint = dragHandleTint;
		applyTintColors(cursorTint, highlightTint, handleTint, false);
	}

	public void setBackgroundColorsAnimated(int fromColor, int toColor, boolean followSystem) {
		setBackgroundColorsWithListener(fromColor, toColor, followSystem, null);
	}

	public void setBackgroundColorsWithListener(int fromColor, int toColor, boolean followSystem, ColorAnimatorListener animatorListener) {
		// The pair reaches the helper's stroke animation as {from, to}.
		Integer[] colors = {fromColor, toColor};
		helper.animateStrokeColors(colors, null, null, followSystem, false, animatorListener);
	}

	@Override
	@Nullable
	public InputConnection onCreateInputConnection(@NonNull EditorInfo outAttrs) {
		final InputConnection ic = super.onCreateInputConnection(outAttrs);
		// Gives the input method the view's hint when hintText was left unset, and only if a
		// connection was created.
		if (ic != null && outAttrs.hintText == null) {
			outAttrs.hintText = getHint();
		}
		return ic;
	}


	//-----------------原主题及框架底层的响应processor模式-----------------------------

	public void setFollowSystemColor(boolean followSystemColor) {
		// Reapplies theme colors only on an actual change.
		if (this.followSystemColor != followSystemColor) {
			this.followSystemColor = followSystemColor;
			applyThemeIcon();
		}
	}

	public void setStrokeColorAnimated(int strokeColor, boolean followSystem) {
		setBackgroundColorsAnimated(getVbackgroundStrokeColor(), strokeColor, followSystem);
	}

	@Override
	public void setMyDynamicColor() {
		//获取可根据主题色变化的颜色
		int editTextNight = VThemeIconUtils.getThemeColor(romContext, VThemeIconUtils.COLOR_GROUP_TEXT, VThemeIconUtils.TEXT_COLOR_DAY);
		int editTextHintTextNight = VThemeIconUtils.getThemeColor(romContext, VThemeIconUtils.COLOR_GROUP_TEXT, VThemeIconUtils.HINT_COLOR_DAY);
		int strokeColor = VThemeIconUtils.getThemeColor(romContext, VThemeIconUtils.COLOR_GROUP_TEXT, VThemeIconUtils.STROKE_COLOR_DAY);
		int tintColor = VThemeIconUtils.getThemeColor(romContext, VThemeIconUtils.COLOR_GROUP_THEME, VThemeIconUtils.TINT_COLOR_DAY);
		// Highlight is the tint with its alpha scaled by 0.35; text and hint are recolored only
		// where the helper reports them not set by the caller, and stroke colors only in the
		// matching helper states.
		int highlightColor = ViewUtils.scaleColorAlpha(tintColor, 0.35F);

		applyColors(tintColor, highlightColor, tintColor, false);
		if (!helper.isTextColorEnabled()) {
			setTextColorInternal(EditTextColors.valueOf(editTextNight));
		}
		if (!helper.isHintColorEnabled()) {
			setHintTextColorInternal(EditTextColors.valueOf(editTextHintTextNight));
		}
		if (helper.isBackgroundSelected()) {
			ColorStateList colorStateList = EditTextResolver.getBackgroundStateList(getRomVersion(), strokeColor);
			helper.setStrokeColorList(colorStateList);
		}
		if (helper.isStrokeBoundHidden()) {
			helper.setStrokeColor(strokeColor);
		}
	}

	@Override
	public void setMyDynamicColorNightMode() {
		int editTextNight = VThemeIconUtils.getThemeColor(romContext, VThemeIconUtils.COLOR_GROUP_TEXT, VThemeIconUtils.TEXT_COLOR_NIGHT);
		int editTextHintTextNight = VThemeIconUtils.getThemeColor(romContext, VThemeIconUtils.COLOR_GROUP_TEXT, VThemeIconUtils.HINT_COLOR_NIGHT);
		int tintSolidColor = VThemeIconUtils.getThemeColor(romContext, VThemeIconUtils.COLOR_GROUP_TEXT, VThemeIconUtils.TEXT_COLOR_NIGHT);
		// Stroke color is the night text color at 0.2 alpha; the highlight here uses the tint
		// unscaled.
		int alphaStrokeColor = ViewUtils.scaleColorAlpha(tintSolidColor, 0.2F);
		int tintColor = VThemeIconUtils.getThemeColor(romContext, VThemeIconUtils.COLOR_GROUP_THEME, VThemeIconUtils.TINT_COLOR_NIGHT);

		applyColors(tintColor, tintColor, tintColor, false);
		if (!helper.isTextColorEnabled()) {
			setTextColorInternal(EditTextColors.valueOf(editTextNight));
		}
		if (!helper.isHintColorEnabled()) {
			setHintTextColorInternal(EditTextColors.valueOf(editTextHintTextNight));
		}
		if (helper.isBackgroundSelected()) {
			ColorStateList colorStateList = EditTextResolver.getBackgroundStateList(getRomVersion(), alphaStrokeColor);
			helper.setStrokeColorList(colorStateList);
		}

		// On special devices the stroke color is left unchanged in night mode.
		if (!DeviceUtils.isSpecialDevice(romContext)) {
			if (helper.isStrokeBoundHidden()) {
				helper.setStrokeColor(alphaStrokeColor);
			}
		}
	}

	@Override
	public void setSystemColorByDayModeRom14(int[] systemColorArr) {
		// Entry 2 supplies the cursor and handle color, so the array needs at least three entries.
		int color = systemColorArr[2];
		int highlightColor = ViewUtils.scaleColorAlpha(color, 0.35F);

		applyColors(color, highlightColor, color, false);
	}

	@Override
	public void setSystemColorNightModeRom14(int[] systemColorArr) {
		// The same entry is first converted with getNightModeColor.
		int color = VThemeIconUtils.getNightModeColor(systemColorArr[2]);
		int highlightColor = ViewUtils.scaleColorAlpha(color, 0.35F);

		applyColors(color, highlightColor, color, false);
	}

	@Override
	public void setSystemColorRom13AndLess(float v) {
		int systemColor = VThemeIconUtils.getSystemPrimaryColor();
		// A result of -1 leaves all tints unchanged.
		if (systemColor == -1) {
			return;
		}
		int highlightColor = ViewUtils.scaleColorAlpha(systemColor, 0.35F);

		applyColors(systemColor, highlightColor, systemColor, false);
	}

	@Override
	public void setViewDefaultColor() {
		// Defaults are applied with isSystem true, so the highlight also depends on
		// helper.isHighlightEnabled(); the helper then reapplies text, hint and background.
		ColorStateList[] colorList =
				EditTextColors.fillDefaultColors(romContext, isStyleEnabled(), helper.getBackgroundStrokeWidth(), new ColorStateList[]{cursorTint, highlightTint, handleTint});
		applyTintColors(colorList[0], colorList[1], colorList[2], true);

		helper.applyTextColor();
		helper.applyHintColor();
		helper.refreshBackground();
	}

	/**
	 * OnCursorVisibleChangeListener used for changed event of cursor visible
	 */
	public interface OnCursorVisibleChangeListener {
	}

	public float getRomVersion() {
		return DeviceUtils.getRomVersion(getContext());
	}

	/**
	 * 是否机型支持v样式，结果会被缓存
	 */
	public boolean isStyleEnabled() {
		// MinelinDrawableUtils.isSupported runs at most once per view.
		if (cachedStyle == null) {
			cachedStyle = MinelinDrawableUtils.isSupported(getContext());
		}
		return ValueUtils.isTrue(cachedStyle);
	}

	public void setKeyboardFocusViewResId(@IdRes int id) {
		// A view already cached by getKeyBoardFocusView stays in use after the id changes.
		helper.setFocusViewId(id);
	}

	public int getKeyboardFocusViewResId() {
		return helper.getFocusViewId();
	}

	public void setBackgroundFitContentPadding(boolean isFitContent) {
		helper.setFitContentPadding(isFitContent);
	}

	/**
	 * 是否设置跟随系统圆角
	 *
	 * @param isFollow ture表示跟随系统圆角
	 */
	public void setFollowSystemFillet(boolean isFollow) {
		helper.setFollowSystemFillet(isFollow);
	}

	/**
	 * 是否焦点Rect 方法接管头部焦点框
	 *
	 * @param enable true 生效；默认为true
	 *               注意：焦点rect相关会影响焦点效果
	 */
	public void setKeyBoardFocusedViewEnabled(boolean enable) {
		// With false, shouldUseKeyboardFocusView only matches this view, which the rect overrides
		// exclude, so they behave as for a plain EditText.
		this.keyBoardFocusedViewEnabled = enable;
	}
}
