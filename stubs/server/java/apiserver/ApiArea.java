package apiserver;

import java.io.IOException;

/**
 * One area of the API stand-in (one source file per area of the app). The server finds every
 * class of package {@code apiserver} that implements this, creates it with its no-argument
 * constructor and calls {@link #register}.
 */
public interface ApiArea {

    /** Adds this area's paths with {@link ApiServer#on}. */
    void register(ApiServer server);

    interface Handler {
        ApiReply handle(ApiRequest request) throws IOException;
    }
}
