/*
 * Single-method callback through which the async request helpers deliver their response.
 */
package app.net.request;

public interface ResponseCallback<T extends BaseResponse> {
    void onResult(T response);
}
