/*
 * Exposes a RelativeLayout root through the ViewBinding contract, returning the rootLayout field
 * unchanged.
 */
package com.vivo.website.module.main.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainFragmentHomeTabBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootLayout;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
