/*
 * Base Android view for a navigation bar that wraps one VMenuViewLayout child and forwards item
 * styling to it: icons, text, padding, backgrounds, active indicator and badges. The constructor
 * reads the VNavigationBarMenuInternal attributes, through either the normal context or a
 * ResMapManager-mapped one, and applies each value through the public setters, so values from XML
 * and values set later in code take the same path. Text appearances and fallback text colors pass
 * through NavigationResourceResolver with the displayScale value. The ripple color and the cached
 * selected and unselected text colors are kept here rather than in the menu layout. Subclasses
 * supply getMaxItemCount.
 */
package com.torviria.widget.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.StyleRes;

import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.MinelinDrawableUtils;
import com.torviria.core.utils.ViewUtils2;
import com.torviria.resmap.ResMapManager;
import com.torviria.widget.navigation.navigation.NavigationBarItemView;
import com.torviria.widget.vbadgedrawable.BadgeDrawable;

import com.google.android.material.resources.MaterialResources;

public abstract class AbstractNavigationBar extends FrameLayout {
	/**
	 * Last list passed through applyItemTextColor; selectedTextColor and unselectedTextColor are
	 * derived from it only when the matching flag is set, and otherwise keep their previous
	 * values, 0 until first set.
	 */
	protected ColorStateList itemTextColor;
	protected int selectedTextColor = 0;
	protected int unselectedTextColor = 0;
	/**
	 * Resource id of the XML itemTextColor, or 0 when the attribute holds a plain color rather
	 * than a reference; none of the text color setters change it.
	 */
	protected int itemTextColorRes;
	@Nullable
	private ColorStateList rippleColor;
	protected Context context;
	/**
	 * Holds DeviceUtils.getRomVersion for the construction context and is passed to
	 * NavigationResourceResolver as its version argument.
	 */
	private float displayScale;
	protected VMenuViewLayout menuLayout;

