/*
 * Turns a server JSON response into a ClassifyBean. parseRaw needs a successful top level with a
 * data object and a floors array, and returns null otherwise. Each floor is parsed recursively:
 * floorType 0 gives a NormalFloorItem, and floorType 1 gives a NestedFloorItem whose childFloors
 * go through the same parser. Any exception in parseRaw, including malformed JSON, is logged and
 * yields null.
 */
package com.vivo.website.unit.shop.classify;

import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类页楼层数据解析
 */
public class ClassifyParser extends JsonParser2<ClassifyBean> {
    private static final String TAG = "ClassifyParser";

    /**
     * 创建ClassifyItemBean列表
     */
    private ArrayList<ClassifyFloorItemBean> parseFloorList(JSONArray jsonArray) {
        // Elements that aren't JSON objects throw a JSONException and are logged and skipped. A
        // null result from parseFloorItem is still added, so the returned list can hold null
        // entries. A null array gives an empty list.
        ArrayList<ClassifyFloorItemBean> classifyItemList = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject floorJson = jsonArray.getJSONObject(i);
                    classifyItemList.add(parseFloorItem(floorJson));
                } catch (JSONException e) {
                    LogUtils.infoWithThrowable(TAG, "ClassifyParser createClassifyItemBean error", e);
                }
            }
        }
        return classifyItemList;
    }

    /**
     * 创建ClassifyItemBean
     */
    private ClassifyFloorItemBean parseFloorItem(JSONObject floorJson) {
        if (floorJson == null) {
            return null;
        }
        // All nine fields are read before the type check, and both floor types share them.
        long floorId = JsonParserUtil.getLong("floorId", floorJson);
        int styleType = JsonParserUtil.getInt("styleType", floorJson);
        int floorType = JsonParserUtil.getInt("floorType", floorJson);
        String name = JsonParserUtil.getString("displayName", floorJson);
        String classifyPicNrUrl = JsonParserUtil.getString("lightBeforeClickingImageUrl", floorJson);
        String classifyPicUrl = JsonParserUtil.getString("lightAfterClickingImageUrl", floorJson);
        String classifyPicNrDarkUrl = JsonParserUtil.getString("darkBeforeClickingImageUrl", floorJson);
        String classifyPicDarkUrl = JsonParserUtil.getString("darkAfterClickingImageUrl", floorJson);
        boolean haveDivider = JsonParserUtil.getBoolean("haveDivider", floorJson);
        if (floorType == 0) {
            return new ClassifyFloorItemBean.NormalFloorItem(floorId, styleType, floorType, name, classifyPicNrUrl, classifyPicUrl,
                    classifyPicNrDarkUrl, classifyPicDarkUrl, haveDivider);
        } else if (floorType == 1) {
            JSONArray jsonArray = JsonParserUtil.getJsonArray("childFloors", floorJson);
            if (jsonArray != null) {
                List<ClassifyFloorItemBean> childFloors = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject item = jsonArray.getJSONObject(i);
                        childFloors.add(parseFloorItem(item));
                    } catch (JSONException e) {
                        LogUtils.infoWithThrowable(TAG, "ClassifyParser createClassifyItemBean error", e);
                    }
                }
                return new ClassifyFloorItemBean.NestedFloorItem(floorId, styleType, floorType, name, classifyPicNrUrl, classifyPicUrl,
                        classifyPicNrDarkUrl, classifyPicDarkUrl, haveDivider, childFloors);
            }
        }
        return null;
    }

    @Override
    public ClassifyBean parseRaw(String rawData) {
        ClassifyBean result = null;
        // The JSONObject constructor throws on a malformed string. The broad catch also covers
        // failures inside parsing, and then result stays null.
        try {
            JSONObject top = new JSONObject(rawData);
            if (isSuccess(top)) {
                JSONObject data = getValueData(top);
                if (data == null) {
                    LogUtils.info(TAG, "parserData data is null");
                    return null;
                }
                JSONArray categoryJson = JsonParserUtil.getJsonArray("floors", data);
                if (categoryJson == null) {
                    LogUtils.info(TAG, "parserData categoryList is null");
                    return null;
                }
                // The bean is created only after both data and floors are present, so a null
                // return never carries code or message. For example, a success response without
                // "floors" returns null here.
                result = new ClassifyBean();
                result.mCode = getValueCode(top);
                result.mMsg = getValueMsg(top);
                result.mRawData = rawData;
                result.mUseNewData = JsonParserUtil.getBoolean("useNewData", data);
                // Floors that fail individually don't fail the whole parse; only their entries are
                // dropped or left null.
                result.setClassifyList(parseFloorList(categoryJson));
                LogUtils.info(TAG, "parserData classifyBean is ===============>:" + result);
            }
        } catch (Exception e) {
            LogUtils.infoWithThrowable(TAG, "ClassifyParser parserData error", e);
        }
        return result;

    }
}
