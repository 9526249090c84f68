/*
 * Parses an update-check response into an UpdateInfo built from the "data" object's status, hashes
 * and download URLs. It returns null when "code" is not 0. On any exception it also reports event
 * "2" through TurboReporter and logs the error before returning null.
 */
package app.config;

import app.log.H5Log;
import app.log.JsonParserUtil;
import app.report.TurboReporter;

import org.json.JSONObject;

import app.model.UpdateInfo;

public class UpdateParser {
    public static UpdateInfo parseUpdate(String lConfigStr) {
        UpdateInfo result = null;
        try {
            JSONObject data = new JSONObject(lConfigStr);
            // A missing "code" reads as -1, so that response counts as unsuccessful and no
            // UpdateInfo is built.
            if (JsonParserUtil.getIntOr("code", data, -1) == 0) {
                JSONObject dataJson = JsonParserUtil.getJSONObject("data", data);
                int updateStatus = JsonParserUtil.getInt("updateStatus", dataJson);
                String diffSha = JsonParserUtil.getString("diffSha256", dataJson);
                String diffUrl = JsonParserUtil.getString("diffDownloadUrl", dataJson);
                String lastSha = JsonParserUtil.getString("oldPackSha256", dataJson);
                String newSha = JsonParserUtil.getString("newPackSha256", dataJson);
                String downUrl = JsonParserUtil.getString("fullDownloadUrl", dataJson);
                result = new UpdateInfo(updateStatus, diffSha, diffUrl, lastSha, newSha, downUrl);
            }
        } catch (Exception e) {
            TurboReporter.reportEvent("2");
            H5Log.error("UpdateParser", e);
        }
        return result;
    }
}
