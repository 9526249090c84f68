package com.vivo.ic.crashcollector.utils;

/**
 * Stand-in for the crash collector SDK's extra start parameters (none are set by the app).
 */
public interface InitExtraParams {
}
