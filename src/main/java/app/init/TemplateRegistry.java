/*
 * Provides one shared registry whose getHandlers returns a fixed array of five WebTurboCallback
 * implementations. The array is static, so it is built once when the class loads, and its order is
 * the order listed.
 */
package app.init;

import com.vivo.turbo.core.template.TemplateEngineImpl;

import app.preload.PreloadEngineImpl;
import app.resource.ResourceEngineImpl;
import staticres.StaticResEngineImpl;
import app.urlcache.UrlCacheEngineImpl;

public final class TemplateRegistry {

    public static final TemplateRegistry INSTANCE = new TemplateRegistry();

    private TemplateRegistry() {

    }

    /**
     * Returns the same array object on every call, so writing into it changes what every later
     * caller sees.
     */
    public final WebTurboCallback[] getHandlers() {
        return handlers;
    }

    private static final WebTurboCallback[] handlers = new WebTurboCallback[]{
            new TemplateEngineImpl(),
            new ResourceEngineImpl(),
            new UrlCacheEngineImpl(),
            new PreloadEngineImpl(),
            new StaticResEngineImpl()
    };
}
