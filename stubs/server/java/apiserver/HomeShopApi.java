package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the API paths of the Home tab, the Shop tab, the cart count and product search.
 * Answers are computed from the request and the data files in data/homeshop: the home floors
 * (flash sale times set around the request time), the shop's category floors, the cart count of
 * the shop user, and search over the product catalogue (associations, paged and sorted results,
 * recommended and default words).
 */
public class HomeShopApi implements ApiArea {

    static final int PAGE_SIZE = 10;
    static final int SHOP_PAGE_SIZE = 6;
    private static final long HOUR = 3600_000L;

    @Override
    public void register(ApiServer server) {
        server.on("/api/v2/homePage/getAll", this::home);
        server.on("/api/productPage/getAllFloors", this::shopFloors);
        server.on("/api/productPage/getFloorComponents", this::floorComponents);
        server.on("/api/cart/count", this::cartCount);
        server.on("/api/activity/list", this::promotionList);
        server.on("/new/people/giftBag", this::newcomerGift);
        server.on("/api/deviceIntelligence/queryMemberCityLevel", this::cityLevel);
        server.on("/search/defaultWords", this::defaultWords);
        server.on("/search/words/banner/query", this::recommendWords);
        server.on("/search/associationalWord", this::associations);
        server.on("/search/query/result", this::searchResult);
        server.on("/search", this::communitySearch);
    }

    /**
     * The community search results page (a web page): the posts whose title or text contains the
     * keyword (any case), newest first, or a line saying that none does.
     */
    private ApiReply communitySearch(ApiRequest request) throws IOException {
        String word = request.param("keyword", "").trim();
        String needle = word.toLowerCase(Locale.ROOT);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(escape(word)).append("</title></head><body><h3>Results for \"")
                .append(escape(word)).append("\"</h3>");
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : request.data("homeshop/community.json").getAsJsonObject().getAsJsonArray("posts")) {
            JsonObject post = e.getAsJsonObject();
            String text = (post.get("title").getAsString() + " " + post.get("summary").getAsString()).toLowerCase(Locale.ROOT);
            if (!needle.isEmpty() && text.contains(needle)) {
                posts.add(post);
            }
        }
        posts.sort(Comparator.comparingInt((JsonObject p) -> p.get("id").getAsInt()).reversed());
        if (posts.isEmpty()) {
            html.append("<p class=\"empty\">No posts found.</p>");
        }
        for (JsonObject post : posts) {
            html.append("<div class=\"post\" id=\"post-").append(post.get("id").getAsInt()).append("\"><b>")
                    .append(escape(post.get("title").getAsString())).append("</b><p>")
                    .append(escape(post.get("summary").getAsString())).append("</p><i>")
                    .append(escape(post.get("author").getAsString())).append("</i></div>");
        }
        html.append("</body></html>");
        return ApiReply.bytes("text/html; charset=utf-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private ApiReply home(ApiRequest request) throws IOException {
        JsonObject data = request.data("homeshop/home.json").getAsJsonObject();
        JsonObject flashSale = data.getAsJsonObject("flashSaleFloor");
        if (flashSale != null) {
            long now = System.currentTimeMillis();
            flashSale.addProperty("nowTime", now);
            flashSale.addProperty("beginTime", now - HOUR);
            flashSale.addProperty("endTime", now + 2 * HOUR);
        }
        return ApiReply.ok(data);
    }

    private ApiReply shopFloors(ApiRequest request) throws IOException {
        return ApiReply.ok(request.data("homeshop/classify.json"));
    }

    /**
     * One page (pageNum from 1, SHOP_PAGE_SIZE products each) of a category floor: a banner on the
     * first page, then the floor's products (11: phones, 12: accessories, others: all) by
     * popularity.
     */
    private ApiReply floorComponents(ApiRequest request) throws IOException {
        long floorId = Long.parseLong(request.param("floorId", "0"));
        int page = Math.max(1, request.intParam("pageNum", 1));
        int category = floorId == 11 ? 1 : floorId == 12 ? 2 : 0;
        List<JsonObject> products = match(request, "", category);
        products.sort(sorter(0));
        JsonArray components = new JsonArray();
        if (page == 1) {
            JsonObject banner = new JsonObject();
            banner.addProperty("componentType", "banner");
            banner.addProperty("name", "Trade-in days");
            banner.addProperty("jumpUrl", request.baseUrl() + "/web/activity/trade-in");
            banner.addProperty("imageUrl", request.baseUrl() + "/static/homeshop/promo1.png");
            banner.addProperty("desc", "Trade-in days");
            components.add(banner);
        }
        JsonObject productComponent = new JsonObject();
        productComponent.addProperty("componentType", "product");
        productComponent.addProperty("smartSwitch", true);
        JsonArray list = new JsonArray();
        int from = (page - 1) * SHOP_PAGE_SIZE;
        for (int i = from; i < products.size() && i < from + SHOP_PAGE_SIZE; i++) {
            JsonObject p = products.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("name", p.get("name").getAsString());
            item.addProperty("productId", String.valueOf(p.get("spuId").getAsInt()));
            item.addProperty("jumpUrl", detailUrl(request, p));
            item.addProperty("imageUrl", image(request, p));
            item.addProperty("spuId", String.valueOf(p.get("spuId").getAsInt()));
            item.addProperty("salePrice", p.get("marketPrice").getAsString());
            item.addProperty("promotionPrice", p.get("salePrice").getAsString());
            item.addProperty("discount", discount(p));
            item.addProperty("sellerPoint", p.get("saleDes").getAsString());
            item.addProperty("skuId", p.get("skuId").getAsInt());
            item.addProperty("stock", p.get("stock").getAsInt());
            list.add(item);
        }
        productComponent.add("products", list);
        if (list.size() > 0) {
            components.add(productComponent);
        }
        JsonObject data = new JsonObject();
        data.add("components", components);
        data.addProperty("hasNext", from + SHOP_PAGE_SIZE < products.size());
        return ApiReply.ok(data);
    }

