/*
 * Declares a callback told when the foreground state changes.
 */
package app.lifecycle;

public interface ForegroundListener {
    void onForegroundChanged(boolean foreground);
}
