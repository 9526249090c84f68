package tips.sdk.internal;

import com.vivo.tipssdk.TipsSdk;

/**
 * Stand-in for the Tips SDK's set-up step before the request parameters are built: the SDK's
 * configuration (the Tips app's meta-data) is loaded for the host's context.
 */
public final class TipsSetup {

    private TipsSetup() {
    }

    public static void prepare() {
        TipsConfig.getInstance().init(TipsSdk.getInstance().getAppContext());
    }
}
