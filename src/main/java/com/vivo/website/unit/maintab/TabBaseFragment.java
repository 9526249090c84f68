/*
 * Adds no members of its own; it fixes the presenter type bound between the MVP fragment base and
 * the tab fragments.
 */
package com.vivo.website.unit.maintab;

import com.vivo.website.core.mvp.base.BasePresenterImpl;

public abstract class TabBaseFragment<P extends BasePresenterImpl> extends TabMvpFragment<P> {

}
