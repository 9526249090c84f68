package com.vivo.tipssdk.data;

/**
 * Stand-in for the maker's Tips SDK: which Tips server environment the SDK talks to.
 */
public enum NetEnv {
    ENV_ONLINE, ENV_PRE, ENV_TEST
}
