/*
 * Maps view types to holder factories in a SparseArray made on the first registration. Registering
 * a type again replaces its factory; unknown types, or lookups before any registration, return
 * null.
 */
package com.vivo.website.alsavex.recycler;

import android.util.SparseArray;

import androidx.annotation.Nullable;

@SuppressWarnings("WeakerAccess")
public class ViewTypeRegistry {
    @Nullable
    private SparseArray<ViewHolderFactory> factories;

    protected void register(int viewType, @Nullable ViewHolderFactory factory) {
        if (factories == null) {
            factories = new SparseArray<>();
        }
        factories.put(viewType, factory);
    }

    @Nullable
    protected ViewHolderFactory getFactory(int viewType) {
        if (factories == null) {
            return null;
        }
        return factories.get(viewType);
    }

}
