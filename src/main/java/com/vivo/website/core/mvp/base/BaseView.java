/*
 * View contract typed by its presenter that reports whether it is active.
 */
package com.vivo.website.core.mvp.base;

/**
 * MVP 基类View
 */
public interface BaseView<T extends BasePresenter> {

    boolean isActive();
}
