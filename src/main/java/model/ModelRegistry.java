/*
 * Hands out data models by key, creating each one on first request and caching it in a static map
 * under the class lock, so every later call with the same key returns the same instance. An
 * unknown key yields null and is not cached.
 */
package model;

import java.util.HashMap;
import java.util.Map;

import faq.search.SearchCategoryModel;
import faq.search.SearchQuestionModel;

/**
 * The app's data models by key, one instance each, made when first asked for.
 */
public class ModelRegistry {

    private static final Map<String, BaseModel> MODELS = new HashMap<>();

    public static synchronized BaseModel get(String key) {
        BaseModel model = MODELS.get(key);
        if (model == null) {
            model = create(key);
            if (model != null) {
                MODELS.put(key, model);
            }
        }
        return model;
    }

    private static BaseModel create(String key) {
        // A null key makes this string switch throw a NullPointerException.
        switch (key) {
            case "SEARCH_MODEL":
                return new SearchCategoryModel();
            case "QUESTION_MODEL":
                return new SearchQuestionModel();
            default:
                return null;
        }
    }
}
