package com.vivo.website.core.net.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.website.core.CoreTestApp;
import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.net.okwapper.RequestParams;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/**
 * A request with a data key, as the app's presenters build it, against the API stand-in: the
 * network answer is cached; the next load delivers the cache first, and the network answer again
 * only when the cache checker (the "etag" compare) says it differs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CommonDataLoaderTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.startForApp();
    }

    /** Keeps the domain answer's text when its code is 200. */
    private static class DomainParser extends JsonParser2<String> {
        @Override
        public String parseRaw(String raw) {
            try {
                return isSuccess(new JSONObject(raw)) ? raw : null;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /** Each result as "resultType:code". */
    private static List<String> load(String dataKey, NetRequest.CacheChecker<String> checker,
                                     int expectedResults) throws InterruptedException {
        return load(server.baseUrl(), dataKey, checker, expectedResults);
    }

    private static List<String> load(String base, String dataKey, NetRequest.CacheChecker<String> checker,
                                     int expectedResults) throws InterruptedException {
        final List<String> results = new ArrayList<>();
        CommonDataLoader.load(() -> new NetRequest.Builder<String>(
                base + "/api/common/getDefaultDomain")
                .setClient(new RequestParams())
                .setRetryCount(0)
                .setDataKey(dataKey)
                .setParser(new DomainParser())
                .setCacheChecker(checker)
                .setCallback((code, msg, json, data, type, request) -> results.add(type + ":" + code))
                .build());
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end && results.size() < expectedResults) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // a little longer, for a result that should not come
        end = System.currentTimeMillis() + 1_500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return results;
    }

    @Test
    public void cacheFirstThenNetworkOnlyWhenTheAnswerChanged() throws Exception {
        int before = server.requests("/api/common/getDefaultDomain").size();
        NetRequest.CacheChecker<String> sameText = (tag, json, cached, net) -> tag.equals(json);

        // no cache yet: the network answer (type 2), which is cached
        assertEquals(List.of("2:200"), load("CORE_TEST_DOMAIN", sameText, 1));
        // cached and unchanged: the cache (type 1) only, though the network was asked again
        assertEquals(List.of("1:200"), load("CORE_TEST_DOMAIN", sameText, 1));
        // a checker that sees a change: the cache, then the network answer
        assertEquals(List.of("1:200", "2:200"), load("CORE_TEST_DOMAIN", (t, j, c, n) -> false, 2));
        assertEquals(before + 3, server.requests("/api/common/getDefaultDomain").size());
        // the common parameters and the signature go with every request
        assertTrue(!server.requests("/api/common/getDefaultDomain").get(before).param("sign", "").isEmpty());
    }

    @Test
    public void aFailedRequestReachesTheCallerOnlyWithoutAValidCache() throws Exception {
        String unreachable = "https://127.0.0.1:1";
        // nothing cached: the failure comes through (no answer: code -1)
        assertEquals(List.of("2:-1"), load(unreachable, "CORE_TEST_DOMAIN_OFFLINE", (t, j, c, n) -> false, 1));
        // cached once from the stand-in, then offline: the cache only, the failure is held back
        assertEquals(List.of("2:200"), load("CORE_TEST_DOMAIN_CACHED", (t, j, c, n) -> false, 1));
        assertEquals(List.of("1:200"), load(unreachable, "CORE_TEST_DOMAIN_CACHED", (t, j, c, n) -> false, 1));
    }
}
