package com.vivo.ic.crashcollector.utils;

/**
 * Stand-in for the crash collector SDK's quick-app package name source (not used by the app).
 */
public interface RpkPkgNameInter {
}
