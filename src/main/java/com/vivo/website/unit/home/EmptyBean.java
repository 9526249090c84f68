/*
 * Blank home floor item that carries only a height, 0 by default.
 */
package com.vivo.website.unit.home;

public class EmptyBean extends HomeBean.HomeBaseItemBean {

    /**
     * 空白楼层高度
     */
    public int mHeight = 0;
}
