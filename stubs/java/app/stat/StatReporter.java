package app.stat;

import app.report.TurboReporter;

/** Stand-in for the web-turbo SDK: reports a turbo event through the app's turbo reporter. */
public class StatReporter {
    public static void report(String id, String url, String info) {
        TurboReporter.reportEvent(id, url + " " + info);
    }
}
