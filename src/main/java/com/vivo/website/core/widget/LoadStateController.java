/*
 * Switches a page between its content view and a LoadStateView that shows loading or failure
 * states. bind must run first: until both views are bound, updateLoadState does nothing and does
 * not record the type. Types 1, 2 and 4 hide the content and show the state view, and type 17
 * shows the content. Any other type is recorded but changes nothing. Each handled update also
 * pushes the type to the state view and reinstalls its retry and network-settings listeners.
 */
package com.vivo.website.core.widget;

import android.view.View;

/**
 * @description:页面加载状态管理类
 */
public class LoadStateController {
    /**
     * 是否已经显示过加载状态页面
     */
    private boolean errorShown = false;

    /**
     * 目标VIew
     */
    private View targetView;

    /**
     * 页面加载状态View
     */
    private LoadStateView loadView;

    /**
     * 当前状态
     */
    private int loadType = -1;

    /**
     * 重试点击监听
     */
    private View.OnClickListener clickListener;

    /**
     * 获取当前状态
     *
     * @return 获取当前状态
     */
    public int getLoadType() {
        return loadType;
    }

    /**
     * 绑定loadView，targetView，clickListener
     */
    public void bind(LoadStateView loadStateView, View targetView,
            View.OnClickListener clickListener) {
        this.loadView = loadStateView;
        this.targetView = targetView;
        this.clickListener = clickListener;
    }

    /**
     * 页面加载状态切换
     *
     * @param loadType 当前状态
     */
    public void updateLoadState(int loadType) {
        if (targetView == null || loadView == null) {
            return;
        }
        this.loadType = loadType;
        switch (loadType) {
            case 1:
            case 2:
            case 4:
                if (targetView.getVisibility() != View.INVISIBLE) {
                    targetView.setVisibility(View.INVISIBLE);
                }
                if (loadView.getView().getVisibility() != View.VISIBLE) {
                    loadView.getView().setVisibility(View.VISIBLE);
                }
                break;
            case 17:
                errorShown = true;
                if (targetView.getVisibility() != View.VISIBLE) {
                    targetView.setVisibility(View.VISIBLE);
                }
                if (targetView.getVisibility() != View.INVISIBLE) {
                    loadView.getView().setVisibility(View.INVISIBLE);
                }
                break;
            default:
                return;
        }
        loadView.setLoadType(loadType);
        // Retry clicks are routed through retryListener, which forwards them with a null view, so
        // the bound listener must not rely on its view argument.
        loadView.setFailedBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retryListener.onClick(null);
            }
        });
        loadView.setSetNetBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the clicked button's context to open the system network settings.
                NetworkUtils.openNetworkSettings(view.getContext());
            }
        });
    }

    /**
     * Posts the bound callback to the state view's message queue, so it runs after the current
     * click dispatch returns. clickListener is read when the runnable runs, so a listener passed
     * to a later bind call is the one invoked.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            loadView.getView().post(new Runnable() {
                @Override
                public void run() {
                    if (clickListener != null) {
                        clickListener.onClick(view);
                    }
                }
            });
        }
    };
}
