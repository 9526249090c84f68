/*
 * Static entry point for analytics that forwards each call to the ReportBase returned by
 * DefaultConfig.getInstance(), which is fetched again on every call. Calls made on the main thread
 * are deferred through MainThreadUtils.postWhenIdle, and calls from other threads go straight to
 * the reporter. When no reporter exists, every call does nothing and both SDK numbers are -1.
 */
package analytics;

import app.config3.DefaultConfig;
import app.executor.MainThread2;
import app.executor.MainThreadUtils;

import java.util.HashMap;
import java.util.Map;

public class ReportFacade {
  public static int sdkVersion;
  public static int sdkBuild;

  static {
    // Runs once at class load. A null reporter leaves -1 in both numbers.
    ReportBase reporter = getReporter();
    if (reporter != null) {
      sdkVersion = reporter.getSdkVersion();
      sdkBuild = reporter.getSdkBuild();
    } else {
      sdkVersion = -1;
      sdkBuild = -1;
    }
  }

  /**
   * The other names the callers give the two event types: sdkBuild is the click (and default)
   * type, sdkVersion the exposure type.
   */
  public static final int SDK_BUILD = sdkBuild;
  /**
   * These finals are assigned after the static block because of textual order, so they hold the
   * values read there. They do not follow later writes to the public sdkVersion and sdkBuild
   * fields.
   */
  public static final int BUILD = sdkBuild;
  public static final int BUILD_SDK = sdkBuild;
  public static final int mSdkBuild = sdkBuild;
  public static final int TYPE_CLICK = sdkBuild;
  public static final int CLICK = sdkBuild;
  public static final int REPORT_TYPE_CLICK = sdkBuild;
  public static final int DEFAULT_TYPE = sdkBuild;
  public static final int REPORT_TYPE = sdkBuild;
  public static final int EVENT_TYPE = sdkBuild;
  public static final int DEFAULT_EVENT_TYPE = sdkBuild;
  public static final int TYPE_PAGE = sdkBuild;
  public static final int SDK_VERSION = sdkVersion;
  public static final int VERSION = sdkVersion;
  public static final int mSdkVersion = sdkVersion;
  public static final int TYPE_EXPOSURE = sdkVersion;
  public static final int exposureType = sdkVersion;
  public static final int EXP = sdkVersion;
  public static final int REPORT_TYPE_EXPOSURE = sdkVersion;
  public static final int sdkExposure = sdkVersion;

  public static int getSdkBuild() {
    return sdkBuild;
  }

  public static int getSdkVersion() {
    return sdkVersion;
  }

  /**
   * reportEvent and onTraceDelayEvent both pass straight to reportWithCount, so the two behave the
   * same.
   */
  public static void reportEvent(String eventCid, int duration, HashMap<String, String> extendParams) {
    reportWithCount(eventCid, duration, extendParams);
  }

  public static void onTraceDelayEvent(String eventCid, int duration, HashMap<String, String> extendParams) {
    reportWithCount(eventCid, duration, extendParams);
  }

  /**
   * Nothing is cached here: each use calls getInstance again, so a reporter that becomes available
   * later is picked up.
   */
  private static ReportBase getReporter() {
    return DefaultConfig.getInstance();
  }

  /**
   * True only when a reporter exists and reports itself ready.
   */
  public static boolean isOpen() {
    return getReporter() != null && getReporter().isReady();
  }

  /**
   * These helpers are what the deferred tasks run. Each checks for a reporter again at run time,
   * since it may differ from when the task was posted.
   */
  private static void flushQueue() {
    if (getReporter() != null) {
      getReporter().flushPending();
    }
  }

  private static void sendEvent(String eventCid, Map<String, String> paramMap) {
    if (getReporter() != null) {
      getReporter().dispatchEvent(eventCid, paramMap);
    }
  }

  private static void sendEventWithCount(String eventCid, int duration, HashMap<String, String> extendParams) {
    if (getReporter() != null) {
      getReporter().dispatchEventWithCount(eventCid, duration, extendParams);
    }
  }

  public static void flush() {
    // On the main thread the flush is queued instead of run inline. On any other thread it runs on
    // the calling thread before flush returns.
    if (MainThread2.isOnMainThread()) {
      MainThreadUtils.postWhenIdle(ReportFacade::flushQueue);
    } else {
      if (getReporter() != null) {
        getReporter().flushPending();
      }
    }
  }

  public static void report(String eventCid, Map<String, String> paramMap) {
    if (MainThread2.isOnMainThread()) {
      // A main-thread call only queues the event, so it reaches the reporter after report has
      // returned.
      MainThreadUtils.postWhenIdle(() -> sendEvent(eventCid, paramMap));
    } else {
      if (getReporter() != null) {
        getReporter().dispatchEvent(eventCid, paramMap);
      }
    }
  }

  public static void reportWithCount(String eventCid, int duration,
      HashMap<String, String> extendParams) {
    // Same thread split as report, with the duration passed through unchanged.
    if (MainThread2.isOnMainThread()) {
      MainThreadUtils.postWhenIdle(() -> sendEventWithCount(eventCid, duration, extendParams));
    } else {
      if (getReporter() != null) {
        getReporter().dispatchEventWithCount(eventCid, duration, extendParams);
      }
    }
  }
}
