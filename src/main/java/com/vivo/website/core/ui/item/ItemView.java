/*
 * Abstract RelativeLayout base whose constructors call initView, so each subclass builds its views
 * during construction.
 */
package com.vivo.website.core.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * @Description : 视图基类
 */
public abstract class ItemView extends RelativeLayout {

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Runs before subclass field initializers, so initView must not rely on them.
        initView();
    }

    // 构造时调用，由子类初始化视图
    public abstract void initView();

}
