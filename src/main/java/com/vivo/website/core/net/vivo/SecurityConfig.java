/*
 * Supplies the region configuration string that NetRequest.decrypt passes to SecurityKeyCipher.
 */
package com.vivo.website.core.net.vivo;

import com.vivo.website.core.utils.AppVariant;

/**
 * 安全网络
 */
public final class SecurityConfig
{
    /**
     * Sole instance; the private constructor prevents any other.
     */
    public static final SecurityConfig INSTANCE = new SecurityConfig();

    private SecurityConfig()
    {

    }

    /**
     * Tests isIqooApp, isIqooGpApp, isGdprApp and isJoviApp in that order and returns the constant
     * of the first that answers true. When none does, the last constant is returned. Reordering
     * the checks changes the result for any build where more than one of them is true.
     */
    public final String getRegionConfig()
    {
        return (AppVariant.isIqooApp())
                ? "AAAAfAAAAADYcHw0AAEAAAAEDmZvckNvbnN0cnVjdG9yEGNvbS5pcW9vLndlYnNpdGUQS2lHaUlhbFYwTVZ6Ylg1VAlFbmZvcmNpbmcte" +
                "yJwcm90ZWN0aW9uVGhyZWFkTW9kZSI6MCwic2VjdXJpdHlNb2RlIjoyNTV9AA"
                : (AppVariant.isIqooGpApp() ? "AAAAfwAAAADlQA9/AAEAAAAEDmZvckNvbnN0cnVjdG9yE2NvbS5pcW9vLndlYnNpdGU" +
                "uZ3AQNDZXTmVUdkpBWFoxc2djSglFbmZvcmNpbmcte" +
                "yJwcm90ZWN0aW9uVGhyZWFkTW9kZSI6MCwic2VjdXJpdHlNb2RlIjoyNTJ9AA" : (
                AppVariant.isGdprApp() ?
                        "AAAAgQAAAABHnLJSAAEAAAAEDmZvckNvbnN0cnVjdG9yFWNvbS52" +
                                "aXZvLndlYnNpdGUuZ2RwchAzRjVESzNTZGxUUUZlRkk0CUVuZm9yY2luZy1" +
                                "7InByb3RlY3Rpb25UaHJlYWRNb2RlIjoxLCJzZWN1cml0eU1vZGUiOjE5NX0A" :
                        (AppVariant.isJoviApp() ?
                                "AAAAfAAAAAA5h8joAAEAAAAEDmZvckNv" +
                                        "bnN0cnVjdG9yEGNvbS5qb3ZpLndlYnNpdGUQc1dnZGJsM2ZQckFUQ2Nj" +
                                        "cAlFbmZvcmNpbmcte" +
                                        "yJwcm90ZWN0aW9uVGhyZWFkTW9kZSI6MCwic2VjdXJpdHlNb2RlIjoyNT" +
                                        "J9AA" :
                                "AAAATwAAAAAjs/XsAAEAAA" +
                                        "AEDmZvckNvbnN0cnVjdG9yEGNvbS52aXZvLndlYnNpdGUQRE5KbzNxU" +
                                        "UNLZThacEZCTglFbmZvcmNpbmcAAA")));
    }

}
