/*
 * Exposes a ConstraintLayout root through the ViewBinding contract, returning the stored
 * rootLayout field as it is.
 */
package com.vivo.website.module.main.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MainHomeMoreItemBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
