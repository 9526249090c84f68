/*
 * Defines one floor entry of the classify data: an id, two numeric type codes, a name, four icon
 * URLs split by light or dark mode and by clicked state, and a divider flag. Two subclasses give
 * the entry its shape. NestedFloorItem carries child floors that can nest further, while
 * NormalFloorItem adds nothing and is the leaf form that ClassifyBean collects into its flat list.
 * Both toString methods label the id and name as mCateId and mCateName.
 */
package com.vivo.website.unit.shop.classify;

import androidx.annotation.NonNull;

import com.vivo.website.core.mvp.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances of this base class that are neither a nested nor a normal item are skipped when
 * ClassifyBean flattens the list.
 */
public class ClassifyFloorItemBean extends BaseBean {
    /**
     * Floor identifier, printed as mCateId by toString.
     */
    public long mFloorId;
    /**
     * Two separate numeric codes; the shown code only stores and prints them.
     */
    public int mType;
    public int mFloorType;
    public String mFloorName;
    public String mLightBeforeClickingImageUrl;//亮色模式下未点击时的icon
    public String mLightAfterClickingImageUrl;//亮色模式下点击后的icon
    public String mDarkBeforeClickingImageUrl;//暗色模式下未点击时的icon
    public String mDarkAfterClickingImageUrl;//暗色模式下点击后的icon
    /**
     * Divider flag, only stored and printed here.
     */
    public boolean mHaveDivider;


    /**
     * Stores every argument as given with no null checks, so the name and URL fields may be null.
     */
    public ClassifyFloorItemBean(
        long floorId,
        int type,
        int floorType,
        String floorName,
        String lightBeforeClickingImageUrl,
        String lightAfterClickingImageUrl,
        String darkBeforeClickingImageUrl,
        String darkAfterClickingImageUrl,
        boolean haveDivider) {
        this.mFloorId = floorId;
        this.mType = type;
        this.mFloorType = floorType;
        this.mFloorName = floorName;
        this.mLightBeforeClickingImageUrl = lightBeforeClickingImageUrl;
        this.mLightAfterClickingImageUrl = lightAfterClickingImageUrl;
        this.mDarkBeforeClickingImageUrl = darkBeforeClickingImageUrl;
        this.mDarkAfterClickingImageUrl = darkAfterClickingImageUrl;
        this.mHaveDivider = haveDivider;
    }

    @Override
    @NonNull
    public String toString() {
        // Labels the id and name with the cate prefix and wraps mType in quotes as though it were
        // text.
        return "ClassifyItemBean{" +
            "mCateId=" + mFloorId +
            ", mType='" + mType + '\'' +
            ", mFloorType=" + mFloorType +
            ", mCateName='" + mFloorName + '\'' +
            ", mLightBeforeClickingImageUrl='" + mLightBeforeClickingImageUrl + '\'' +
            ", mLightAfterClickingImageUrl='" + mLightAfterClickingImageUrl + '\'' +
            ", mDarkBeforeClickingImageUrl='" + mDarkBeforeClickingImageUrl + '\'' +
            ", mDarkAfterClickingImageUrl='" + mDarkAfterClickingImageUrl + '\'' +
            ", mHaveDivider=" + mHaveDivider +
            '}';
    }

    /**
     * Children live in a list owned by this item and filled by addAll, so later additions to or
     * removals from the caller's list do not change it.
     */
    public static class NestedFloorItem extends ClassifyFloorItemBean {
        public List<ClassifyFloorItemBean> mChildren = new ArrayList<>();

        public NestedFloorItem(
            long floorId,
            int type,
            int floorType,
            String floorName,
            String lightBeforeClickingImageUrl,
            String lightAfterClickingImageUrl,
            String darkBeforeClickingImageUrl,
            String darkAfterClickingImageUrl,
            boolean haveDivider,
            List<ClassifyFloorItemBean> children) {
            super(
                floorId,
                type,
                floorType,
                floorName,
                lightBeforeClickingImageUrl,
                lightAfterClickingImageUrl,
                darkBeforeClickingImageUrl,
                darkAfterClickingImageUrl,
                haveDivider);
            // A null children argument leaves the list empty instead of failing.
            if (children != null) {
                mChildren.addAll(children);
            }
        }

        @Override
        @NonNull
        public String toString() {
            // Prints the children recursively through each child's own toString, so a deep tree
            // yields one long string.
            return "NestedItem{" +
                ", mCateId=" + mFloorId +
                ", mType='" + mType + '\'' +
                ", mFloorType=" + mFloorType +
                ", mCateName='" + mFloorName + '\'' +
                ", mLightBeforeClickingImageUrl='" + mLightBeforeClickingImageUrl + '\'' +
                ", mLightAfterClickingImageUrl='" + mLightAfterClickingImageUrl + '\'' +
                ", mDarkBeforeClickingImageUrl='" + mDarkBeforeClickingImageUrl + '\'' +
                ", mDarkAfterClickingImageUrl='" + mDarkAfterClickingImageUrl + '\'' +
                ", mHaveDivider=" + mHaveDivider + '\'' +
                "mChildren=" + mChildren +
                '}';
        }
    }

    /**
     * Leaf floor with no fields of its own; ClassifyBean gathers these from any depth into its
     * normal list.
     */
    public static class NormalFloorItem extends ClassifyFloorItemBean {

        public NormalFloorItem(
            long floorId,
            int type,
            int floorType,
            String floorName,
            String lightBeforeClickingImageUrl,
            String lightAfterClickingImageUrl,
            String darkBeforeClickingImageUrl,
            String darkAfterClickingImageUrl,
            boolean haveDivider) {
            super(
                floorId,
                type,
                floorType,
                floorName,
                lightBeforeClickingImageUrl,
                lightAfterClickingImageUrl,
                darkBeforeClickingImageUrl,
                darkAfterClickingImageUrl,
                haveDivider);
        }
    }
}
