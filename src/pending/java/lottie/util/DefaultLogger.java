/*
 * LottieLogger implementation that writes to Android Log under the tag LOTTIE. Debug output
 * happens only when d_2.a is true, and warnings are deduplicated through a static set that every
 * instance shares.
 */
package lottie.util;

import android.util.Log;

import com.airbnb.lottie.LottieLogger;
import com.airbnb.lottie.d_2;

import java.util.HashSet;
import java.util.Set;

public class DefaultLogger implements LottieLogger {

    private static final Set<String> loggedMessages = new HashSet<>();

    @Override
    public void a(String message, Throwable exception) {
        if (d_2.a) {
            Log.d("LOTTIE", message, exception);
        }
    }

    @Override
    public void b(String message) {
        logDebug(message, null);
    }

    // each warning message is logged only once
    @Override
    public void c(String message, Throwable exception) {
        // Deduplication keys on the message text alone, so the same text with a different
        // exception is also dropped.
        if (loggedMessages.contains(message)) {
            return;
        }
        Log.w("LOTTIE", message, exception);
        loggedMessages.add(message);
    }

    @Override
    public void d(String message) {
        c(message, null);
    }

    public void logDebug(String message, Throwable exception) {
        if (d_2.a) {
            Log.d("LOTTIE", message, exception);
        }
    }

}
