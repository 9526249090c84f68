package com.vivo.ic.crashcollector.utils;

/**
 * Stand-in for the crash collector SDK's device identifiers, asked when a report is made.
 */
public interface Identifer {
    String getGaid();

    String getGuid();
}
