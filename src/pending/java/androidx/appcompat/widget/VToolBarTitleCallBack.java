package androidx.appcompat.widget;

import android.content.res.ColorStateList;

/**
 * Callbacks from VToolbar to the host about title text, colors, alpha, visibility, height and edit
 * mode. Every method has an empty default body, so an implementation overrides only the events it
 * handles and ignores the rest.
 */
public interface VToolBarTitleCallBack extends callback.ToolbarCallback {

    /**
     * 回调VToolbar更新整个标题栏显示的主标题内容接口。
     *
     * @param text 标题文字
     */
    default void callbackUpdateTitle(CharSequence text) {
    }


    /**
     * 更新VToolbar的系统标题文字颜色。
     *
     * @param colors 颜色
     */
    default void callbackUpdateTitleColor(ColorStateList colors) {
    }

    /**
     * 回调VToolbar整个标题栏显示的次标题内容接口。
     *
     * @param text 次标题文字
     */
    default void callbackUpdateSubTitle(CharSequence text) {
    }

    /**
     * 回调VToolbar的title的透明度变化给业务。
     *
     * @param progress 动画进度值
     */
    default void callbackUpdateTitleTextViewAplha(float progress) {
    }

    /**
     * 更新 VToolbar 的居中标题文字内容接口。
     *
     * @param text 居中标题文字
     */
    default void callbackUpdateCenterTitle(CharSequence text) {
    }

    /**
     * 更新VToolbar的居中标题文字颜色。
     *
     * @param colors 居中标题颜色
     */
    default void callbackUpdateCenterTitleColor(ColorStateList colors) {
    }


    /**
     * 回调VToolbar的title的可见性变化给业务。
     *
     * @param progress 变化进度
     */
    default void callbackUpdateTitleTextViewVisibility(float progress) {
    }


    /**
     * 回调VToolbar的居中标题的透明度变化给业务。
     *
     * @param progress 变化进度
     */
    default void callbackUpdateCenterTitleViewAplha(float progress) {
    }

    /**
     * 回调VToolbar高度给业务
     *
     * @param newHeight 新的高度
     * @param oldHeight 老的高度
     */
    default void callbackVToolbarHeightChange(int newHeight, int oldHeight) {
    }

    /**
     * 工具栏调用编辑模式是否打开
     * @param is 是否打开
     */
    default void callSetEditMode(boolean is) {
    }
}
