package dialog;

/**
 * The user's answer to a consent dialog: agree (the confirm button) or disagree (the cancel
 * button).
 */
public interface DialogCallback {
    void onAgree();

    void onDisAgree();
}
