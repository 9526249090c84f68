/*
 * Immutable scene entry carrying an id, a name, a description and an icon string, all set once in
 * the constructor; all three strings are marked non-null.
 */
package com.vivo.website.faq.model.bean;

import androidx.annotation.NonNull;

import com.vivo.website.core.mvp.base.BaseBean;

/**
 * 场景
 */
public class FaqItemSceneBean extends BaseBean {

    public final long mId;

    /**
     * 名称
     */
    @NonNull
    public final String mName;

    /**
     * 描述
     */
    @NonNull
    public final String mDesc;

    @NonNull
    public final String mIcon;

    public FaqItemSceneBean(
            long id, @NonNull String name, @NonNull String desc, @NonNull String icon
    ) {
        mId = id;
        mName = name;
        mDesc = desc;
        mIcon = icon;
    }
}
