/*
 * LinearLayout that holds one NavigationBarItemView child per menu entry, each added by addItem
 * with equal weight. Each style setter stores its value and pushes it to the existing children,
 * and addItem applies the stored values to each new child. A shared click listener either reports
 * fixed-menu items to itemSelectedListener, or checks the clicked child, unchecks the rest and
 * notifies menuItemClickListener. setItemSelected does the same checking with no callback, and
 * badges kept by id are attached as items are added.
 */
package com.torviria.widget.navigation;

import android.annotation.NonNull;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Dimension;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.StyleRes;
import androidx.core.view.ViewCompat;

import com.torviria.core.utils.DensityUtils;
import com.torviria.core.utils.ReflectUtils;
import com.torviria.widget.navigation.navigation.NavigationBarItemView;
import com.torviria.widget.navigation.navigation.MenuItemState;
import com.torviria.widget.vbadgedrawable.BadgeDrawable;
import app.grid.ResponsiveState;

public class VMenuViewLayout extends LinearLayout {

	/**
	 * State sets for createColorStateList. They are listed in matching priority: disabled, then
	 * checked, then the empty fallback.
	 */
	private final static int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
	private final static int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};

	protected int defaultSelectedIndex = -1;

	protected VBottomNavigationView.ItemSelectedListener itemSelectedListener;
	private AbstractNavigationBar menuPresenter;
	/**
	 * A value of -1 means unset, and addItem then leaves the item's own padding untouched.
	 */
	private int itemPaddingTop = -1;
	private int itemPaddingBottom = -1;

	/**
	 * Delegates with defStyleAttr -1, so initView runs before menuPresenter is assigned. The click
	 * listener reads menuPresenter, so it must be set before any click.
	 */
	public VMenuViewLayout(Context context, AbstractNavigationBar menuPresenter) {
		this(context, null, -1);
		this.menuPresenter = menuPresenter;
	}

	public VMenuViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, -1);
	}

	public VMenuViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();
	}

	private ColorStateList iconTintList;
	private int itemIconSize;
	private Drawable itemBackground;
	private int itemBackgroundRes;
	private boolean activeIndicatorResizeable;
	private boolean activeIndicatorEnabled;
	private int activeIndicatorWidth;
	private int activeIndicatorHeight;
	private int activeIndicatorMarginHorizontal;
	private ColorStateList activeIndicatorColor;

	private boolean needEqualWidth = false;

	/**
	 * Badges keyed by id and created on demand. They stay stored even when no child has that id
	 * yet, so addItem can attach them later.
	 */
	private SparseArray<BadgeDrawable> badgeDrawables = new SparseArray<>(5);
	private ColorStateList defaultTextColor;
	private int itemTextAppearanceActive;
	private int itemTextAppearanceInactive;
	private ColorStateList itemTextColor;
	/**
	 * Starts at 0, which shouldShiftLabels treats as shifting, so items added before
	 * setLabelVisibilityMode are shifting.
	 */
	private int labelVisibilityMode;
	//选中id
	private int selectedItemId = 0;
	//选中item,从0开始
	private int selectedItemPosition = 0;

	private VBottomNavigationView.MenuItemClickListener operationListener;
	//底部导航点击事件监听
	private AbstractNavigationBar.ItemSelectionCallback menuItemClickListener;

	private ResponsiveState responsiveState;

	private Drawable createActiveIndicatorDrawable() {
		return null;
	}

	/**
	 * Uses the theme's secondary text color as the default label color. Selection is reset to id
	 * 0, which addItem treats as nothing selected.
	 */
	private void initView() {
		setGravity(Gravity.CENTER_VERTICAL);
		defaultTextColor = createColorStateList(android.R.attr.textColorSecondary);
		ViewCompat.setImportantForAccessibility(this, IMPORTANT_FOR_ACCESSIBILITY_YES);
		this.selectedItemId = 0;
		this.selectedItemPosition = 0;
	}

	/**
	 * Looks the badge up by the view's getId value; with no stored badge the item is left as it
	 * is.
	 */
	private void setBadgeIfNeeded(NavigationBarItemView itemView) {
		int itemId = itemView.getId();
		Drawable badgeDrawable = badgeDrawables.get(itemId);
		if (badgeDrawable != null) {
			itemView.setBadge((BadgeDrawable) badgeDrawable);
		}
	}
	/**
	 * Set item select listener.
	 */
	public void setItemSelectedListener(VBottomNavigationView.ItemSelectedListener listener) {
		this.itemSelectedListener = listener;
	}

	private OnClickListener itemClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			// Clicks are dropped while the presenter reports a selection animation, so the checked
			// item cannot change mid-animation.
			if(menuPresenter.isSelectionAnimated()){
				return;
			}
			NavigationBarItemView itemView = (NavigationBarItemView) view;
			itemView.setContentDescription(getContext().getResources().getString(R.string.torviria_bottom_navigation_selected));
			// Fixed-menu items change neither the checked state nor the stored selection. They
			// only send a MenuItemState with their id and title to itemSelectedListener.
			if(itemView.isMenuFixEnabled()){
				if(itemSelectedListener != null){
					MenuItemState itemState = new MenuItemState();
					itemState.setItemId(itemView.getItemId());
					itemState.setTitle(itemView.getTitle());
					itemSelectedListener.onItemSelected(itemState);
				}
			}else{
				// Unchecks every other child before checking the clicked one, so exactly one child
				// is left checked.
				for (int i = 0; i < getChildCount(); i++) {
					NavigationBarItemView tabItem = (NavigationBarItemView) getChildAt(i);
					if(view != tabItem){
						tabItem.setChecked(false);
					}
				}
				itemView.setChecked(true);
				selectedItemPosition = itemView.getItemPosition();
				if(menuItemClickListener != null){
					menuItemClickListener.onItemSelected(itemView);
				}
				// Updated after the listener runs, so inside the callback getSelectedItemId still
				// returns the old id while the position is already new.
				selectedItemId =itemView.getItemId();
			}
		}
	};

	/**
	 * Mode -1 shifts only when there are more than 3 children, and any other mode shifts only when
	 * it is 0. For example, mode -1 with 4 children gives true.
	 */
	protected boolean shouldShiftLabels(int labelVisibilityMode, int childrenCount) {
		if (labelVisibilityMode == -1) {
			return childrenCount > 3;
		} else {
			return labelVisibilityMode == 0;
		}
	}

	public NavigationBarItemView addItem(int itemId,CharSequence title, boolean needInterlock) {
		NavigationBarItemView itemView = new NavigationBarItemView(getContext());
		itemView.setItemId(itemId);
		// Decided from the children already present, so with mode -1 the first four items do not
		// shift and the fifth onward do. Earlier items are never revisited.
		boolean isShifting = shouldShiftLabels(labelVisibilityMode, getChildCount());
		itemView.setLabelVisibilityMode(labelVisibilityMode);
		itemView.setShifting(isShifting);
		itemView.setTitle(title);

		// MATCH_PARENT with weight 1 splits the width evenly across items.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.weight = 1;

		itemView.setIconTintList(iconTintList);
		itemView.setIconSize(itemIconSize);
		// The default color is applied first, and itemTextColor is applied over it a few steps
		// later.
		itemView.setTextColor(defaultTextColor);
		itemView.setTextAppearanceInactive(itemTextAppearanceInactive);
		itemView.setTextAppearanceActive(itemTextAppearanceActive);
		itemView.setTextColor(itemTextColor);
		if(itemPaddingTop != -1){
			itemView.setItemPaddingTop(itemPaddingTop);
		}
		if(itemPaddingBottom != -1){
			itemView.setItemPaddingBottom(itemPaddingBottom);
		}
		itemView.setActiveIndicatorWidth(activeIndicatorWidth);
		itemView.setActiveIndicatorHeight(activeIndicatorHeight);
		itemView.setActiveIndicatorMarginHorizontal(activeIndicatorMarginHorizontal);
		itemView.setActiveIndicatorDrawable(createActiveIndicatorDrawable());
		itemView.setActiveIndicatorResizeable(activeIndicatorResizeable);
		itemView.setActiveIndicatorEnabled(activeIndicatorEnabled);
		// A Drawable background takes precedence over the resource id.
		if (itemBackground != null) {
			itemView.setItemBackground(itemBackground);
		} else {
			itemView.setItemBackground(itemBackgroundRes);
		}
		// The position is the child count before adding, so positions run 0, 1, 2 in the order
		// items are added.
		itemView.setItemPosition(getChildCount());
		itemId = itemView.getItemId();
		itemView.setOnClickListener(itemClickListener);
		// If a selection id was recorded before this item existed, adding the matching item
		// records its position. Id 0 means no selection and is skipped.
		if(selectedItemId != 0 ){
			if(itemId == selectedItemId){
				this.selectedItemPosition = itemView.getItemPosition();
			}
		}
		setBadgeIfNeeded(itemView);
		addView(itemView, lp);
		return itemView;
	}

	/**
	 * Returns null when the attribute does not resolve. Otherwise disabled takes the resource's
	 * disabled color, checked takes the resolved TypedValue data, and every other state takes the
	 * resource's default color.
	 */
	public ColorStateList createColorStateList(int id) {
		TypedValue typedValue = new TypedValue();
		if (!getContext().getTheme().resolveAttribute(id, typedValue, true)) {
			return null;
		}
		ColorStateList defaultColorStateList = getContext().getResources().getColorStateList(typedValue.resourceId);
		int color = typedValue.data;
		int defaultColor = defaultColorStateList.getDefaultColor();
		int[] colorStateList = new int[]{defaultColorStateList.getColorForState(DISABLED_STATE_SET, defaultColor), color, defaultColor};
		// ColorStateList uses the first set that matches, so disabled wins over checked, and the
		// empty set catches every remaining state.
		int[][] strings = new int[][]{DISABLED_STATE_SET, CHECKED_STATE_SET, EMPTY_STATE_SET};
		return new ColorStateList(strings, colorStateList);
	}

	/**
	 * get iconTintList
	 *
	 * @return ColorStateList
	 */
	public ColorStateList getIconTintList() {
		return iconTintList;
	}

	/**
	 * get item active indicator color
	 *
	 * @return item active indicator color
	 */
	public ColorStateList getItemActiveIndicatorColor() {
		return activeIndicatorColor;
	}

	/**
	 * is indicator enabled
	 *
	 * @return false is unEnable, other wise true
	 */
	public boolean getItemActiveIndicatorEnabled() {
		return activeIndicatorEnabled;
	}

	public int getItemActiveIndicatorHeight() {
		return activeIndicatorHeight;
	}

	/**
	 * get item active indicator Margin Horizontal
	 *
	 * @return activeIndicatorMarginHorizontal
	 */
	public int getItemActiveIndicatorMarginHorizontal() {
		return activeIndicatorMarginHorizontal;
	}

	/**
	 * get item active indicator width
	 *
	 * @return activeIndicatorWidth
	 */
	public int getItemActiveIndicatorWidth() {
		return activeIndicatorWidth;
	}

	/**
	 * get ItemBackground
	 *
	 * @return ItemBackground
	 */
	public Drawable getItemBackground() {
		return itemBackground;
	}

	/**
	 * get ItemBackgroundRes
	 *
	 * @return ItemBackgroundRes
	 */
	public int getItemBackgroundRes() {
		return itemBackgroundRes;
	}

	public int getItemIconSize() {
		return itemIconSize;
	}

	public int getItemPaddingBottom() {
		return itemPaddingBottom;
	}

	/**
	 * get item pad top
	 */
	public int getItemPaddingTop() {
		return itemPaddingTop;
	}

	/**
	 * get item text active
	 */
	public int getItemTextAppearanceActive() {
		return itemTextAppearanceActive;
	}

	/**
	 * get item text inactive
	 */
	public int getItemTextAppearanceInactive() {
		return itemTextAppearanceInactive;
	}

	/**
	 * get item text color
	 */
	public ColorStateList getItemTextColor() {
		return itemTextColor;
	}

	/**
	 * get label visibility mode
	 */
	public int getLabelVisibilityMode() {
		return labelVisibilityMode;
	}

	public VBottomNavigationView.MenuItemClickListener getOperationListener() {
		return operationListener;
	}

	public ResponsiveState getResponsiveState() {
		return responsiveState;
	}

	/**
	 * get selectedItemId of currently checked menu item
	 *
	 * @return selectedItemId
	 */
	public int getSelectedItemId() {
		return selectedItemId;
	}

	protected int getSelectedItemPosition() {
		return selectedItemPosition;
	}

	public BadgeDrawable getBadgeDrawable(int menuItemId) {
		return badgeDrawables.get(menuItemId);
	}

	/**
	 * Compares view ids and returns the first match, or null when no child matches.
	 */
	public NavigationBarItemView findItemView(int id) {
		for (int i = 0; i < getChildCount(); i++) {
			NavigationBarItemView itemView = (NavigationBarItemView) getChildAt(i);
			if (id == itemView.getId()) {
				return itemView;
			}
		}
		return null;
	}

	/**
	 * Creates and stores the badge on first request, and vos5 style gets a 3 dp radius and a 1 dp
	 * stroke. It is not attached to an already added item here.
	 */
	BadgeDrawable getOrCreateBadgeDrawable(int itemId) {
		BadgeDrawable badgeDrawable = badgeDrawables.get(itemId);
		if (badgeDrawable == null) {
			badgeDrawable = BadgeDrawable.create(getContext());
			if(ReflectUtils.isVos5Style()){
				badgeDrawable.setBadgeRadius(DensityUtils.dpToPx(3));
				badgeDrawable.setBadgeStrokeWidth(DensityUtils.dpToPx(1));
			}

			badgeDrawables.put(itemId, badgeDrawable);
		}
		return badgeDrawable;
	}

	/**
	 * set the content description of a badge
	 */
	public void setBadgeContentDescription(int index, CharSequence contentDescription) {
		// Only indexes past the last child throw. A negative index passes, getChildAt yields null
		// for it, and the null check skips the update.
		if(index > getChildCount() - 1  ){
			throw new IllegalArgumentException("out of the button's size");
		}
		NavigationBarItemView itemView;
		itemView = (NavigationBarItemView) getChildAt(index);
		if(itemView != null){
			itemView.setBadgeContentDescription(contentDescription);
		}
	}

	/**
	 * set the content description label of a specific button
	 */
	public void setContentDescriptionLabel(int i, @NonNull CharSequence contentDescription) {
		// Same bounds rule as setBadgeContentDescription.
		if(i > getChildCount() - 1){
			throw new IllegalArgumentException("out of the button's size");
		}
		NavigationBarItemView navigationBarItemView = (NavigationBarItemView) getChildAt(i);
		if(navigationBarItemView != null){
			navigationBarItemView.setContentDesLabel(contentDescription);
		}
	}

	/**
	 * set iconTintList
	 *
	 * @param tint color list
	 */
	public void setIconTintList(@Nullable ColorStateList tint) {
		iconTintList = tint;
		for (int i = 0; i < getChildCount(); i++) {
			NavigationBarItemView itemView = (NavigationBarItemView) getChildAt(i);
			itemView.setIconTintList(tint);
		}
	}
	/**
	 * Set navigation bar icon top margin.
	 *
	 * @param iconTopMargin navigation bar margin
	 */
	public void setIconTopMargin(int iconTopMargin) {
		// Not stored, so items added afterwards keep their own top margin.
		for (int i = 0; i < getChildCount(); i++) {
			NavigationBarItemView itemView = (NavigationBarItemView) getChildAt(i);
			itemView.setIconTopMargin(iconTopMargin);
		}
	}

	public void setIsNeedEqual(boolean needEqualWidth) {
		this.needEqualWidth = needEqualWidth;
	}

	/**
	 * set Indicator active color
	 *
	 * @param activeIndicatorColor color
	 */
	public void setItemActiveIndicatorColor(@Nullable ColorStateList activeIndicatorColor) {
		this.activeIndicatorColor = activeIndicatorColor;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			NavigationBarItemView child = (NavigationBarItemView) getChildAt(i);
			child.setActiveIndicatorDrawable(createActiveIndicatorDrawable());
		}
	}

	/**
	 * set Indicator enable
	 *
	 * @param itemActiveIndicatorEnabled false is unEnable, other wise true
	 */
	public void setItemActiveIndicatorEnabled(boolean itemActiveIndicatorEnabled) {
		this.activeIndicatorEnabled = itemActiveIndicatorEnabled;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			NavigationBarItemView child = (NavigationBarItemView) getChildAt(i);
			child.setActiveIndicatorEnabled(itemActiveIndicatorEnabled);
		}
	}

	/**
	 * set Indicator height
	 *
	 * @param itemActiveIndicatorHeight height
	 */
	public void setItemActiveIndicatorHeight(@Px int itemActiveIndicatorHeight) {
		this.activeIndicatorHeight = itemActiveIndicatorHeight;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			NavigationBarItemView child = (NavigationBarItemView) getChildAt(i);
			child.setActiveIndicatorHeight(itemActiveIndicatorHeight);
		}
	}

	/**
	 * set Indicator left and right magin
	 *
	 * @param itemActiveIndicatorMarginHorizontal left and right magin
	 */
	public void setItemActiveIndicatorMarginHorizontal(@Px int itemActiveIndicatorMarginHorizontal) {
		this.activeIndicatorMarginHorizontal = itemActiveIndicatorMarginHorizontal;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			NavigationBarItemView child = (NavigationBarItemView) getChildAt(i);
			child.setActiveIndicatorMarginHorizontal(itemActiveIndicatorMarginHorizontal);
		}
	}

	/**
	 * set Indicator resizeable
	 *
	 * @param itemActiveIndicatorResizeable true resizeable or not
	 */
	protected void setItemActiveIndicatorResizeable(boolean itemActiveIndicatorResizeable) {
		this.activeIndicatorResizeable = itemActiveIndicatorResizeable;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			NavigationBarItemView child = (NavigationBarItemView) getChildAt(i);
			child.setActiveIndicatorResizeable(itemActiveIndicatorResizeable);
		}
	}

	/**
	 * set Indicator width
	 *
	 * @param itemActiveIndicatorWidth indicate width
	 */
	public void setItemActiveIndicatorWidth(@Px int itemActiveIndicatorWidth) {
		this.activeIndicatorWidth = itemActiveIndicatorWidth;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			NavigationBarItemView child = (NavigationBarItemView) getChildAt(i);
			child.setActiveIndicatorWidth(itemActiveIndicatorWidth);
		}
	}

	/**
	 * set item background
	 *
	 * @param background item background
	 */
	public void setItemBackground(@Nullable Drawable background) {
		itemBackground = background;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			NavigationBarItemView child = (NavigationBarItemView) getChildAt(i);
			child.setItemBackground(itemBackground);
		}
	}

	/**
	 * set item background resource
	 *
	 * @param background item background resource
	 */
	public void setItemBackgroundRes(int background) {
		itemBackgroundRes = background;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			NavigationBarItemView child = (NavigationBarItemView) getChildAt(i);
			child.setItemBackground(itemBackgroundRes);

		}
	}

	public void setItemIconSize(@Dimension int iconSize) {
		itemIconSize = iconSize;
		for (int i = 0; i < getChildCount(); i++) {
			NavigationBarItemView itemView = (NavigationBarItemView) getChildAt(i);
			itemView.setIconSize(iconSize);
		}
	}

	/**
	 * set item orientation
	 *
	 * @param orientation can be VERTICAL or HORIZONTAL
	 */
	public void setItemOrientation(int orientation) {
		// Not stored, so later items keep their default orientation. Any value other than
		// HORIZONTAL gives VERTICAL.
		for (int i = 0; i < getChildCount(); i++) {
			NavigationBarItemView itemView = (NavigationBarItemView) getChildAt(i);
			if (orientation == LinearLayout.HORIZONTAL) {
				itemView.setOrientation(HORIZONTAL);
			} else {
				itemView.setOrientation(VERTICAL);
			}
		}
	}

	/**
	 * set item bottom padding
	 *
	 * @param itemPaddingBottom padding
	 */
	public void setItemPaddingBottom(@Px int itemPaddingBottom) {
		// Any value other than -1 also reaches items added later. Passing -1 sets -1 on current
		// items but stops addItem from applying it.
		this.itemPaddingBottom = itemPaddingBottom;
		for (int i = 0; i < getChildCount(); i++) {
			NavigationBarItemView itemView = (NavigationBarItemView) getChildAt(i);
			itemView.setItemPaddingBottom(itemPaddingBottom);
		}
	}

	/**
	 * set item top padding
	 *
	 * @param itemPaddingTop padding
	 */
	public void setItemPaddingTop(@Px int itemPaddingTop) {
		this.itemPaddingTop = itemPaddingTop;
		for (int i = 0; i < getChildCount(); i++) {
			NavigationBarItemView itemView = (NavigationBarItemView) getChildAt(i);
			itemView.setItemPaddingTop(itemPaddingTop);
		}
	}

	void setItemSelected(@IdRes int itemId) {
		// Unchecks children whose item id differs, then checks the child findItemView returns by
		// view id. Without a match, the stored selection stays unchanged, and no listener is
		// notified in either case.
		for (int i = 0; i < getChildCount(); i++) {
			NavigationBarItemView itemView = (NavigationBarItemView) getChildAt(i);
			if (itemId != itemView.getItemId()) {
				itemView.setChecked(false);
			}
		}
		NavigationBarItemView itemView = findItemView(itemId);
		if(itemView != null){
			selectedItemPosition =  itemView.getItemPosition();
			itemView.setChecked(true);
			selectedItemId = itemView.getItemId();
		}
	}

	public void setItemTextAppearanceActive(@StyleRes int itemTextAppearanceActive) {
		this.itemTextAppearanceActive = itemTextAppearanceActive;
		for (int i = 0; i < getChildCount(); i++) {
			NavigationBarItemView itemView = (NavigationBarItemView) getChildAt(i);
			itemView.setTextAppearanceActive(itemTextAppearanceActive);
			// Text color is reapplied after the appearance because a text appearance can carry its
			// own color; a null itemTextColor is not reapplied.
			if (itemTextColor != null) {
				itemView.setTextColor(itemTextColor);
			}
		}
	}

	public void setItemTextAppearanceInactive(@StyleRes int itemTextAppearanceInactive) {
		this.itemTextAppearanceInactive = itemTextAppearanceInactive;
		for (int i = 0; i < getChildCount(); i++) {
			NavigationBarItemView itemView = (NavigationBarItemView) getChildAt(i);
			itemView.setTextAppearanceInactive(itemTextAppearanceInactive);
			if (itemTextColor != null) {
				itemView.setTextColor(itemTextColor);
			}
		}
	}

	/**
	 * set item text color
	 *
	 * @param textColor color list
	 */
	public void setItemTextColor(@Nullable ColorStateList textColor) {
		itemTextColor = textColor;
		for (int i = 0; i < getChildCount(); i++) {
			NavigationBarItemView itemView = (NavigationBarItemView) getChildAt(i);
			itemView.setTextColor(itemTextColor);
		}
	}

	/**
	 * Set the top margin methods that distance the title.
	 *
	 * @param labelTopMargin the top margin
	 */
	public void setLabelTopMargin(int labelTopMargin) {
		// Forwarded as the icon-label gap and not stored, so only existing items change.
		for (int i = 0; i < getChildCount(); i++) {
			NavigationBarItemView itemView = (NavigationBarItemView) getChildAt(i);
			itemView.setIconLabelGap(labelTopMargin);
		}
	}

	/**
	 * set label visibility mode
	 *
	 * @param labelVisibilityMode label visibility mode
	 */
	public void setLabelVisibilityMode(int labelVisibilityMode) {
		// Only stored, so existing items keep their mode and shifting, and only items added
		// afterwards use the new value.
		this.labelVisibilityMode = labelVisibilityMode;
	}

	/**
	 * Set the listener when the navigation button is clicked.
	 *
	 * @param menuItemClickListener The listener of the navigation button.
	 */
	public void setOnMenuItemClickListener(AbstractNavigationBar.ItemSelectionCallback menuItemClickListener) {
		this.menuItemClickListener = menuItemClickListener;
	}
	/**
	 * set operation listener
	 *
	 */
	public void setOnOperationListener(VBottomNavigationView.MenuItemClickListener listener) {
		this.operationListener = listener;
	}

	public void setResponsiveState(ResponsiveState responsiveState) {
		this.responsiveState = responsiveState;
	}
}
