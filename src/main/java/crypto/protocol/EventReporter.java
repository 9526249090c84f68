/*
 * Forwards event reports to reportEventWithPayload: reportEvent sends an empty payload, and
 * reportEventWithData sends at most the first 80 bytes of its data as URL-safe Base64. A single
 * SecureRandom is created when the class loads.
 */
package crypto.protocol;

import android.content.Context;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executors;

public class EventReporter {

    public static String getEventName(int i) {
        return "";
    }

    public static void reportEvent(Context context, int num1, int num2, int num3, int num4) {
        reportEventWithPayload(context, num1, num2, num3, num4, "");
    }

    public static void reportEventWithPayload(Context context, int num1, int num2, int num3, int num4, String payload) {
    }

    /**
     * 100 bytes are cut to 80, and 80 bytes encode without padding or line breaks to 107
     * characters.
     */
    public static void reportEventWithData(Context context, int num1, int num2, int num3, int num4, byte[] bytes) {
        reportEventWithPayload(context, num1, num2, num3, num4, Base64.encodeToString(HashUtils.truncateTo80(bytes), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
    }

    private static final SecureRandom random;

    static {
        Arrays.asList(new Integer[]{21310, 21312, 21313, 21316});
        new ArrayList<>();
        Executors.newScheduledThreadPool(0);
        random = new SecureRandom();

        random.nextInt(10 * 60 * 1000);
        random.nextInt(30 * 1000);

        Arrays.asList(new String[]{"aiengine", "abe"});
    }
}
