/*
 * Models the shop section's server response for Gson: a top-level response holding an optional
 * Data block, which bundles the member's favorite and coupon counts and links, a list of
 * order-status entries, a list of detailed orders and an all-orders link. JSON keys map to
 * properties through SerializedName, so Kotlin property names can differ from the wire names, as
 * favoriteCount does from userFavoriteCount. Every constructor parameter has a default value.
 * OrderDetailInfo is the only plain class: it writes its own equality, hashing and text form, and
 * it records the device uptime when it is built.
 */
package com.vivo.website.unit.support.shop

import android.os.SystemClock
import com.google.gson.annotations.SerializedName
import com.vivo.website.core.mvp.base.BaseBean
import com.vivo.website.core.mvp.base.BaseResponseBean

/**
 * data stays null until a response supplies it, so callers must null-check it before reaching any
 * shop content.
 */
data class ShopBean(
    @SerializedName("data")
    var data: Data? = null
) : BaseResponseBean() {
    /**
     * The collections and memberUserInfoVO default to empty or fresh objects but are typed
     * nullable, so an explicit JSON null can still leave them null.
     */
    data class Data(
        @SerializedName("memberUserInfoVO")
        val memberUserInfoVO: CollectAndCouponBean? = CollectAndCouponBean(),
        @SerializedName("allOrderUrl")
        val allOrderUrl: String = "",
        @SerializedName("orderInfos")
        val orderInfos: MutableList<ShopServiceSubItem>? = mutableListOf(),
        @SerializedName("orderDetailInfos")
        val orderDetailInfos: ArrayList<OrderDetailInfo>? = arrayListOf(),
    ) : BaseBean()

    /**
     * Counts default to 0 and URLs to empty strings when nothing is supplied.
     */
    data class CollectAndCouponBean(
        @SerializedName("userFavoriteCount")
        val favoriteCount: Int = 0,
        @SerializedName("userFavoriteUrl")
        val favoriteUrl: String = "",
        @SerializedName("userCouponCount")
        val couponCount: Int = 0,
        @SerializedName("userCouponUrl")
        val couponUrl: String = "",
    ) : BaseBean()

    /**
     * cornerNum is a plain count that defaults to 0.
     */
    data class ShopServiceSubItem(
        @SerializedName("orderStatus")
        val orderStatus: Int = 0,
        @SerializedName("title")
        val title: String = "",
        @SerializedName("picUrl")
        val picUrl: String = "",
        @SerializedName("linkUrl")
        val linkUrl: String = "",
        @SerializedName("cornerNum")
        val cornerNum: Int = 0,
    ) : BaseBean()

    /**
     * responseBootDuration defaults to SystemClock.elapsedRealtime(), the monotonic uptime in
     * milliseconds taken when the constructor runs. Wall-clock changes do not affect it, so it can
     * pair with the server's nowTimestamp to measure time passed on the device.
     */
    class OrderDetailInfo(
        //订单号
        @SerializedName("orderNo")
        val orderNo: String = "",
        //商品图片url
        @SerializedName("commodityPicUrl")
        val commodityPicUrl: String = "",
        //商品名称
        @SerializedName("commodityName")
        val commodityName: String = "",
        //订单状态显示名称
        @SerializedName("orderStatusDisplayName")
        val orderStatusDisplayName: String = "",
        //订单详细描述
        @SerializedName("content")
        val content: String = "",
        //订单状态
        @SerializedName("orderStatus")
        val orderStatus: Int = 0,
        //支付截止时间
        @SerializedName("payEndTimestamp")
        val payEndTimestamp: Long = 0L,
        //服务器当前时间戳
        @SerializedName("nowTimestamp")
        val nowTimestamp: Long = 0L,
        //当前开机时间戳
        @SerializedName("responseBootDuration")
        val responseBootDuration: Long = SystemClock.elapsedRealtime(),
        //订单跳转地址
        @SerializedName("jumpUrl")
        val jumpUrl: String = "",
        //订单按钮文案
        @SerializedName("toPayButtonText")
        val toPayButtonText: String = ""
    ) {
        // Compares all eleven properties, including responseBootDuration. Two objects with the
        // same server content built at uptimes 1000 and 5000 are therefore unequal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OrderDetailInfo) return false
            if (orderNo != other.orderNo) return false
            if (commodityPicUrl != other.commodityPicUrl) return false
            if (commodityName != other.commodityName) return false
            if (orderStatusDisplayName != other.orderStatusDisplayName) return false
            if (content != other.content) return false
            if (orderStatus != other.orderStatus) return false
            if (payEndTimestamp != other.payEndTimestamp) return false
            if (nowTimestamp != other.nowTimestamp) return false
            if (responseBootDuration != other.responseBootDuration) return false
            if (jumpUrl != other.jumpUrl) return false
            if (toPayButtonText != other.toPayButtonText) return false
            return true
        }

        // Folds the same eleven properties as equals with the multiplier 31, so objects that are
        // equal always get equal hash codes.
        override fun hashCode(): Int {
            var result = orderNo.hashCode()
            result = 31 * result + commodityPicUrl.hashCode()
            result = 31 * result + commodityName.hashCode()
            result = 31 * result + orderStatusDisplayName.hashCode()
            result = 31 * result + content.hashCode()
            result = 31 * result + orderStatus.hashCode()
            result = 31 * result + payEndTimestamp.hashCode()
            result = 31 * result + nowTimestamp.hashCode()
            result = 31 * result + responseBootDuration.hashCode()
            result = 31 * result + jumpUrl.hashCode()
            result = 31 * result + toPayButtonText.hashCode()
            return result
        }

        override fun toString(): String {
            // The label reads OrderDetailInfoBean and lists every property in declaration order.
            return "OrderDetailInfoBean(" +
                    "orderNo=$orderNo, " +
                    "commodityPicUrl=$commodityPicUrl, " +
                    "commodityName=$commodityName, " +
                    "orderStatusDisplayName=$orderStatusDisplayName, " +
                    "content=$content, " +
                    "orderStatus=$orderStatus, " +
                    "payEndTimestamp=$payEndTimestamp, " +
                    "nowTimestamp=$nowTimestamp, " +
                    "responseBootDuration=$responseBootDuration, " +
                    "jumpUrl=$jumpUrl, " +
                    "toPayButtonText=$toPayButtonText)"
        }
    }

}
