/*
 * Callbacks each TemplateRegistry handler implements for remote config: onRequest receives the
 * request source and a weakly held activity, onResult a named config data object, and onBegin,
 * onFinish and onEnd mark stages.
 */
package app.init;

import android.app.Activity;

import com.vivo.turbo.core.remoteconfig.RemoteConfigManager;

import java.lang.ref.WeakReference;

/************************************************************
 * 模板相关接口
 ************************************************************/

public interface WebTurboCallback {
	void onBegin();
	void onRequest(RemoteConfigManager.RequestFrom from, WeakReference<Activity> reference);
	void onResult(app.model.RemoteConfigData data, String name);
	void onFinish();
	void onEnd();
}
