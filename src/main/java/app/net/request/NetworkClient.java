package app.net.request;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.init.TurboConfig;
import app.log.LazySingleton;

public class NetworkClient {

    private final OkHttpClient okHttpClient;

    /**
     * Built on the first getInstance call, so TurboConfig's application must be set before then.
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
        // 300 * 1024 * 1024 is 314,572,800 bytes, with files kept in net_cache under the app cache
        // directory.
        Cache cache = new Cache(cacheFile, 300 * 1024 * 1024);


        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // 30 * 1000 and 10 * 1000 are 30 s and 10 s, given in milliseconds.
        builder
                .cache(cache)
                .readTimeout(30 *1000, TimeUnit.MILLISECONDS)
                .connectTimeout(10 *1000, TimeUnit.MILLISECONDS)
                .writeTimeout(30 *1000, TimeUnit.MILLISECONDS);

        this.okHttpClient = builder.build();
    }


    public OkHttpClient getClient() {
        return okHttpClient;
    }

}
