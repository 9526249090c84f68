/*
 * Extends WebActivity for the customer feedback page. When the page is created and the user model
 * strategy is anything but FULL, it shows a ModelRecallDialog over the page.
 */
package com.vivo.website.unit.feedback;

import android.content.DialogInterface;
import android.os.Bundle;

import com.vivo.website.core.utils.userlevel.UserModelImp;
import com.vivo.website.unit.web.WebActivity;
import com.vivo.website.widget.ModelRecallDialog;

import app.userlevel.UserModelManager;

/**
 * 客服反馈h5页面的activity
 */
public final class FeedbackActivity extends WebActivity {

    /**
     * First dialog callback: it only closes the dialog and keeps the page open, and it ignores the
     * button index.
     */
    private static final void dismissDialog(DialogInterface dialog, int i) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Second dialog callback: it closes the dialog when one is given, then always finishes the
     * activity, so this choice leaves the feedback page.
     */
    private static final void dismissDialogAndFinish(FeedbackActivity activity,
                                                     DialogInterface dialog, int i) {
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every strategy other than FULL, DISABLED included, shows the dialog; the final false is
        // passed through as it stands.
        if (!(UserModelManager.INSTANCE.getStrategy() == UserModelImp.ModelStrategy.FULL)) {
            ModelRecallDialog.INSTANCE.showDialog(this, (dialog, i)
                    -> dismissDialog(dialog, i), (dialog, i)
                    -> dismissDialogAndFinish(FeedbackActivity.this, dialog, i), false);
        }
    }
}
