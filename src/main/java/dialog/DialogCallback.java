package dialog;

/**
 * The answer of a consent dialog (the cookie terms): confirmed with the box ticked, or refused.
 */
public interface DialogCallback {
    void onConfirm();

    void onCancel();
}
