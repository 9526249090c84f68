/*
 * Serializable base for list data items; each one carries a view type, which stays -1 until
 * setItemViewType changes it.
 */
package com.vivo.website.alsavex.recycler;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public abstract class SuperRecyclerItem implements Serializable {
    private static final long serialVersionUID = 271035015294276885L;

    protected int mItemViewType = -1;

    public int getItemViewType() {
        return mItemViewType;
    }

    public void setItemViewType(int itemViewType) {
        mItemViewType = itemViewType;
    }
}
