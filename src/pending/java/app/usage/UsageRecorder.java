package app.usage;

import java.util.LinkedList;

/**
 * Singleton keeping the most recent usage records (at most 100).
 * Records with a non-positive start time or a start after the end are ignored.
 */
public class UsageRecorder {

    private static volatile UsageRecorder instance;
    private LinkedList<UsageRecord> records = new LinkedList<>();

    public static UsageRecorder getInstance() {
        if (instance == null) {
            synchronized (UsageRecorder.class) {
                if (instance == null) {
                    instance = new UsageRecorder();
                }
            }
        }
        return instance;
    }

    public synchronized void addRecord(int eventType, int category, String eventName, Long startTime, Long endTime, long duration) {
        // The oldest record is evicted only when the record passes the check below, so a rejected
        // record removes none.
        if (records.size() == 100 && startTime > 0 && startTime <= endTime) {
            records.remove(0);
        }
        // A null start or end throws on unboxing. The start must be positive and not later than
        // the end.
        if (startTime > 0 && startTime <= endTime) {
            records.add(new UsageRecord(eventType, category, eventName, startTime, endTime, duration));
        }
    }
}
