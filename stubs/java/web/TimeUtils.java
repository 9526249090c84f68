package web;

/** Stand-in for the web-turbo SDK: elapsed time for its logs. */
public class TimeUtils {
    public static long usedTime(long startMillis) {
        return System.currentTimeMillis() - startMillis;
    }
}