    /**
     * One page (pageNum from 1, pageSize, 10 by default) of the promotions, each with its begin and
     * end time set around the request time from the hours in the data file.
     */
    private ApiReply promotionList(ApiRequest request) throws IOException {
        int page = Math.max(1, request.intParam("pageNum", 1));
        int size = Math.max(1, request.intParam("pageSize", PAGE_SIZE));
        JsonArray all = request.data("homeshop/promotions.json").getAsJsonObject().getAsJsonArray("activities");
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        int from = (page - 1) * size;
        for (int i = from; i < all.size() && i < from + size; i++) {
            JsonObject a = all.get(i).getAsJsonObject().deepCopy();
            a.addProperty("beginTime", now + a.remove("startHours").getAsLong() * HOUR);
            a.addProperty("endTime", now + a.remove("endHours").getAsLong() * HOUR);
            list.add(a);
        }
        JsonObject data = new JsonObject();
        data.addProperty("nowTime", now);
        data.addProperty("hasNext", from + size < all.size());
        data.add("activityList", list);
        return ApiReply.ok(data);
    }

    /**
     * The newcomer gift: a member listed in oldMembers is no newcomer; any other openId, or none,
     * is.
     */
    private ApiReply newcomerGift(ApiRequest request) throws IOException {
        JsonObject data = request.data("homeshop/newcomer.json").getAsJsonObject();
        String openId = request.param("openId", "");
        boolean old = false;
        for (JsonElement e : data.getAsJsonArray("oldMembers")) {
            old |= e.getAsString().equals(openId);
        }
        data.remove("oldMembers");
        data.addProperty("newComer", !old);
        return ApiReply.ok(data);
    }

    /** The cart of the shop user named by shopUuid; an unknown or missing user has an empty cart. */
    private ApiReply cartCount(ApiRequest request) throws IOException {
        JsonObject cart = request.data("homeshop/cart.json").getAsJsonObject();
        String shopUuid = request.param("shopUuid", "");
        JsonObject carts = cart.getAsJsonObject("carts");
        int count = carts.has(shopUuid) ? carts.get(shopUuid).getAsInt() : 0;
        JsonObject data = new JsonObject();
        data.addProperty("cartNum", count);
        data.addProperty("cartLinkUrl", cart.get("cartLinkUrl").getAsString());
        return ApiReply.ok(data);
    }

    /** A member has a city level (1 to 4) only when the request names one (openId). */
    private ApiReply cityLevel(ApiRequest request) {
        String openId = request.param("openId", "");
        if (openId.isEmpty()) {
            return ApiReply.fail(10001, "not logged in");
        }
        return ApiReply.ok(new JsonPrimitive(Math.floorMod(openId.hashCode(), 4) + 1));
    }

    private ApiReply defaultWords(ApiRequest request) throws IOException {
        return ApiReply.ok(request.data("homeshop/search.json").getAsJsonObject().get("defaultWords"));
    }

    private ApiReply recommendWords(ApiRequest request) throws IOException {
        JsonObject search = request.data("homeshop/search.json").getAsJsonObject();
        JsonObject data = new JsonObject();
        data.add("searchWords", search.get("searchWords"));
        data.add("searchBanner", search.get("searchBanner"));
        return ApiReply.ok(data);
    }

