/*
 * Entry point that tries to answer a web resource request from a fixed list of interceptors when
 * ConfigStore enables it. Each request gets a new chain over the shared static list, which runs in
 * the order added below. A non-null response is marked 200 before it is returned. Otherwise the
 * miss is recorded by cache key and URL, and a debug line is logged when TurboConfig is enabled.
 */
package intercept;

import java.util.ArrayList;
import java.util.List;

import com.vivo.turbo.core.intercept.impl.IndexPreloadInterceptor;
import com.vivo.turbo.core.intercept.impl.NativeResourceInterceptor;
import com.vivo.turbo.core.intercept.impl.ParallelLoadInterceptor;
import com.vivo.turbo.core.intercept.impl.PassThroughInterceptor;
import com.vivo.turbo.core.intercept.impl.StaticResourceInterceptor;

import app.config2.ConfigStore;
import app.init.TurboConfig;
import app.log.H5Log;
import app.report.ResHitRecorder;

public class InterceptManager {
    private final static List<Interceptor> interceptors = new ArrayList<>();

    static {
        // Order matters: proceed starts with the first entry, and a later interceptor runs only
        // when an earlier one passes the chain on.
        interceptors.add(new PassThroughInterceptor());
        interceptors.add(new StaticResourceInterceptor());
        interceptors.add(new IndexPreloadInterceptor());
        interceptors.add(new ParallelLoadInterceptor());
        interceptors.add(new NativeResourceInterceptor());
    }

    public static InterceptResponse intercept(InterceptRequest request) {
        if (request == null) return null;
        InterceptResponse response = null;
        if (ConfigStore.getInstance().isEnabled()) {
            InterceptChain chain = new InterceptChain(interceptors);
            response = chain.proceed(request);
        }
        if (response != null) {
            response.respond(200, "FROM CACHE");
        } else {
            ResHitRecorder.addMiss(request.getCacheKey(), request.url);
            if (TurboConfig.getInstance().isEnabled()) {
                H5Log.debug("WebTurboInterceptTools", "未加速链接 " + request.url);
            }
        }
        return response;
    }
}
