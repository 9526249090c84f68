/*
 * Response bean that holds the full floor list together with a flattened list of only the normal
 * floors, found by walking nested floors recursively. setClassifyList rebuilds both lists
 * together, which keeps them consistent.
 */
package com.vivo.website.unit.shop.classify;

import androidx.annotation.NonNull;

import com.vivo.website.core.mvp.base.BaseResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类的数据类
 */
public class ClassifyBean extends BaseResponseBean {
    public String mRawData = "";

    public ArrayList<ClassifyFloorItemBean> mClassifyList = new ArrayList<>();
    public ArrayList<ClassifyFloorItemBean> mNormalClassifyList = new ArrayList<>();

    public boolean mUseNewData;

    /**
     * Valid when the top-level list has at least one entry of any kind, even if no normal floor
     * exists.
     */
    public boolean isDataValid() {
        return mClassifyList.size() > 0;
    }

    public void setClassifyList(List<ClassifyFloorItemBean> data) {
        mClassifyList.clear();
        mClassifyList.addAll(data);
        mNormalClassifyList.clear();
        getNormalItems(data);
    }

    /**
     * Walks depth-first. For [Normal A, Nested B{Normal C, Nested D{Normal E}}, Normal F], the
     * normal list becomes A, C, E, F. Nested items themselves are not added, and items of the base
     * class are skipped entirely.
     */
    private void getNormalItems(List<ClassifyFloorItemBean> itemList) {
        for (ClassifyFloorItemBean item : itemList) {
            if (item instanceof ClassifyFloorItemBean.NormalFloorItem) {
                mNormalClassifyList.add(item);
            } else if (item instanceof ClassifyFloorItemBean.NestedFloorItem) {
                getNormalItems(((ClassifyFloorItemBean.NestedFloorItem) item).mChildren);
            }
        }
    }

    @Override
    @NonNull
    public String toString() {
        return "ClassifyBean{" +
                "mClassifyList=" + mClassifyList +
                ", mNormalClassifyList=" + mNormalClassifyList +
                ", useNewData=" + mUseNewData +
                '}';
    }
}
