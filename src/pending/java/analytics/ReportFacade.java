package analytics;

import app.config3.DefaultConfig;
import app.executor.MainThread2;
import app.executor.MainThreadUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes events to the reporter from DefaultConfig. Every call does nothing while that reporter is
 * null.
 */
public class ReportFacade {
  public static int sdkVersion;
  public static int sdkBuild;

  static {
    // Read once at class load; both stay -1 if no reporter exists then, even if one appears later.
    ReportBase reporter = getReporter();
    if (reporter != null) {
      sdkVersion = reporter.getSdkVersion();
      sdkBuild = reporter.getSdkBuild();
    } else {
      sdkVersion = -1;
      sdkBuild = -1;
    }
  }

  private static ReportBase getReporter() {
    return DefaultConfig.getInstance();
  }

  public static boolean isOpen() {
    return getReporter() != null && getReporter().isReady();
  }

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
    // On the main thread the work is deferred until idle; elsewhere it runs at once on the calling
    // thread.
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
      // The reporter is looked up again when the posted task runs, so it may differ from the one
      // seen now.
      MainThreadUtils.postWhenIdle(() -> sendEvent(eventCid, paramMap));
    } else {
      if (getReporter() != null) {
        getReporter().dispatchEvent(eventCid, paramMap);
      }
    }
  }

  public static void reportWithCount(String eventCid, int duration,
      HashMap<String, String> extendParams) {
    if (MainThread2.isOnMainThread()) {
      MainThreadUtils.postWhenIdle(() -> sendEventWithCount(eventCid, duration, extendParams));
    } else {
      if (getReporter() != null) {
        getReporter().dispatchEventWithCount(eventCid, duration, extendParams);
      }
    }
  }
}
