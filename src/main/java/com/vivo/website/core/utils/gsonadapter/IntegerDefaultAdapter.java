/*
 * Reads JSON values into Integer for Gson and writes Integers back as JSON numbers. On read, an
 * empty string, the text "null" and any text that cannot be parsed all become 0.
 */
package com.vivo.website.core.utils.gsonadapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class IntegerDefaultAdapter implements JsonDeserializer<Integer>, JsonSerializer<Integer> {
    @Override
    public Integer deserialize(JsonElement json, Type typeOfT,
                                      JsonDeserializationContext context) {
        try {
            // Reading the raw text first lets "" and "null" return 0 before parsing. A quoted "42"
            // gives 42, while a quoted "3000000000" overflows the int range in getAsInt and falls
            // to the catch, which returns 0.
            String integerValue = json.getAsString();
            if (integerValue.equals("") || integerValue.equals("null")) {
                return 0;
            }
            return json.getAsInt();
        } catch (Exception e) {
            return 0;
        }
    }
    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

}
