/*
 * Describes one tab item. Implementers must supply the text setter and the TextView and icon
 * ImageView getters. Every other method is a default no-op styling hook (indicator, colors, text
 * sizes, animation, light effect, hover, border and ambient drawables). A caller can invoke any
 * hook on any item without type checks, and an implementation overrides only the hooks it
 * supports.
 */
package com.torviria.widget.tabs;

import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

import com.torviria.widget.tabs.internal.StartOverEffectCallback;

import drawables.TabLayoutDrawable;

public interface TabItemView {

    /**
     * 确定这Item的内容。
     *
     * @param text 文本。
     */
    void setText(CharSequence text);

    default void setIndicatorOffsetY(int indicatorOffsetY){
    }

    default void setLightEffectEnable(boolean lightEffectEnable){
    }

    /**
     * Ignored unless overridden, so items without an indicator silently drop position updates.
     */
    default void setIndicatorPosition(float indicatorOffset, float indicatorPosition) {
    }

    default void setAnimType(int animType){
    }

    default void setAnimationDuration(int duration){
    }

    default void setFollowSystemColor(boolean followSystemColor){
    }

    default void setFollowNightSystemColor(boolean followNightSystemColor){
    }

    default void setColors(ColorStateList textColors){
    }

    /**
     * Two sizes are passed so an implementation can tell the unselected text size from the
     * selected one.
     */
    default void setTextSizes(float normalTextSize, float selectedTextSize){
    }

    default void setStartOverEffectCallback(StartOverEffectCallback startOverEffectCallback){
    }

    /**
     * 定义一个接口，返回Item的文本TextView。
     *
     * @return 文本TextView。
     */
    TextView getTextView();

    /**
     * 定义一个接口，返回Item的图标iconImageView。
     *
     * @return iconImageView。
     */
    ImageView getIconView();

    default void setIndicatorColor(int mIndicatorColor){
    }

    default void setIndicatorHeight(int height) {
    }

    default void setTabLayoutBorderDrawable(TabLayoutDrawable tabLayoutBorderDrawable){
    }

    default void setTabLayoutAmbientDrawable(TabLayoutDrawable ambientDrawable){
    }

    default void setTabLayoutArea(int mTabLayoutArea){
    }

    default void setHoverVisible(boolean hoverVisible){
    }


}
