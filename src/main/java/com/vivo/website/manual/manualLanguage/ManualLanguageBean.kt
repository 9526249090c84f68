/*
 * Response wrapper holding the list of selectable manual languages, empty by default.
 */
package com.vivo.website.manual.manualLanguage

import com.vivo.website.core.mvp.base.BaseResponseBean

data class ManualLanguageBean(
    var mManualLanguageBeans: ArrayList<ManualLanguageItemBean> = ArrayList()
) : BaseResponseBean()
