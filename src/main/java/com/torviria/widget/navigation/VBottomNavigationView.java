/*
 * Implements a bottom navigation bar on top of AbstractNavigationBar whose items can show
 * resource, drawable, Lottie or animated icons. A MenuIconState per item view, kept in iconStates,
 * holds the normal and selected variants. Selecting an item resets the previous currentItem to its
 * normal icon and shows the selected one. Clicks from the menu layout go to selectItem, which
 * tells the ItemSelectedListener, while a click on the item that is already selected goes to that
 * item's ItemActionListener. The constructor reads styled attributes, adds a divider at child
 * index 0, sets the minimum heights and starts blur; the blur result decides between a transparent
 * background and the stored background resource. Measuring raises the height to the item height
 * plus padding, where the bottom padding can include the navigation bar inset taken from
 * onApplyWindowInsets.
 */
package com.torviria.widget.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieDrawable;
import com.torviria.core.utils.ComponentReporter;
import com.torviria.core.utils.DensityUtils;
import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.FontUtils;
import com.torviria.core.utils.GlideRequestManager;
import com.torviria.core.utils.LogUtils;
import com.torviria.core.utils.ReflectUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.UserManager2;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.MinelinDrawableUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.ViewUtils2;
import com.torviria.resmap.ResMapManager;
import com.torviria.widget.navigation.navigation.MenuItemImpl;
import com.torviria.widget.navigation.navigation.NavigationBarItemView;
import com.torviria.widget.vbadgedrawable.BadgeDrawable;

import responsive.ArrayUtils;
import app.grid.BaseStateManager;
import app.grid.ResponsiveGridDelegate;
import app.grid.ResponsiveState;

