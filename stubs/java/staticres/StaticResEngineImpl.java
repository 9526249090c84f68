package staticres;

import android.app.Activity;

import com.vivo.turbo.core.remoteconfig.RemoteConfigManager;

import java.lang.ref.WeakReference;

import app.init.WebTurboCallback;
import app.model.RemoteConfigData;

/** Stand-in for the web-turbo SDK's static resource engine: the app builds turbo disabled, so it has nothing to do. */
public class StaticResEngineImpl implements WebTurboCallback {
    @Override
    public void onBegin() {
    }

    @Override
    public void onRequest(RemoteConfigManager.RequestFrom from, WeakReference<Activity> reference) {
    }

    @Override
    public void onResult(RemoteConfigData data, String name) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onEnd() {
    }
}
