/*
 * Base response for paged category content, carrying the page position and next-page flag that
 * subclasses share.
 */
package com.vivo.website.unit.shop.base;

import com.vivo.website.core.mvp.base.BaseResponseBean;

/**
 * 分类栏目基类页面
 */
public class ClassifyBasePageItem extends BaseResponseBean {

    private static final long serialVersionUID = 6712793487091535898L;

    // 页码信息，-1为非法值
    public int mPageNum = -1;

    // 是否还有下一页
    public boolean mHasNext = false;

    /**
     * Copies only the two paging fields; a null item throws NullPointerException.
     */
    public void copyPageNumInfo(ClassifyBasePageItem item) {
        this.mPageNum = item.mPageNum;
        this.mHasNext = item.mHasNext;
    }
}
