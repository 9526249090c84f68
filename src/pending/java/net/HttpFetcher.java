/*
 * Fetches a URL with a plain GET over HttpURLConnection, connecting immediately and wrapping the
 * open connection in an HttpResponse.
 */
package net;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFetcher implements Fetcher {

    @NonNull
    @Override
    public Response open(@NonNull String url) throws IOException {
        // A malformed string throws MalformedURLException, which is an IOException and so fits the
        // declared throws.
        URL target = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        connection.setRequestMethod("GET");
        // Connection failures surface here as IOException, before any Response exists.
        connection.connect();
        return new HttpResponse(connection);
    }
}
