package app.usage;

import device.settings.DeviceSettings;
import device.settings.DeviceSettingsListener;

/**
 * Thread-safe singleton holding two event counters,
 * with methods to increment each and reset all values.
 * Counters are reset whenever the device settings notify a change.
 */
public class EventCounter implements DeviceSettingsListener {

    private static volatile EventCounter instance;
    private int pendingCount = 0;
    private int reportedCount = 0;

    private EventCounter() {
        // Registers during construction, so any settings change from the first getInstance call on
        // resets both counters.
        DeviceSettings.getInstance().registerListener(this);
    }

    public static EventCounter getInstance() {
        if (instance == null) {
            synchronized (EventCounter.class) {
                if (instance == null) {
                    instance = new EventCounter();
                }
            }
        }
        return instance;
    }

    @Override
    public void onValueChanged(int value) {
        // Goes through getInstance rather than this. Both refer to the same singleton once
        // construction has finished.
        getInstance().resetCounts();
    }

    @Override
    public void onReset() {
        getInstance().resetCounts();
    }

    public synchronized void incrementReported() {
        this.reportedCount++;
    }

    public synchronized void incrementPending() {
        this.pendingCount++;
    }

    /**
     * Synchronized like the increments, so a reset never interleaves with an increment.
     */
    public synchronized void resetCounts() {
        this.pendingCount = 0;
        this.reportedCount = 0;
    }
}