import blur.BlurCallback;
import blur.BlurParams;
import grid.GridProvider;
import grid.GridRule;
import gridlayout.GridManager;
import animdrawable.AppVersionUtils;
import com.google.android.material.internal.TextDrawableHelper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class VBottomNavigationView extends AbstractNavigationBar implements ResponsiveGridDelegate, VThemeIconUtils.ISystemColorRom14, GridProvider {
    /**
     * Two state sets in a fixed order: index 0 matches views that are not selected and index 1
     * views that are, and createTextColorStateList fills its colors array in the same order.
     */
    static private final int[][] selectedStates = new int[][]{new int[]{-android.R.attr.state_selected}, new int[]{android.R.attr.state_selected},};
    /**
     * Id for the next added item when itemNativeId is false; it starts at 0 and grows by one per
     * added item of this instance.
     */
    protected int nextViewId = 0;
    /**
     * When true, selectItem rebuilds the state of the old and new item from their two Lotties
     * whenever a normal Lottie sits alongside a nonzero resource id.
     */
    protected boolean needClearRes;
    /**
     * Icon variants per item view, filled by addItemWithIcons and applyItemInfo and read on each
     * selection change; an item with no entry keeps its current icon when it is selected or reset.
     */
    protected final Map<NavigationBarItemView, MenuIconState> iconStates = new HashMap<>();
    /**
     * Listeners for a click on the item that is already selected, one per item view; a later put
     * replaces an earlier one.
     */
    protected final Map<NavigationBarItemView, ItemActionListener> itemActionListeners = new HashMap<>();
    /**
     * Item whose icon currently shows its selected variant; kept beside the selected id of the
     * superclass, which updateSelectedItem sets through setSelectedItemId.
     */
    protected NavigationBarItemView currentItem;
    protected boolean followSystemColor = VThemeIconUtils.getDefaultFollowSystemColor();
    protected boolean hasCustomBackground;
    private boolean itemNativeId;
    protected int itemCount = 4;
    /**
     * When true, onInterceptTouchEvent takes every touch event, so the item views receive none.
     */
    protected boolean interceptClick = false;
    /**
     * Last mode given to setNightMode; refreshItemColors does nothing while it is zero or below.
     */
    private int nightMode = 1;
    protected boolean customMinHeight = false;
    /**
     * Blur content type read from the attributes, -1 when the attribute is given as -1.
     */
    private int blurContentType;
    /**
     * Result of the last blur callback; it picks the background in the color setters and decides
     * whether a responsive change applies blur again.
     */
    private boolean blurSucceeded = false;
    /**
     * Navigation bar insets last seen in onApplyWindowInsets; its bottom feeds
     * getNavigationBottomPadding.
     */
    private Rect navigationInsets = new Rect();
    protected ItemSelectedListener itemSelectedListener;
    /**
     * Static, so it is shared by all instances and overwritten by each constructor and by each
     * setBlurEnable call.
     */
    static boolean blurEnabled;
    /**
     * Background resource put back when blur fails and when default or night colors are applied.
     */
    private int backgroundRes;
    private BlurParams blurParams = new BlurParams();
    /**
     * Minimum height of the menu layout alone; measureHeight adds the top and bottom padding to
     * it.
     */
    private int minItemHeight = 0;
    /**
     * Resource id of the minHeight attribute; on ROM 14 and above a resource name containing
     * origin_navigation_item_min_height selects a 58dp height.
     */
    private int minHeightResourceId = 0;
    /**
     * Bottom padding captured in the constructor; measureHeight adds the inset to this base on
     * each pass instead of to the current padding, so repeated measures do not pile up padding.
     */
    private int paddingBottomBase;
    private boolean autoTheme;
    private boolean addHorizontalAvoidanceBar;
    private boolean cardStyle = false;
    /**
     * ROM version value used to choose resources through NavigationResourceResolver; it stays -1
     * until the constructor sets it.
     */
    private float romVersion = -1;
    /**
     * Divider added as child 0 in the constructor; its height and color come from resources chosen
     * by romVersion.
     */
    protected View dividerLine;

    /**
     * Attached to this view in the constructor and fed each configuration change from
     * onConfigurationChanged.
     */
    private final BaseStateManager responsiveHelper = new BaseStateManager();
    /**
     * Set by setResponsiveState, which puts a created state in place of null, and by
     * onResponsiveConfigurationChanged; read when computing menu margins and minimum heights.
     */
    private ResponsiveState responsiveState;

    private final NavigationHoverController hoverManager = new NavigationHoverController(this);
    /**
     * When true, getNavigationBottomPadding adds the bottom navigation inset to the padding;
     * otherwise it returns 0.
     */
    private boolean adapterVerticalImmersive;

    public boolean hasCustomBackgroundSet() {
        return hasCustomBackground;
    }

    private boolean nativeAttrs;

    public boolean isNativeAttrs() {
        return nativeAttrs;
    }

    public boolean isAutoTheme() {
        return autoTheme;
    }

    public boolean isCardStyle() {
        return cardStyle;
    }


    public float getRomversion() {
        return romVersion;
    }

    /**
     * Resolves the text color and background again from their resource ids, so both follow the
     * current configuration; each part is skipped when its id is 0.
     */
    public void refreshItemColors() {
        if( nightMode <= 0 ) {
            return;
        }
        if (itemTextColorRes != 0) {
            setItemTextColor(ViewUtils2.getColorStateList(context, itemTextColorRes));
        }
        if (backgroundRes != 0) {
            ViewUtils.setBackgroundDrawableSafe(this, ViewUtils2.getDrawable(context, backgroundRes));
        }
    }

    /**
     * Shows the selected icon variant, trying in order the animated drawable (reset to its start),
     * the Lottie (played through setLottieIcon), the fallback drawable, the resource id and then
     * the plain drawable; does nothing when the item has no stored state.
     */
    protected void restoreItemIcon(@NonNull NavigationBarItemView navigationBarItemView) {
        MenuIconState iconState = iconStates.get(navigationBarItemView);
        if (iconState == null)
            return;
        if (iconState.selectedAnimDrawable != null) {
            navigationBarItemView.setIcon(iconState.selectedAnimDrawable);
            AppVersionUtils.getInstance().resetAnimatedDrawable(iconState.selectedAnimDrawable);
        } else if (iconState.selectedLottie != null) {
            setLottieIcon(navigationBarItemView, iconState.selectedLottie, iconState);
        } else if (iconState.selectedFallbackDrawable != null) {
            navigationBarItemView.setIcon(iconState.selectedFallbackDrawable);
        } else if (iconState.selectedIconRes != 0) {
            navigationBarItemView.setIcon(iconState.selectedIconRes);
        } else if (iconState.selectedIconDrawable != null) {
            navigationBarItemView.setIcon(iconState.selectedIconDrawable);
        }
    }

    /**
     * Like the other badge setters it goes through getBadgeDrawable, so it throws for an index
     * outside the items or for an item that has no badge from addMenuBadge.
     */
    public void setBadgeBackgroundColor(int index, int color) {
        BadgeDrawable drawable = getBadgeDrawable(index);
        drawable.setBackgroundColor(color);
    }

    public void setBadgeMaxCount(int index, int maxCount) {
        BadgeDrawable drawable = getBadgeDrawable(index);
        drawable.setMaxCount(maxCount);
    }

    public void setBadgeNumber(int index, int number) {
        BadgeDrawable drawable = getBadgeDrawable(index);
        drawable.setNumber(number);
    }

    /**
     * Writes the same size into both the height and width half-size fields of BadgeDrawable by
     * reflection, so the two match; a failure is only logged, and a field written before it keeps
     * its new value.
     */
    public void setBadgeHalfSize(int index, int size) {
        BadgeDrawable drawable = getBadgeDrawable(index);
        try {
            Field declaredField = BadgeDrawable.class.getDeclaredField("halfBadgeHeight");
            declaredField.setAccessible(true);
            declaredField.set(drawable, size);
            declaredField = BadgeDrawable.class.getDeclaredField("halfBadgeWidth");
            declaredField.setAccessible(true);
            declaredField.set(drawable, size);
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
        }
    }

    /**
     * Same reflective write as setBadgeHalfSize, followed by invalidateSelf so the badge redraws
     * at the new size.
     */
    public void setBadgeSize(int index, int size) {
        BadgeDrawable drawable = getBadgeDrawable(index);

        try {
            Field declaredField = BadgeDrawable.class.getDeclaredField("halfBadgeHeight");
            declaredField.setAccessible(true);
            declaredField.set(drawable, size);
            declaredField = BadgeDrawable.class.getDeclaredField("halfBadgeWidth");
            declaredField.setAccessible(true);
            declaredField.set(drawable, size);
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
        }
        drawable.invalidateSelf();
    }

    /**
     * Gets the badge's TextDrawableHelper and then its TextPaint by reflection to set the typeface
     * of the badge text; a failure at any step is only logged.
     */
    protected void setBadgeTypeface(int index, Typeface typeface) {
        BadgeDrawable drawable = getBadgeDrawable(index);
        try {
            TextDrawableHelper textDrawableHelper;
            Field declaredField = BadgeDrawable.class.getDeclaredField("textDrawableHelper");
            declaredField.setAccessible(true);
            textDrawableHelper = (TextDrawableHelper) declaredField.get(drawable);
            declaredField = TextDrawableHelper.class.getDeclaredField("textPaint");
            declaredField.setAccessible(true);
            TextPaint textPaint = (TextPaint) declaredField.get(textDrawableHelper);
            if (textPaint != null) {
                textPaint.setTypeface(typeface);
            }
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
        }
    }

    public void setBadgeVisible(int index, boolean visible) {
        BadgeDrawable drawable = getBadgeDrawable(index);
        drawable.setVisible(visible);
    }

    /**
     * An index outside the items is ignored without error; only clicks on the item that is already
     * selected reach this listener.
     */
    public void setItemActionListener(int index, ItemActionListener itemActionListener) {
        NavigationBarItemView itemAt = getItemAt(index);
        if (itemAt != null)
            itemActionListeners.put(itemAt, itemActionListener);
    }

    /**
     * Selects with the listener callback and shows the static selected icon instead of replaying
     * the selected animation.
     */
    public void selectItemAt(int position, boolean withAnimation) {
        updateSelectedItem(position, withAnimation, false, true);
    }

    /**
     * Does nothing for an invalid position, or when animating onto the item that is already
     * current; without animation the current item is applied again. Example: with item 2 current,
     * updateSelectedItem(2, true, false, true) returns at once, while updateSelectedItem(2, false,
     * false, true) sets item 2's static selected icon and calls the listener again.
     */
    public void updateSelectedItem(int position, boolean withAnimation, boolean restoreToDefaultIcon, boolean triggerCallback) {
        NavigationBarItemView itemAt = getItemAt(position);
        if (itemAt != null && ((currentItem != itemAt) || !withAnimation)) {
            // The old item is reset only when it is a different view, so applying the same item
            // again does not flash its normal icon.
            if (this.currentItem != itemAt) {
                resetItemState(currentItem);
            }
            this.currentItem = itemAt;
            setSelectedItemId(itemAt.getItemId());
            // restoreToDefaultIcon replays the full selected variant; otherwise the final state is
            // shown at once, trying drawable, resource, Lottie at progress 1 and animated drawable
            // at progress 1 in that order.
            if (restoreToDefaultIcon) {
                restoreItemIcon(itemAt);
            } else if (iconStates.containsKey(itemAt)) {
                MenuIconState iconState = iconStates.get(itemAt);
                if (iconState != null) {
                    if (iconState.selectedIconDrawable != null) {
                        itemAt.setIcon(iconState.selectedIconDrawable);
                    } else if (iconState.selectedIconRes != 0) {
                        itemAt.setIcon(iconState.selectedIconRes);
                    } else if (iconState.selectedLottie != null) {
                        iconState.selectedLottie.setProgress(1f);
                        itemAt.setIcon(iconState.selectedLottie);
                    } else if (iconState.selectedAnimDrawable != null) {
                        itemAt.setIcon(iconState.selectedAnimDrawable);
                        AppVersionUtils.getInstance().setAnimatedProgress(iconState.selectedAnimDrawable, 1);
                    }
                }
            }
            // The listener gets a new MenuItemImpl that carries only the id and the title.
            if (triggerCallback) {
                if (itemSelectedListener != null && itemAt != null) {
                    MenuItemImpl menuItem = new MenuItemImpl();
                    menuItem.setItemId(itemAt.getItemId());
                    menuItem.setTitle(itemAt.getTitle());
                    itemSelectedListener.onItemSelected(menuItem);
                    postInvalidate();
                }
            }
        }

    }

    public void updateHoverEffect() {
        hoverManager.refreshHoverTargets();
    }

    /**
     * Unchecks the item and shows its normal icon: the normal animated drawable reset to its
     * start, the normal drawable, the normal resource, the normal Lottie played, or else the
     * selected Lottie rewound to progress 0; an item with no stored state is left as it is.
     */
    protected void resetItemState(NavigationBarItemView navigationBarItemView) {

        MenuIconState iconState = iconStates.get(navigationBarItemView);
        if (iconState == null)
            return;
        navigationBarItemView.setChecked(false);
        Drawable drawable = iconState.normalAnimDrawable;
        LottieDrawable lottieDrawable = iconState.selectedLottie;
        LottieDrawable unselectedLottie = iconState.normalLottie;
        // Stops a selected Lottie that is still playing before the normal icon replaces it.
        if (lottieDrawable != null && lottieDrawable.isRunning()) {
            lottieDrawable.cancelAnimation();
        }
        if (drawable != null) {
            navigationBarItemView.setIcon(drawable);
            AppVersionUtils.getInstance().resetAnimatedDrawable(drawable);
        } else if (iconState.normalIconDrawable != null) {
            navigationBarItemView.setIcon(iconState.normalIconDrawable);
        } else if (iconState.normalIconRes != 0) {
            navigationBarItemView.setIcon(iconState.normalIconRes);
        } else if (unselectedLottie != null) {
            navigationBarItemView.setIcon(unselectedLottie);
            unselectedLottie.playAnimation();
        } else if (lottieDrawable != null) {
            lottieDrawable.setProgress(0);
            navigationBarItemView.setIcon(lottieDrawable);
        }
    }

    /**
     * Same as selectItemAt without animation, so the item is applied and the listener called even
     * when it is already current.
     */
    public void setItemSelected(int itemIndex) {
        selectItemAt(itemIndex, false);
    }

    public void setItemInfo(int itemIndex, String title, int defaultIconRes, int selectedIconRes, LottieDrawable selectedLottieDrawable) {
        // The new state is applied at once, and when the item is current its selected icon is
        // replayed through restoreItemIcon.
        setItemInfoAndApply(getItemAt(itemIndex), title, new MenuIconState(defaultIconRes, selectedIconRes, selectedLottieDrawable));
    }
    /**
     * Throws IllegalArgumentException for an index outside the items and IllegalStateException
     * when the item has no badge yet.
     */
    protected BadgeDrawable getBadgeDrawable(int index) {
        NavigationBarItemView actionMenuView = getItemAt(index);
        if (actionMenuView == null) {
            throw new IllegalArgumentException("the index of item is not valid");
        }
        BadgeDrawable badgeDrawable = getItemBadge(actionMenuView.getItemId());
        if (badgeDrawable == null) {
            throw new IllegalStateException("you should add badge by 'addMenuBadge' firstly");
        }
        return badgeDrawable;
    }

    /**
     * Returns null for a negative or too large index; otherwise it casts the child, so the menu
     * layout has to hold only NavigationBarItemView children.
     */
    public NavigationBarItemView getItemAt(int index) {
        ViewGroup menuLayout = getMenuLayout();
        return index >= menuLayout.getChildCount() || index < 0 ? null : (NavigationBarItemView) menuLayout.getChildAt(index);
    }

    /**
     * Works like setItemInfo but does not replay the selected icon of the current item; the id
     * argument becomes the item's title.
     */
    public void updateItemInfo(int itemIndex, String id, int defaultIconRes, int bottomIconRes, LottieDrawable lottieDrawable) {
        applyItemInfo(getItemAt(itemIndex), id, new MenuIconState(defaultIconRes, bottomIconRes, lottieDrawable), false);
    }

    /**
     * The single Lottie argument is stored as the normal Lottie, and null is passed as the
     * selected one.
     */
    public void addItemWithIcon(String menuId, CharSequence menuTitle, int resourceId, int selectedResourceId, LottieDrawable lottieDrawable) {
        addItemWithIcons(menuId, menuTitle, resourceId, selectedResourceId, lottieDrawable, null);
    }
    /**
     * The item id comes from ViewCompat.generateViewId when itemNativeId is set, and from the
     * per-instance counter otherwise. The first icon is the resource when resourceId is nonzero,
     * else the selected Lottie shown at its last frame (progress 1). All four icon inputs are kept
     * in iconStates for later selection changes.
     */
    public void addItemWithIcons(String menuId, CharSequence menuTitle, int resourceId, int selectedResourceId, LottieDrawable defaultLottieDrawable, LottieDrawable selectedLottieDrawable) {
        VMenuViewLayout viewGroup = getMenuLayout();
        int uniqueId;
        if (itemNativeId) {
            uniqueId = ViewCompat.generateViewId();
        } else {
            uniqueId = nextViewId;
            nextViewId += 1;
        }
        NavigationBarItemView actionMenuView = viewGroup.addItem(uniqueId, menuId, true);
        actionMenuView.setContentCheckedLabel(menuTitle);
        if (resourceId != 0) {
            actionMenuView.setIcon(resourceId);
        } else {
            selectedLottieDrawable.setProgress(1f);
            actionMenuView.setIcon(selectedLottieDrawable);
        }
        iconStates.put(actionMenuView, new MenuIconState(resourceId, selectedResourceId, defaultLottieDrawable, selectedLottieDrawable));
    }

    /**
     * Only an Integer other than 0 and -1 counts, so null and drawable candidates fall through to
     * the type checks in applyItemIcon.
     */
    private static boolean isResIdValid(Object iconObj) {
        return (iconObj instanceof Integer) && (((Integer) iconObj) != 0 && ((Integer) iconObj) != -1);
    }

    /**
     * Returns false when the candidate is null, a 0 or -1 id or of an unknown type, which lets
     * applyFirstValidIcon move on. LottieDrawable is checked before Drawable because it is itself
     * a Drawable.
     */
    private boolean applyItemIcon(NavigationBarItemView itemView, Object iconResOrDrawable) {
        if (isResIdValid(iconResOrDrawable)) {
            itemView.setIcon((int) iconResOrDrawable);
        } else if (iconResOrDrawable instanceof LottieDrawable) {
            itemView.setIcon((LottieDrawable) iconResOrDrawable);
        } else if (iconResOrDrawable instanceof Drawable) {
            Drawable drawable = (Drawable) iconResOrDrawable;
            drawable.getConstantState();
            // When this drawable is already the icon, the icon is cleared first so that setting it
            // again takes effect.
            if (itemView.isIconDrawable((Drawable) iconResOrDrawable)) {
                itemView.setIcon(null);
            }
            itemView.setIcon((Drawable) iconResOrDrawable);
        } else return false;
        return true;
    }

    // Applies the first icon candidate that can be shown
    private void applyFirstValidIcon(NavigationBarItemView itemView, Object... defaultIconState) {
        // Candidates are tried in argument order and a boxed 0 is skipped like null; example: (0,
        // drawable, lottie) shows the drawable, and nothing is set when no candidate is accepted.
        for ( Object iconObj:defaultIconState) {
            if (applyItemIcon(itemView,iconObj)) {
                break;
            }
        }
    }

    /**
     * Plays the Lottie once. The listener removes itself on cancel or end, and on end it swaps in
     * the static selected drawable or resource only while this item is still current, so an item
     * deselected during the animation keeps what the reset put there.
     */
    private void setLottieIcon(NavigationBarItemView navigationBarItemView, LottieDrawable lottieDrawable, MenuIconState iconState) {
        navigationBarItemView.setIcon(lottieDrawable);
        lottieDrawable.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                lottieDrawable.removeAnimatorListener(this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lottieDrawable.removeAnimatorListener(this);
                if (currentItem == navigationBarItemView && iconState.selectedIconDrawable != null) {
                    navigationBarItemView.setIcon(iconState.selectedIconDrawable);
                }else if (currentItem == navigationBarItemView && iconState.selectedIconRes != 0) {
                    navigationBarItemView.setIcon(iconState.selectedIconRes);
                }

            }
        });
        lottieDrawable.playAnimation();

    }

    /**
     * Called when the item that is already selected is clicked again.
     */
    public interface ItemActionListener {
        public void onItemAction(MenuItem menuItem);
    }


    // The shadow view is currently never added
    private boolean shouldAddShadow() {
        return false;
    }

    /**
     * Variant of applyItemInfo that also replays the selected icon when the item is current.
     */
    private void setItemInfoAndApply(NavigationBarItemView itemView, String title, MenuIconState iconState) {
        applyItemInfo(itemView, title, iconState, true);
    }

    /*
     * 实际设置item 的信息逻辑
     * @param itemView item的实例
     * @param title item的标题
     * @param iconState icon状态的信息
     * @param needImmediateApply 是否需要立即应用于Icon
     */
    private void applyItemInfo(NavigationBarItemView itemView, String title, MenuIconState iconState, boolean needImmediateApply) {
        // A null item, as getItemAt returns for a bad index, makes the call a no-op and stores
        // nothing.
        if (itemView == null) {
            return;
        }
        itemView.setTitle(title);
        // The current item tries its selected candidates and shows a Lottie or animated icon at
        // its end state; other items try the normal candidates and then the selected Lottie and
        // animation.
        boolean isCurrentSelected = (currentItem != null && currentItem == itemView);
        if (isCurrentSelected) {
            applyFirstValidIcon(itemView, iconState.selectedIconRes, iconState.selectedIconDrawable, iconState.selectedLottie, iconState.selectedAnimDrawable);
            if (isResIdValid(iconState.selectedIconRes) || iconState.selectedIconDrawable != null) {

            } else if (iconState.selectedLottie != null) {
                iconState.selectedLottie.setProgress(1f);
            } else if (iconState.selectedAnimDrawable != null) {
                AppVersionUtils.getInstance().setAnimatedProgress(iconState.selectedAnimDrawable, 1);
            }
        } else {
            applyFirstValidIcon(itemView, iconState.normalIconRes, iconState.normalIconDrawable, iconState.normalLottie, iconState.selectedLottie, iconState.normalAnimDrawable, iconState.selectedAnimDrawable);
            // With no usable static normal icon, a normal Lottie shows its last frame and a
            // selected Lottie its first. Example: state (0, 0, null, selectedLottie) on an item
            // that is not current shows selectedLottie at progress 0.
            if (!isResIdValid(iconState.normalIconRes) && iconState.normalIconDrawable == null && (iconState.normalLottie != null || iconState.selectedLottie != null)) {
                if (iconState.normalLottie != null) {
                    iconState.normalLottie.setProgress(1f);
                } else if (iconState.selectedLottie != null) {
                    iconState.selectedLottie.setProgress(0f);
                }
            } else if (!isResIdValid(iconState.normalIconRes) && iconState.normalIconDrawable == null) {
                if (iconState.normalAnimDrawable != null) {
                    AppVersionUtils.getInstance().setAnimatedProgress(iconState.normalAnimDrawable, 1);
                } else if (iconState.selectedAnimDrawable != null) {
                    AppVersionUtils.getInstance().setAnimatedProgress(iconState.selectedAnimDrawable, 0);
                }
            }
        }
        // Replaces any earlier state for this view; it must be stored before restoreItemIcon
        // below, which reads it back.
        iconStates.put(itemView, iconState);
        if (isCurrentSelected && needImmediateApply) {
            restoreItemIcon(itemView);
        }
    }

    /**
     * Appends a full-width view with the shadow color and height as the last child.
     */
    private void addShadowView(@NonNull Context context) {
        View shadowView = new View(context);
        shadowView.setBackgroundColor(ViewUtils2.getColor(context,R.color.design_bottom_navigation_shadow_color));
        shadowView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.design_bottom_navigation_shadow_height)));
        addView(shadowView);
    }

    public VBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Uses VbottomNavigationStyle as the default style attribute.
        this(context, attrs, com.torviria.widget.navigation.R.attr.VbottomNavigationStyle);
    }

    public VBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }
    /**
     * Attaches the hover controller and the responsive helper first, then reads the attributes,
     * sets up heights, badges, the click callback, blur and insets.
     */
    public VBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        {
            getHoverMananger().setNavigationBar(this);
            getHoverMananger().ensureHoverScene();
            responsiveHelper.attachView(this);
        }

        TypedArray arr;
        // Set before the divider is built because the divider height and color resources depend on
        // it.
        romVersion = DeviceUtils.getVersionValue(context);

        nativeAttrs = MinelinDrawableUtils.isNativeSupported(context);
        dividerLine = new View(this.context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils2.getDimensionPixelSize(this.context, NavigationResourceResolver.dividerRes(romVersion)));
        ViewUtils.setBackgroundColorSafe(dividerLine, ViewUtils2.getColor(this.context, NavigationResourceResolver.dividerColor(romVersion)));
        dividerLine.setVisibility(View.VISIBLE);
        // Index 0 makes the divider the first child of the bar.
        addView(dividerLine, 0, lp);
        ReflectUtils.setViewStateFlag(dividerLine, 0);


        int[] attrRes = R.styleable.VNavigationBarView;
        // With native support the framework resolves the attributes; otherwise ResMapManager
        // builds the TypedArray from the same styleable.
        if (nativeAttrs) {
            arr = context.obtainStyledAttributes(attrs, attrRes, defStyleAttr, defStyleRes);

        } else {
            arr = ResMapManager.obtainTypedArray(this.context, attrs, attrRes, defStyleAttr, defStyleRes);

        }
        autoTheme = arr.getBoolean(R.styleable.VNavigationBarView_vAutoTheme, true);
        cardStyle = arr.getBoolean(R.styleable.VNavigationBarView_vIsCardStyle, false);
        // A missing background attribute gives -1, which is handed to the resolver as is.
        backgroundRes = NavigationResourceResolver.resolveBackgroundColor(this,arr.getResourceId(R.styleable.VNavigationBarView_android_background, -1));
        itemTextColorRes = arr.getResourceId(R.styleable.VNavigationBarView_itemTextColor, 0);
        itemTextColorRes = NavigationResourceResolver.resolveItemColor(itemTextColorRes, this.context);
        addHorizontalAvoidanceBar = arr.getBoolean(R.styleable.VNavigationBarView_vAddHorizontalAvoidanceBar, false);
        adapterVerticalImmersive = arr.getBoolean(R.styleable.VNavigationBarView_vAdapterVerticalImmersive, false);
        itemNativeId = arr.getBoolean(R.styleable.VNavigationBarView_vItemNativeID, false);

        // An explicit -1 leaves the blur parameters as they are, while a missing attribute sets
        // the content type to -1.
        if (arr.hasValue(R.styleable.VNavigationBarView_vNavigationBlurContentType)) {
            blurContentType = arr.getInt(R.styleable.VNavigationBarView_vNavigationBlurContentType, -1);
            if (blurContentType != -1) {
                setBlureContentType(blurContentType);
            }
        } else
            setBlureContentType(-1);
        if (arr.hasValue(R.styleable.VNavigationBarView_android_minHeight)) {
            final int attrMinHeight = arr.getDimensionPixelSize(R.styleable.VNavigationBarView_android_minHeight, 0);
            // Custom means the attribute differs from the
            // origin_navigation_item_min_height_rom13_5 dimension; a custom value is used
            // unchanged and onConfigurationChanged then leaves the height alone.
            customMinHeight = attrMinHeight != this.context.getResources().getDimensionPixelSize(R.dimen.origin_navigation_item_min_height_rom13_5);
            minItemHeight = customMinHeight ? attrMinHeight : NavigationResourceResolver.resolveItemMinHeight(attrMinHeight, this.context);
            minHeightResourceId = arr.getResourceId(R.styleable.VNavigationBarView_android_minHeight, 0);

            // When the resolved height equals the ROM default item height, it becomes 50dp on ROM
            // 14 and above outside expanded mode, or on pre-14 ROMs that are not legacy when in
            // landscape and not in multi-window.
            if (minItemHeight == this.context.getResources().getDimensionPixelSize(NavigationResourceResolver.itemMinHeightRes(getRomversion()))) {
                if (RomVersionUtils.isRom14OrAbove() && !ArrayUtils.isExpandedMode(responsiveState.mode)
                        || (!RomVersionUtils.isRom14OrAbove() && !RomVersionUtils.isLegacyRom() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && !RomVersionUtils.isInMultiWindow(ViewUtils.getActivityFromContext(this.context)))) {
                    minItemHeight = DensityUtils.dpToPx(50);
                }

            }
            // Applied to the menu layout only when minHeight was given in the attributes.
            getMenuLayout().setMinimumHeight(minItemHeight);

        }
        if (shouldAddShadow()) {
            addShadowView(context);
        }
        // Recycled after the last attribute read; the fields below use only values copied out of
        // it.
        arr.recycle();
        if (RomVersionUtils.isRom14OrAbove()) {
            // On ROM 14 and above a minHeight resource whose name contains
            // origin_navigation_item_min_height gives 58dp, overriding any value set above.
            if (minHeightResourceId != 0 && getResources().getResourceName(minHeightResourceId).contains("origin_navigation_item_min_height")) {
                minItemHeight = DensityUtils.dpToPx(58);
                getMenuLayout().setMinimumHeight(minItemHeight);
            }
            // A nonzero pad style is used for both the active and the inactive label text.
            if (NavigationResourceResolver.padStyleRes(getRomversion()) != 0) {
                setItemTextAppearanceInactive(NavigationResourceResolver.padStyleRes(getRomversion()));
                setItemTextAppearanceActive(NavigationResourceResolver.padStyleRes(getRomversion()));
            }
        }
        setLabelVisibilityMode(1);
        setItemIconTintList(null);
        // This class overrides setItemHorizontalTranslationEnabled with an empty body, so this
        // call has no effect.
        setItemHorizontalTranslationEnabled(false);
        //角标相关
        badgeBackgroundColor = ViewUtils2.getColor(context, NavigationResourceResolver.resolveBadgeColor(getRomversion()));
        badgeTextColor = ViewUtils2.getColor(context, R.color.torviria_bottomnavigationview_item_badge_text_color_rom13);

        badgeRadiusWithText = context.getResources().getDimensionPixelOffset(R.dimen.origin_navigation_item_badge_radius_with_text_rom13_5);
        badgeRadiusWithoutText = context.getResources().getDimensionPixelOffset(R.dimen.origin_navigation_item_badge_radius_without_text_rom13_5);
        // A click on the item that is already selected calls its ItemActionListener and returns
        // true. Any other click runs selectItem, and the callback returns its true result only
        // when an ItemSelectedListener is set, false otherwise.
        getMenuLayout().setOnMenuItemClickListener(new ItemSelectionCallback() {
            @Override
            public boolean onItemSelected(NavigationBarItemView item) {
                int itemId = item.getItemId();
                if (itemId == getSelectedItemId()) {
                    ItemActionListener itemActionListener = itemActionListeners.get(item);
                    if (itemActionListener != null) {
                        MenuItemImpl menuItem = new MenuItemImpl();
                        menuItem.setItemId(item.getItemId());
                        menuItem.setTitle(item.getTitle());
                        itemActionListener.onItemAction(menuItem);
                    }
                    return true;
                }
                boolean naviSelect = selectItem(item);
                if (itemSelectedListener != null) {
                    return naviSelect;
                }
                return false;
            }
        });

        // Computes the horizontal menu margins from the responsive state known at this point.
        updateMenuColor();
        // Captured before any navigation inset is added to the padding.
        paddingBottomBase = getPaddingBottom();
        // Blur is turned on only when both the device and the ROM support it; setBlurEnable then
        // starts the blur request.
        blurEnabled =    (UserManager2.isBlurSupportedDevice(getContext()) && UserManager2.isBlurSupportedRom());
        setBlurEnable(blurEnabled);

        ComponentReporter.reportVersion(this, "6.0.2.5");
        ComponentReporter.reportFeature(this, true, "GridView");
        // Dispatches the root view's current insets so navigationInsets can be filled.
        refreshWindowInsets();
        // An empty click listener makes the bar clickable, so it takes taps that hit no item.
        ViewUtils.setClickListenerSafe(this, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Intentionally empty
            }
        });
        applyThemeAttributes(attrs, defStyleAttr, defStyleRes);
    }


    /**
     * With needClearRes, the state of the old and new item is rebuilt from its two Lotties with
     * zero ids whenever a normal Lottie is paired with a nonzero resource id, so the Lotties are
     * used from then on. The old item is then reset, the new one becomes current and the listener
     * is told.
     */
    private boolean selectItem(NavigationBarItemView itemView) {
        if (needClearRes) {
            if (iconStates.containsKey(currentItem)) {
                MenuIconState iconState = iconStates.get(currentItem);
                if (iconState != null) {
                    if (iconState.normalLottie != null && (iconState.selectedIconRes != 0 || iconState.normalIconRes != 0)) {
                        iconStates.remove(currentItem);
                        iconStates.put(currentItem, new MenuIconState(0, 0, iconState.normalLottie, iconState.selectedLottie));
                    }
                }
            }

            if (iconStates.containsKey(itemView)) {
                MenuIconState iconState = iconStates.get(itemView);
                if (iconState != null) {
                    if (iconState.normalLottie != null && (iconState.selectedIconRes != 0 || iconState.normalIconRes != 0)) {
                        iconStates.remove(itemView);
                        iconStates.put(itemView, new MenuIconState(0, 0, iconState.normalLottie, iconState.selectedLottie));
                    }
                }
            }
        }
        // Compared by item id, so a new view carrying the same id is not reset.
        if (currentItem != null && currentItem.getItemId() != itemView.getItemId()) {
            resetItemState(currentItem);
        }
        currentItem = itemView;
        // The click path comes here only for a new id, so the selected icon is shown; the selected
        // id of the superclass is not changed here.
        if (itemView.getItemId() != getSelectedItemId()) {
            restoreItemIcon(itemView);
        }
        notifyItemSelected(itemView);
        return true;
    }

    /**
     * Writes the static flag shared by all instances, then runs blur again.
     */
    public void setBlurEnable(boolean enable) {
        blurEnabled = enable;
        updateBlur();
    }

    /**
     * Creates a new parameter object if the field was cleared, so callers never get null.
     */
    public BlurParams getBlurParams() {
        if (blurParams == null) {
            blurParams = new BlurParams();
        }
        return blurParams;
    }

    /**
     * Clears any earlier blur before applying again. The callback keeps the result and uses a
     * transparent background on success so the blur shows through, or the stored background
     * resource on failure.
     */
    private void updateBlur() {
        UserManager2.clearBlur(this);
        UserManager2.applyBlur(this, 0, getBlurParams(), false, blurEnabled, MinelinDrawableUtils.isNativeSupported(context), false, 0, 1, new BlurCallback() {
            @Override
            public void onBlurResult(boolean isBlurSuccess) {
                LogUtils.logDebug("vbottomnavigationview_ex_6.0.2.5", "setBlurEnable isBlurSuccess=" + isBlurSuccess);
                blurSucceeded = isBlurSuccess;
                if (!blurSucceeded) {
                    ViewUtils.setBackgroundDrawableSafe(VBottomNavigationView.this, ViewUtils2.getDrawable(context, backgroundRes));
                } else {
                    ViewUtils.setBackgroundDrawableSafe(VBottomNavigationView.this, ViewUtils2.getDrawable(context, android.R.color.transparent));
                }
            }
        });
    }

    /**
     * Does nothing when the type is unchanged; it does not run blur again by itself.
     */
    public void setBlureContentType(int type) {
        if (blurParams.getContentType() == type) return;
        blurParams.setContentType(type);
    }

    /**
     * Resolves the background again from the current resource, sets it without marking a custom
     * background, then runs blur again so the blur result picks the final background.
     */
    public void setCardStyle(boolean useCardStyle) {
        if (cardStyle == useCardStyle) return;
        this.cardStyle = useCardStyle;
        backgroundRes = NavigationResourceResolver.resolveBackgroundColor(this, backgroundRes);
        setBackground(ViewUtils2.getDrawable(getContext(), backgroundRes));
        setBlurEnable(blurEnabled);
    }

    public ResponsiveState getResponsiveState() {
        return this.responsiveState;
    }

    public NavigationBarItemView getCurrentSelectedItem() {
        return currentItem;
    }

    /**
     * Index of the current item among the menu children, or -1 before any selection.
     */
    public int getCurrentSelectedItemIndex() {
        return currentItem == null ? -1 : getMenuLayout().indexOfChild(currentItem);

    }

    @Deprecated
    protected void setOnNavigationItemSelectedListener(@Nullable NavigationItemSelectedListener listener) {
        setOnItemSelectedListener(listener);
    }

    @Deprecated
    protected void setOnNavigationItemReselectedListener(@Nullable NavigationItemReselectedListener listener) {
        setOnItemReselectedListener(listener);
    }

    /**
     * Sets the menu layout's horizontal margins: tablets use the VMenuUtils.getLabelWidth value
     * directly, and other devices a dimension resource chosen by ROM and responsive state,
     * converted to pixels.
     */
    private void updateMenuColor() {
        int menuMarginResId;
        if (DeviceUtils.isTablet(context)) {
            menuMarginResId = VMenuUtils.getLabelWidth(context,responsiveState);
        } else {
            menuMarginResId = ViewUtils2.getDimensionPixelSize(getContext(), VMenuUtils.getMarginResId(romVersion, responsiveState));
        }
        ViewUtils.setHorizontalMargins(menuLayout,menuMarginResId);
    }

    public void setAutoNightMode(int mode) {
        setNightMode(mode);
    }

    /**
     * The reflective call runs only above API 27 and its errors are only logged; the mode is
     * stored in every case and gates refreshItemColors.
     */
    public void setNightMode(int mode) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            try {
                ReflectUtils.setNightMode(this, mode);
            } catch (Throwable e) {
                LogUtils.logWarn("vbottomnavigationview_ex_6.0.2.5", "setNightMode error:" + e);
            }
        }
        nightMode = mode;
    }

    /**
     * Records the resource and marks the background as custom, so refreshItemColors and a failed
     * blur use this resource.
     */
    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        backgroundRes = resid;
        hasCustomBackground = true;
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }


    /**
     * The alpha is passed to ViewUtils.setAlphaClamped, which receives values outside the allowed
     * range as they are.
     */
    public void setDividerLineAlpha(float alpha) {
        ViewUtils.setAlphaClamped(dividerLine, alpha);
    }

    public void setDividerLineVisibility(boolean visibility) {
        // Visibility changes only when it differs; false maps to GONE, so the divider takes no
        // space.
        ViewUtils.setVisibilityIfChanged(dividerLine,  visibility ? VISIBLE : GONE);
    }

    public void setHoverEffectEnable(boolean enable) {
        hoverManager.setHoverEnabled(enable);
    }

    public void setHoverEffect(Object hoverEffect) {
        hoverManager.setHoverScene(hoverEffect);
    }

    /**
     * Creates or reuses the badge for the item's id and styles it with the constructor colors,
     * radii and font; an index outside the items does nothing. setBadgeHalfSize and setBadgeSize
     * write the same fields, so the radius without text is the one kept, and the badge is then
     * invalidated.
     */
    public void addMenuBadge(int index) {
        NavigationBarItemView itemView = getItemAt(index);
        if (itemView != null) {
            BadgeDrawable badgeDrawable = getOrCreateItemBadge(itemView.getItemId());
            //调整样式
            badgeDrawable.setBackgroundColor(badgeBackgroundColor);
            badgeDrawable.setBadgeTextColor(badgeTextColor);
            setBadgeHalfSize(index, badgeRadiusWithText);
            setBadgeSize(index, badgeRadiusWithoutText);
            setBadgeTypeface(index, FontUtils.getTypeface());

            itemView.setBadge(badgeDrawable);
        }

    }

    public void setFollowSystemColor(boolean followSystemColor) {
        this.followSystemColor = followSystemColor;
    }

    /**
     * The context argument is not used; getContext and followSystemColor decide, and
     * VThemeIconUtils calls back into the color setters below.
     */
    public void applySystemColor(Context context) {
        VThemeIconUtils.refreshSystemColor(getContext(), followSystemColor, this);
    }

    public void setInterceptClick(boolean interceptClick) {
        this.interceptClick = interceptClick;
    }


    /**
     * Read by selectItem on each click to decide whether icon states are rebuilt from their
     * Lotties.
     */
    public void setIsNeedClearRes(boolean isNeedClearRes) {
        this.needClearRes = isNeedClearRes;
    }

    /**
     * At most five items.
     */
    @Override
    public int getMaxItemCount() {
        return 5;
    }

    /**
     * Stores the new state and passes it to the menu layout, reloads colors, runs blur again only
     * if the last attempt succeeded, then recomputes the menu margins.
     */
    @Override
    public void onResponsiveConfigurationChanged(Configuration newConfig, ResponsiveState responsiveState, boolean b) {
        this.responsiveState = responsiveState;
        {
            menuLayout.setResponsiveState(responsiveState);
        }
        refreshItemColors();
        applySystemColor(getContext());
        if (blurSucceeded) {
            updateBlur();
        }
        updateMenuColor();
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        return super.dispatchApplyWindowInsets(insets);
    }


    /**
     * Reads the configuration's string form for a 90 or 270 degree rotation; a freeform
     * configuration never counts as rotated.
     */
    public boolean isRotated() {
        String configStr = getResources().getConfiguration().toString();
        boolean isOrientation = configStr.contains("ROTATION_90") || configStr.contains("ROTATION_270");
        return isOrientation && !configStr.contains("freeform");
    }

    /**
     * Passes the change to the responsive helper first. Height updates are skipped on ROM 14 and
     * above without reflect support at version 16 or more, and also for a custom minimum height.
     * Otherwise the height is recomputed with the same 50dp and 58dp rules as the constructor, and
     * set as both the minimum and the layout height of the menu layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        {
            responsiveHelper.dispatchConfiguration(newConfig);
            if ((RomVersionUtils.isRom14OrAbove() && !ReflectUtils.isReflectSupported() && DeviceUtils.getVersionValue(context) >= 16)) {
                return;
            }
        }
        if (customMinHeight) {
            return;
        }
        {
            int newMinHeight = (RomVersionUtils.isRom14OrAbove() && !ArrayUtils.isExpandedMode(responsiveState.mode))
                    || (!RomVersionUtils.isRom14OrAbove() && !RomVersionUtils.isLegacyRom() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && !RomVersionUtils.isInMultiWindow(ViewUtils.getActivityFromContext(context)))
                    ? DensityUtils.dpToPx(50) : context.getResources().getDimensionPixelSize(NavigationResourceResolver.itemMinHeightRes(getRomversion()));

            if (RomVersionUtils.isRom14OrAbove() && minHeightResourceId != 0 && getResources().getResourceName(minHeightResourceId).contains("origin_navigation_item_min_height")) {
                newMinHeight = DensityUtils.dpToPx(58);
            }

            minItemHeight = newMinHeight;
            ViewUtils.setMinHeight(getMenuLayout(), newMinHeight);
            ViewUtils.setLayoutHeight(getMenuLayout(), newMinHeight);
        }


    }

    /**
     * Hover targets are cleared when the bar leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hoverManager.clearHoverTargets();
    }

    /**
     * Example: createTextColorStateList(0xFFFF0000, 0xFF888888) gives 0xFF888888 to items that are
     * not selected and 0xFFFF0000 to the selected one.
     */
    public static ColorStateList createTextColorStateList(int selectedColor, int defaultColor) {
        int[] colors = new int[selectedStates.length];
        for (int index = 0; index < selectedStates.length; index++) {
            if (index == 0) {
                colors[index] = defaultColor;
            } else if (index == 1) {
                colors[index] = selectedColor;
            } else {
                colors[index] = defaultColor;
            }
        }
        return new ColorStateList(selectedStates, colors);
    }

    /**
     * A selected or unselected text color of 0 means unset and is replaced by the ROM default; the
     * background resource is put back only when blur did not succeed.
     */
    @Override
    public void setViewDefaultColor() {
        int selectedTextDefaultColor = selectedTextColor == 0 ? ViewUtils2.getColor(context, NavigationResourceResolver.selectedTextColor(romVersion)) : selectedTextColor;
        int normalTextDefaultColor = unselectedTextColor == 0 ? ViewUtils2.getColor(context, NavigationResourceResolver.normalTextColor(romVersion)) : unselectedTextColor;

        ColorStateList colorStateList = createTextColorStateList(selectedTextDefaultColor, normalTextDefaultColor);
        setCurrentItemTextColor(colorStateList);
        ViewUtils.setBackgroundColorSafe(dividerLine, ViewUtils2.getColor(context, NavigationResourceResolver.dividerColor(romVersion)));
        if (!blurSucceeded) {
            ViewUtils.setBackgroundDrawableSafe(this, ViewUtils2.getDrawable(context, backgroundRes));
        }
    }

    /**
     * Takes the selected color from index 2 and the normal color from index 10, so the array needs
     * at least 11 entries.
     */
    @Override
    public void setSystemColorByDayModeRom14(int[] systemColorArr) {
        int normalColor = systemColorArr[10];
        ColorStateList colorStateList = createTextColorStateList(systemColorArr[2], normalColor);
        setCurrentItemTextColor(colorStateList);

    }

    /**
     * Uses the stored selected text color unless the system color mode is 1 or more, in which case
     * the system primary color is used; the normal color always comes from the ROM default.
     */
    @Override
    public void setSystemColorRom13AndLess(float version) {
        int selectedColor = selectedTextColor, normalColor = ViewUtils2.getColor(context, NavigationResourceResolver.normalTextColor(romVersion));
        if (VThemeIconUtils.getSystemColorMode() >= 1) {
            selectedColor = VThemeIconUtils.getSystemPrimaryColor();
        }
        ColorStateList colorStateList = createTextColorStateList(selectedColor, normalColor);
        setCurrentItemTextColor(colorStateList);

    }

    /**
     * Day palette colors: the divider is the container color with its alpha scaled by 0.15. The
     * background is the active label color, or the inactive label color for a compact layout, and
     * it replaces the background whatever the blur result.
     */
    @Override
    public void setMyDynamicColor() {
        int navigationContainerColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.PALETTE_NEUTRAL, VThemeIconUtils.DAY_CONTAINER);
        int navigationActiveLabelColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.PALETTE_NEUTRAL, VThemeIconUtils.DAY_ACTIVE_LABEL);
        int navigationNoActiveLabelColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.PALETTE_NEUTRAL, VThemeIconUtils.DAY_INACTIVE_LABEL);
        // 分割线
        int dividerColor = ViewUtils.scaleColorAlpha(navigationContainerColor, 0.15f);
        // 常规态字体颜色
        int allTextDefaultColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.PALETTE_NEUTRAL, VThemeIconUtils.DAY_DEFAULT_TEXT);
        ColorStateList colorStateList = createTextColorStateList(VThemeIconUtils.getThemeColor(context, VThemeIconUtils.PALETTE_PRIMARY, VThemeIconUtils.DAY_SELECTED_TEXT), allTextDefaultColor);
        setCurrentItemTextColor(colorStateList);
        int backgroundColor = navigationActiveLabelColor;
        if (VMenuUtils.shouldUseCompactLayout(this)) {
            backgroundColor = navigationNoActiveLabelColor;
        }
        ViewUtils.setBackgroundDrawableSafe(this, new ColorDrawable(backgroundColor));
        ViewUtils.setBackgroundColorSafe(dividerLine, dividerColor);
    }

    /**
     * Night palette: the container color serves as the unselected text color, and the divider
     * alpha is scaled by 0.2; the background resource is put back only without a successful blur.
     */
    @Override
    public void setMyDynamicColorNightMode() {
        int navigationContainerColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.PALETTE_NEUTRAL, VThemeIconUtils.NIGHT_CONTAINER);
        int navigationActiveLabelColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.PALETTE_PRIMARY, VThemeIconUtils.NIGHT_ACTIVE_LABEL);
        // 分割线
        int dividerColor = ViewUtils.scaleColorAlpha(VThemeIconUtils.getThemeColor(context, VThemeIconUtils.PALETTE_NEUTRAL, VThemeIconUtils.NIGHT_DIVIDER), 0.2f);
        ColorStateList colorStateList = createTextColorStateList(navigationActiveLabelColor, navigationContainerColor);
        setCurrentItemTextColor(colorStateList);
        ViewUtils.setBackgroundColorSafe(dividerLine, dividerColor);
        if (!blurSucceeded) {
            ViewUtils.setBackgroundDrawableSafe(this, ViewUtils2.getDrawable(context, backgroundRes));
        }
    }

    /**
     * Takes the selected color from index 1 and the default color from index 7, so the array needs
     * at least 8 entries.
     */
    @Override
    public void setSystemColorNightModeRom14(int[] systemColorArr) {
        int allTextDefaultColor = systemColorArr[7];
        ColorStateList colorStateList = createTextColorStateList(systemColorArr[1], allTextDefaultColor);
        setCurrentItemTextColor(colorStateList);

    }

    /**
     * Also passed to the menu layout once it exists, so clicks handled there reach the same
     * listener.
     */
    public void setItemSelectedListener(ItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
        if (menuLayout != null) {
            menuLayout.setItemSelectedListener(itemSelectedListener);
        }
    }

    /**
     * System colors are applied again each time visibility changes.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        applySystemColor(getContext());
    }

    /**
     * Does nothing without a listener or item; otherwise sends a new MenuItemImpl with the id and
     * title and posts a redraw.
     */
    private void notifyItemSelected(NavigationBarItemView navigationBarItemView) {
        if (itemSelectedListener != null && navigationBarItemView != null) {
            MenuItemImpl menuItem = new MenuItemImpl();
            menuItem.setItemId(navigationBarItemView.getItemId());
            menuItem.setTitle(navigationBarItemView.getTitle());
            itemSelectedListener.onItemSelected(menuItem);
            postInvalidate();
        }
    }

    /**
     * With interceptClick set, every touch is taken here before the item views see it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!interceptClick) {
            return super.onInterceptTouchEvent(ev);
        }
        return true;
    }

    /**
     * The height spec is raised before measuring, and hover targets are refreshed after each
     * measure since item bounds may have changed.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, measureHeight(heightMeasureSpec));
        updateHoverEffect();
    }

    /**
     * Also writes the minimum height and the bottom padding as side effects, keeping the mode of
     * the given spec. Example: minItemHeight 150, top padding 0, base 0 and inset 63 give a
     * minimum of 213, so an EXACTLY 180 spec becomes EXACTLY 213.
     */
    private int measureHeight(int heightMeasureSpec) {
        int minimumHeight;
        int paddingTop = getPaddingTop();
        int paddingBottom = paddingBottomBase + getNavigationBottomPadding();
        minimumHeight = minItemHeight + paddingTop + paddingBottom;
        setMinimumHeight(minimumHeight);
        setPaddingRelative(getPaddingStart(), paddingTop, getPaddingEnd(), paddingBottom);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(MeasureSpec.getSize(heightMeasureSpec), minimumHeight), MeasureSpec.getMode(heightMeasureSpec));
        return heightMeasureSpec;
    }

    @Override
    public Context getResponsiveContext() {
        return getContext();
    }

    public View getView() {
        return this;
    }

    @Override
    public GridRule getGridRule() {
        return GridManager.getInstance().getRule(getView());
    }

    /**
     * Uses the navigation bar insets on API 30 and above and the system window insets before that.
     * Layout is requested only when the rectangle changed, since measureHeight reads it; the
     * insets are returned as super left them.
     */
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        windowInsets = super.onApplyWindowInsets(windowInsets);
        StringBuffer sb = new StringBuffer();
        sb.append("SDK_INT  = " + Build.VERSION.SDK_INT + ";");
        sb.append("curRect  = " + navigationInsets + ";");
        Rect toRect = new Rect();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            toRect.set(windowInsets.getInsets(WindowInsets.Type.navigationBars()).left, windowInsets.getInsets(WindowInsets.Type.navigationBars()).top, windowInsets.getInsets(WindowInsets.Type.navigationBars()).right, windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            toRect.set(windowInsets.getSystemWindowInsets().left, windowInsets.getSystemWindowInsets().top, windowInsets.getSystemWindowInsets().right, windowInsets.getSystemWindowInsets().bottom);
        } else {
            toRect.set(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(), windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
        }
        sb.append("toRect  = " + toRect + ";");
        LogUtils.logInfo("vbottomnavigationview_ex_6.0.2.5", "onApplyWindowInsets: sb = " + sb);
        if (navigationInsets.equals(toRect)) {
            return windowInsets;
        }
        navigationInsets.set(toRect);
        requestLayout();
        return windowInsets;
    }

    /**
     * Returns 0 unless adapterVerticalImmersive is set. With the horizontal avoidance bar, a
     * rotated screen and a navigation bar height above 0, the inset is raised to at least 14dp;
     * example: inset 0 in that case gives 14dp in pixels.
     */
    public int getNavigationBottomPadding() {
        if (!adapterVerticalImmersive) {
            return 0;
        }
        int navigationBarHeight = GlideRequestManager.getNavigationBarHeight(context);
        int bottom = navigationInsets.bottom;
        if (navigationBarHeight > 0 && addHorizontalAvoidanceBar &&  isRotated()) {
            bottom = Math.max(navigationInsets.bottom, DensityUtils.dpToPx(14));
        }
        return bottom;
    }
    /**
     * Sends the root view's current insets down the tree again; returns early when there is no
     * root view or the root insets are null.
     */
    private void refreshWindowInsets() {
        View view = getRootView();
        if (view == null) {
            return;
        }
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(getRootView());
        if (insets == null) {
            return;
        }
        LogUtils.logInfo("vbottomnavigationview_ex_6.0.2.5", "refreshFitSystemBarHeight: consumed = " + insets.isConsumed());
        ViewCompat.dispatchApplyWindowInsets(view, insets);
    }

    @Override
    public Activity getResponsiveSubject() {
        return ViewUtils.getActivityFromContext(context);
    }

    @Override
    public void setResponsiveState(ResponsiveState responsiveState) {
        if (responsiveState == null) {
            responsiveState = ArrayUtils.createResponsiveState(context);
        }
        this.responsiveState = responsiveState;
        {
            menuLayout.setResponsiveState(responsiveState);
        }
    }

    public View getDividerLine() {
        return dividerLine;
    }

    @Deprecated
    public View getLine() {
        return getDividerLine();
    }

    public NavigationHoverController getHoverMananger() {
        return hoverManager;
    }

    public interface MenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    public static interface ItemSelectedListener {
        public void onItemSelected(MenuItem menuItem);
    }

    /**
     * Assigned once in the constructor from ROM-dependent badge colors and dimensions.
     */
    protected final int badgeBackgroundColor;
    protected final int badgeTextColor;
    protected final int badgeRadiusWithText;
    protected final int badgeRadiusWithoutText;

    @Deprecated
    public interface NavigationItemReselectedListener extends AbstractNavigationBar.OnItemReselectedListener {
    }

    @Deprecated
    public interface NavigationItemSelectedListener extends AbstractNavigationBar.OnItemSelectedListener {
    }


    /**
     * Has no effect.
     */
    @Deprecated
    public void setIsNeedEqual(boolean isNeedEqual) {

    }

    @Deprecated
    public void setLineVisibility(boolean visibility) {
        setDividerLineVisibility(visibility);
    }

    /**
     * Left empty, so the constructor's call to it does nothing.
     */
    @Deprecated
    public void setItemHorizontalTranslationEnabled(boolean itemHorizontalTranslationEnabled) {
    }


    /**
     * Passes this view's attributes and styles to GridManager, the same source getGridRule reads
     * from.
     */
    public void applyThemeAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        GridManager.getInstance().applyGridAttributes(getView(), attrs, defStyleAttr, defStyleRes);
    }
}
