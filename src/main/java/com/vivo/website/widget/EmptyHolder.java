package com.vivo.website.widget;

/**
 * 占位对象
 */
public final class EmptyHolder {

}
