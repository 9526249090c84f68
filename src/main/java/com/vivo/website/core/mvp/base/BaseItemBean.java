/*
 * Bean that carries an item view type, which stays INVALID_TYPE (-1) until setItemViewType is
 * called.
 */
package com.vivo.website.core.mvp.base;

/**
 * MVP Item基类Bean
 */
public class BaseItemBean extends BaseBean {

    public static final int INVALID_TYPE = -1;
    protected int mItemViewType = INVALID_TYPE;

    public int getItemViewType() {
        return mItemViewType;
    }

    public void setItemViewType(int itemViewType) {
        mItemViewType = itemViewType;
    }
}
