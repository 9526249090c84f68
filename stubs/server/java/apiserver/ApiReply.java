package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/** An answer of the API stand-in, with the envelopes that the app's parsers read. */
public final class ApiReply {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final int mStatus;
    private final String mType;
    private final byte[] mBody;

    public ApiReply(int status, String type, byte[] body) {
        mStatus = status;
        mType = type;
        mBody = body;
    }

    public static ApiReply json(JsonElement json) {
        return new ApiReply(200, "application/json; charset=utf-8",
                GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** {"code":200,"msg":"success","data":data}: the envelope that JsonParser2 and the beans read. */
    public static ApiReply ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "success");
        o.add("data", data);
        return json(o);
    }

    /** {"code":code,"msg":msg}: an answer the app reads as a refusal (HTTP 200). */
    public static ApiReply fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return json(o);
    }

    /** {"result":true,"value":value}: the older envelope (JsonParser2.getResult/getValueObject). */
    public static ApiReply value(JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("result", true);
        o.add("value", value);
        return json(o);
    }

    public static ApiReply bytes(String type, byte[] body) {
        return new ApiReply(200, type, body);
    }

    static ApiReply notFound(String path) {
        return new ApiReply(404, "text/plain; charset=utf-8",
                ("no such path in the API stand-in: " + path).getBytes(StandardCharsets.UTF_8));
    }

    static ApiReply serverError(Exception e) {
        return new ApiReply(500, "text/plain; charset=utf-8",
                String.valueOf(e).getBytes(StandardCharsets.UTF_8));
    }

    int status() {
        return mStatus;
    }

    String contentType() {
        return mType;
    }

    byte[] body() {
        return mBody;
    }
}
