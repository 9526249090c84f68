package com.vivo.website.core.widget;

import android.view.View;

/**
 * Implemented by the state view that LoadStateController shows over the content and hides again.
 */
public interface LoadStateView {
    /**
     * 获取View
     * @return View
     */
    View getView();

    /**
     * 加载状态切换
     * @param loadType 加载类型
     */
    void setLoadType(int loadType);

    /**
     * 重试按钮点击监听
     * @param l 监听
     */
    void setFailedBtnClickListener(View.OnClickListener l);

    /**
     * 打开网络设置按钮点击监听
     * @param l 监听
     */
    void setSetNetBtnClickListener(View.OnClickListener l);
}
