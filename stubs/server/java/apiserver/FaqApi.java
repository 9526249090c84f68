package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the FAQ API (/v1.3/question/*): scenes, topics, categories, questions and their
 * answers, hot words, the search and the answer feedback. Every answer is computed from the
 * request and data/faq/faq.json; feedback is counted per question while the server runs.
 */
public class FaqApi implements ApiArea {

    private static final String DATA = "faq/faq.json";
    private static final int NOT_FOUND = 10004;

    /** questionId -> {helpful, not helpful} feedback counts. */
    private final Map<Long, int[]> feedback = new HashMap<>();

    @Override
    public void register(ApiServer server) {
        server.on("/v1.3/question/queryHome", this::home);
        server.on("/v1.3/question/querySceneInfo", this::sceneInfo);
        server.on("/v1.3/question/queryTopicInfo", this::topicInfo);
        server.on("/v1.3/question/queryCategoryInfo", this::categoryInfo);
        server.on("/v1.3/question/queryDetail", this::detail);
        server.on("/v1.3/question/submitFeedback", this::submitFeedback);
        server.on("/v1.3/question/queryHotWords", this::hotWords);
        server.on("/v1.3/question/searchByWord", this::searchByWord);
    }

    /** Scenes, and the questions marked hot. */
    private ApiReply home(ApiRequest r) throws IOException {
        JsonObject all = r.data(DATA).getAsJsonObject();
        JsonArray questions = new JsonArray();
        for (JsonElement q : all.getAsJsonArray("questions")) {
            if (q.getAsJsonObject().get("hot").getAsBoolean()) {
                questions.add(questionItem(q.getAsJsonObject(), true));
            }
        }
        JsonObject data = new JsonObject();
        data.add("scenes", all.getAsJsonArray("scenes"));
        data.add("questions", questions);
        return ApiReply.ok(data);
    }

    /** The topics of one scene. */
    private ApiReply sceneInfo(ApiRequest r) throws IOException {
        long sceneId = longParam(r, "sceneId");
        JsonArray topics = new JsonArray();
        for (JsonElement t : r.data(DATA).getAsJsonObject().getAsJsonArray("topics")) {
            JsonObject topic = t.getAsJsonObject();
            if (topic.get("sceneId").getAsLong() == sceneId) {
                JsonObject item = new JsonObject();
                item.add("id", topic.get("id"));
                item.add("name", topic.get("name"));
                item.addProperty("parentId", sceneId);
                topics.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("topics", topics);
        return ApiReply.ok(data);
    }

    /** The hot questions of one topic's categories, and those categories. */
    private ApiReply topicInfo(ApiRequest r) throws IOException {
        long topicId = longParam(r, "topicId");
        JsonObject all = r.data(DATA).getAsJsonObject();
        JsonArray categories = new JsonArray();
        for (JsonElement c : all.getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("topicId").getAsLong() == topicId) {
                categories.add(categoryItem(c.getAsJsonObject()));
            }
        }
        JsonArray questions = new JsonArray();
        for (JsonElement q : all.getAsJsonArray("questions")) {
            JsonObject question = q.getAsJsonObject();
            if (question.get("hot").getAsBoolean()
                    && contains(categories, question.get("categoryId").getAsLong())) {
                questions.add(questionItem(question, false));
            }
        }
        JsonObject data = new JsonObject();
        data.add("questions", questions);
        data.add("categories", categories);
        return ApiReply.ok(data);
    }

    /** Every question of one category. */
    private ApiReply categoryInfo(ApiRequest r) throws IOException {
        long categoryId = longParam(r, "categoryId");
        JsonArray questions = new JsonArray();
        for (JsonElement q : r.data(DATA).getAsJsonObject().getAsJsonArray("questions")) {
            if (q.getAsJsonObject().get("categoryId").getAsLong() == categoryId) {
                questions.add(questionItem(q.getAsJsonObject(), false));
            }
        }
        JsonObject data = new JsonObject();
        data.add("questions", questions);
        return ApiReply.ok(data);
    }

    /** One question with its answer parts, the other questions of its category, the reasons. */
    private ApiReply detail(ApiRequest r) throws IOException {
        long questionId = longParam(r, "questionId");
        JsonObject all = r.data(DATA).getAsJsonObject();
        JsonObject question = findQuestion(all, questionId);
        if (question == null) {
            return ApiReply.fail(NOT_FOUND, "question not found");
        }
        long categoryId = question.get("categoryId").getAsLong();
        JsonArray related = new JsonArray();
        for (JsonElement q : all.getAsJsonArray("questions")) {
            JsonObject other = q.getAsJsonObject();
            if (other.get("categoryId").getAsLong() == categoryId
                    && other.get("id").getAsLong() != questionId) {
                related.add(questionItem(other, false));
            }
        }
        JsonObject item = new JsonObject();
        item.add("id", question.get("id"));
        item.add("title", question.get("title"));
        item.addProperty("categoryId", categoryId);
        item.add("content", question.get("content"));
        JsonObject data = new JsonObject();
        data.add("question", item);
        data.add("questions", related);
        data.add("reasons", all.getAsJsonArray("reasons"));
        return ApiReply.ok(data);
    }

    /** feedbackType 0 helpful, 1 not helpful (with a reasonId from the reasons list). */
    private ApiReply submitFeedback(ApiRequest r) throws IOException {
        long questionId = longParam(r, "questionId");
        int type = r.intParam("feedbackType", -1);
        JsonObject all = r.data(DATA).getAsJsonObject();
        if (findQuestion(all, questionId) == null || (type != 0 && type != 1)) {
            return ApiReply.fail(NOT_FOUND, "no such question or feedback type");
        }
        if (type == 1 && !contains(all.getAsJsonArray("reasons"), longParam(r, "reasonId"))) {
            return ApiReply.fail(NOT_FOUND, "no such reason");
        }
        int[] counts;
        synchronized (feedback) {
            counts = feedback.computeIfAbsent(questionId, k -> new int[2]);
            counts[type]++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("questionId", questionId);
        data.addProperty("useful", counts[0]);
        data.addProperty("useless", counts[1]);
        return ApiReply.ok(data);
    }

    private ApiReply hotWords(ApiRequest r) throws IOException {
        JsonObject data = new JsonObject();
        data.add("hotWords", r.data(DATA).getAsJsonObject().getAsJsonArray("hotWords"));
        return ApiReply.ok(data);
    }

    /**
     * The categories whose name, and the questions whose title or answer text, hold every word of
     * the request's "word" (case ignored).
     */
    private ApiReply searchByWord(ApiRequest r) throws IOException {
        String[] words = r.param("word", "").trim().toLowerCase(Locale.ROOT).split("\\s+");
        JsonObject all = r.data(DATA).getAsJsonObject();
        JsonArray categories = new JsonArray();
        JsonArray questions = new JsonArray();
        if (words.length > 0 && !words[0].isEmpty()) {
            for (JsonElement c : all.getAsJsonArray("categories")) {
                if (holdsAll(c.getAsJsonObject().get("name").getAsString(), words)) {
                    categories.add(categoryItem(c.getAsJsonObject()));
                }
            }
            for (JsonElement q : all.getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject();
                String text = question.get("title").getAsString() + " " + answerText(question);
                if (holdsAll(text, words)) {
                    questions.add(questionItem(question, false));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("categories", categories);
        data.add("questions", questions);
        return ApiReply.ok(data);
    }

    private static boolean holdsAll(String text, String[] words) {
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (!lower.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** The plain text of a question's html answer parts. */
    private static String answerText(JsonObject question) {
        StringBuilder text = new StringBuilder();
        for (JsonElement part : question.getAsJsonArray("content")) {
            JsonObject p = part.getAsJsonObject();
            if ("html".equals(p.get("type").getAsString())) {
                text.append(p.get("date").getAsString().replaceAll("<[^>]*>", "")).append(' ');
            }
        }
        return text.toString().trim();
    }

    private static JsonObject questionItem(JsonObject question, boolean withContent) {
        JsonObject item = new JsonObject();
        item.add("id", question.get("id"));
        item.add("title", question.get("title"));
        item.add("categoryId", question.get("categoryId"));
        if (withContent) {
            item.addProperty("content", answerText(question));
        }
        return item;
    }

    private static JsonObject categoryItem(JsonObject category) {
        JsonObject item = new JsonObject();
        item.add("id", category.get("id"));
        item.add("name", category.get("name"));
        item.add("parentId", category.get("parentId"));
        return item;
    }

    private static JsonObject findQuestion(JsonObject all, long id) {
        for (JsonElement q : all.getAsJsonArray("questions")) {
            if (q.getAsJsonObject().get("id").getAsLong() == id) {
                return q.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean contains(JsonArray items, long id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return true;
            }
        }
        return false;
    }

    private static long longParam(ApiRequest r, String name) {
        try {
            return Long.parseLong(r.param(name, "").trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
