package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The paths of the Service tab: member centre, shop account, all services, contact us, the
 * e-warranty (register, query, personal information, policy) and the service rights. The
 * e-warranty registrations, personal information and received rights are kept while the server
 * runs, per device (its IMEI, plain or as the SHA-256 hex that the register call sends).
 * Data: stubs/server/data/service/*.json.
 */
public class ServiceApi implements ApiArea {

    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    /** Device key -> time of registration (epoch ms). */
    private final Map<String, Long> registrations = new HashMap<>();
    /** Device key -> personal information (userName, phoneNumber, sex). */
    private final Map<String, JsonObject> personalInfo = new HashMap<>();
    /** Device key + "/" + right code -> time the right was received (epoch ms). */
    private final Map<String, Long> receivedRights = new LinkedHashMap<>();

    @Override
    public void register(ApiServer server) {
        server.on("/api/member/query/info", this::memberInfo);
        server.on("/api/myCenter/v2/memberInfo", this::shopAccount);
        server.on("/api/support/allService", r -> ApiReply.ok(StartApi.byCountry(r, "service/all_service.json")));
        server.on("/api/support/contactUs", r -> ApiReply.ok(StartApi.byCountry(r, "service/contact_us.json")));
        server.on("/warranty/v3/register", this::warrantyRegister);
        server.on("/api/warranty/register_query", this::warrantyQuery);
        server.on("/api/warranty/policy", this::warrantyPolicy);
        server.on("/warranty/v3/register/query", this::personalInfoQuery);
        server.on("/warranty/v3/userinfo/submit", this::personalInfoSubmit);
        server.on("/warranty/v3/userinfo/delete", this::personalInfoDelete);
        server.on("/api/serviceWarranty/list", this::rightsList);
        server.on("/api/serviceWarranty/getDetail", this::rightDetail);
        server.on("/api/serviceWarranty/receive", this::rightReceive);
    }

    // ---- member centre and shop account -------------------------------------------------------

