/*
 * Only holds CheckListener, an empty nested interface with no methods declared.
 */
package app.ui;

public class CheckableHolder {

    public interface CheckListener {
    }
}
