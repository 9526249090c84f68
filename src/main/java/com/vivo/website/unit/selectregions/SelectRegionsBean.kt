/*
 * Gson-mapped response for the region list. Its data holds the current region and the selectable
 * regions, each with a display name and an area code.
 */
package com.vivo.website.unit.selectregions

import com.vivo.website.core.mvp.base.BaseBean
import com.vivo.website.core.mvp.base.BaseResponseBean
import com.google.gson.annotations.SerializedName

class SelectRegionsBean : BaseResponseBean() {
    @SerializedName("data")
    var mData: DataBean? = null

    class DataBean : BaseBean() {
        @SerializedName("currentRegion")
        var mCurrentRegion: CurrentRegion? = null

        @SerializedName("regions")
        var mSelectRegionsBeans: ArrayList<SelectRegionsItemBean>? = null
    }

    class CurrentRegion : BaseBean() {
        @SerializedName("displayName")
        var mDisplayName = ""

        @SerializedName("areaCode")
        var mAreaCode = ""
    }

    class SelectRegionsItemBean : BaseBean() {
        /**
         * mIsSelected and mPosition carry no SerializedName; the activity sets them when it marks
         * the selection.
         */
        var mIsSelected = false

        @SerializedName("displayName")
        var mDisplayName = ""

        @SerializedName("areaCode")
        var mAreaCode = ""

        /**
         * List index, which stays -1 until updateRegionSelection assigns it.
         */
        var mPosition = -1
    }

}