    /**
     * Product names that contain the typed word, best known first (at most eight), and the first
     * of them as the commodity card.
     */
    private ApiReply associations(ApiRequest request) throws IOException {
        String word = request.param("queryWord", "").trim();
        List<JsonObject> matches = match(request, word, 0);
        matches.sort(Comparator.comparingInt((JsonObject p) -> p.get("popularity").getAsInt()).reversed());
        JsonObject data = new JsonObject();
        JsonArray words = new JsonArray();
        for (int i = 0; i < matches.size() && i < 8; i++) {
            JsonObject w = new JsonObject();
            w.addProperty("keyWord", matches.get(i).get("name").getAsString());
            words.add(w);
        }
        data.add("associationalWords", words);
        if (!matches.isEmpty()) {
            JsonObject p = matches.get(0);
            JsonObject card = new JsonObject();
            card.addProperty("skuImage", image(request, p));
            card.addProperty("skuUrl", detailUrl(request, p));
            card.addProperty("skuId", p.get("skuId").getAsInt());
            card.addProperty("shortName", p.get("name").getAsString());
            card.addProperty("salePrice", p.get("salePrice").getAsString());
            card.addProperty("marketPrice", p.get("marketPrice").getAsString());
            card.addProperty("discount", discount(p));
            card.addProperty("stockOut", p.get("stock").getAsInt() <= 0);
            card.addProperty("marketable", true);
            data.add("sugCardCommodity", card);
        }
        return ApiReply.ok(data);
    }

    /**
     * One page (pageNum from 0) of the products matching searchKeyword in the category, sorted by
     * sortRule: 0 popularity, 1 newest, 2 sales, 3 price low to high, 4 price high to low. With no
     * match, the most popular products come as recommendations on the first page.
     */
    private ApiReply searchResult(ApiRequest request) throws IOException {
        String word = request.param("searchKeyword", "").trim();
        int category = request.intParam("category", 0);
        int sortRule = request.intParam("sortRule", 0);
        int page = Math.max(0, request.intParam("pageNum", 0));
        List<JsonObject> matches = word.isEmpty() ? new ArrayList<>() : match(request, word, category);
        matches.sort(sorter(sortRule));
        JsonObject data = new JsonObject();
        JsonArray products = new JsonArray();
        int from = page * PAGE_SIZE;
        for (int i = from; i < matches.size() && i < from + PAGE_SIZE; i++) {
            products.add(resultItem(request, matches.get(i)));
        }
        data.add("searchProductList", products);
        JsonArray recommend = new JsonArray();
        if (matches.isEmpty() && page == 0) {
            List<JsonObject> all = match(request, "", 0);
            all.sort(sorter(0));
            for (int i = 0; i < all.size() && i < 3; i++) {
                recommend.add(resultItem(request, all.get(i)));
            }
        }
        data.add("recommendProductList", recommend);
        data.add("serviceCards", new JsonArray());
        data.addProperty("curPage", page);
        data.addProperty("hasNext", from + PAGE_SIZE < matches.size());
        return ApiReply.ok(data);
    }

    static Comparator<JsonObject> sorter(int sortRule) {
        switch (sortRule) {
            case 1:
                return Comparator.comparing((JsonObject p) -> p.get("launch").getAsString()).reversed();
            case 2:
                return Comparator.comparingInt((JsonObject p) -> p.get("sales").getAsInt()).reversed();
            case 3:
                return Comparator.comparingDouble((JsonObject p) -> p.get("salePrice").getAsDouble());
            case 4:
                return Comparator.comparingDouble((JsonObject p) -> p.get("salePrice").getAsDouble()).reversed();
            default:
                return Comparator.comparingInt((JsonObject p) -> p.get("popularity").getAsInt()).reversed();
        }
    }

    /** Catalogue products whose name or description contains word (any case), in category (0: all). */
    private static List<JsonObject> match(ApiRequest request, String word, int category) throws IOException {
        String needle = word.toLowerCase(Locale.ROOT);
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : request.data("homeshop/catalog.json").getAsJsonObject().getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            String text = (p.get("name").getAsString() + " " + p.get("saleDes").getAsString()).toLowerCase(Locale.ROOT);
            if (text.contains(needle) && (category == 0 || p.get("category").getAsInt() == category)) {
                result.add(p);
            }
        }
        return result;
    }

    private static JsonObject resultItem(ApiRequest request, JsonObject p) {
        JsonObject item = new JsonObject();
        item.addProperty("skuId", p.get("skuId").getAsInt());
        item.addProperty("spuId", p.get("spuId").getAsInt());
        item.addProperty("shortProductName", p.get("name").getAsString());
        item.addProperty("saleDes", p.get("saleDes").getAsString());
        item.addProperty("salePrice", p.get("salePrice").getAsString());
        item.addProperty("marketPrice", p.get("marketPrice").getAsString());
        item.addProperty("discount", discount(p));
        item.addProperty("imgUrl", image(request, p));
        item.addProperty("prodDetailUrl", detailUrl(request, p));
        item.addProperty("stockOut", p.get("stock").getAsInt() <= 0);
        item.addProperty("marketable", true);
        return item;
    }

    private static String discount(JsonObject p) {
        double sale = p.get("salePrice").getAsDouble();
        double market = p.get("marketPrice").getAsDouble();
        return market > sale ? Math.round((market - sale) * 100 / market) + "% off" : "";
    }

    private static String image(ApiRequest request, JsonObject p) {
        return request.baseUrl() + "/static/homeshop/" + p.get("img").getAsString() + ".png";
    }

    private static String detailUrl(ApiRequest request, JsonObject p) {
        return request.baseUrl() + "/web/products/" + p.get("skuId").getAsInt();
    }
}
