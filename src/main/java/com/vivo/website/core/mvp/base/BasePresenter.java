/*
 * Presenter contract with a start hook and a call that detaches its view.
 */
package com.vivo.website.core.mvp.base;

/**
 * MVP 基类Presenter
 */
public interface BasePresenter {

    void start();

    void detachView();
}
