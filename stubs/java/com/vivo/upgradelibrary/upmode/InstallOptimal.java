package com.vivo.upgradelibrary.upmode;

/**
 * Stand-in for the maker's upgrade SDK: an installer registered for background installs.
 */
public interface InstallOptimal {
}
