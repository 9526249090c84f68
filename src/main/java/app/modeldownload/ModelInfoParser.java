/*
 * Turns configuration JSON into a ModelConfig: the top-level "open" and "fitAndroidVersion"
 * values, then each entry of "modelInfos" with name, url, version, sha256 and fitAppVersion.
 * Entries failing ModelInfo.isValid are skipped, and valid ones are put into models under their
 * name. Any missing key, wrong type, malformed text or null input throws inside the try, and the
 * whole call returns null rather than a partial config.
 */
package app.modeldownload;

import org.json.JSONArray;
import org.json.JSONObject;

import a6.Logger;
import app.modelconfig.ModelConfig;
import app.modelconfig.ModelInfo;

public class ModelInfoParser {

    public static ModelConfig parseModelConfig(String jsonString) {
        ModelConfig config = null;
        try {
            JSONObject root = new JSONObject(jsonString);
            config = new ModelConfig();
            config.useTf = root.getBoolean("open");
            config.fitAndroidVersion = root.getInt("fitAndroidVersion");

            JSONArray modelInfos = root.getJSONArray("modelInfos");
            for (int i = 0; i < modelInfos.length(); i++) {
                JSONObject modelInfo = modelInfos.getJSONObject(i);
                ModelInfo info = new ModelInfo();
                info.name = modelInfo.getString("name");
                info.url = modelInfo.getString("url");
                info.version = modelInfo.getString("version");
                info.sha256 = modelInfo.getString("sha256");
                info.fitAppVersion = modelInfo.getInt("fitAppVersion");
                if (info.isValid()) {
                    config.models.put(info.name, info);
                }
            }
            Logger.debug("TensorFlowParser", "parser success " + config);
        } catch (Exception e) {
            Logger.printError("TensorFlowParser", e);
            Logger.debug("TensorFlowParser", "parser error ");
            config = null;
        }

        return config;
    }

}
