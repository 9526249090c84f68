/*
 * Defines the data beans for a classify page. The base class carries a component type string, and
 * its nested subclasses are the page components: banner, navigation, seller point, top list and
 * product. Plain BaseBean classes hold the items inside those components. Data nests downward: a
 * top-list component holds ClassifyTopListBean entries, each may hold a
 * ClassifyTopListProductComponent, whose products are ClassifyProductBean cards that in turn hold
 * ProductColorBean options and an energy label. The data classes write equals, hashCode and
 * toString by hand, so comparing an outer bean cascades element by element through its lists into
 * each inner bean's equals.
 */
package com.vivo.website.unit.shop.recommend

import com.vivo.website.core.mvp.base.BaseBean
import com.vivo.website.core.mvp.base.BaseItemBean
import com.vivo.website.widget.energylabel.EnergyLabelWidget

/**
 * Open so the nested component beans can extend it, letting one list of this type mix banners,
 * navigation, seller points, top lists and products, told apart by subclass.
 */
open class ClassifyPageComponentBean : BaseItemBean() {

    /**
     * No shown subclass constructor sets this, so it keeps the empty default until assigned
     * afterwards; the hand-written equals of the data subclasses never compare it.
     */
    var mComponentType: String = ""//组件类型

    /**
     * Not a data class and overrides only toString, so it gets no field-by-field equals from this
     * file.
     */
    class ClassifyPageBannerBean(

            var mName: String = "",
            var mJumpUrl: String = "",
            var mImageUrl: String = "",

            var desc: String = "" //分类页横条类型需要的内容
    ) : ClassifyPageComponentBean() {

        /**
         * The printed label starts with ClassifyAdapterBannerBean rather than the class name, so
         * log searches must use that prefix.
         */
        override fun toString(): String {
            return "ClassifyAdapterBannerBean(name='$mName', jumpUrl='$mJumpUrl', imageUrl='$mImageUrl', desc='$desc')"
        }
    }

    /**
     * Each instance gets its own fresh ArrayList by default, so instances built without data never
     * share one list.
     */
    class ClassifyPageNavigationBean(var mDatas: List<ClassifyNavigationBean> = ArrayList()) : ClassifyPageComponentBean() {
        override fun toString(): String {
            return "ClassifyAdapterNavigationBean(data=$mDatas)"
        }
    }


