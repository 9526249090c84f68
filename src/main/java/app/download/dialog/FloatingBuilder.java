/*
 * Collects display options for a dialog through chained setters, each of which stores one public
 * field and returns the same builder. create then hands the whole builder to RemoteDownloadDialog
 * and returns it as a PopupController. Unset strings stay empty, style stays 0 and both flags stay
 * false.
 */
package app.download.dialog;

import android.content.Context;
import android.view.View;

public class FloatingBuilder {

    public String title = "";
    public int style = 0;
    public String confirmText = "";
    public String subtitle = "";
    public boolean cancelable = false;
    public boolean autoDismiss = false;

    public FloatingBuilder setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public FloatingBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public FloatingBuilder setStyle(int style) {
        this.style = style;
        return this;
    }

    public FloatingBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public FloatingBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public FloatingBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Passes this builder object itself to the new dialog, and returns a new dialog on each call.
     */
    public PopupController create(Context context, View anchorView) {
        return new RemoteDownloadDialog(context, anchorView, this);
    }

}
