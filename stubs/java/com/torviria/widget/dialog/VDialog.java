package com.torviria.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the maker UI kit's dialog: a framework AlertDialog (title, content view and the
 * positive, negative and neutral buttons), which materialdialog.DialogBuilder fills.
 */
public class VDialog extends AlertDialog {

    private TextView messageView;

    public VDialog(Context context) {
        super(context);
    }

    public VDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** The view that shows the builder's message (the maker's dialog exposes it). */
    public TextView getMessageView() {
        return messageView;
    }

    public void setMessageView(TextView messageView) {
        this.messageView = messageView;
    }
}
