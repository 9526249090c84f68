package dialog;

/**
 * Base of the app's own dialogs that wrap a kit dialog and show or dismiss it themselves
 * (CookieTermsDialog).
 */
public abstract class BaseDialog {
}
