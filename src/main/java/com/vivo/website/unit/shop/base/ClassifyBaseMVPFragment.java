/*
 * Ties a presenter to the fragment's view lifecycle: each onCreateView builds a fresh presenter
 * through createPresenter and attaches this fragment as its view, and onDestroy detaches it.
 * Subclasses supply the presenter and reach it through the protected field.
 */
package com.vivo.website.unit.shop.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.website.core.mvp.base.BaseView;
import com.vivo.website.core.mvp.base.BasePresenterImpl;
import com.vivo.website.core.ui.base.BaseFragment;

/**
 * @Description 分类页面的MVP基类
 */
public abstract class ClassifyBaseMVPFragment <P extends BasePresenterImpl> extends BaseFragment implements BaseView {
    protected P presenter;

    @NonNull
    public abstract P createPresenter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView can run again for the same fragment instance when its view is recreated, so
        // the previous presenter is detached before it is replaced.
        if (presenter != null) {
            presenter.detachView();
        }
        // createPresenter must not return null, because attachView is called on its result
        // directly.
        presenter = createPresenter();
        presenter.attachView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