	public AbstractNavigationBar(
			@NonNull Context context,
			@Nullable AttributeSet attrs,
			@AttrRes int defStyleAttr,
			@StyleRes int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		// The parameter is replaced by getContext(), so later uses of the local context (ripple
		// color, indicator style and indicator color) read from the view's own context, while
		// this.context may be the mapped one.
		context = getContext();
		boolean isUseSystem = MinelinDrawableUtils.useSystemResources(context);
		// 系统控件
		this.context = isUseSystem ? context : ResMapManager.byRomVer(context);
		displayScale = DeviceUtils.getRomVersion(context);
		// When system resources are not used, the TypedArray comes from ResMapManager with the
		// version-mapped context instead of from context.obtainStyledAttributes.
		final TypedArray a;
		if (isUseSystem) {
			a = context.obtainStyledAttributes(attrs, R.styleable.VNavigationBarMenuInternal, defStyleAttr, defStyleRes);
		} else {
			a =
					ResMapManager.obtainTypedArray(
							ResMapManager.byRomVer(context),
							attrs,
							R.styleable.VNavigationBarMenuInternal,
							defStyleAttr,
							defStyleRes);
		}
		// The menu layout must exist before any setter below runs, since each item setter forwards
		// to it.
		this.menuLayout = new VMenuViewLayout(getContext(), this);
		if (a.hasValue(R.styleable.VNavigationBarMenuInternal_itemIconTint)) {
			menuLayout.setIconTintList(a.getColorStateList(R.styleable.VNavigationBarMenuInternal_itemIconTint));
		} else {
			// Without an XML tint, icons use a list built from the theme's textColorSecondary.
			menuLayout.setIconTintList(menuLayout.createColorStateList(android.R.attr.textColorSecondary));
		}
		// When the attribute is absent, the icon size falls back to the Material default item icon
		// dimension.
		setItemIconSize(
				a.getDimensionPixelSize(
						R.styleable.VNavigationBarMenuInternal_itemIconSize,
						getResources().getDimensionPixelSize(R.dimen.mtrl_navigation_bar_item_default_icon_size)));
		if (a.hasValue(R.styleable.VNavigationBarMenuInternal_itemTextAppearanceInactive)) {
            // Only the baseline Rom14_0 style is swapped for a version- or pad-specific one; any
            // other style id is applied unchanged.
            int inactiveTextStyleRes = NavigationResourceResolver.resolveInactiveTextAppearance(
                    a.getResourceId(R.styleable.VNavigationBarMenuInternal_itemTextAppearanceInactive, 0), displayScale);
			setItemTextAppearanceInactive(inactiveTextStyleRes);
		}
		if (a.hasValue(R.styleable.VNavigationBarMenuInternal_itemTextAppearanceActive)) {
            int activeTextStyleRes = NavigationResourceResolver.resolveActiveTextAppearance(
                    a.getResourceId(R.styleable.VNavigationBarMenuInternal_itemTextAppearanceActive, 0), displayScale);
			setItemTextAppearanceActive(activeTextStyleRes);
		}
		if (a.hasValue(R.styleable.VNavigationBarMenuInternal_itemTextColor)) {
            this.itemTextColorRes = a.getResourceId(R.styleable.VNavigationBarMenuInternal_itemTextColor, 0);
			setItemTextColor(a.getColorStateList(R.styleable.VNavigationBarMenuInternal_itemTextColor));
		}
		if (a.hasValue(R.styleable.VNavigationBarMenuInternal_itemPaddingTop)) {
			setItemPaddingTop(a.getDimensionPixelSize(R.styleable.VNavigationBarMenuInternal_itemPaddingTop, 0));
		}
		if (a.hasValue(R.styleable.VNavigationBarMenuInternal_itemPaddingBottom)) {
			setItemPaddingBottom(a.getDimensionPixelSize(R.styleable.VNavigationBarMenuInternal_itemPaddingBottom, 0));
		}
		if (a.hasValue(R.styleable.VNavigationBarMenuInternal_elevation)) {
			setElevation(a.getDimensionPixelSize(R.styleable.VNavigationBarMenuInternal_elevation, 0));
		}
		// An explicit itemBackground resource wins. Only without it is the ripple color read, and
		// a missing ripple color arrives as null, which through setItemRippleColor clears any item
		// background already on the menu layout.
		int backgroundResId = a.getResourceId(R.styleable.VNavigationBarMenuInternal_itemBackground, 0);
		if (backgroundResId != 0) {
			this.menuLayout.setItemBackgroundRes(backgroundResId);
		} else {
			this.setItemRippleColor(
					MaterialResources.getColorStateList(context, a, R.styleable.VNavigationBarMenuInternal_itemRippleColor));
		}
		int itemActiveIndicatorStyleResId = a.getResourceId(R.styleable.VNavigationBarMenuInternal_itemActiveIndicatorStyle, 0);
		// A non-zero indicator style turns the indicator on and reads its width, height,
		// horizontal margin and color from that style's own attributes; each size defaults to 0
		// when the style omits it.
		if (itemActiveIndicatorStyleResId != 0) {
			setItemActiveIndicatorEnabled(true);
			TypedArray b = context.obtainStyledAttributes(itemActiveIndicatorStyleResId, R.styleable.VNavigationBarActiveIndicator);
			setItemActiveIndicatorWidth(
					b.getDimensionPixelSize(R.styleable.VNavigationBarActiveIndicator_android_width, 0));
			setItemActiveIndicatorHeight(
					b.getDimensionPixelSize(R.styleable.VNavigationBarActiveIndicator_android_height, 0));
			setItemActiveIndicatorMarginHorizontal(
					b.getDimensionPixelOffset(R.styleable.VNavigationBarActiveIndicator_marginHorizontal, 0));
			setItemActiveIndicatorColor(
					MaterialResources.getColorStateList(context, b, R.styleable.VNavigationBarActiveIndicator_android_color));
			// b is recycled once its four values are read; a is recycled only after every
			// attribute, including the indicator style id, has been taken from it.
			b.recycle();
		}
		a.recycle();
		// The menu layout fills this frame in both directions.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		addView(this.menuLayout, params);
	}

