package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the API paths of the web, account, message, privacy, settings and region jobs:
 * the region list, account info, the community message lists (paged by lastId), the latest
 * privacy texts and the agreement pages. Data: data/web/*.json.
 */
public class WebApi implements ApiArea {

    @Override
    public void register(ApiServer server) {
        server.on("/region/list", this::regions);
        server.on("/api/account/getInfo", this::accountInfo);
        server.on("/api/community/client/message/queryReminds", r -> forumPage(r, "queryReminds"));
        server.on("/api/community/client/message/queryAtReminds", r -> forumPage(r, "queryAtReminds"));
        server.on("/api/community/client/message/generateLikes", r -> forumPage(r, "generateLikes"));
        server.on("/api/community/client/message/generateCmtReply", r -> forumPage(r, "generateCmtReply"));
        server.on("/api/privacy/query/latestContent", this::privacyContent);
        server.on("/resources/", this::resourcePage);
    }

    /** Every region; the current one is the region of the request's countryCode, if listed. */
    private ApiReply regions(ApiRequest request) throws IOException {
        String country = request.param("countryCode", request.param("countrycode", ""));
        JsonArray regions = request.data("web/regions.json").getAsJsonArray();
        JsonObject data = new JsonObject();
        for (JsonElement region : regions) {
            if (region.getAsJsonObject().get("areaCode").getAsString().equalsIgnoreCase(country)) {
                data.add("currentRegion", region.deepCopy());
            }
        }
        data.add("regions", regions);
        return ApiReply.ok(data);
    }

    /** The account's special-offer settings; no openId: refused. */
    private ApiReply accountInfo(ApiRequest request) throws IOException {
        String openId = request.param("openId", "");
        if (openId.isEmpty()) {
            return ApiReply.fail(401, "not logged in");
        }
        JsonObject all = request.data("web/accounts.json").getAsJsonObject();
        JsonObject accounts = all.getAsJsonObject("accounts");
        JsonObject data = accounts.has(openId) ? accounts.getAsJsonObject(openId) : all.getAsJsonObject("default");
        return ApiReply.ok(data);
    }

    /**
     * One page (pageSize, default 10) of a community message list, after the item whose id is
     * lastId; hasNext and the new lastId tell the app how to go on. No openId: refused.
     */
    private ApiReply forumPage(ApiRequest request, String list) throws IOException {
        if (request.param("baseInfo.openId", "").isEmpty()) {
            return ApiReply.fail(401, "not logged in");
        }
        int pageSize = Math.max(1, request.intParam("pageSize", 10));
        String lastId = request.param("lastId", "");
        JsonArray all = request.data("web/forum.json").getAsJsonObject().getAsJsonArray(list);
        int start = 0;
        if (!lastId.isEmpty()) {
            for (int i = 0; i < all.size(); i++) {
                if (lastId.equals(all.get(i).getAsJsonObject().get("id").getAsString())) {
                    start = i + 1;
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < all.size() && page.size() < pageSize; i++) {
            page.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", page);
        data.addProperty("hasNext", start + page.size() < all.size());
        data.addProperty("lastId", page.size() == 0 ? lastId
                : page.get(page.size() - 1).getAsJsonObject().get("id").getAsString());
        // the paging token the next page must bring back: the one asked with, or a new one naming
        // the list and the reader
        data.addProperty("directTrans", request.param("directTrans",
                list + "-" + request.param("baseInfo.openId", "")));
        return ApiReply.ok(data);
    }

    /** The latest privacy text as a page: privacyType 0 the policy, 1 the agreement, none the cookie statement. */
    private ApiReply privacyContent(ApiRequest request) throws IOException {
        String type = request.param("privacyType", "");
        return page(request, type.isEmpty() ? "privacy_cookie" : "privacy_" + type);
    }

    /** /resources/NAME.html: the page NAME of pages.json, or a plain page naming it. */
    private ApiReply resourcePage(ApiRequest request) throws IOException {
        String name = request.path().substring("/resources/".length()).replace(".html", "");
        return page(request, name);
    }

    private ApiReply page(ApiRequest request, String name) throws IOException {
        JsonObject pages = request.data("web/pages.json").getAsJsonObject();
        JsonObject page = pages.has(name) ? pages.getAsJsonObject(name) : pages.getAsJsonObject("page");
        String title = pages.has(name) ? page.get("title").getAsString() : name;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + page.get("body").getAsString() + "</p></body></html>";
        return ApiReply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
