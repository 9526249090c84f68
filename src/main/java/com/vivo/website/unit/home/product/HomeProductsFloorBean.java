/*
 * Common fields of a product floor, extended by the grid and lane floors; mProductBeansList starts
 * empty and holds the rows bound to the floor's inner list.
 */
package com.vivo.website.unit.home.product;

import androidx.annotation.NonNull;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.unit.home.HomeBean;

import java.util.ArrayList;

public class HomeProductsFloorBean extends HomeBean.HomeBaseItemBean {

    public int mFloorType = 0;
    public int mLayoutType = 0;
    public String mMoreLink = "";

    @NonNull
    public ArrayList<BaseItemBean> mProductBeansList = new ArrayList<>();


}
