/*
 * Turns the manual menu JSON response into a ManualBean with a success check on the envelope, two
 * availability flags from the data object, and a three-level tree of menus, sub-menus and
 * third-level menus. parseRaw walks the top-level menus and hands each subMenu array to
 * parseSubMenus, which in turn hands each thirdMenus array to parseThirdMenus. Each level builds a
 * fresh list and drops entries whose name is empty. A JSON error in a sub or third entry skips
 * only that entry, while one at the top level ends parsing and returns what was built so far.
 */
package com.vivo.website.manual.manualHome

import com.vivo.website.core.mvp.base.JsonParser2
import com.vivo.website.core.utils.JsonParserUtil
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.manual.manualSub.ManualSubBean
import com.vivo.website.manual.manualthird.ManualThirdBean
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ManualHomeParser : JsonParser2<ManualBean>() {

    companion object {
        private const val TAG = "ManualParser"
    }

    /**
     * Returns null for null or empty input, for a response that isSuccess rejects, and when the
     * data object is missing. Otherwise it returns a ManualBean whose two flags default to false
     * when their keys are absent.
     */
    override fun parseRaw(jsonData: String?): ManualBean? {
        if (jsonData.isNullOrEmpty()) {
            LogUtils.info(TAG, "parserData jsonData is null")
            return null
        }
        // 解析中途出错时返回已解析的部分数据
        var manualBean: ManualBean? = null
        // manualBean is only created after the data object is found, so a JSONException thrown
        // earlier, for example by JSONObject on text that is not JSON, yields null rather than an
        // empty bean.
        try {
            LogUtils.info(TAG, "parserData start")
            val mainJson = JSONObject(jsonData)
            if (isSuccess(mainJson)) {
                LogUtils.info(TAG, "parserData code==200")
                // The Elvis return leaves the method at once, without reaching the catch, and
                // nothing is built.
                val dataJsonObject = getValueData(mainJson) ?: return null
                manualBean = ManualBean()
                manualBean.mCode = getValueCode(mainJson)
                manualBean.mMsg = getValueMsg(mainJson)

                // 手册是否发布
                manualBean.mIsManualOpen = JsonParserUtil.getBooleanOrDefault(
                    "instructionManualIsOpen", dataJsonObject, false
                )
                // 本地化语言是否有对应手册
                manualBean.mHasSuitableLanguage = JsonParserUtil.getBooleanOrDefault(
                    "hasSuitableLanguageManual", dataJsonObject, false
                )
                LogUtils.info(
                    TAG,
                    "parserData mIsManualOpen=" + manualBean.mIsManualOpen + ", mHasSuitableLanguage=" + manualBean.mHasSuitableLanguage
                )
                val menusJsonArray = JsonParserUtil.getJsonArray("menus", dataJsonObject)
                if (menusJsonArray != null) {
                    LogUtils.info(TAG, "parserData has menus")
                    val menuSize = menusJsonArray.length()
                    // Example: menus [{menuName:"A"}, {menuName:""}, {menuName:"B"}] gives two
                    // ManualHomeBeans, A then B. Each gets an empty sub-menu list when
                    // getJsonArray yields null for its subMenu key.
                    for (i in 0 until menuSize) {
                        // getJSONObject throws if an element is not an object, and the catch sits
                        // outside the loop. The menus after that element are lost, while those
                        // already added stay in the result.
                        val menusJsonObject = menusJsonArray.getJSONObject(i)
                        // 模块名
                        val moduleName = JsonParserUtil.getString("menuName", menusJsonObject)
                        if (moduleName.isEmpty()) {
                            LogUtils.info(TAG, "parserData menuName is empty")
                            continue
                        }
                        val manualHomeBean = ManualHomeBean()
                        manualHomeBean.mMenuName = moduleName
                        manualHomeBean.mManualSubBeans = parseSubMenus(JsonParserUtil.getJsonArray("subMenu", menusJsonObject))
                        manualBean.mManualBeans.add(manualHomeBean)
                    }
                }
            }
        } catch (e: JSONException) {
            LogUtils.errorWithThrowable(TAG, "ManualParser error.", e)
        }
        return manualBean
    }

    /**
     * Builds the second level in array order. A null array gives an empty list, never null, so the
     * result can be assigned straight to mManualSubBeans.
     */
    private fun parseSubMenus(subMenusJsonArray: JSONArray?): ArrayList<ManualSubBean> {
        val subMenusBeans = ArrayList<ManualSubBean>()
        if (subMenusJsonArray != null) {
            LogUtils.info(TAG, "parserSubMenu has subMenus")
            val size = subMenusJsonArray.length()
            for (i in 0 until size) {
                // The try is inside the loop so one malformed entry is logged and skipped while
                // the remaining entries are still parsed.
                try {
                    val subMenusJsonObject = subMenusJsonArray.getJSONObject(i)
                    val subMenusDataName = JsonParserUtil.getString("name", subMenusJsonObject)
                    if (subMenusDataName.isEmpty()) {
                        LogUtils.info(TAG, "parserSubMenu subMenus name is empty")
                        continue
                    }
                    val subMenusBean = ManualSubBean()
                    subMenusBean.mName = subMenusDataName
                    subMenusBean.mPageId = JsonParserUtil.getInt("pageId", subMenusJsonObject)
                    // Anything that throws JSONException before the add below drops this whole
                    // sub-menu entry, including its third-level list.
                    subMenusBean.mManualThirdBeans = parseThirdMenus(JsonParserUtil.getJsonArray("thirdMenus", subMenusJsonObject))
                    subMenusBeans.add(subMenusBean)
                } catch (e: JSONException) {
                    LogUtils.errorWithThrowable(TAG, "parserSubMenu error.", e)
                }
            }
        }
        return subMenusBeans
    }

    /**
     * Follows the same pattern as parseSubMenus one level down: a null array gives an empty list,
     * unnamed entries are skipped, and each kept entry carries only its name and pageId.
     */
    private fun parseThirdMenus(thirdMenusJsonArray: JSONArray?): ArrayList<ManualThirdBean> {
        val thirdMenusBeans = ArrayList<ManualThirdBean>()
        if (thirdMenusJsonArray != null) {
            LogUtils.info(TAG, "parserThirdMenu has thirdMenus")
            val size = thirdMenusJsonArray.length()
            for (i in 0 until size) {
                try {
                    val thirdMenusJsonObject = thirdMenusJsonArray.getJSONObject(i)
                    val thirdMenusDataName = JsonParserUtil.getString("name", thirdMenusJsonObject)
                    if (thirdMenusDataName.isEmpty()) {
                        LogUtils.info(TAG, "parserThirdMenu thirdMenus name is empty")
                        continue
                    }
                    val thirdMenusBean = ManualThirdBean()
                    thirdMenusBean.mName = thirdMenusDataName
                    thirdMenusBean.mPageId = JsonParserUtil.getInt("pageId", thirdMenusJsonObject)
                    thirdMenusBeans.add(thirdMenusBean)
                } catch (e: JSONException) {
                    LogUtils.errorWithThrowable(TAG, "parserThirdMenu error.", e)
                }
            }
        }
        return thirdMenusBeans
    }
}
