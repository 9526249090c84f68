/*
 * Lane product floor whose row type wraps one product with its position and display flags: price
 * shown and label hidden by default, zero title lines, and an optional mOtherEnergyLabelBean.
 */
package com.vivo.website.unit.home.product;

import androidx.annotation.NonNull;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.unit.home.HomeBean;
import com.vivo.website.widget.energylabel.EnergyLabelWidget;

public class HomeProductsFloorLaneBean extends HomeProductsFloorBean {


    public static class HomeProductLaneBean extends BaseItemBean {
        public boolean mNeedPrice = true;
        public boolean mNeedLabel = false;
        public int mTitleLineCount = 0;
        public int mFloorType = 0;

        public boolean mAllNoEnergyLabel = true; //判断是否所有产品都没有能效标签
        public EnergyLabelWidget.EnergyLabelBean mOtherEnergyLabelBean = null;

        public int mPosition;

        @NonNull
        public HomeBean.ProductItemBean mProductItemBean;

        /**
         * Position and product are fixed here; every other field keeps its default until set.
         */
        public HomeProductLaneBean(int pos, @NonNull HomeBean.ProductItemBean itemBean) {
            mPosition = pos;
            mProductItemBean = itemBean;
        }
    }

}
