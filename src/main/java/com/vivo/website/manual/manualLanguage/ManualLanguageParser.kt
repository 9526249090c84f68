/*
 * Turns the language-list JSON response into a ManualLanguageBean, marking as selected the entry
 * whose language and area codes match the language passed in at construction.
 */
package com.vivo.website.manual.manualLanguage

import com.vivo.website.core.mvp.base.JsonParser2
import com.vivo.website.core.utils.JsonParserUtil
import com.vivo.website.core.utils.LogUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * 说明书语言列表的解析器
 */
class ManualLanguageParser(private var mManualLanguage: String) : JsonParser2<ManualLanguageBean>() {

    /**
     * Returns null for null or empty input, for a response that isSuccess rejects, or when the
     * array data is missing. A JSONException is logged and the bean built so far is returned, so a
     * failure partway through the array yields only the earlier items.
     */
    override fun parseRaw(jsonData: String?): ManualLanguageBean? {
        if (jsonData == null || jsonData.isEmpty()) {
            LogUtils.debug(TAG, "parserData jsonData is null")
            return null
        }
        var bean: ManualLanguageBean? = null
        try {
            LogUtils.debug(TAG, "parserData language start")
            val root = JSONObject(jsonData)
            if (isSuccess(root)) {
                LogUtils.debug(TAG, "parserData code==200")
                val data = getValueArrayData(root) ?: return null
                bean = ManualLanguageBean()
                bean.mCode = getValueCode(root)
                bean.mMsg = getValueMsg(root)

                val length = data.length()
                for (i in 0 until length) {
                    val jsonObject = data.getJSONObject(i)
                    val languageCode = JsonParserUtil.getString("languageCode", jsonObject)
                    val areaCode = JsonParserUtil.getString("areaCode", jsonObject)
                    val languageStr = JsonParserUtil.getString("languageStr", jsonObject)
                    // The key joins both codes with an underscore. For example, languageCode "en"
                    // and areaCode "US" give "en_US", which must equal mManualLanguage exactly. If
                    // several entries match, each one is selected.
                    val curLanguage = "${languageCode}_$areaCode"
                    // An entry is dropped only when all three fields are empty; an entry with just
                    // one non-empty field is still added.
                    if (languageCode.isEmpty() && areaCode.isEmpty() && languageStr.isEmpty()) {
                        LogUtils.debug(TAG, "parserData invalid data")
                        continue
                    }
                    val itemBean = ManualLanguageItemBean()
                    if (mManualLanguage == curLanguage) {
                        LogUtils.debug(TAG, "parserData selected language=$curLanguage")
                        itemBean.isSelected = true
                    }
                    itemBean.mLanguageCode = languageCode
                    itemBean.mAreaCode = areaCode
                    itemBean.mLanguageStr = languageStr
                    bean.mManualLanguageBeans.add(itemBean)
                }
            }
        } catch (e: JSONException) {
            LogUtils.error(TAG, "ManualLanguageParser error")
        }
        return bean
    }

    companion object {
        private const val TAG = "ManualLanguageParser"
    }
}
