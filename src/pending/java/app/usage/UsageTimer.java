/*
 * Accumulates an event's duration and hands it to UsageRecorder as records spanning lastReportTime
 * to now. start and resume open a report window and schedule a new Timer. While not paused, that
 * Timer reports every second and opens a new window. pause, reset, stop, addDuration and
 * finishSegment set paused and cancel the Timer. The timer task and the locked methods share state
 * under lock. The fresh flag tells the next start or resume to open a new window.
 */
package app.usage;

import device.settings.DeviceInfo;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Tracks and accumulates usage duration for a named app event.
 * Uses a Timer to periodically report duration every 1000ms.
 * Thread-safe lifecycle: start, pause, resume, stop, reset.
 */
public class UsageTimer {
    Timer timer;
    boolean fresh = true;
    String eventName;
    int category;
    long sessionStart = 0;
    long totalDuration = 0;
    /**
     * Start of the current report window, with 0 meaning none is open. UsageRecorder ignores
     * records whose start is not positive, so reporting with 0 adds nothing.
     */
    long lastReportTime = 0;
    long pendingDuration = 0;
    long lastActiveTime = 0;
    boolean paused = false;
    int eventType = -1;
    final Object lock = new Object();
    public UsageTimer(String eventName) {
        this.eventName = eventName;
        this.category = 0;
        this.eventType = DeviceInfo.getInstance().getSourceType();
    }
    public UsageTimer(String eventName, int category, long sessionStart) {
        this.eventName = eventName;
        this.category = category;
        this.sessionStart = sessionStart;
        this.eventType = DeviceInfo.getInstance().getSourceType();
    }

    /**
     * The duration comes from totalDuration, which only addDuration and finishSegment increase;
     * elapsed time is only the record's span.
     */
    private void report() {
        UsageRecorder.getInstance().addRecord(this.eventType, this.category, this.eventName,
                this.lastReportTime, System.currentTimeMillis(), this.totalDuration);
    }
    /**
     * pause, reset and stop run the same steps: report, close the window, mark fresh and cancel
     * the timer.
     */
    public void pause() {
        synchronized (lock) {
            this.paused = true;
            report();
            this.totalDuration = 0;
            this.lastReportTime = 0;
            this.fresh = true;
            if (this.timer != null) {
                this.timer.cancel();
                // purge drops the cancelled tasks from the timer queue.
                this.timer.purge();
            }
        }
    }
    public void reset() {
        synchronized (lock) {
            this.paused = true;
            report();
            this.totalDuration = 0;
            this.lastReportTime = 0;
            this.fresh = true;
            if (this.timer != null) {
                this.timer.cancel();
                this.timer.purge();
            }
        }
    }
    public void stop() {
        synchronized (lock) {
            this.paused = true;
            report();
            this.totalDuration = 0;
            this.lastReportTime = 0;
            this.fresh = true;
            if (this.timer != null) {
                this.timer.cancel();
                this.timer.purge();
            }
        }
    }
    /**
     * Only positive durations are added. Nothing is reported here.
     */
    public void addDuration(long duration) {
        synchronized (this.lock) {
            if (duration > 0){
                this.totalDuration += duration;
            }
            this.paused = true;
            if (this.timer != null) {
                this.timer.cancel();
                this.timer.purge();
            }
        }
    }
    public void resume(long beginTime) {
        this.timer = new Timer();
        long currentTime = System.currentTimeMillis();
        this.lastActiveTime = currentTime;
        this.paused = false;
        // A beginTime 50 ms or more in the past discards the accumulated total and forces a new
        // window. Example: now 10000 and beginTime 9900 gives 100 ≥ 50, so the total is cleared. A
        // beginTime of 0 skips both this and the next check.
        if (beginTime != 0 && currentTime - beginTime >= 50) {
            this.totalDuration = 0;
            this.fresh = true;
        }
        // Example: beginTime 9980 with now 10000 is within 50 ms. With lastReportTime 8500 the
        // window is 1500 ms old, so it is reported and closed before a new one opens.
        if (currentTime - beginTime < 50 && this.lastReportTime != 0 && currentTime - this.lastReportTime >= 1000) {
            report();
            this.totalDuration = 0;
            this.lastReportTime = 0;
            this.fresh = true;
        }
        if (this.fresh) {
            this.lastReportTime = System.currentTimeMillis();
            this.fresh = false;
        }
        // The first run comes one second after scheduling, then once every second.
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (UsageTimer.this.lock) {
                    if (!UsageTimer.this.paused) {
                        UsageTimer.this.report();
                        UsageTimer.this.totalDuration = 0;
                        UsageTimer.this.lastReportTime = System.currentTimeMillis();
                    }
                }
            }
        }, 1000L, 1000L);
    }

    /**
     * Folds in the pendingDuration set by start. It reports only when beginTime + endTime equals
     * sessionStart, for example 100 + 200 with sessionStart 300.
     */
    public void finishSegment(long beginTime, long endTime) {
        synchronized (this.lock) {
            this.paused = true;
            this.totalDuration += this.pendingDuration;
            if (this.timer != null) {
                this.timer.cancel();
                this.timer.purge();
            }
        }
        if (beginTime + endTime == this.sessionStart) {
            report();
            this.totalDuration = 0;
            this.lastReportTime = 0;
            this.fresh = true;
        }
    }

    public void start(long duration) {
        this.timer = new Timer();
        long currentTime = System.currentTimeMillis();
        this.lastActiveTime = currentTime;
        this.paused = false;
        // Kept until finishSegment adds it to the total.
        this.pendingDuration = duration;
        // A window at least one second old is reported and closed before a new one opens.
        if (this.lastReportTime != 0 && currentTime - this.lastReportTime >= 1000) {
            report();
            this.totalDuration = 0;
            this.lastReportTime = 0;
            this.fresh = true;
        }
        if (this.fresh) {
            this.lastReportTime = System.currentTimeMillis();
            this.fresh = false;
        }
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (UsageTimer.this.lock) {
                    if (!UsageTimer.this.paused) {
                        UsageTimer.this.report();
                        UsageTimer.this.totalDuration = 0;
                        UsageTimer.this.lastReportTime = System.currentTimeMillis();
                    }
                }
            }
        }, 1000L, 1000L);
    }
}
