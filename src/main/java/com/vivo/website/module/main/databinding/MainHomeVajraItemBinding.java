/*
 * Exposes a LinearLayout root through the ViewBinding contract, returning rootLayout as stored.
 */
package com.vivo.website.module.main.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainHomeVajraItemBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootLayout;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
