/*
 * Models one list row holding up to two products side by side, each a nested Bean with image,
 * names, prices, discount, stock and detail source. Either side may be null, which lets a row
 * carry a single product, such as an odd final one.
 */
package com.vivo.website.unit.shop.recommend;

import androidx.annotation.Nullable;

import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.mvp.base.BaseItemBean;

import java.util.ArrayList;

/**
 * 分类(推荐)item，一行两列
 */
public class ClassifyAdapterRecommendDoubleItem extends BaseItemBean {

    private static final long serialVersionUID = -8113508266572572178L;

    /**
     * Display styles for a Bean; every new Bean starts as SHOW_TYPE_ONE.
     */
    public static final int SHOW_TYPE_ONE = 1;
    public static final int SHOW_TYPE_TWO = 2;

    // 一行显示两个
    public static final int ITEM_NUM = 2;

    @Nullable
    public Bean mLeftBean;

    @Nullable
    public Bean mRightBean;

    /**
     * Stores the pair as given; pass null for a side that should render as an empty cell.
     */
    public ClassifyAdapterRecommendDoubleItem(@Nullable Bean left, @Nullable Bean right) {
        this.mLeftBean = left;
        this.mRightBean = right;
    }

    /**
     * 业务产品数据
     */
    public static class Bean extends BaseBean {

        private static final long serialVersionUID = 5548313693780556922L;

        // show style
        public int mShowType = SHOW_TYPE_ONE;
        // prod sku
        public String mSkuId;
        // prod code
        public String mCode;

        // product img
        public String mImageUrl;

        // corner img
        public String mCornerPicUrl;
        /**
         * Full product name, used in the detail link and the click log; the cell's text shows the
         * short name instead.
         */
        public String mCommodityName;
        // 商品短名称
        public String mCommodityShortName;
        // 商品种类：手机
        public String mCommodityType;
        // 商品卖点
        public String mSellerPoint;
        // 促销价
        public String mPromotionPrice;
        // 销售价
        public String mSalePrice;
        // 折扣比：7.0折
        public String mDiscount;

        // Turbo预取地址
        public String mH5TurboPreLoadUrl = "";

        // 商品的库存
        public int mStock;

        // 商品详情跳转来源，1：智能排序
        public int mFrom = 0;

        // H5预加载后，会同步加载的Turbo地址
        public ArrayList<String> mH5TurboSyncLoadUrls = new ArrayList<>();
    }
}
