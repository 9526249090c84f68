/*
 * Immutable category entry made of an id, a non-null display name and a parent id, all fixed by
 * the single constructor.
 */
package com.vivo.website.faq.model.bean;

import androidx.annotation.NonNull;

import com.vivo.website.core.mvp.base.BaseBean;

/**
 * 问题分类
 */
public class FaqItemCategoryBean extends BaseBean {

    public final long mId;

    /**
     * 分类名称
     */
    @NonNull
    public final String mName;

    public final long mParentId;

    public FaqItemCategoryBean(long id, @NonNull String name, long parentId) {
        mId = id;
        mName = name;
        mParentId = parentId;
    }

}
