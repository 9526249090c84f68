package com.vivo.turbo.sp;

/** Stand-in for the web-turbo SDK: a cached on/off flag that may not be read yet. */
public enum ConfigStatus {
    TRUE, FALSE, UNKNOWN
}
