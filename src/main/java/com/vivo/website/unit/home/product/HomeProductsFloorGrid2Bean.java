/*
 * Grid2 product floor whose row type pairs a left and a right product, each with its own position;
 * either side may be null, and the binder's reportExposure skips a null side.
 */
package com.vivo.website.unit.home.product;

import androidx.annotation.Nullable;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.unit.home.HomeBean;

public class HomeProductsFloorGrid2Bean extends HomeProductsFloorBean{

    public static class HomeProductGrid2Bean extends BaseItemBean {
        public int mFloorType = 0;
        public int mPosLeft = -1;
        public int mPosRight = -1;

        @Nullable
        public HomeBean.ProductItemBean mLeftProductItemBean = null;
        @Nullable
        public HomeBean.ProductItemBean mRightProductItemBean = null;


    }

}
