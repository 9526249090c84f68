/*
 * Gathers title, subtitle, button texts and style for a second dialog kind through chained setters
 * that return the same builder; create passes the builder to LogInfoDownloadDialog and returns it
 * as a PopupController.
 */
package app.download.dialog;

import android.content.Context;
import android.view.View;

public class PopupBuilder {

    public String subtitle = "";
    public String title = "";
    public int style = 0;
    public String confirmText = "";
    public String cancelText = "";
    /**
     * Has no setter, so callers that need it must write the public field before calling create.
     */
    public boolean dismissOnTouch = false;

    public PopupBuilder setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public PopupBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public PopupBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public PopupBuilder setStyle(int style) {
        this.style = style;
        return this;
    }

    public PopupBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public PopupController create(Context context, View anchorView) {
        return new LogInfoDownloadDialog(context, anchorView, this);
    }

}
