package materialdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torviria.widget.components.progress.VProgressBar;
import com.torviria.widget.dialog.VDialog;
import com.torviria.widget.selection.VCheckBox;

/**
 * Stand-in for the maker UI kit's dialog builder. It builds a {@link VDialog}: a title, and a
 * content column of subtitle, message, content text, a loading row (spinner and text), a download
 * progress row (bar, percent and detail text), a custom view and check boxes, each shown only when set,
 * plus the positive, negative and neutral buttons. A button's listener is called with the
 * dialog and DialogInterface.BUTTON_*, and the dialog then closes.
 */
public class DialogBuilder {
    protected final Context context;
    private final int theme;
    private final LinearLayout content;
    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView messageView;
    private final TextView contentView;
    private final LinearLayout loadingLayout;
    private final VProgressBar loadingBar;
    private final TextView loadingTextView;
    private final VProgressBar progressBar;
    private final TextView percentText;
    private final TextView detailText;
    private final FrameLayout customContainer;
    private VCheckBox checkBox;
    private CharSequence title;
    private Drawable icon;
    private int iconRes;
    private boolean cancelable = true;
    private boolean buttonsShown = true;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private CharSequence neutralText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnClickListener neutralListener;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnCancelListener cancelListener;

    public DialogBuilder(Context context) {
        this(context, 0);
    }

    /** A theme that is no style resource (0 or below) gives the context's dialog theme. */
    public DialogBuilder(Context context, int theme) {
        this.context = context;
        this.theme = theme > 0 ? theme : 0;
        int pad = Math.round(24 * context.getResources().getDisplayMetrics().density);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad / 2, pad, pad / 2);
        titleView = new TextView(context);
        subtitleView = addText();
        messageView = addText();
        contentView = addText();
        loadingLayout = new LinearLayout(context);
        loadingLayout.setOrientation(LinearLayout.HORIZONTAL);
        loadingLayout.setGravity(Gravity.CENTER_VERTICAL);
        loadingBar = new VProgressBar(context);
        loadingBar.setIndeterminate(true);
        loadingTextView = new TextView(context);
        loadingTextView.setPadding(pad / 2, 0, 0, 0);
        loadingLayout.addView(loadingBar);
        loadingLayout.addView(loadingTextView);
        loadingLayout.setVisibility(View.GONE);
        content.addView(loadingLayout);
        progressBar = new VProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);
        content.addView(progressBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        percentText = addText();
        detailText = addText();
        progressBar.setVisibility(View.GONE);
        customContainer = new FrameLayout(context);
        customContainer.setVisibility(View.GONE);
        content.addView(customContainer);
    }

    private TextView addText() {
        TextView view = new TextView(context);
        view.setVisibility(View.GONE);
        content.addView(view);
        return view;
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public DialogBuilder setTitle(CharSequence title) {
        this.title = title;
        titleView.setText(title);
        return this;
    }

    public DialogBuilder setTitle(int titleRes) {
        return setTitle(context.getText(titleRes));
    }

    public DialogBuilder setSubtitle(int subtitleRes) {
        setText(subtitleView, context.getText(subtitleRes));
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        setText(messageView, message);
        return this;
    }

    public DialogBuilder setMessage(int messageRes) {
        return setMessage(context.getText(messageRes));
    }

    public DialogBuilder setMessageRes(int messageRes) {
        return setMessage(messageRes);
    }

    /** A longer text (such as release notes) shown under the message, in its own text. */
    public DialogBuilder setContent(CharSequence text) {
        setText(contentView, text);
        return this;
    }

    public DialogBuilder setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public DialogBuilder setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public DialogBuilder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
        return setPositiveButton(context.getText(textRes), listener);
    }

    public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        return setNegativeButton(context.getText(textRes), listener);
    }

    public DialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        neutralText = text;
        neutralListener = listener;
        return this;
    }

    public DialogBuilder setNeutralButton(int textRes, DialogInterface.OnClickListener listener) {
        return setNeutralButton(context.getText(textRes), listener);
    }

    /** Shows the buttons (they are hidden while only the loading row is set). */
    public DialogBuilder showButtons() {
        buttonsShown = true;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
        return this;
    }

    public DialogBuilder setView(View view) {
        customContainer.removeAllViews();
        if (view != null) {
            customContainer.addView(view);
        }
        customContainer.setVisibility(view == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public DialogBuilder setCustomView(View customView) {
        return setView(customView);
    }

    public DialogBuilder setCustomLayout(int layoutRes) {
        return setView(LayoutInflater.from(context).inflate(layoutRes, customContainer, false));
    }

    /**
     * One more check box with this text under the content, unchecked; getCheckBox answers the
     * last one added.
     */
    public DialogBuilder setCheckBox(int textRes) {
        checkBox = new VCheckBox(context);
        checkBox.setText(textRes);
        content.addView(checkBox);
        return this;
    }

    /**
     * A loading row: a spinner and the text. With onlyLoading the dialog shows that row alone,
     * without buttons.
     */
    public DialogBuilder setLoadingText(String text, boolean onlyLoading) {
        loadingTextView.setText(text);
        loadingLayout.setVisibility(View.VISIBLE);
        if (onlyLoading) {
            buttonsShown = false;
        }
        return this;
    }

    public DialogBuilder setLoadingMessage(String text, boolean onlyLoading) {
        return setLoadingText(text, onlyLoading);
    }

    public DialogBuilder setLoading(String text, boolean onlyLoading) {
        return setLoadingText(text, onlyLoading);
    }

    public TextView getLoadingTextView() {
        return loadingTextView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView titleView() {
        return titleView;
    }

    public TextView messageView() {
        return messageView;
    }

    /** The download progress bar (0..100); shown by the caller when the download starts. */
    public ProgressBar progressBar() {
        return progressBar;
    }

    public TextView percentText() {
        return percentText;
    }

    public TextView detailText() {
        return detailText;
    }

    public VCheckBox getCheckBox() {
        return checkBox;
    }

    /** Builds the styled dialog. */
    public Dialog buildDialog() {
        return createDialog();
    }

    public Dialog create() {
        return createDialog();
    }

    public Dialog createDialog() {
        final VDialog dialog = theme != 0 ? new VDialog(context, theme) : new VDialog(context);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        if (icon != null) {
            dialog.setIcon(icon);
        } else if (iconRes != 0) {
            dialog.setIcon(iconRes);
        }
        if (content.getParent() != null) {
            ((android.view.ViewGroup) content.getParent()).removeView(content);
        }
        dialog.setView(content);
        dialog.setMessageView(messageView);
        if (buttonsShown) {
            addButton(dialog, DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
            addButton(dialog, DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
            addButton(dialog, DialogInterface.BUTTON_NEUTRAL, neutralText, neutralListener);
        }
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(dismissListener);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    private static void addButton(VDialog dialog, int which, CharSequence text,
                                  DialogInterface.OnClickListener listener) {
        if (text == null) {
            return;
        }
        dialog.setButton(which, text, listener);
    }
}
