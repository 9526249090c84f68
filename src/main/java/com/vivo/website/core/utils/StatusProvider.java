/*
 * Contract exposing whether something is active and its integer level.
 */
package com.vivo.website.core.utils;

public interface StatusProvider {
    boolean isActive();

    int getLevel();
}
