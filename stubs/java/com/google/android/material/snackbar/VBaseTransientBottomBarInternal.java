package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.website.general.core.R;

/**
 * Stand-in for the maker UI kit's transient bottom bar (its fork of the material one): the
 * material BaseTransientBottomBar, whose bar view is the kit's snackbar layout, plus the kit's
 * corner radius for the bar background.
 */
public abstract class VBaseTransientBottomBarInternal<B extends VBaseTransientBottomBarInternal<B>>
        extends BaseTransientBottomBar<B> {
    /** The action's click listener, set by the snackbar's setAction. */
    protected View.OnClickListener actionListener;

    protected VBaseTransientBottomBarInternal(Context context, ViewGroup parent, View content,
                                              ContentViewCallback contentViewCallback) {
        super(context, parent, content, contentViewCallback);
    }

    /** The bar view: the kit's snackbar layout. */
    @Override
    protected int getSnackbarBaseLayoutResId() {
        return R.layout.torviria_snackbar_mtrl_layout_snackbar_rom_13_5;
    }

    /** Rounds the bar background's corners (when it is a shape). */
    public void setCornerRadius(float radius) {
        Drawable background = getView().getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setCornerRadius(radius);
        }
    }

    /** Called when the bar has been hidden. */
    public void onViewHidden() {
        onViewHidden(BaseCallback.DISMISS_EVENT_MANUAL);
    }

    /** The bar's view. */
    public static class SnackbarBaseLayout extends BaseTransientBottomBar.SnackbarBaseLayout {
        public SnackbarBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs);
        }
    }

    /** The bar's swipe-to-dismiss behaviour in a CoordinatorLayout. */
    public static class Behavior extends BaseTransientBottomBar.Behavior {
    }
}
