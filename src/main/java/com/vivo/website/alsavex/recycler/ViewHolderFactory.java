/*
 * Builds a non-null holder for one registered view type inside the given parent.
 */
package com.vivo.website.alsavex.recycler;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

@SuppressWarnings("WeakerAccess")
public interface ViewHolderFactory<VH extends BaseViewHolder> {
    @NonNull
    VH createViewHolder(ViewGroup parent);
}
