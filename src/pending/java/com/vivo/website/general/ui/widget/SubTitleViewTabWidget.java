/*
 * Toolbar on VToolbar with a title, a navigation back button and two menu buttons in slots 1 and
 * 2. One shared OnMenuItemClickListener, created in initDefaults, routes menu clicks by item id to
 * whichever button listener was stored, passing the item's action view. Title font and divider
 * visibility are chosen from w_2.i on the context, and titleDividerVisible records only values set
 * through setTitleDividerVisibility, so isTitleDividerVisible reports that and not changes made
 * through setTitleDividerVisibilityInWebProgress.
 */
package com.vivo.website.general.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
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
import com.torviria.widget.toolbar.t_2;

import helper.ToolbarHelper;

public class SubTitleViewTabWidget extends VToolbar {
    /**
     * Menu item ids for the two buttons; the image and size setters below pass the same slot
     * numbers as literals 1 and 2.
     */
    private final int firstButtonId = 1;
    private final int secondButtonId = 2;
    private VToolbarInternal.OnMenuItemClickListener menuItemClickListener;
    private View.OnClickListener firstButtonListener = null;
    private View.OnClickListener secondButtonListener = null;
    private boolean titleDividerVisible = false;

    public SubTitleViewTabWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public SubTitleViewTabWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaults();
    }

    private void initDefaults() {
        setHeadingLevel(2);
        // When w_2.i returns true for the context the title uses the semibold family, otherwise
        // the medium family.
        boolean isNightMode = w_2.i(getContext());

        if (isNightMode) {
            setTitleFontFamily("sans-serif-semibold");
        } else {
            setTitleFontFamily("sans-serif-medium");
        }

        // Goes through this class's override, so titleDividerVisible starts as true.
        setTitleDividerVisibility(true);
        menuItemClickListener = new VToolbarInternal.OnMenuItemClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Clicks on other ids are ignored, and every path returns false.
                if (menuItem == null) {
                    return false;
                }
                int id = menuItem.getItemId();
                if (id == firstButtonId) {
                    if (firstButtonListener != null) {
                        firstButtonListener.onClick(menuItem.getActionView());
                    }
                } else if (id == secondButtonId) {
                    if (secondButtonListener != null) {
                        secondButtonListener.onClick(menuItem.getActionView());
                    }
                }
                return false;
            }
        };
    }

    public boolean isTitleDividerVisible() {
        return titleDividerVisible;
    }

    public void setFirstButtonImageWithTint(int imageRes, int color) {
        t_2.f().d(
                imageRes,
                ColorType.ICON_G2, SymbolType.VTOOLBAR_ICON, color);
        // Tints the same slot that setFirstButtonImage sets, then gives its action view the
        // ViewHelper setup when one exists.
        super.i(color, 1);
        View actionView = super.s(1);
        if (actionView != null) {
            ViewHelper.setupActionView(actionView);
        }
    }

    /**
     * Uses setTitleDividerVisibility so the recorded state follows: the divider is hidden when
     * w_2.i is true and shown otherwise.
     */
    public void updateTitleDividerForTheme() {
        boolean isNightMode = w_2.i(getContext());

        if (isNightMode) {
            setTitleDividerVisibility(false);
        } else {
            setTitleDividerVisibility(true);
        }
    }

    @Override
    public void setActivity(Activity activity) {
        // Delegates to ToolbarHelper instead of the superclass's setActivity.
        ToolbarHelper.setActivity(this, activity);
    }

    @SuppressLint("RestrictedApi")
    public void setBackButtonImage(int backImageRes) {
        super.setNavigationIcon(backImageRes);
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        // With no navigation icon yet, a fallback icon resource is installed first.
        if (super.getNavigationIcon() == null) {
            int backImage = 3909;
            setBackButtonImage(backImage);
        }

        super.setNavigationOnClickListener(listener);
    }

    public void setBackButtonVisibel(int visibel) {
        super.setNavigationViewVisiable(visibel);
    }

    public void setFirstButtonContentDescription(String description) {
        super.j0(firstButtonId, description);
    }

    public void setFirstButtonImage(int imager) {
        super.i(imager, 1);
        View actionView = super.s(1);
        if (actionView != null) {
            ViewHelper.setupActionView(actionView);
        }
    }

    public void setFirstButtonOnClickListener(View.OnClickListener listener) {
        firstButtonListener = listener;
        // Both button setters install the same shared listener, so setting either button in any
        // order keeps both routed.
        super.setMenuItemClickListener(menuItemClickListener);
    }

    public void setFirstButtonSize(int size) {
        super.i0(size, 1);
    }

    public void setFirstButtonVisibel(int visibel) {
        super.l0(firstButtonId, visibel);
    }

    public void setSecondButtonContentDescription(String description) {
        super.j0(secondButtonId, description);
    }

    public void setSecondButtonImage(int iconr) {
        super.i(iconr, 2);
        View actionView = super.s(2);
        if (actionView != null) {
            ViewHelper.setupActionView(actionView);
        }
    }

    public void setSecondButtonOnClickListener(View.OnClickListener listener) {
        secondButtonListener = listener;
        super.setMenuItemClickListener(menuItemClickListener);
    }

    public void setSecondButtonSize(int size) {
        super.i0(size, 2);
    }

    public void setSecondButtonVisibel(int visibel) {
        super.l0(secondButtonId, visibel);
    }

    public void setTitleDividerVisibility(boolean titleDivider) {
        titleDividerVisible = titleDivider;
        // Records the value before passing it on, which isTitleDividerVisible relies on.
        super.setTitleDividerVisibility(titleDivider);
    }

    public void setTitleDividerVisibilityInWebProgress(boolean titleDivider) {
        // Changes the divider without touching titleDividerVisible, so the recorded value stays as
        // last set through setTitleDividerVisibility.
        super.setTitleDividerVisibility(titleDivider);
    }

    public void setTitleFontFamily(String fontFamily) {
        // Resolves a typeface from the family name in normal style.
        Typeface tf = Typeface.create(fontFamily, Typeface.NORMAL);
        super.setTitleTypeface(tf);
    }

    public void setTitleText(String resid) {
        super.setTitle(resid);
    }

    public void setTitleText(int resid) {
        CharSequence title = getContext().getResources().getText(resid);
        // Passes the resource text as a plain String, so any styling spans in it are dropped.
        super.setTitle(title.toString());
    }

    public void setTitleTextColor(int color) {
        super.setTitleTextColor(color);
    }
}
