/*
 * Declares a lazily created, privately constructed instance. The static isEnabled returns false on
 * every call.
 */
package app.log;

public class SwitchConfig {
    private static LazySingleton<SwitchConfig> instance = new LazySingleton<SwitchConfig>() {
        @Override
        protected SwitchConfig create() {
            return new SwitchConfig();
        }
    };

    private SwitchConfig() {}

    public static boolean isEnabled() {
        return false;
    }

}
