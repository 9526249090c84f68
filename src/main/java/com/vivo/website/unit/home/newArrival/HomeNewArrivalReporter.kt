/*
 * Builds analytics parameters and jump links for the new-arrival home floor and sends events
 * through ReportFacade.reportWithCount. Floor-level events share buildBaseParams, product-level
 * events share buildProductParams, and every call builds a new HashMap. buildJumpUrl passes a
 * destination URL, the activity name and the fixed values "homepage" and "newarrival" to
 * UtmLinkBuilder.buildCidUrl before the view code opens the result.
 */
package com.vivo.website.unit.home.newArrival

import analytics.ReportFacade
import analytics.UtmLinkBuilder

object HomeNewArrivalReporter {
    /**
     * module_type carries the numeric layout type as a string, so 3 becomes "3". title holds the
     * activity name, not a product name.
     */
    private fun buildBaseParams(bean: HomeNewArrivalFloorBean.NewArrivalFloorBean): HashMap<String, String> {
        val params = HashMap<String, String>()
        params.put("config_type", bean.mConfigType)
        params.put("module_type", bean.mLayoutType.toString())
        params.put("title", bean.mActivityName)
        return params
    }

    /**
     * Every argument is stored as a string under a fixed key, so each product event carries all
     * six keys.
     */
    private fun buildProductParams(
        configType: String,
        moduleType: Int,
        position: Int,
        skuId: Int,
        title: String,
        detailLinkUrl: String,
    ): HashMap<String, String> {
        val params = HashMap<String, String>()
        params.put("config_type", configType)
        params.put("module_type", moduleType.toString())
        params.put("position", position.toString())
        params.put("sku_id", skuId.toString())
        params.put("title", title)
        params.put("url", detailLinkUrl)
        return params
    }

    fun buildJumpUrl(
        jumpUrl: String,
        activityName: String,
    ): String {
        val targetUrl = UtmLinkBuilder.buildCidUrl(
            jumpUrl,
            activityName,
            "homepage",
            "newarrival"
        )
        return targetUrl
    }

    fun trackItemExpose(bean: HomeNewArrivalFloorBean.NewArrivalFloorBean) {
        ReportFacade.reportWithCount(
            "005|011|01|009",
            ReportFacade.BUILD,
            buildBaseParams(bean)
        )
    }

    fun trackItemClick(bean: HomeNewArrivalFloorBean.NewArrivalFloorBean) {
        ReportFacade.reportWithCount(
            "005|011|02|009",
            ReportFacade.VERSION,
            buildBaseParams(bean)
        )
    }

    /**
     * Carries no floor data, only module set to "1".
     */
    fun trackModuleExpose() {
        val params = HashMap<String, String>()
        params.put("module", "1")
        ReportFacade.reportWithCount(
            "005|034|01|009",
            ReportFacade.BUILD,
            params
        )
    }

    fun trackProductExpose(configType: String, moduleType: Int, position: Int, skuId: Int, title: String, detailLinkUrl: String) {
        ReportFacade.reportWithCount(
            "005|031|01|009",
            ReportFacade.BUILD,
            buildProductParams(configType, moduleType, position, skuId, title, detailLinkUrl)
        )
    }

    /**
     * Reports nothing unless both the left and the right product are present, the same rule the
     * video row applies before showing them. Otherwise it sends one event per side, position 0 for
     * left and 1 for right. Because apply is inline, the return inside it leaves
     * trackProductsExpose itself.
     */
    fun trackProductsExpose(bean: HomeNewArrivalFloorBean.NewArrivalFloorBean) {
        bean.mNewArrivalProductsBean?.apply {
            if (this.mLeftProductItemBean == null || this.mRightProductItemBean == null) {
                return
            }
            ReportFacade.reportWithCount(
                "005|031|02|009",
                ReportFacade.VERSION,
                buildProductParams(bean.mConfigType, bean.mLayoutType, 0, this.mLeftProductItemBean!!.mSkuId, this.mLeftProductItemBean!!.mShortName, this.mLeftProductItemBean!!.mDetailLinkUrl)
            )
            ReportFacade.reportWithCount(
                "005|031|02|009",
                ReportFacade.VERSION,
                buildProductParams(bean.mConfigType, bean.mLayoutType, 1, this.mRightProductItemBean!!.mSkuId, this.mRightProductItemBean!!.mShortName, this.mRightProductItemBean!!.mDetailLinkUrl)
            )
        }
    }
}
