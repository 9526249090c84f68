package com.torviria.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.widget.button.VButton;

/**
 * Stand-in for the maker UI kit's dialog: a title (with its icon), the content view and the
 * positive, negative and neutral buttons, each one the kit's {@link VButton}; materialdialog.
 * DialogBuilder fills it. A tap on a button calls its listener and then dismisses the dialog.
 */
public class VDialog extends Dialog {

    private TextView messageView;
    private final TextView titleView;
    private final LinearLayout contentFrame;
    private final LinearLayout buttonBar;
    private final VButton[] buttons = new VButton[3];

    public VDialog(Context context) {
        this(context, 0);
    }

    public VDialog(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(getContext());
        titleView.setTextSize(18);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);
        contentFrame = new LinearLayout(getContext());
        contentFrame.setOrientation(LinearLayout.VERTICAL);
        root.addView(contentFrame);
        buttonBar = new LinearLayout(getContext());
        buttonBar.setGravity(Gravity.END);
        root.addView(buttonBar);
        super.setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }

    public void setIcon(Drawable icon) {
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
    }

    public void setIcon(int iconRes) {
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    /** The content between the title and the buttons. */
    public void setView(View view) {
        contentFrame.removeAllViews();
        if (view != null) {
            contentFrame.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** which: DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL. */
    public void setButton(final int which, CharSequence text, final DialogInterface.OnClickListener listener) {
        int slot = slot(which);
        if (slot < 0) {
            return;
        }
        VButton button = buttons[slot];
        if (button == null) {
            button = new VButton(getContext());
            buttons[slot] = button;
            buttonBar.removeAllViews();
            // neutral, negative, positive from the start to the end
            for (int i = 2; i >= 0; i--) {
                if (buttons[i] != null) {
                    buttonBar.addView(buttons[i]);
                }
            }
        }
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(VDialog.this, which);
            }
            dismiss();
        });
    }

    /** The button of this kind, or null when the builder gave none. */
    public VButton getButton(int which) {
        int slot = slot(which);
        return slot < 0 ? null : buttons[slot];
    }

    private static int slot(int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                return 0;
            case DialogInterface.BUTTON_NEGATIVE:
                return 1;
            case DialogInterface.BUTTON_NEUTRAL:
                return 2;
            default:
                return -1;
        }
    }

    /** The view that shows the builder's message (the maker's dialog exposes it). */
    public TextView getMessageView() {
        return messageView;
    }

    public void setMessageView(TextView messageView) {
        this.messageView = messageView;
    }
}
