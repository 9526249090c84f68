/*
 * Single-callback contract for objects that react to onDestroy.
 */
package com.vivo.website.core.mvp.base;

public interface LifecycleAware {
    void onDestroy();
}
