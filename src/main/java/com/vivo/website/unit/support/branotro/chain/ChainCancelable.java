/*
 * Declares a single no-argument cancel operation that implementing classes must supply.
 */
package com.vivo.website.unit.support.branotro.chain;

/**
 * 取消
 *
 */
public interface ChainCancelable {

    void cancel();
}
