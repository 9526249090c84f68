package com.vivo.ic.crashcollector;

/**
 * Stand-in for the crash collector SDK's crash listener (told of a crash the host collected).
 */
public interface CrashListener {
}
