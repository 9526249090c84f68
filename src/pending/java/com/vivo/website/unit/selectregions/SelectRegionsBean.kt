package com.vivo.website.unit.selectregions

import com.vivo.website.core.mvp.base.BaseBean
import com.vivo.website.core.mvp.base.BaseResponseBean
import f2.c_2

class SelectRegionsBean : BaseResponseBean() {
    @c_2("data")
    var mData: DataBean? = null

    class DataBean : BaseBean() {
        @c_2("currentRegion")
        var mCurrentRegion: CurrentRegion? = null

        @c_2("regions")
        var mSelectRegionsBeans: ArrayList<SelectRegionsItemBean>? = null
    }

    class CurrentRegion : BaseBean() {
        @c_2("displayName")
        var mDisplayName = ""

        @c_2("areaCode")
        var mAreaCode = ""
    }

    class SelectRegionsItemBean : BaseBean() {
        var mIsSelected = false

        @c_2("displayName")
        var mDisplayName = ""

        @c_2("areaCode")
        var mAreaCode = ""

        /**
         * Holds -1 until updateRegionSelection assigns the row's list index.
         */
        var mPosition = -1
    }

}