	/**
	 * Stores the list and forwards it, then optionally caches the color for the selected state and
	 * for the not-selected state (negative state_selected). When the list has no entry for a
	 * state, the fallback is the version-specific resource color from NavigationResourceResolver.
	 * Example: setItemTextColor passes true, false, so only selectedTextColor changes;
	 * setCurrentItemTextColor passes false, false and leaves both cached colors as they were.
	 */
	private void applyItemTextColor(
			@NonNull ColorStateList colors, boolean applyToSelected, boolean applyToUnselected) {
		this.itemTextColor = colors;
		menuLayout.setItemTextColor(colors);
		if (applyToSelected) {
			selectedTextColor =
					colors.getColorForState(
							new int[]{android.R.attr.state_selected},
							ViewUtils2.getColor(context, NavigationResourceResolver.selectedTextColor(displayScale)));
		}
		if (applyToUnselected) {
			unselectedTextColor =
					colors.getColorForState(
							new int[]{-android.R.attr.state_selected},
							ViewUtils2.getColor(context, NavigationResourceResolver.normalTextColor(displayScale)));
		}
	}

	/**
	 * Returns null when no badge exists at the position, whereas getOrCreateItemBadge creates one;
	 * both are keyed by item position, not by id.
	 */
	@Nullable
	public BadgeDrawable getItemBadge(int position) {
		return menuLayout.getBadgeDrawable(position);
	}

	@NonNull
	public BadgeDrawable getOrCreateItemBadge(int position) {
		return menuLayout.getOrCreateBadgeDrawable(position);
	}

	/**
	 * Always false; no selection animation flag is kept.
	 */
	public boolean isSelectionAnimated() {
		return false;
	}

	/**
	 * Only sets the badge content description at that position; no visible label text is changed
	 * here.
	 */
	public void setItemTitle(int position, CharSequence title) {
		menuLayout.setBadgeContentDescription(position, title);
	}

	@Nullable
	public ColorStateList getItemActiveIndicatorColor() {
		return menuLayout.getItemActiveIndicatorColor();
	}

	@Px
	public int getItemActiveIndicatorHeight() {
		return menuLayout.getItemActiveIndicatorHeight();
	}

	@Px
	public int getItemActiveIndicatorMarginHorizontal() {
		return menuLayout.getItemActiveIndicatorMarginHorizontal();
	}

	@Px
	public int getItemActiveIndicatorWidth() {
		return menuLayout.getItemActiveIndicatorWidth();
	}

	@Nullable
	public Drawable getItemBackground() {
		return menuLayout.getItemBackground();
	}

	@Deprecated
	@DrawableRes
	public int getItemBackgroundResource() {
		return menuLayout.getItemBackgroundRes();
	}

	@Dimension
	public int getItemIconSize() {
		return menuLayout.getItemIconSize();
	}

	@Nullable
	public ColorStateList getItemIconTintList() {
		return menuLayout.getIconTintList();
	}

	@Px
	public int getItemPaddingBottom() {
		return menuLayout.getItemPaddingBottom();
	}

	@Px
	public int getItemPaddingTop() {
		return menuLayout.getItemPaddingTop();
	}

	/**
	 * Read from this class's own field, not from the menu layout, unlike the other item getters.
	 */
	@Nullable
	public ColorStateList getItemRippleColor() {
		return rippleColor;
	}

	@StyleRes
	public int getItemTextAppearanceActive() {
		return menuLayout.getItemTextAppearanceActive();
	}

	@StyleRes
	public int getItemTextAppearanceInactive() {
		return menuLayout.getItemTextAppearanceInactive();
	}

	@Nullable
	public ColorStateList getItemTextColor() {
		return menuLayout.getItemTextColor();
	}

	public int getLabelVisibilityMode() {
		return menuLayout.getLabelVisibilityMode();
	}

	public abstract int getMaxItemCount();

	public VMenuViewLayout getMenuLayout() {
		return this.menuLayout;
	}

	/**
	 * Package-private, like setSelectedItemId; both work by menu item id, while
	 * getSelectedItemPosition works by index.
	 */
	@IdRes
	int getSelectedItemId() {
		return this.menuLayout.getSelectedItemId();
	}

	public int getSelectedItemPosition() {
		return menuLayout.getSelectedItemPosition();
	}

