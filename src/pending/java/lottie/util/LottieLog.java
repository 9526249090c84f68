/*
 * Static entry points that route debug calls to the logger's b and a methods and warning calls to
 * its d and c methods, all on one DefaultLogger created when the class loads.
 */
package lottie.util;

import com.airbnb.lottie.LottieLogger;

public class LottieLog {

    private static LottieLogger logger = new DefaultLogger();

    public static void debug(String message) {
        logger.b(message);
    }

    public static void debug(String message, Throwable exception) {
        logger.a(message, exception);
    }

    public static void warning(String message) {
        logger.d(message);
    }

    public static void warning(String message, Throwable exception) {
        logger.c(message, exception);
    }

}
