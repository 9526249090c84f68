/*
 * Show, dismiss and visibility query implemented by both builder-created dialogs.
 */
package app.download.dialog;

public interface PopupController {

    void dismiss();

    void show();

    boolean isShowing();
}
