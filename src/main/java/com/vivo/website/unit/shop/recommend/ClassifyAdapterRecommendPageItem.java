/*
 * One page of recommended products kept in two forms: the flat Bean list and the rows of two built
 * from it. isShowDataValid and isTempDataValid each return true only when their own list holds at
 * least one entry, since either list can be empty on its own.
 */
package com.vivo.website.unit.shop.recommend;

import com.vivo.website.unit.shop.base.ClassifyBasePageItem;

import java.util.ArrayList;

/**
 * 分类（推荐）item，一行两列
 */
public class ClassifyAdapterRecommendPageItem extends ClassifyBasePageItem {

    private static final long serialVersionUID = -9066660468282383242L;

    // 数据列表，集合形式
    public ArrayList<ClassifyAdapterRecommendDoubleItem> mList = new ArrayList<>();

    // 临时数据列表，用于转换生成集合
    public ArrayList<ClassifyAdapterRecommendDoubleItem.Bean> mTempList = new ArrayList<>();

    public boolean isShowDataValid() {
        return mList.size() > 0;
    }

    public boolean isTempDataValid() {
        return mTempList.size() > 0;
    }
}