    /**
     * Equality uses only title and subtitle, so two seller-point beans with different
     * mComponentType still count as equal.
     */
    data class ClassifyPageSellerPointBean(

            var mTitle: String = "",
            var mSubtitle: String = ""
    ) : ClassifyPageComponentBean() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClassifyPageSellerPointBean) return false

            if (mTitle != other.mTitle) return false
            if (mSubtitle != other.mSubtitle) return false

            return true
        }

        /**
         * Mixes the same two fields equals checks, keeping equal beans' hashes equal; with both
         * strings empty the result is 31 * 0 + 0 = 0.
         */
        override fun hashCode(): Int {
            var result = mTitle.hashCode()
            result = 31 * result + mSubtitle.hashCode()
            return result
        }

        override fun toString(): String {
            return "ClassifyAdapterSellerPointBean(title='$mTitle', subtitle='$mSubtitle')"
        }
    }

    //排行榜
    class ClassifyPageTopListBean(

            var mDatas: List<ClassifyTopListBean> = ArrayList()
    ) : ClassifyPageComponentBean() {

        /**
         * Prints the list through each ClassifyTopListBean's own toString, so nested product cards
         * appear in full.
         */
        override fun toString(): String {
            return "ClassifyAdapterTopListBean(data=$mDatas)"
        }
    }

    //商品
    data class ClassifyPageProductBean(
            /** 商品对比页url */
            var mCompareLinkUrl: String = "",

            /** 商品卡片 */
            var mProducts: MutableList<ClassifyProductBean> = ArrayList(),

            /** 是否是智能开关 */
            var mSmartSwitch: Boolean = true
    ) : ClassifyPageComponentBean() {

        /**
         * mProducts is compared with List equals, in order and through ClassifyProductBean.equals,
         * so the same cards in a different order make the beans unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClassifyPageProductBean) return false

            if (mCompareLinkUrl != other.mCompareLinkUrl) return false
            if (mProducts != other.mProducts) return false
            if (mSmartSwitch != other.mSmartSwitch) return false

            return true
        }

        /**
         * The hash depends on the current contents of the mutable mProducts list, so it changes
         * whenever a card is added, removed or edited.
         */
        override fun hashCode(): Int {
            var result = mCompareLinkUrl.hashCode()
            result = 31 * result + mProducts.hashCode()
            result = 31 * result + mSmartSwitch.hashCode()
            return result
        }

        /**
         * Label uses the ClassifyAdapter prefix, as the other component beans do.
         */
        override fun toString(): String {
            return "ClassifyAdapterProductBean(compareLinkUrl='$mCompareLinkUrl', products=$mProducts, smartSwitch=$mSmartSwitch)"
        }
    }

    /**
     * Extends BaseBean rather than the component base, so it is an entry inside
     * ClassifyPageNavigationBean.mDatas, not a page component itself.
     */
    data class ClassifyNavigationBean(var mName: String = "",
                                      var mJumpUrl: String = "",
                                      var mImageUrl: String = ""

    ) : BaseBean() {
        /**
         * All three fields must match; string comparison is exact, so URLs differing only in case
         * are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClassifyNavigationBean) return false

            if (mName != other.mName) return false
            if (mJumpUrl != other.mJumpUrl) return false
            if (mImageUrl != other.mImageUrl) return false

            return true
        }

        override fun hashCode(): Int {
            var result = mName.hashCode()
            result = 31 * result + mJumpUrl.hashCode()
            result = 31 * result + mImageUrl.hashCode()
            return result
        }

        override fun toString(): String {
            return "ClassifyNavigationBean(name='$mName', jumpUrl='$mJumpUrl', imageUrl='$mImageUrl')"
        }
    }

    //排行榜列表
    data class ClassifyTopListBean(
            var mName: String = "",
            var mShowOrderNum: Boolean = false,
            var mProductComponent: ClassifyTopListProductComponent? = null
    ) : BaseBean() {

        /**
         * The nullable mProductComponent is compared with !=, so two entries both lacking a
         * component are equal, and one null against one non-null is not.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClassifyTopListBean) return false

            if (mName != other.mName) return false
            if (mShowOrderNum != other.mShowOrderNum) return false
            if (mProductComponent != other.mProductComponent) return false

            return true
        }

        /**
         * A null product component adds 0 at its step, matching how equals treats two nulls as
         * equal.
         */
        override fun hashCode(): Int {
            var result = mName.hashCode()
            result = 31 * result + mShowOrderNum.hashCode()
            result = 31 * result + (mProductComponent?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints the nested component in full through its own toString.
         */
        override fun toString(): String {
            return "ClassifyTopListBean(name='$mName', showOrderNum=$mShowOrderNum, productComponent=$mProductComponent)"
        }
    }

    //商品组件 -- 排行榜的
    data class ClassifyTopListProductComponent(
            var mComponentType: String = "",
            var mCompareLinkUrl: String = "",
            var mProducts: List<ClassifyProductBean> = ArrayList()
    ) : BaseBean() {

        /**
         * This mComponentType is a constructor field of this BaseBean subclass, unlike the one on
         * the page component base, so it does take part in equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClassifyTopListProductComponent) return false

            if (mComponentType != other.mComponentType) return false
            if (mCompareLinkUrl != other.mCompareLinkUrl) return false
            if (mProducts != other.mProducts) return false

            return true
        }

        /**
         * Same field order as equals; the mProducts hash folds in every card's hash, so one
         * changed card changes this value.
         */
        override fun hashCode(): Int {
            var result = mComponentType.hashCode()
            result = 31 * result + mCompareLinkUrl.hashCode()
            result = 31 * result + mProducts.hashCode()
            return result
        }

        override fun toString(): String {
            return "ClassifyTopListProductComponent(componentType='$mComponentType', compareLinkUrl='$mCompareLinkUrl', products=$mProducts)"
        }
    }

    //商品卡片
    data class ClassifyProductBean(
            /** 商品名 */
            var mName: String = "",
            var mCode: String = "",
            /** 商品链接 */
            var mJumpUrl: String = "",
            /** 商品图片 */
            var mImageUrl: String = "",
            /** spuId */
            var mSpuId: String = "",
            /** 原价 */
            var mSalePrice: String = "",
            /** 折扣价 */
            var mPromotionPrice: String = "",
            /** 折扣 */
            var mDiscount: String = "",
            /** 卖点 */
            var mSellerPoint: String = "",
            /** 角标图片url */
            var mCornerPicUrl: String = "",
            /** 角标名字 */
            var mCornerDescription: String = "",
            /** 颜色列表 */
            var mSelectableColorList: List<ProductColorBean> = ArrayList(),
            /** 活动信息 */
            var mActivityInfos: List<String> = ArrayList(),

            /** 来源 */
            var mFrom: Int = 0,

            /** 库存 */
            var mStock: Int = 0,

            /** skuId */
            var mSkuId: Int = 0,
            /** 预渲染Json */
            var mPreRenderJson: String = "",
            /** 能效 */
            var mEnergyLabelBean: EnergyLabelWidget.EnergyLabelBean? = null

    ) : BaseBean() {

        /**
         * Compares all 18 fields in declaration order. Prices and discount are Strings, so "1.0"
         * and "1.00" differ. Color lists compare element-wise through ProductColorBean.equals, and
         * the energy label defers to EnergyLabelBean's own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClassifyProductBean) return false
            if (mName != other.mName) return false
            if (mCode != other.mCode) return false
            if (mJumpUrl != other.mJumpUrl) return false
            if (mImageUrl != other.mImageUrl) return false
            if (mSpuId != other.mSpuId) return false
            if (mSalePrice != other.mSalePrice) return false
            if (mPromotionPrice != other.mPromotionPrice) return false
            if (mDiscount != other.mDiscount) return false
            if (mSellerPoint != other.mSellerPoint) return false
            if (mCornerPicUrl != other.mCornerPicUrl) return false
            if (mCornerDescription != other.mCornerDescription) return false
            if (mSelectableColorList != other.mSelectableColorList) return false
            if (mActivityInfos != other.mActivityInfos) return false
            if (mFrom != other.mFrom) return false
            if (mStock != other.mStock) return false
            if (mSkuId != other.mSkuId) return false
            if (mPreRenderJson != other.mPreRenderJson) return false
            if (mEnergyLabelBean != other.mEnergyLabelBean) return false

            return true
        }

        /**
         * Folds the 18 fields in the same order as equals. Int fields hash to their own value, so
         * mStock = 5 adds 5 after the running result is multiplied by 31, and a null energy label
         * adds 0.
         */
        override fun hashCode(): Int {
            var result = mName.hashCode()
            result = 31 * result + mCode.hashCode()
            result = 31 * result + mJumpUrl.hashCode()
            result = 31 * result + mImageUrl.hashCode()
            result = 31 * result + mSpuId.hashCode()
            result = 31 * result + mSalePrice.hashCode()
            result = 31 * result + mPromotionPrice.hashCode()
            result = 31 * result + mDiscount.hashCode()
            result = 31 * result + mSellerPoint.hashCode()
            result = 31 * result + mCornerPicUrl.hashCode()
            result = 31 * result + mCornerDescription.hashCode()
            result = 31 * result + mSelectableColorList.hashCode()
            result = 31 * result + mActivityInfos.hashCode()
            result = 31 * result + mFrom.hashCode()
            result = 31 * result + mStock.hashCode()
            result = 31 * result + mSkuId.hashCode()
            result = 31 * result + mPreRenderJson.hashCode()
            result = 31 * result + (mEnergyLabelBean?.hashCode() ?: 0)
            return result
        }

        /**
         * Includes mPreRenderJson and every nested list in full, so one card can print a very long
         * string.
         */
        override fun toString(): String {
            return "ClassifyProductBean(mName='$mName', mCode='$mCode', mJumpUrl='$mJumpUrl', mImageUrl='$mImageUrl', mSpuId='$mSpuId', mSalePrice='$mSalePrice', mPromotionPrice='$mPromotionPrice', mDiscount='$mDiscount', mSellerPoint='$mSellerPoint', mCornerPicUrl='$mCornerPicUrl', mCornerDescription='$mCornerDescription', mSelectableColorList=$mSelectableColorList, mActivityInfos=$mActivityInfos, mFrom=$mFrom, mStock=$mStock, mSkuId=$mSkuId, mPreRenderJson='$mPreRenderJson', mEnergyLabelBean=$mEnergyLabelBean)"
        }
    }

    //商品颜色卡片
    data class ProductColorBean(
            var mColor: String = "",
            var mDescription: String = ""
    ) : BaseBean() {

        /**
         * A color option equals another only when both mColor and mDescription match exactly.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductColorBean) return false

            if (mColor != other.mColor) return false
            if (mDescription != other.mDescription) return false

            return true
        }

        /**
         * Same two fields as equals; for mColor "" and mDescription "" the result is 31 * 0 + 0 =
         * 0.
         */
        override fun hashCode(): Int {
            var result = mColor.hashCode()
            result = 31 * result + mDescription.hashCode()
            return result
        }

        /**
         * Prints both fields, used when a card's mSelectableColorList is printed.
         */
        override fun toString(): String {
            return "ProductColorBean(mColor='$mColor', mDescription='$mDescription')"
        }
    }

}
