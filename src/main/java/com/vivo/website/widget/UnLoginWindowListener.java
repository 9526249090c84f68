package com.vivo.website.widget;

/**
 * <p>未登录账号弹窗监听器接口</p>
 * <p>用于处理未登录账号弹窗的展示和关闭操作</p>
 *
 */
public interface UnLoginWindowListener {

    /**
     * <p>处理未登录窗口显示</p>
     * @param resetWindow 是否重置窗口状态
     */
    void handleUnLoginWindowShow(boolean forceRefresh, boolean resetWindow);
}
