package com.vivo.website.unit.shop.classify;

import com.vivo.website.core.mvp.base.BaseBean;

/**
 * 单个分类栏目
 */
public class ClassifyItemBean extends BaseBean {

    // 分类id
    public long mCateId = -1;

    // 分类名
    public String mCateName = "";

    // banner id
    public int mBannerId = -1;

    // banner图片
    public String mBannerPicUrl = "";

    // banner链接
    public String mBannerLinkUrl = "";
}
