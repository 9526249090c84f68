/*
 * Callback for an account operation: completion time, result code with message, or error.
 */
package account;

public interface AccountCallback {
    void onComplete(String time);

    void onResult(String code, String msg);

    void onError(String msg);
}
