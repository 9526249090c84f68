/*
 * Streams JSON strings for Gson. On read, a JSON null or the literal text "null" becomes an empty
 * string; on write, a Java null stays a JSON null.
 */
package com.vivo.website.core.utils.gsonadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringNullAdapter extends TypeAdapter<String> {

    @Override
    public String read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            // The null token must be consumed so the reader moves past it. Note that nextString
            // also accepts a number token, returning 42 as "42".
            reader.nextNull();
            return "";
        }
        String stringValue = reader.nextString();
        if ("null".equals(stringValue)) {
            return "";
        }
        return stringValue;
    }

    @Override
    public void write(JsonWriter writer, String value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value);
    }

}
