/*
 * Holds the data for the home-page flash-sale floor: the sale window and server clock values that
 * HomeFlashSaleFloorViewBinder turns into a countdown, the see-more link, and the entries shown in
 * the floor's horizontal list. Each FlashSaleItemBean carries one product's picture, title,
 * prices, sold-out flag and energy-label data, which HomeFlashSaleItemViewBinder renders and
 * reports.
 */
package com.vivo.website.unit.home.flashsale;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.unit.home.HomeBean;
import com.vivo.website.widget.energylabel.EnergyLabelWidget;

import java.util.ArrayList;

public class FlashSaleFloorBean extends HomeBean.HomeBaseItemBean {
    public String mMoreFlashSaleLink = "";
    public long mFlashSaleServerTime;
    public long mFlashSaleFromTime;
    public long mFlashSaleEndTime;
    /**
     * Read as a SystemClock.elapsedRealtime value taken when the response arrived; getRealTime
     * adds the time elapsed since then to mFlashSaleServerTime to estimate the current server
     * time.
     */
    public long mResponseBootDuration;
    /**
     * Handed unchanged to HomeFlashSaleAdapter, which has binders for FlashSaleItemBean and
     * HomeBean.MoreBean entries.
     */
    public ArrayList<BaseItemBean> mFlashSaleItemBeans = new ArrayList<>();


    public static class FlashSaleItemBean extends BaseItemBean {
        public int mPos = -1;
        public String mFlashSalePicUrl = "";
        public String mFlashSaleTitle = "";
        public int mTitleLineCount = 0;
        public String mFlashSaleNewPrice = "";
        public String mFlashSaleOldPrice = "";
        public String mFlashSaleLinkUrl = "";
        public boolean mIsSoldOut = false;
        public boolean mAllNoOldPrice = false;
        public int mSkuId = -1;
        public int mCommodityType = 0;
        public boolean mRightEmptyViewGone = false;
        public EnergyLabelWidget.EnergyLabelBean mEnergyLabelBean = null;

        public boolean mAllNoEnergyLabel = true;
        public EnergyLabelWidget.EnergyLabelBean mOtherEnergyLabelBean = null;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            FlashSaleItemBean flashSaleItemBean = (FlashSaleItemBean) o;
            if (mIsSoldOut != flashSaleItemBean.mIsSoldOut) {
                return false;
            }

            if (mSkuId != flashSaleItemBean.mSkuId) {
                return false;
            }
            return mFlashSalePicUrl.equals(flashSaleItemBean.mFlashSalePicUrl)
                && mFlashSaleTitle.equals(flashSaleItemBean.mFlashSaleTitle)
                && mFlashSaleNewPrice.equals(flashSaleItemBean.mFlashSaleNewPrice)
                && mFlashSaleOldPrice.equals(flashSaleItemBean.mFlashSaleOldPrice)
                && mFlashSaleLinkUrl.equals(flashSaleItemBean.mFlashSaleLinkUrl)
                && mCommodityType == flashSaleItemBean.mCommodityType;
        }
    }
}
