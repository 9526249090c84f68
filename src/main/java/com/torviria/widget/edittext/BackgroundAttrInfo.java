/*
 * Holds the background style settings of an edit text and, while the inherited dirty flag is clear
 * and the resource id is the library default background, builds and edits a RoundRectDrawable
 * wrapped in a BackgroundWrapperDrawable. createBackground must run first: every later setter
 * reaches the drawables through getBackgroundDrawable or getShapeDrawable, which return null for
 * any other background, so the setters then do nothing. Colors resolve in a fixed order: caller
 * overrides (strokeColorOverride, fillColorOverride, fillColorList) win over colors read from the
 * stored resource ids. Corner radius, hidden edges and insets are pushed to the same wrapper that
 * createBackground installed on the view.
 */
package com.torviria.widget.edittext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.RestrictTo;

import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.RoundRectDrawable;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.ViewUtils2;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class BackgroundAttrInfo extends BackgroundHelperBase {

	// 用于恢复时的临时存储（外部设置值）
	@ColorInt
	public Integer strokeColorOverride;
	/**
	 * When non-null, getFillColor returns it as a single-color list instead of resolving the color
	 * resources; setFillColor stores it only for non-temporary calls.
	 */
	@ColorInt
	public Integer fillColorOverride;
	/**
	 * Read by getStrokeColorList as the stroke list ahead of any line color resource;
	 * setStrokeColorList stores it only when the call is not temporary.
	 */
	public ColorStateList fillColorList;

	/**
	 * Passed unchanged to RoundRectDrawable.setRadiusXY when the background is built; both axes
	 * start at -1.
	 */
	public int cornerRadiusX = -1;
	public int cornerRadiusY = -1;
	public int topInset;
	public int verticalInset;
	public int strokeWidth;
	/**
	 * Bit set read by isFlag1Set, isFlag2Set, isFlag4Set and isFlag8Set; setHiddenEdges receives
	 * the bits in the order 8, 4, 2, 1.
	 */
	public int edgeFlags = 0;

	public int styleType = 0;

	/**
	 * Stroke color returned by getStrokeColor whenever strokeColorOverride is null.
	 */
	public int defaultStrokeColor;

	@ColorRes
	public int lineColorRes = android.R.color.transparent;
	@ColorRes
	public int strokeColorRes = android.R.color.transparent;

	@ColorRes
	public int focusColorRes = android.R.color.transparent;
	/**
	 * Starts from the global fillet setting; while true, the radius comes from the system fillet
	 * dimension and applyCornerRadius is allowed to change it.
	 */
	public boolean followSystem = VThemeIconUtils.isFollowSystemFillet();
	public boolean customPadding = false;
	/**
	 * Integer.MIN_VALUE means no override, so getPaddingInsets falls back to the view's own start
	 * or end padding.
	 */
	public int paddingStartOverride = Integer.MIN_VALUE;
	public int paddingEndOverride = Integer.MIN_VALUE;

	public int lineHeight;

	public BackgroundWrapperDrawable backgroundDrawable;

	public BackgroundAttrInfo(Context context) {
		super(context);
	}

	/**
	 * Zero or negative strokeWidth yields 0; otherwise followSystem swaps the stored width for the
	 * pixel size of the resource EditTextResolver.getFilletRadius names. createBackground and
	 * updateCornerRadius use the result as the corner radius.
	 */
	private int computeStrokeWidth() {
		return strokeWidth <= 0 ? 0 : followSystem ? ViewUtils2.getDimensionPixelSize(context, EditTextResolver.getFilletRadius(context)) : strokeWidth;
	}

	/**
	 * Leaves any non-default background untouched. The same computed value goes to both drawables'
	 * setCornerRadius, and backgroundDrawable is assigned before updateInsets, which returns early
	 * while it is null; dispatchUpdate runs both before and after the insets are set.
	 */
	public synchronized void createBackground(View target) {
		if (!isDefaultBackground()) {
			return;
		}
		int strokeWidth = computeStrokeWidth();
		RoundRectDrawable rawRound = new RoundRectDrawable();
		rawRound.setCornerRadius(strokeWidth);
		rawRound.setRadiusXY(cornerRadiusX, cornerRadiusY);
		rawRound.setStroke(getStrokeColor(), getStrokeColorList());
		rawRound.setFillColor(getFillColor());
		backgroundDrawable = new BackgroundWrapperDrawable(rawRound);
		backgroundDrawable.setDrawMode(3);
		backgroundDrawable.setHiddenEdges(isFlag8Set(), isFlag4Set(), isFlag2Set(), isFlag1Set());
		backgroundDrawable.setCornerRadius(strokeWidth);
		backgroundDrawable.setStroke(getStrokeColor());
		target.setBackground(backgroundDrawable);
		dispatchUpdate(this);
		updateInsets(target);
		dispatchUpdate(this);
	}

	/**
	 * Flags are stored only while a default-background drawable exists; otherwise the call is
	 * ignored and getEdgeFlags keeps the old value. The stroke color is reapplied after the hidden
	 * edges change.
	 */
	public void setEdgeFlags(int flags) {
		BackgroundWrapperDrawable backgroundWrapperDrawable = getBackgroundDrawable();
		if (backgroundWrapperDrawable == null) {
			return;
		}
		edgeFlags = flags;
		backgroundWrapperDrawable.setHiddenEdges(isFlag8Set(), isFlag4Set(), isFlag2Set(), isFlag1Set());
		backgroundWrapperDrawable.setStroke(getStrokeColor());
	}

	public int getEdgeFlags() {
		return edgeFlags;
	}

	/**
	 * Null when the background isn't the default one or wraps another drawable type, which makes
	 * the fill and stroke setters do nothing in those cases.
	 */
	private RoundRectDrawable getShapeDrawable() {
		BackgroundWrapperDrawable backgroundDrawable = getBackgroundDrawable();
		if (backgroundDrawable == null) {
			return null;
		}
		Drawable wrappedDrawable = backgroundDrawable.getDrawable();
		if (!(wrappedDrawable instanceof RoundRectDrawable)) {
			return null;
		}
		return (RoundRectDrawable) wrappedDrawable;
	}

	/**
	 * 获取内边距
	 */
	private int[] getPaddingInsets(View target) {
		// Returns {start, end}; both stay 0 unless a default background exists and customPadding
		// is on. Example: paddingStartOverride left at MIN_VALUE with view start padding 24 and
		// paddingEndOverride 8 gives {24, 8}.
		int insetLeft = 0;
		int insetRight = 0;
		if (backgroundDrawable == null) {
			return new int[]{insetLeft, insetRight};
		}
		if (!isDefaultBackground()) {
			return new int[]{insetLeft, insetRight};
		}
		if (!customPadding) {
			return new int[]{insetLeft, insetRight};
		}
		insetLeft = paddingStartOverride == Integer.MIN_VALUE ? target.getPaddingStart() : paddingStartOverride;
		insetRight = paddingEndOverride == Integer.MIN_VALUE ? target.getPaddingEnd() : paddingEndOverride;
		return new int[]{insetLeft, insetRight};
	}

	/**
	 * A temporary color is drawn but not stored, so getFillColor, which createBackground reads,
	 * falls back to the resource colors afterwards.
	 */
	public void setFillColor(int fillColor, boolean temporary) {
		if (!temporary) {
			fillColorOverride = fillColor;
		}
		applyFillColor(fillColor);
	}

	public void applyFillColor(int fillColor) {
		RoundRectDrawable drawable = getShapeDrawable();
		if (drawable == null) {
			return;
		}
		// mutate first so the new fill stays with this drawable instance instead of changing
		// shared constant state.
		drawable.mutate();
		drawable.setFillColor(EditTextColors.valueOf(fillColor));
	}

	/**
	 * Applies the radius only if followSystem is still true, then turns followSystem off so
	 * updateCornerRadius stops replacing the radius with the system value.
	 */
	public void setCornerRadiusOnce(View target, int radius) {
		applyCornerRadius(target, radius);
		followSystem = false;
	}

	public void updateInsets(View target) {
		// Does nothing until createBackground has assigned the wrapper, or when the background is
		// not the default.
		if (backgroundDrawable == null) {
			return;
		}
		if (!isDefaultBackground()) {
			return;
		}
		int[] insets = getPaddingInsets(target);
		// Left and right come from padding; top uses topInset and bottom verticalInset.
		Rect paddingRect = new Rect(insets[0], topInset, insets[1], verticalInset);
		backgroundDrawable.setInsets(paddingRect);
	}

	@Override
	public boolean isDefaultBackground() {
		// Most methods here return early or return null when this is false.
		return !dirty && resId == R.drawable.torviria_vedittext_default_background_rom13_5;
	}

	/**
	 * Re-runs updateCornerRadius only on an actual change; turning the flag off leaves the current
	 * radius in place because updateCornerRadius returns early.
	 */
	public void setFollowSystem(View view, boolean followSystem) {
		if (this.followSystem != followSystem) {
			this.followSystem = followSystem;
			updateCornerRadius(view);
		}
	}

	public void updateCornerRadius(View target) {
		if (target == null) {
			return;
		}
		if (!followSystem) {
			return;
		}
		if (!isDefaultBackground()) {
			return;
		}
		BackgroundWrapperDrawable backgroundDrawable = getBackgroundDrawable();
		if (backgroundDrawable == null) {
			return;
		}
		Drawable wrappedDrawable = backgroundDrawable.getDrawable();
		if (!(wrappedDrawable instanceof RoundRectDrawable)) {
			return;
		}
		// With no stroke width computeStrokeWidth would give 0, so the existing radius is kept.
		if (strokeWidth <= 0) {
			return;
		}
		applyCornerRadius(target, computeStrokeWidth());
	}

	public int getStyleType() {
		return styleType;
	}

	/**
	 * Order: fillColorOverride; then the resolver's default solid color for styleType 2 with a
	 * nonzero stroke resource color; then the plain stroke color when the focus color resolves to
	 * 0; otherwise createFocusedColors from stroke, focus and stroke. Example: styleType 2 with a
	 * stroke color resolving to 0 skips the solid color and falls to the later branches.
	 */
	public ColorStateList getFillColor() {
		if (fillColorOverride != null) {
			return EditTextColors.valueOf(fillColorOverride);
		}
		int strokeColorFromStorage = ViewUtils2.getColor(context, strokeColorRes);
		int focusColorFromStorage = ViewUtils2.getColor(context, focusColorRes);
		if (strokeColorFromStorage != 0 && styleType == 2) {
			return EditTextColors.valueOf(EditTextResolver.getDefaultSolidColor(context));
		} else if (focusColorFromStorage == 0) {
			return EditTextColors.valueOf(strokeColorFromStorage);
		} else {
			return EditTextColors.createFocusedColors(strokeColorFromStorage, focusColorFromStorage, strokeColorFromStorage);
		}
	}

	/**
	 * Null whenever the background isn't the default, so callers treat a replaced background as
	 * absent.
	 */
	private BackgroundWrapperDrawable getBackgroundDrawable() {
		if (!isDefaultBackground()) {
			return null;
		}
		return backgroundDrawable;
	}

	public boolean isFlag1Set() {
		return (edgeFlags & 1) != 0;
	}

	public boolean isFlag8Set() {
		return (edgeFlags & 8) != 0;
	}

	/**
	 * 设置Background边框颜色
	 */
	public void setStrokeColorOverride(@ColorInt int color) {
		// Stored permanently, so later getStrokeColor calls return it; the current stroke list is
		// reapplied together with it.
		strokeColorOverride = color;
		applyStrokeColor(getStrokeColor(), getStrokeColorList());
	}

	public int getStrokeColor() {
		if (strokeColorOverride != null) {
			return strokeColorOverride;
		}
		return defaultStrokeColor;
	}

	/**
	 * Recomputes insets at once; with enabled false both horizontal insets drop to 0.
	 */
	public void setCustomPaddingEnabled(View target, boolean enabled) {
		customPadding = enabled;
		updateInsets(target);
	}

	/**
	 * Acts only while followSystem is true and the default RoundRectDrawable background is
	 * present; the radius goes to the inner shape, the wrapper and the view itself through
	 * ViewUtils.setCornerRadius2.
	 */
	public void applyCornerRadius(View target, int radiusX) {
		if (target == null) {
			return;
		}
		//跟随系统圆角
		if (!followSystem) {
			return;
		}
		if (!isDefaultBackground()) {
			return;
		}
		BackgroundWrapperDrawable backgroundDrawable = getBackgroundDrawable();
		if (backgroundDrawable == null) {
			return;
		}
		Drawable wrappedDrawable = backgroundDrawable.getDrawable();
		if (!(wrappedDrawable instanceof RoundRectDrawable)) {
			return;
		}
		RoundRectDrawable roundRectDrawable = (RoundRectDrawable) wrappedDrawable;
		roundRectDrawable.mutate();
		roundRectDrawable.setCornerRadius(radiusX);
		backgroundDrawable.mutate();
		backgroundDrawable.setCornerRadius(radiusX);
		ViewUtils.setCornerRadius2(target, radiusX);
	}

	/**
	 * Reports the wrapper's first corner radius entry, or 0 without a default background.
	 */
	public float getCornerRadius() {
		if (!isDefaultBackground()) {
			return 0;
		}
		BackgroundWrapperDrawable backgroundDrawable = getBackgroundDrawable();
		if (backgroundDrawable == null) {
			return 0;
		}
		return backgroundDrawable.getCornerRadii()[0];
	}

	public boolean isFlag2Set() {
		return (this.edgeFlags & 2) != 0;
	}

	public boolean isFlag4Set() {
		return (this.edgeFlags & 4) != 0;
	}

	/**
	 * Order: fillColorList; then, when hasLineColor is true, the red line color for styleType 2 or
	 * the ROM-versioned state list built from the line color; otherwise the line color as one
	 * color.
	 */
	public ColorStateList getStrokeColorList() {
		if (fillColorList != null) {
			return fillColorList;
		} else if (hasLineColor()) {
			if (styleType == 2) {
				return EditTextColors.valueOf(
						ViewUtils2.getColor(context, R.color.torviria_vedittext_line_color_red_rom13_5));
			} else {
				return EditTextResolver.getBackgroundStateList(DeviceUtils.getRomVersion(context),
						ViewUtils2.getColor(context, lineColorRes));
			}
		} else {
			return EditTextColors.valueOf(ViewUtils2.getColor(context, lineColorRes));
		}
	}

	/**
	 * The given list is drawn even when temporary; only non-temporary calls store it for later
	 * getStrokeColorList reads.
	 */
	public void setStrokeColorList(ColorStateList colorList, boolean temporary) {
		if (!temporary) {
			fillColorList = colorList;
		}
		applyStrokeColor(getStrokeColor(), colorList);
	}

	/**
	 * Sets the list on the shape and the single color on the wrapper; nothing changes unless both
	 * exist.
	 */
	public void applyStrokeColor(int strokeColor, ColorStateList colorList) {
		RoundRectDrawable drawable = getShapeDrawable();
		BackgroundWrapperDrawable backgroundDrawable = getBackgroundDrawable();
		if (drawable != null && backgroundDrawable != null) {
			drawable.mutate();
			drawable.setStroke(strokeColor, colorList);//设置边框
			backgroundDrawable.setStroke(strokeColor);
		}
	}

	/**
	 * False when the focus color resource resolves to 0 or the background isn't the default.
	 */
	public boolean hasFocusColor() {
		if (ViewUtils2.getColor(context, focusColorRes) == 0) {
			return false;
		}
		return isDefaultBackground();
	}

	/**
	 * The red line color resource never counts, nor does one resolving to 0; in both cases
	 * getStrokeColorList takes its single-color branch.
	 */
	public boolean hasLineColor() {
		if (lineColorRes == R.color.torviria_vedittext_line_color_red_rom13_5) {
			return false;
		} else if (ViewUtils2.getColor(context, lineColorRes) == 0) {
			return false;
		}
		return isDefaultBackground();
	}

}
