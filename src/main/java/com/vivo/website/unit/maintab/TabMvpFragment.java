/*
 * Ties a presenter to the fragment's view lifetime. getPresenter is called on every onCreateView,
 * and the result is attached to this view and then detached in onDestroyView. A null presenter
 * skips both steps.
 */
package com.vivo.website.unit.maintab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.vivo.website.core.mvp.base.BaseView;
import com.vivo.website.core.mvp.base.BasePresenterImpl;
import com.vivo.website.core.ui.base.BaseVisibilityFragment;

public abstract class TabMvpFragment<P extends BasePresenterImpl> extends BaseVisibilityFragment implements BaseView {
    protected P presenter;

    @Nullable
    public abstract P getPresenter();

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fetched again on each view creation, so a recreated view can get the same or a new
        // presenter.
        this.presenter = getPresenter();
        if (this.presenter != null) {
            this.presenter.attachView(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
