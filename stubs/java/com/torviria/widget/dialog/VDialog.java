package com.torviria.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the maker UI kit's dialog: a framework AlertDialog (title, content view and the
 * positive, negative and neutral buttons), which materialdialog.DialogBuilder fills.
 */
public class VDialog extends AlertDialog {

    public VDialog(Context context) {
        super(context);
    }

    public VDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
