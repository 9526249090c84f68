/*
 * Gives views a press-highlight background and removes it again: setClickEffect makes a view
 * clickable and installs a fresh ClickDrawable built from the view's context, while
 * clearClickEffect hands the view to f_2.i. Both methods ignore a null view.
 */
package com.vivo.website.core.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.torviria.widget.vclickdrawable.ClickDrawable;
import com.torviria.widget.vclickdrawable.f_2;

/**
 * @description: 点击效果相关工具类
 */
public final class ClickEffectUtils {

    /**
     * 开启view highlight模式以及设置clickable
     * @param view 目标view
     */
    public static final void setClickEffect(View view){
        if(view == null){
            return;
        }
        Context context = view.getContext();
        if (context == null){
            return;
        }
        view.setClickable(true);
        // A new drawable is created on every call, and it replaces whatever background the view
        // had before.
        Drawable highlightDrawable = new ClickDrawable(context);
        view.setBackground(highlightDrawable);
    }

    /**
     * 清除view highlight模式背景
     * @param view 目标view
     */
    public static final void clearClickEffect(View view){
        if(view == null){
            return;
        }
        f_2.i(view);
    }
}
