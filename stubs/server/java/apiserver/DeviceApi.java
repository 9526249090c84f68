package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the API paths of the device tools: the service suggestions of the diagnostics
 * detail page, the sub-brand's last-version check, and the file downloads (update packages, tool
 * packages, device-AI models) with the SHA-256 of what is served. Answers are computed from the
 * request and data/device/*.
 */
public class DeviceApi implements ApiArea {

    static final String FILES = "device/files/";
    private static final long HOUR_MS = 60L * 60L * 1000L;

    @Override
    public void register(ApiServer server) {
        server.on("/api/support/diagnosticsService", this::diagnosticsService);
        server.on("/api/apkInfo/getLastVersion", this::lastVersion);
        server.on("/download/device/", this::download);
    }

    /**
     * The service suggestions for the request's country (data/device/diagnostics.json, "default"
     * with the country's entries over it).
     */
    private ApiReply diagnosticsService(ApiRequest r) throws IOException {
        JsonObject data = StartApi.byCountry(r, "device/diagnostics.json");
        return ApiReply.ok(data);
    }

    /**
     * The newest package of data/device/versions.json against the request's app version
     * (app_ver): hasUpgrade when it is newer; showInLaunch when, besides, the last launch dialog
     * (lastTimeStamp) is at least launchIntervalHours before currentTimeStamp; size is the
     * served package's length.
     */
    private ApiReply lastVersion(ApiRequest r) throws IOException {
        JsonObject all = r.data("device/versions.json").getAsJsonObject();
        JsonObject latest = all.getAsJsonObject("latest");
        int appVer = r.intParam("app_ver", r.intParam("appVersion", 0));
        long now = longParam(r, "currentTimeStamp", System.currentTimeMillis());
        long last = longParam(r, "lastTimeStamp", 0L);
        long interval = all.get("launchIntervalHours").getAsLong() * HOUR_MS;
        boolean hasUpgrade = latest.get("version").getAsInt() > appVer;
        JsonObject data = latest.deepCopy();
        data.addProperty("hasUpgrade", hasUpgrade);
        data.addProperty("showInLaunch", hasUpgrade && now - last >= interval);
        String url = latest.get("url").getAsString();
        data.addProperty("size", ApiData.bytes(FILES + url.substring(url.lastIndexOf('/') + 1)).length);
        return ApiReply.ok(data);
    }

    /** A file of data/device/files/ by name; 404 for any other name. */
    private ApiReply download(ApiRequest r) throws IOException {
        String name = r.path().substring(r.path().lastIndexOf('/') + 1);
        if (name.isEmpty() || name.contains("..") || !ApiData.exists(FILES + name)) {
            return ApiReply.notFound(r.path());
        }
        return ApiReply.bytes("application/octet-stream", ApiData.bytes(FILES + name));
    }

    /**
     * How a served file is announced in the common config: its link on this server, size and
     * SHA-256 (the "fileManagementCli" / "remoteAssistance" blocks read zipPath, fileSize,
     * version and sha256).
     */
    public static JsonObject packageInfo(ApiRequest r, String name, int version) throws IOException {
        byte[] bytes = ApiData.bytes(FILES + name);
        JsonObject o = new JsonObject();
        o.addProperty("zipPath", r.baseUrl() + "/download/device/" + name);
        o.addProperty("fileSize", bytes.length);
        o.addProperty("version", version);
        o.addProperty("sha256", sha256(bytes));
        return o;
    }

    /**
     * The "deviceAi" block of the common config: data/device/deviceAi.json with each model's url
     * on this server and the SHA-256 of the served file.
     */
    public static JsonObject deviceAiConfig(ApiRequest r) throws IOException {
        JsonObject config = r.data("device/deviceAi.json").getAsJsonObject();
        JsonArray models = new JsonArray();
        for (JsonElement e : config.getAsJsonArray("modelInfos")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            String file = m.remove("file").getAsString();
            m.addProperty("url", r.baseUrl() + "/download/device/" + file);
            m.addProperty("sha256", sha256(ApiData.bytes(FILES + file)));
            models.add(m);
        }
        config.add("modelInfos", models);
        return config;
    }

    static String sha256(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long longParam(ApiRequest r, String name, long fallback) {
        try {
            return Long.parseLong(r.param(name, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
