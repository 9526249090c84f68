/*
 * Base type for a response served in place of a web request, which the caller marks with a status
 * and reason.
 */
package intercept;

import java.io.InputStream;
import java.util.Map;

public abstract class InterceptResponse {
    public InterceptResponse(String mimeType, String encoding, InputStream inputStream) {
    }


    public abstract void respond(int statusCode, String reasonPhrase);

    public abstract <T> T readBody();

    public abstract void setHeaders(Map<String, String> headers);
}
