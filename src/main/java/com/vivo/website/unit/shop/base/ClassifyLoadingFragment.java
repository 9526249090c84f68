/*
 * Switches between a subclass's main content view and a ClassifyLoadingView according to a numeric
 * load state. It also wires a retry click that shows the loading state and then calls the
 * subclass's loadData. Subclasses must assign mainView and loadingView before updateStatusView has
 * any effect. Once a success state has been shown, dataLoadSuccessed freezes the display, so later
 * states are ignored.
 */
package com.vivo.website.unit.shop.base;

import android.view.View;

import com.vivo.website.core.mvp.base.BasePresenterImpl;
import com.vivo.website.core.utils.LogUtils;

/**
 * @Description 分类列表加载界面显示类
 */
public abstract class ClassifyLoadingFragment <P extends BasePresenterImpl>  extends ClassifyBaseFragment<P> {
    private static final String TAG = "ClassifyLoadingFragment";

    protected View mainView;
    protected ClassifyLoadingView loadingView;

    /**
     * Set only by state 17 and never reset here, so after the first success every later call
     * returns early.
     */
    protected boolean dataLoadSuccessed = false;

    public abstract void loadData();

    /**
     * State 17 shows the content, 4 shows the loading view with the retry listener, 2 shows it
     * without a listener, and 1 shows it in loading form. Any other value returns before
     * setLoadState. For example, 4 hides mainView, installs the retry listener and passes 4 to
     * setLoadState, which shows the error layout.
     */
    public void updateStatusView(int state) {
        LogUtils.info(TAG, "updateStatusView, state=" + state + "; mDataLoadSuccessed=" + dataLoadSuccessed);
        if (mainView == null || loadingView == null) {
            LogUtils.info(TAG, "updateStatusView, mFuncMainView == null || mFuncLoadView == null");
            return;
        }
        if (dataLoadSuccessed) {
            LogUtils.info(TAG, "updateStatusView, DataLoadSuccessed");
            return;
        }
        // The banner-style loading image is applied lazily, on the first call that gets past both
        // early returns.
        if (loadingView.isLoadingResourceSet() == false) {
            loadingView.setLoadingResource(ClassifyLoadingView.LoadingType.WITH_BANNER);
        }
        switch (state) {
            case 17:
                dataLoadSuccessed = true;
                mainView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                break;
            case 4:
                mainView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.setErrorClick(retryClickListener);
                break;
            case 2:
                mainView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.setErrorClick(null);
                break;
            case 1:
                mainView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                break;
            default:
                return;
        }
        loadingView.setLoadState(state);
    }

    /**
     * Retry first switches to state 1 so the loading layout shows. It then posts loadData to the
     * view's message queue, so the load starts after the current click handling finishes.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            updateStatusView(1);
            loadingView.post(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            });
        }
    };
}
