/*
 * Holds one lazily created x_2 client and hands it out to callers. The client is built from the
 * application context, a c_2 cache under the app cache directory and three millisecond durations.
 */
package app.net.request;

import com.vivo.network.okhttp3.c_2;
import com.vivo.network.okhttp3.x_2;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.init.TurboConfig;
import app.log.LazySingleton;

public class NetworkClient {

    private final x_2 okHttpClient;

    /**
     * Construction waits until the first getInstance call, so TurboConfig must already have its
     * application set by then.
     */
    private static final LazySingleton<NetworkClient> instanceHolder = new LazySingleton<NetworkClient>() {
        @Override
        protected NetworkClient create() {
            return new NetworkClient();
        }
    };

    public static NetworkClient getInstance() {
        return instanceHolder.get();
    }

    private NetworkClient() {

        File cacheFile = new File(TurboConfig.getInstance().application.getCacheDir(), "net_cache");
        // The cache sits in <cacheDir>/net_cache, and the size argument works out to 314572800.
        c_2 cache = new c_2(cacheFile, 300 * 1024 * 1024);


        x_2.b builder = new x_2.b();

        // The three durations are 30000, 10000 and 30000 milliseconds.
        builder
                .a(TurboConfig.getInstance().application)
                .e(cache)
                .h(30 *1000, TimeUnit.MILLISECONDS)
                .f(10 *1000, TimeUnit.MILLISECONDS)
                .i(30 *1000, TimeUnit.MILLISECONDS);

        this.okHttpClient = builder.d();
    }


    public x_2 getClient() {
        return okHttpClient;
    }

}
