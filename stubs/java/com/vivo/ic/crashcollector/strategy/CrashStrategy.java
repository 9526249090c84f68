package com.vivo.ic.crashcollector.strategy;

/**
 * Stand-in for the crash collector SDK's collection strategy: the default one, with no settings.
 */
public class CrashStrategy {
}
