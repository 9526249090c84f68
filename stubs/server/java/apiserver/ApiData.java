package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads the stand-in's data files (stubs/server/data, on the class path under "apidata/"). */
public final class ApiData {

    private ApiData() {
    }

    public static byte[] bytes(String path) throws IOException {
        try (InputStream in = ApiData.class.getClassLoader().getResourceAsStream("apidata/" + path)) {
            if (in == null) {
                throw new FileNotFoundException("apidata/" + path);
            }
            return in.readAllBytes();
        }
    }

    public static boolean exists(String path) {
        return ApiData.class.getClassLoader().getResource("apidata/" + path) != null;
    }

    /** JSON text of a data file; "${base}" becomes the request's https base, "${host}" its host. */
    public static JsonElement json(String path, ApiRequest request) throws IOException {
        String text = new String(bytes(path), StandardCharsets.UTF_8)
                .replace("${base}", request.baseUrl())
                .replace("${host}", request.host());
        return JsonParser.parseString(text);
    }
}
