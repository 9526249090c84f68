/*
 * Lazily created, process-wide ReportBase whose overrides do nothing: both version getters return
 * 0, isReady returns false, and the flush and event dispatch hooks are empty, so events sent
 * through it go nowhere.
 */
package app.config3;

import java.util.HashMap;
import java.util.Map;

import analytics.ReportBase;

public class DefaultConfig extends ReportBase {

    /**
     * volatile so that a thread skipping the lock in getInstance still sees a fully constructed
     * object.
     */
    private static volatile DefaultConfig instance = null;

   private DefaultConfig() {
    }

    public static DefaultConfig getInstance() {
        if (instance == null) {
            synchronized (DefaultConfig.class) {
                if (instance == null) {
                    instance = new DefaultConfig();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getSdkVersion() {
        return 0;
    }

    @Override
    protected int getSdkBuild() {
        return 0;
    }

    @Override
    protected boolean isReady() {
        return false;
    }

    @Override
    protected void flushPending() {

    }

    @Override
    protected void dispatchEvent(String eventName, Map<String, String> eventParams) {

    }

    @Override
    protected void dispatchEventWithCount(String eventName, int maxCount, HashMap<String, String> eventParams) {

    }

}