    private ApiReply memberInfo(ApiRequest r) throws IOException {
        String openId = r.param("openId", "");
        if (openId.isEmpty() || r.param("token", "").isEmpty()) {
            return ApiReply.fail(401, "not logged in");
        }
        JsonObject members = r.data("service/members.json").getAsJsonObject();
        int points = account(members, openId).get("points").getAsInt();
        JsonObject level = null;
        for (JsonElement e : members.getAsJsonArray("levels")) {
            if (points >= e.getAsJsonObject().get("min").getAsInt()) {
                level = e.getAsJsonObject();
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("memberLevel", level.get("memberLevel").getAsInt());
        data.addProperty("memberName", level.get("memberName").getAsString());
        data.addProperty("memberIntroduction", level.get("memberIntroduction").getAsString());
        data.addProperty("memberLink", members.get("memberLink").getAsString());
        data.add("memberBenefits", level.getAsJsonArray("memberBenefits"));
        return ApiReply.ok(data);
    }

    private ApiReply shopAccount(ApiRequest r) throws IOException {
        String openId = r.param("openId", "");
        JsonObject members = r.data("service/members.json").getAsJsonObject();
        JsonObject account = account(members, openId);
        String base = r.baseUrl();
        JsonObject user = new JsonObject();
        user.addProperty("userFavoriteCount", account.get("favorites").getAsInt());
        user.addProperty("userFavoriteUrl", base + "/static/service/favorites.html");
        user.addProperty("userCouponCount", account.get("coupons").getAsInt());
        user.addProperty("userCouponUrl", base + "/static/service/coupons.html");
        JsonArray orders = account.getAsJsonArray("orders");
        JsonArray counters = new JsonArray();
        for (JsonElement e : members.getAsJsonArray("orderCounters")) {
            JsonObject c = e.getAsJsonObject();
            int status = c.get("orderStatus").getAsInt();
            int count = 0;
            for (JsonElement o : orders) {
                if (o.getAsJsonObject().get("orderStatus").getAsInt() == status) {
                    count++;
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("orderStatus", status);
            item.addProperty("title", c.get("title").getAsString());
            item.addProperty("picUrl", base + "/static/service/ic_center.png");
            item.addProperty("linkUrl", base + "/static/service/orders.html?status=" + status);
            item.addProperty("cornerNum", count);
            counters.add(item);
        }
        // Unpaid orders go to the carousel, with their pay deadline counted from now.
        long now = System.currentTimeMillis();
        JsonArray details = new JsonArray();
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("payMinutes").getAsInt() <= 0) {
                continue;
            }
            JsonObject d = new JsonObject();
            d.addProperty("orderNo", o.get("orderNo").getAsString());
            d.addProperty("commodityPicUrl", base + "/static/service/ic_chat.png");
            d.addProperty("commodityName", o.get("commodityName").getAsString());
            d.addProperty("orderStatusDisplayName", o.get("orderStatusDisplayName").getAsString());
            d.addProperty("content", o.get("content").getAsString());
            d.addProperty("orderStatus", o.get("orderStatus").getAsInt());
            d.addProperty("payEndTimestamp", now + TimeUnit.MINUTES.toMillis(o.get("payMinutes").getAsInt()));
            d.addProperty("nowTimestamp", now);
            d.addProperty("jumpUrl", base + "/static/service/orders.html?no=" + o.get("orderNo").getAsString());
            d.addProperty("toPayButtonText", o.get("toPayButtonText").getAsString());
            details.add(d);
        }
        JsonObject data = new JsonObject();
        data.add("memberUserInfoVO", user);
        data.addProperty("allOrderUrl", base + "/static/service/orders.html");
        data.add("orderInfos", counters);
        data.add("orderDetailInfos", details);
        return ApiReply.ok(data);
    }

    /** The account's entry in members.json; an unknown account has no points and no orders. */
    private static JsonObject account(JsonObject members, String openId) {
        JsonObject accounts = members.getAsJsonObject("accounts");
        if (accounts.has(openId)) {
            return accounts.getAsJsonObject(openId);
        }
        JsonObject empty = new JsonObject();
        empty.addProperty("points", 0);
        empty.addProperty("favorites", 0);
        empty.addProperty("coupons", 0);
        empty.add("orders", new JsonArray());
        return empty;
    }

    // ---- e-warranty ---------------------------------------------------------------------------

    private ApiReply warrantyRegister(ApiRequest r) {
        String imei = r.param("imei", "");
        JsonObject reply = new JsonObject();
        if (imei.isEmpty()) {
            reply.addProperty("respCode", 400);
            reply.addProperty("respMsg", "imei missing");
            return ApiReply.json(reply);
        }
        synchronized (this) {
            if (!registrations.containsKey(imei)) {
                registrations.put(imei, System.currentTimeMillis());
            }
        }
        reply.addProperty("respCode", 200);
        reply.addProperty("respMsg", "registered");
        return ApiReply.json(reply);
    }

    /** activate: 0 not registered, 1 registered without personal information, 2 with it. */
    private ApiReply warrantyQuery(ApiRequest r) throws IOException {
        String key = deviceKey(r.param("imei", r.param("ew_imei", "")));
        JsonObject reply = new JsonObject();
        reply.addProperty("respCode", 200);
        reply.addProperty("respMsg", "ok");
        if (key == null) {
            reply.addProperty("activate", 0);
            return ApiReply.json(reply);
        }
        JsonObject warranty = r.data("service/warranty.json").getAsJsonObject();
        long registered = registrations.get(key);
        long now = System.currentTimeMillis();
        int months = warranty.get("warrantyMonths").getAsInt();
        int extended = warranty.get("extendWarrantMonth").getAsInt();
        reply.addProperty("activate", personalInfo.containsKey(key) ? 2 : 1);
        reply.addProperty("expireTimeStamp", registered + (months + extended) * 30L * DAY);
        reply.addProperty("extendWarrantMonth", extended);
        reply.addProperty("usedDayNum", (int) ((now - registered) / DAY) + 1);
        return ApiReply.json(reply);
    }

    private ApiReply warrantyPolicy(ApiRequest r) throws IOException {
        JsonObject data = new JsonObject();
        data.add("warrantyInfoList", r.data("service/warranty.json").getAsJsonObject().getAsJsonArray("policy"));
        return ApiReply.ok(data);
    }

    private ApiReply personalInfoQuery(ApiRequest r) {
        String key = deviceKey(r.param("imei", ""));
        JsonObject reply = new JsonObject();
        reply.addProperty("respCode", key == null ? 404 : 200);
        reply.addProperty("activate", key == null ? 0 : personalInfo.containsKey(key) ? 2 : 1);
        JsonObject info = key == null ? null : personalInfo.get(key);
        if (info != null) {
            for (Map.Entry<String, JsonElement> e : info.entrySet()) {
                reply.add(e.getKey(), e.getValue());
            }
        }
        return ApiReply.json(reply);
    }

    private ApiReply personalInfoSubmit(ApiRequest r) {
        String key = deviceKey(r.param("imei", ""));
        String name = r.param("username", "");
        String phone = r.param("phone", "");
        JsonObject reply = new JsonObject();
        if (key == null || name.isEmpty() || phone.isEmpty()) {
            reply.addProperty("respCode", 400);
            return ApiReply.json(reply);
        }
        JsonObject info = new JsonObject();
        info.addProperty("userName", name);
        info.addProperty("phoneNumber", phone);
        info.addProperty("sex", r.param("sex", ""));
        synchronized (this) {
            personalInfo.put(key, info);
        }
        reply.addProperty("respCode", 200);
        return ApiReply.json(reply);
    }

    private ApiReply personalInfoDelete(ApiRequest r) {
        String key = deviceKey(r.param("imei", ""));
        JsonObject reply = new JsonObject();
        synchronized (this) {
            reply.addProperty("respCode", key != null && personalInfo.remove(key) != null ? 200 : 404);
        }
        return ApiReply.json(reply);
    }

    /** The registered device key that this IMEI (plain or hashed) stands for, or null. */
    private synchronized String deviceKey(String imei) {
        if (imei.isEmpty()) {
            return null;
        }
        if (registrations.containsKey(imei)) {
            return imei;
        }
        String hashed = sha256Hex(imei);
        return registrations.containsKey(hashed) ? hashed : null;
    }

    private static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return text;
        }
    }

