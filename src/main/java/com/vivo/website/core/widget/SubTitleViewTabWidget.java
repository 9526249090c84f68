/*
 * Turns a VToolbar into a page title bar with a navigation (back) button and two menu buttons
 * addressed by ids 1 and 2. Button click listeners are stored in fields, and one shared menu-item
 * listener dispatches by item id, so setting either listener installs the same dispatcher.
 * initView sets the heading level, title font, divider colour and divider visibility during
 * construction. titleDividerVisible mirrors the last value passed through
 * setTitleDividerVisibility, while setTitleDividerVisibilityInWebProgress changes the divider
 * without updating it.
 */
package com.vivo.website.core.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.VToolbarInternal;

import com.torviria.core.utils.w_2;
import com.torviria.vbaseres.token.ColorType;
import com.torviria.vbaseres.token.SymbolType;
import com.torviria.widget.toolbar.VToolbar;
import com.torviria.widget.toolbar.q_2;
import com.vivo.website.general.core.R;

public class SubTitleViewTabWidget extends VToolbar {
    /**
     * The menu-item ids used in every button call and in the dispatcher switch.
     */
    private final int FIRST_BUTTON_ID = 1;
    private final int SECOND_BUTTON_ID = 2;
    private OnClickListener firstButtonListener = null;
    private OnClickListener secondButtonListener = null;
    private boolean titleDividerVisible = false;
    // 工具栏菜单按钮点击监听
    private final VToolbarInternal.OnMenuItemClickListener menuItemClickListener = new VToolbarInternal.OnMenuItemClickListener() {
        @SuppressLint("RestrictedApi")
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            if (menuItem == null) {
                return false;
            }
            // Items with other ids are ignored, and false is returned in every case. The stored
            // listener receives the item's action view, which is null when none is set.
            switch (menuItem.getItemId()) {
                case FIRST_BUTTON_ID:
                    if (firstButtonListener != null) {
                        firstButtonListener.onClick(menuItem.getActionView());
                    }
                    break;
                case SECOND_BUTTON_ID:
                    if (secondButtonListener != null) {
                        secondButtonListener.onClick(menuItem.getActionView());
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    public SubTitleViewTabWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public SubTitleViewTabWidget(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The title font family depends on w_2.i(getContext()): semibold when it returns true,
        // medium otherwise.
        setHeadingLevel(2);
        if (w_2.i(getContext())) {
            setTitleFontFamily("sans-serif-semibold");
        } else {
            setTitleFontFamily("sans-serif-medium");
        }

        if (Build.VERSION.SDK_INT >= 29) {
            setForceDarkAllowed(false);
        }
        setTitleDividerColor(getContext().getResources().getColor(R.color.black_15_white_15));
        // Goes through the override, so titleDividerVisible is true after construction.
        setTitleDividerVisibility(true);

    }

    /**
     * Reports the last value passed to setTitleDividerVisibility, not changes made through
     * setTitleDividerVisibilityInWebProgress.
     */
    public boolean isTitleDividerVisible() {
        return titleDividerVisible;
    }

    /**
     * Calls q_2.h().f with the icon, colour and symbol types, then updates the first button. When
     * super.v returns a view for that id, its click effect is removed through ClickEffectUtils.
     */
    public void setIconAndTint(final int icon, final int iconTintColor) {
        q_2.h().f(
                icon,
                ColorType.ICON_G2,
                SymbolType.VTOOLBAR_ICON,
                iconTintColor
        );

        super.l(iconTintColor, FIRST_BUTTON_ID);
        View firstButton = super.v(FIRST_BUTTON_ID);
        if (firstButton != null) {
            ClickEffectUtils.clearClickEffect(firstButton);
        }
    }

    /**
     * Hides the divider when w_2.i(getContext()) returns true and shows it otherwise. It goes
     * through the override, so titleDividerVisible follows.
     */
    public void refreshDividerVisibility() {
        if (w_2.i(getContext())) {
            setTitleDividerVisibility(false);
        } else {
            setTitleDividerVisibility(true);
        }
    }

    @SuppressLint("RestrictedApi")
    public void setBackButtonImage(final int iconResource) {
        super.setNavigationIcon(iconResource);
    }

    /**
     * A fallback icon resource is installed only when no navigation icon is set yet, so an icon
     * set earlier through setBackButtonImage is kept.
     */
    public void setBackButtonOnClickListener(final OnClickListener listener) {
        if (super.getNavigationIcon() == null) {
            setBackButtonImage(3909);
        }
        super.setNavigationOnClickListener(listener);
    }

    public void setBackButtonVisibel(final int visibel) {
        super.setNavigationViewVisiable(visibel);
    }

    public void setFirstButtonContentDescription(String des) {
        super.p0(FIRST_BUTTON_ID, des);
    }

    public void setFirstButtonImage(final int iconResource) {
        super.l(iconResource, FIRST_BUTTON_ID);
        // The click effect is cleared only when a view exists for the id.
        View firstButton = super.v(FIRST_BUTTON_ID);
        if (firstButton != null) {
            ClickEffectUtils.clearClickEffect(firstButton);
        }
    }

    /**
     * Reinstalls the shared dispatcher each time; the other button's stored listener stays in
     * effect.
     */
    public void setFirstButtonOnClickListener(final OnClickListener listener) {
        this.firstButtonListener = listener;
        super.setMenuItemClickListener(menuItemClickListener);
    }

    public void setFirstButtonSize(final int size) {
        super.o0(size, FIRST_BUTTON_ID);
    }

    public void setFirstButtonVisibel(final int visibel) {
        super.r0(FIRST_BUTTON_ID, visibel);
    }

    public void setSecondButtonContentDescription(String des) {
        super.p0(SECOND_BUTTON_ID, des);
    }

    public void setSecondButtonImage(final int iconResource) {
        super.l(iconResource, SECOND_BUTTON_ID);
        View secondButton = super.v(SECOND_BUTTON_ID);
        if (secondButton != null) {
            ClickEffectUtils.clearClickEffect(secondButton);
        }
    }

    public void setSecondButtonOnClickListener(final OnClickListener listener) {
        this.secondButtonListener = listener;
        super.setMenuItemClickListener(menuItemClickListener);
    }

    public void setSecondButtonSize(final int size) {
        super.o0(size, SECOND_BUTTON_ID);
    }

    public void setSecondButtonVisibel(final int visibel) {
        super.r0(SECOND_BUTTON_ID, visibel);
    }

    /**
     * Records the value before delegating so that isTitleDividerVisible can report it.
     */
    @Override
    public void setTitleDividerVisibility(boolean visible) {
        titleDividerVisible = visible;
        super.setTitleDividerVisibility(visible);
    }

    /**
     * Bypasses the override, so the recorded value stays. Example: after
     * setTitleDividerVisibility(true) and then this with false, isTitleDividerVisible still
     * returns true.
     */
    public void setTitleDividerVisibilityInWebProgress(boolean visible) {
        super.setTitleDividerVisibility(visible);
    }

    public void setTitleFontFamily(String fontFamily) {
        // Always uses NORMAL style, so the weight comes only from the family name.
        super.setTitleTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
    }

    @Override
    public void setTitleTextColor(int color) {
        super.setTitleTextColor(color);
    }

    public void setTitleText(String titleText) {
        super.setTitle(titleText);
    }

    public void setTitleText(int resId) {
        // toString drops any styling in the resource text.
        super.setTitle(getContext().getResources().getText(resId).toString());
    }
}
