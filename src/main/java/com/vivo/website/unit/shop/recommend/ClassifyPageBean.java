/*
 * Holds one page of category components plus paging state; the fragment merges each incoming page
 * into a single instance through copyPageNumInfo and appending the list.
 */
package com.vivo.website.unit.shop.recommend;

import com.vivo.website.core.mvp.base.BaseResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 分类页实体类
 */
public class ClassifyPageBean extends BaseResponseBean {
    /**
     * Stays -1 until a page arrives, and isNeedLoadMore refuses to page while it is -1.
     */
    public int mPageNum = -1;
    public boolean mHasNext = false;
    public List<ClassifyPageComponentBean> mComponentList = new ArrayList<>();

    public void copyPageNumInfo(ClassifyPageBean other) {
        mPageNum = other.mPageNum;
        mHasNext = other.mHasNext;
    }

    public boolean isShowDataValid() {
        return !mComponentList.isEmpty();
    }
}