    // ---- service rights -----------------------------------------------------------------------

    /**
     * Status of a right for a registered device: 0 in effect (received), 4 can be received,
     * 5 the time to receive it has passed, 3 expired.
     */
    private JsonObject right(JsonObject def, String key, long registered, long now) {
        String code = def.get("code").getAsString();
        Long received = receivedRights.get(key + "/" + code);
        long receiveEnd = registered + def.get("receiveDays").getAsInt() * DAY;
        int status;
        long time;
        if (received != null) {
            long validEnd = received + def.get("validDays").getAsInt() * DAY;
            status = now > validEnd ? 3 : 0;
            time = validEnd;
        } else {
            status = now > receiveEnd ? 5 : 4;
            time = receiveEnd;
        }
        JsonObject item = new JsonObject();
        item.addProperty("name", def.get("name").getAsString());
        item.addProperty("code", code);
        item.addProperty("iconImgUrl", "${base}/static/service/ic_repair.png");
        item.addProperty("headImgUrl", "${base}/static/service/banner_1.png");
        item.addProperty("timeStamp", String.valueOf(time));
        item.addProperty("status", status);
        item.addProperty("briefIntroduction", def.get("briefIntroduction").getAsString());
        item.addProperty("content", def.get("content").getAsString());
        item.addProperty("isBenefitEnter", def.get("benefitEnter").getAsBoolean());
        return item;
    }

    private ApiReply rightsList(ApiRequest r) throws IOException {
        String key = deviceKey(r.param("imei", ""));
        JsonArray list = new JsonArray();
        if (key != null) {
            long now = System.currentTimeMillis();
            for (JsonElement e : rights(r)) {
                list.add(withBase(right(e.getAsJsonObject(), key, registrations.get(key), now), r));
            }
        }
        return ApiReply.ok(list);
    }

    private ApiReply rightDetail(ApiRequest r) throws IOException {
        String key = deviceKey(r.param("imei", ""));
        JsonObject def = findRight(r, r.param("code", ""));
        if (key == null || def == null) {
            return ApiReply.fail(404, "no such right");
        }
        return ApiReply.ok(withBase(right(def, key, registrations.get(key), System.currentTimeMillis()), r));
    }

    /** A right can be received once, by a registered device, before its receive time ends. */
    private ApiReply rightReceive(ApiRequest r) throws IOException {
        String key = deviceKey(r.param("imei", ""));
        JsonObject def = findRight(r, r.param("code", ""));
        if (key == null || def == null) {
            return ApiReply.fail(404, "no such right");
        }
        synchronized (this) {
            int status = right(def, key, registrations.get(key), System.currentTimeMillis()).get("status").getAsInt();
            if (status == 5) {
                return ApiReply.fail(10001, "time out");
            }
            if (status != 4) {
                return ApiReply.fail(10002, "already received");
            }
            receivedRights.put(key + "/" + def.get("code").getAsString(), System.currentTimeMillis());
        }
        return ApiReply.ok(new JsonObject());
    }

    private static JsonArray rights(ApiRequest r) throws IOException {
        return r.data("service/warranty.json").getAsJsonObject().getAsJsonArray("rights");
    }

    private static JsonObject findRight(ApiRequest r, String code) throws IOException {
        for (JsonElement e : rights(r)) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject withBase(JsonObject item, ApiRequest r) {
        for (String field : new String[]{"iconImgUrl", "headImgUrl"}) {
            item.addProperty(field, item.get(field).getAsString().replace("${base}", r.baseUrl()));
        }
        return item;
    }
}
