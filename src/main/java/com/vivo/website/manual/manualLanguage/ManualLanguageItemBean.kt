/*
 * One selectable manual language, with its language code, area code, display text and a selected
 * flag.
 */
package com.vivo.website.manual.manualLanguage

import com.vivo.website.core.mvp.base.BaseBean

data class ManualLanguageItemBean(
    var mLanguageCode: String = "",
    var mAreaCode: String = "",
    var mLanguageStr: String = "",
    var isSelected: Boolean = false
) : BaseBean()
