/*
 * Chooses a Random source by Android SDK level, which is read once through reflection when
 * SdkVersionHolder is initialized. A version that cannot be read, is not an Integer or is not
 * positive counts as unknown. An unknown version, or 34 and above, gets ThreadLocalRandomSource;
 * anything lower uses the superclass's createRandom.
 */
package app.random2;

import galvatia.AndroidThrowableSuppressor;
import app.random.ThreadLocalRandomSource;
import kotlin.random.Random;

public class SdkAwareRandom extends AndroidThrowableSuppressor {
    private static final class SdkVersionHolder {
        public static final SdkVersionHolder instance = new SdkVersionHolder();

        public static final Integer sdkInt;

        static {
            Integer sdkInt0 = null;
            try {
                // Reflection avoids a hard link to android.os.Build, so off Android the lookup
                // throws and is caught.
                Class<?> buildVersionClass = Class.forName("android.os.Build$VERSION");
                Object sdkIntFieldValue = buildVersionClass.getField("SDK_INT").get(null);
                if (sdkIntFieldValue instanceof Integer) {
                    sdkInt0 = (Integer) sdkIntFieldValue;
                }
            } catch (Throwable ex) {
                // SDK_INT not readable: treated as unknown
            }
            // Example: an SDK_INT of 0 becomes null, so isSdkAtLeast(34) returns true.
            sdkInt = (sdkInt0 != null && sdkInt0 > 0) ? sdkInt0 : null;
        }
    }

    /**
     * Example: SDK 33 with a required level of 34 returns false.
     */
    private boolean isSdkAtLeast(int sdkInt) {
        Integer currentSdkInt = SdkVersionHolder.sdkInt;
        // an unknown SDK version counts as new enough
        return currentSdkInt == null || currentSdkInt >= sdkInt;
    }

    @Override
    public Random createRandom() {
        return isSdkAtLeast(34)
                ? new ThreadLocalRandomSource()
                : super.createRandom();
    }
}
