/*
 * Receives an asynchronous check's pass or fail result together with its error code.
 */
package alsavex;

public interface DetectCallback
{
    void onResult(boolean result, String errorCode);
}
