/*
 * Reads JSON values into Double for Gson and writes Doubles back as JSON numbers. On read, an
 * empty string, the text "null" and any value that cannot be parsed all become 0.0.
 */
package com.vivo.website.core.utils.gsonadapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class DoubleDefaultAdapter implements JsonDeserializer<Double>, JsonSerializer<Double> {
    @Override
    public  Double deserialize(JsonElement json, Type typeOfT,
                                      JsonDeserializationContext context){
        try {
            // Reading the raw text first lets "" and "null" return 0.0 before parsing. For
            // example, "12.5" gives 12.5, and "abc" makes getAsDouble throw, so the catch returns
            // 0.0.
            String doubleValue = json.getAsString();
            if (doubleValue.equals("") || doubleValue.equals("null")) {
                return (double) 0;
            }
            return json.getAsDouble();
        } catch (Exception e) {
            return (double) 0;
        }
    }
    @Override
    public JsonElement serialize(Double src, Type typeOfSrc,
                                 JsonSerializationContext context){
        // The value is written as is, so a 0.0 that came from "" is written back as 0.0.
        return new JsonPrimitive(src);
    }

}
