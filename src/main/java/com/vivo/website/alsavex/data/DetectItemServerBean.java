package com.vivo.website.alsavex.data;

import com.vivo.website.core.mvp.base.BaseResponseBean;

import java.util.ArrayList;

/**
 * Response bean that keeps the service list twice: as parsed DetectItemServerSubItem objects and
 * as the raw JSON string. The list starts empty, but either setter can replace its value
 * independently, and nothing here keeps the two in step.
 */
public class DetectItemServerBean extends BaseResponseBean {
    private ArrayList<DetectItemServerSubItem> mServerList = new ArrayList<DetectItemServerSubItem>(); // 服务列表
    private String mServerListJson; // 服务列表的 json 字符串

    public ArrayList<DetectItemServerSubItem> getServerList() {
        return mServerList;
    }

    public String getServerListJson() {
        return mServerListJson;
    }

    public void setServerList(ArrayList<DetectItemServerSubItem> serverList) {
        mServerList = serverList;
    }

    public void setServerListJson(String json) {
        mServerListJson = json;
    }

}