	/**
	 * Public entry to applyItemTextColor that lets callers choose which cached colors are
	 * refreshed.
	 */
	public void setItemTextColorStates(@NonNull ColorStateList colors, boolean applyToSelected, boolean applyToUnselected) {
		applyItemTextColor(colors, applyToSelected, applyToUnselected);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	public void setCurrentItemTextColor(@NonNull ColorStateList colors) {
		applyItemTextColor(colors, false, false);
	}

	@Override
	public void setElevation(float elevation) {
		super.setElevation(elevation);
	}

	public void setIconTopMargin(int margin) {
		menuLayout.setIconTopMargin(margin);
	}

	public void setItemActiveIndicatorColor(@Nullable ColorStateList color) {
		menuLayout.setItemActiveIndicatorColor(color);
	}

	public void setItemActiveIndicatorEnabled(boolean enabled) {
		menuLayout.setItemActiveIndicatorEnabled(enabled);
	}

	public void setItemActiveIndicatorHeight(@Px int height) {
		menuLayout.setItemActiveIndicatorHeight(height);
	}

	public void setItemActiveIndicatorMarginHorizontal(@Px int marginHorizontal) {
		menuLayout.setItemActiveIndicatorMarginHorizontal(marginHorizontal);
	}

	public void setItemActiveIndicatorWidth(@Px int width) {
		menuLayout.setItemActiveIndicatorWidth(width);
	}

	/**
	 * A drawable background replaces the ripple, so the stored ripple color is cleared and
	 * getItemRippleColor then returns null.
	 */
	public void setItemBackground(@Nullable Drawable background) {
		menuLayout.setItemBackground(background);
		rippleColor = null;
	}

	public void setItemBackgroundResource(@DrawableRes int background) {
		menuLayout.setItemBackgroundRes(background);
		rippleColor = null;
	}

	public void setItemIconSize(@Dimension int iconSize) {
		menuLayout.setItemIconSize(iconSize);
	}

	public void setItemIconSizeRes(@DimenRes int iconSizeRes) {
		setItemIconSize(getResources().getDimensionPixelSize(iconSizeRes));
	}

	public void setItemIconTintList(@Nullable ColorStateList tint) {
		menuLayout.setIconTintList(tint);
	}

	public void setItemOrientation(int orientation) {
		menuLayout.setItemOrientation(orientation);
	}

	public void setItemPaddingBottom(@Px int paddingBottom) {
		menuLayout.setItemPaddingBottom(paddingBottom);
	}

	public void setItemPaddingTop(@Px int paddingTop) {
		menuLayout.setItemPaddingTop(paddingTop);
	}

	/**
	 * A new non-null color is only stored, not pushed to the menu layout. A null color clears the
	 * item background both when it replaces a non-null color and when it was already null but the
	 * menu layout still has a background. Repeating the same non-null color does nothing.
	 */
	public void setItemRippleColor(@Nullable ColorStateList rippleColor) {
		if (this.rippleColor != rippleColor) {
			this.rippleColor = rippleColor;
			if (rippleColor == null) {
				menuLayout.setItemBackground(null);
			}
		} else if (rippleColor == null && menuLayout.getItemBackground() != null) {
			menuLayout.setItemBackground(null);
		}
	}

	public void setItemTextAppearanceActive(@StyleRes int textAppearanceRes) {
		menuLayout.setItemTextAppearanceActive(textAppearanceRes);
	}

	public void setItemTextAppearanceInactive(@StyleRes int textAppearanceRes) {
		menuLayout.setItemTextAppearanceInactive(textAppearanceRes);
	}

	/**
	 * Refreshes the cached selected color but keeps the cached unselected color.
	 */
	public void setItemTextColor(@NonNull ColorStateList colors) {
		applyItemTextColor(colors, true, false);
	}

	public void setLabelTopMargin(int margin) {
		menuLayout.setLabelTopMargin(margin);
	}

	/**
	 * Forwards only when the mode changes, so repeating the current mode makes no menu layout
	 * call.
	 */
	public void setLabelVisibilityMode(int labelVisibilityMode) {
		if (menuLayout.getLabelVisibilityMode() != labelVisibilityMode) {
			menuLayout.setLabelVisibilityMode(labelVisibilityMode);
		}
	}

	@Deprecated
	protected void setOnItemReselectedListener(
			@Nullable AbstractNavigationBar.OnItemReselectedListener listener) {
	}

	@Deprecated
	protected void setOnItemSelectedListener(
			@Nullable AbstractNavigationBar.OnItemSelectedListener listener) {
	}

	void setSelectedItemId(@IdRes int itemId) {
		this.menuLayout.setItemSelected(itemId);
	}

	public interface ItemSelectionCallback {
		boolean onItemSelected(NavigationBarItemView item);
	}

	public interface OnItemReselectedListener {
	}

	public interface OnItemSelectedListener {
	}
}
