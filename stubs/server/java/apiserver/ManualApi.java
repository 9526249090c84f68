package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Locale;

/**
 * Stand-in for the user manual API (/instructions/exportalApi/*): the languages, the menu tree of
 * one language's manual, the search over its page titles and texts, and one page. Every answer
 * is computed from the request and data/manual/manual.json.
 */
public class ManualApi implements ApiArea {

    private static final String DATA = "manual/manual.json";

    @Override
    public void register(ApiServer server) {
        server.on("/instructions/exportalApi/languageList", this::languageList);
        server.on("/instructions/exportalApi/getMenu", this::menu);
        server.on("/instructions/exportalApi/getSearchData", this::search);
        server.on("/instructions/exportalApi/getContent", this::content);
    }

    private ApiReply languageList(ApiRequest r) throws IOException {
        return ApiReply.ok(r.data(DATA).getAsJsonObject().getAsJsonArray("languages"));
    }

    /** The menus of the manual in "manualLanguageCode" (for example en_US), if there is one. */
    private ApiReply menu(ApiRequest r) throws IOException {
        JsonObject all = r.data(DATA).getAsJsonObject();
        JsonObject manual = manual(all, r.param("manualLanguageCode", ""));
        JsonObject data = new JsonObject();
        data.add("instructionManualIsOpen", all.get("open"));
        data.addProperty("hasSuitableLanguageManual", manual != null);
        data.add("menus", manual != null ? manual.getAsJsonArray("menus") : new JsonArray());
        return ApiReply.ok(data);
    }

    /**
     * The pages of the language's manual whose title or text holds every word of "keyWord" (case
     * ignored), as state 2 with a menu list; each result carries the key it answers.
     */
    private ApiReply search(ApiRequest r) throws IOException {
        String keyWord = r.param("keyWord", "");
        String[] words = keyWord.trim().toLowerCase(Locale.ROOT).split("\\s+");
        JsonObject all = r.data(DATA).getAsJsonObject();
        JsonObject manual = manual(all, r.param("manualLanguageCode", ""));
        JsonArray menuList = new JsonArray();
        if (manual != null && !words[0].isEmpty()) {
            JsonObject pages = manual.getAsJsonObject("pages");
            for (JsonElement m : manual.getAsJsonArray("menus")) {
                String menuName = m.getAsJsonObject().get("menuName").getAsString();
                for (JsonElement s : m.getAsJsonObject().getAsJsonArray("subMenu")) {
                    JsonObject sub = s.getAsJsonObject();
                    addIfFound(menuList, pages, menuName, sub, words, keyWord);
                    for (JsonElement t : sub.getAsJsonArray("thirdMenus")) {
                        addIfFound(menuList, pages, menuName, t.getAsJsonObject(), words, keyWord);
                    }
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("captcha", r.param("captcha", ""));
        data.addProperty("state", 2);
        data.add("menuList", menuList);
        return ApiReply.ok(data);
    }

    private static void addIfFound(JsonArray menuList, JsonObject pages, String menuName,
                                   JsonObject item, String[] words, String keyWord) {
        JsonObject page = pages.getAsJsonObject(item.get("pageId").getAsString());
        if (page == null) {
            return;
        }
        String text = (page.get("title").getAsString() + " "
                + page.get("html").getAsString().replaceAll("<[^>]*>", " ")).toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (!text.contains(word)) {
                return;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("menu1", menuName);
        result.add("menu2", item.get("name"));
        result.add("pageId", item.get("pageId"));
        result.addProperty("key", keyWord);
        menuList.add(result);
    }

    /** One page of the language's manual; an unknown page has no html. */
    private ApiReply content(ApiRequest r) throws IOException {
        JsonObject all = r.data(DATA).getAsJsonObject();
        JsonObject manual = manual(all, r.param("manualLanguageCode", ""));
        JsonObject page = manual == null ? null
                : manual.getAsJsonObject("pages").getAsJsonObject(r.param("pageId", ""));
        JsonObject data = new JsonObject();
        data.add("instructionManualIsOpen", all.get("open"));
        data.addProperty("title", page != null ? page.get("title").getAsString() : "");
        data.addProperty("pageHtml", page != null ? page.get("html").getAsString() : "");
        return ApiReply.ok(data);
    }

    private static JsonObject manual(JsonObject all, String languageCode) {
        return all.getAsJsonObject("manuals").getAsJsonObject(languageCode);
    }
}
