/*
 * Single-method callback with no arguments or result.
 */
package ui.spring;

public interface SpringBackListener {
    void continueToSpringBack();
}
