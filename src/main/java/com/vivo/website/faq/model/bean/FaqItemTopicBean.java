/*
 * Immutable topic entry with an id, a name and a parent id fixed at construction; it has the same
 * shape as the category bean.
 */
package com.vivo.website.faq.model.bean;

import androidx.annotation.NonNull;

import com.vivo.website.core.mvp.base.BaseBean;

/**
 * 话题
 */
public class FaqItemTopicBean extends BaseBean {

    public final long mId;

    /**
     * 话题名称
     */
    @NonNull
    public final String mName;

    public final long mParentId;

    public FaqItemTopicBean(long id, @NonNull String name, long parentId) {
        mId = id;
        mName = name;
        mParentId = parentId;
    }
}
