/*
 * Base presenter holding a nullable view: attachView sets it, detachView clears it, and
 * isViewAttached reports whether one is set; start does nothing by default.
 */
package com.vivo.website.core.mvp.base;

import androidx.annotation.Nullable;

/**
 * MVP 基类presenter impl
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter {

    @Nullable
    protected V view;

    @Override
    public void start() {

    }

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }

    public void attachView(V view) {
        this.view = view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
