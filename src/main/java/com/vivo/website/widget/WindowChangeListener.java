package com.vivo.website.widget;

/**
 * 窗口变化监听器接口
 * 用于统一管理窗口的显示和隐藏事件
 */
public interface WindowChangeListener {

    /**
     * 窗口显示时的回调方法
     *
     * @param type 显示的窗口类型
     */
    void onWindowShow(HomeWindowController.WindowType type);

    /**
     * 窗口隐藏时的回调方法
     * @param type 隐藏的窗口类型
     */
    void onWindowHide(HomeWindowController.WindowType type);
}
