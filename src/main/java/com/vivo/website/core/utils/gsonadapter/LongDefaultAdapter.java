/*
 * Reads JSON values into Long for Gson and writes Longs back as JSON numbers. On read, an empty
 * string, the text "null" and any text that cannot be parsed all become 0L.
 */
package com.vivo.website.core.utils.gsonadapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class LongDefaultAdapter implements JsonDeserializer<Long>, JsonSerializer<Long> {
    @Override
    public  Long deserialize(JsonElement json, Type typeOfT,
                                      JsonDeserializationContext context){
        try {
            // Reading the raw text first lets "" and "null" return 0L before parsing. A quoted
            // "123" gives 123, while "12abc" makes getAsLong throw, so the catch returns 0L.
            String longValue = json.getAsString();
            if (longValue.equals("") || longValue.equals("null")) {
                return 0L;
            }
            return json.getAsLong();
        } catch (Exception e) {
            return 0L;
        }
    }
    @Override
    public JsonElement serialize(Long src, Type typeOfSrc,
                                 JsonSerializationContext context){
        return new JsonPrimitive(src);
    }

}
