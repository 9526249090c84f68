/*
 * Builds a non-cancelable cookie-terms dialog whose checkbox gates the confirm button, and
 * forwards the user's choice to a DialogCallback. The constructor builds the dialog once;
 * showDialog then refreshes the linked message, shows the dialog, looks up the positive button and
 * sets its enabled state from the checkbox. After that, the checkbox listener keeps the button in
 * step. setCallback has to be called before the user presses either button, since both click
 * handlers call the callback directly.
 */
package com.vivo.website.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torviria.widget.dialog.VDialog;
import com.torviria.widget.selection.VCheckBox;
import com.vivo.website.core.net.HostRegistry;
import com.vivo.website.core.utils.AppVariant;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.module.main.R;

import dialog.BaseDialog;
import dialog.CommonDialogBuilder;
import dialog.DialogCallback;

import materialdialog.DialogBuilder;

public class CookieTermsDialog extends BaseDialog {
    protected Context context;
    public VDialog dialog;
    private DialogCallback callback;
    private VCheckBox cookieCheckBox;
    private View positiveButton;
    private TextView messageView;

    public CookieTermsDialog(Context context) {
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        // The message starts empty; updateMessage puts in the real linked text on every showDialog
        // call.
        DialogBuilder builder = new CommonDialogBuilder(context)
                .setTitle(R.string.activity_setting_about_cookie_term)
                .setMessage("")
                .setCheckBox(R.string.dialog_checkbox_cookie)
                .setPositiveButton(R.string.main_dialog_positive_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The button is disabled while the checkbox is unchecked, but this check
                        // also makes a confirm press do nothing unless the checkbox exists and is
                        // checked.
                        if (cookieCheckBox == null || !cookieCheckBox.isChecked()) {
                            return;
                        }
                        callback.onAgree();
                    }
                })
                .setNegativeButton(R.string.main_dialog_negative_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining does not depend on the checkbox, so the callback always
                        // receives the refusal.
                        callback.onDisAgree();
                    }
                });
        dialog = (VDialog) builder.createDialog();
        // Neither a touch outside nor the back key closes the dialog, so a button press is the
        // only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        messageView = builder.getMessageView();
        cookieCheckBox = (VCheckBox) builder.getCheckBox();
        // The positive button is known only after the first show, so the listener does nothing
        // until showDialog has stored it.
        cookieCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (positiveButton == null) {
                    return;
                }
                positiveButton.setEnabled(isChecked);
            }
        });
    }

    /**
     * Uses the main cookie-policy URL by default and the partner URL when AppVariant.isJoviApp()
     * is true; if the statement text is empty or the message view is missing, the view is left
     * unchanged.
     */
    private void updateMessage() {
        CharSequence cookieMessage = context.getText(R.string.main_cookie_usage_statement);
        HostRegistry.MainCookiePolicyUrl v = new HostRegistry.MainCookiePolicyUrl();
        String policyUrl = v.getUrl();
        if (AppVariant.isJoviApp()) {
            HostRegistry.PartnerCookiePolicyUrl j = new HostRegistry.PartnerCookiePolicyUrl();
            policyUrl = j.getUrl();
        }
        if (!TextUtils.isEmpty(cookieMessage)) {
            TextView msgView = messageView;
            if (msgView != null) {
                msgView.setText(cookieMessage);
                // Links the statement text to the chosen policy URL, coloured with the theme's
                // colorPrimary attribute.
                StringUtils.setLinkedText(cookieMessage, context, messageView, policyUrl, R.attr.colorPrimary);
            }
        }
    }

    /**
     * Null-safe, so calling it before or after the dialog exists does nothing harmful.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    /**
     * The message is refreshed before each show, so a variant or URL change is picked up the next
     * time the dialog opens.
     */
    public void showDialog() {
        updateMessage();
        if (dialog != null) {
            try {
                dialog.show();
            } catch (Throwable e) {
                // A failure to show is logged instead of thrown, and the button lookup below still
                // runs.
                LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", e);
            }
            positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (positiveButton != null) {
                // Every show starts with confirm matching the checkbox. After that the checkbox
                // listener keeps it in step.
                positiveButton.setEnabled(cookieCheckBox != null && cookieCheckBox.isChecked());
            }
        }
    }
}
