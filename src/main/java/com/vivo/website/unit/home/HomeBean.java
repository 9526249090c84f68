/*
 * Holds the parsed home page. mList carries the floors in order as HomeBaseItemBean subclasses,
 * and mRawData keeps a string beside them. The nested classes are plain data for floors,
 * promotions, view-more rows and products, with "" and -1 or 0 as defaults.
 */
package com.vivo.website.unit.home;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.core.mvp.base.BaseResponseBean;
import com.vivo.website.widget.energylabel.EnergyLabelWidget;

import java.util.ArrayList;

/**
 * 首页楼层相关的bean
 */
public class HomeBean extends BaseResponseBean {
    public String mRawData = "";

    public ArrayList<HomeBaseItemBean> mList = new ArrayList<>();

    /**
     * 判断Json数据是否有效
     *
     * @return true有效，false无效
     */
    public boolean isDataValid() {
        // Valid means at least one floor is present, so the initial empty list returns false.
        return mList.size() > 0;
    }

    /**
     * 首页楼层，基础数据结构
     */
    public static class HomeBaseItemBean extends BaseItemBean {
        /**
         * 楼层顺序
         */
        public int mFloorPosition = -1;

        /**
         * 楼层名称
         */
        public String mFloorName = "";
    }

    /**
     * The promotion list's data: one promotion with its time window.
     */
    public static class PromotionBean {
        /**
         * Sits inside PromotionBean, which has no fields of its own.
         */
        public static class PromotionItemBean extends BaseItemBean {
            /** Position in the whole list, from 0; -1 until set. */
            public int mPos = -1;
            public boolean mShowBlankView = false;
            public boolean mShowBottomBlankView = false;
            public String mPromotionId = "";
            public String mPromotionTitle = "";
            public String mPromotionPicUrl = "";
            public String mPromotionLinkUrl = "";
            /** Start and end of the promotion and the server time of the answer, in ms. */
            public long mPromotionFromTime = 0;
            public long mPromotionEndTime = 0;
            public long mPromotionServerTime = 0;
            /** SystemClock.elapsedRealtime() when the answer was parsed. */
            public long mResponseBootDuration = 0;
        }
    }

    /** viewMoreBean*/
    public static class MoreBean extends BaseItemBean {
        /**
         * HomeItemViewMoreViewBinder shows the v_divider_line view when this is true and sets it
         * to GONE when it is false.
         */
        public boolean mShowDividerLine = false;
    }

    /**
     * All texts, colors and URLs default to ""; the two ids default to -1 and mEnergyLabelBean to
     * null, so code that reads them must treat those values as not set.
     */
    public static class ProductItemBean extends BaseItemBean {
        /**
         * 产品spuID
         */
        public int mSpuId = -1;

        /**
         * 产品skuID
         */
        public int mSkuId = -1;

        /**
         * 产品名称
         */
        public String mShortName = "";

        /**
         * 产品名称字体颜色
         */
        public String mProductNameColor = "";
        /**
         * 售点文案
         */
        public String mSellerPoint = "";
        /**
         * 售点文案的字体颜色
         */
        public String mSellerPointColor = "";
        /**
         * 起售价文案
         */
        public String mStartPriceText = "";

        /**
         * 起售文案的位置
         */
        public String mStartPriceTextPosition = "";

        /**
         * 起售价文案的字体颜色
         */
        public String mStartPriceTextColor = "";
        /**
         * 起售价
         */
        public String mPrice = "";
        /**
         * 起售价字体颜色
         */
        public String mPriceColor = "";

        /**
         * 产品封面
         */
        public String mImageUrl = "";
        /**
         * 产品详情链接地址
         */
        public String mDetailLinkUrl = "";

        /**
         * 产品列表的背景颜色
         */
        public String mProductBackgroundColor = "";

        /**
         * 产品说明文案
         */
        public String mDescription = "";

        /**
         * 角标图片地址
         */
        public String mCornerPicUrl = "";
        /**
         * 角标副标题
         */
        public String mCornerDescription = "";

        /**
         * 能效标签信息
         */
        public EnergyLabelWidget.EnergyLabelBean mEnergyLabelBean = null;

        @Override
        public String toString() {
            // Prints only the SKU id, so a list of two products with SKUs 101 and 102 prints as
            // [101, 102], and an unset product prints as "-1".
            return String.valueOf(mSkuId);
        }
    }
}
