package app.model;

/** Stand-in for the web-turbo SDK: the CPU boost a page load may ask for. */
public class BoostConfig {
    private final boolean enabled;
    private final int[] params;

    public BoostConfig(RemoteConfigData config) {
        enabled = config.useBoost;
        params = config.boostConfig == null ? new int[0] : config.boostConfig;
    }

    public boolean isBoostEnabled() {
        return enabled;
    }

    public int[] getBoostParams() {
        return params;
    }
}
