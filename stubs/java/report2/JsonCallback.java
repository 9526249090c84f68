package report2;

import com.vivo.network.okhttp3.Response;

import org.json.JSONObject;

/**
 * Stand-in for the network SDK's per-call information listener: told of each response with
 * the call's details (null when there are none).
 */
public interface JsonCallback {
    void onExtraInfo(Response response, JSONObject extraInfo);
}
