package com.vivo.upgradelibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.upgradelibrary.common.interfaces.OnUpgradeQueryListener;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;
import com.vivo.upgradelibrary.utils.ThreadPool;
import com.vivo.website.core.net.HostConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the upgrade SDK's query to the maker's upgrade server, which can't be had: asks
 * the API stand-in's newest-package path with the app's version code and hands the listener, on
 * the main thread, the newer version with its package size, or an empty answer (size 0) when
 * there is none or the query fails.
 */
final class UpgradeServerQuery {

    private UpgradeServerQuery() {
    }

    static void query(Context context, OnUpgradeQueryListener listener) {
        if (context == null || listener == null) {
            return;
        }
        ThreadPool.getExecutor().execute(() -> {
            AppUpdateInfo info = fetch(context);
            new Handler(Looper.getMainLooper()).post(() -> listener.onUpgradeQueryResult(info));
        });
    }

    private static AppUpdateInfo fetch(Context context) {
        QueryResult info = new QueryResult();
        try {
            int versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    HostConfig.buildUrlFromHost("/api/apkInfo/getLastVersion?app_ver=" + versionCode))
                    .openConnection();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            JSONObject data = new JSONObject(out.toString("UTF-8")).getJSONObject("data");
            info.stat = 200;
            if (data.optBoolean("hasUpgrade")) {
                info.vercode = data.getInt("version");
                info.vername = data.getString("versionName");
                info.durl = data.getString("url");
                info.description = data.optString("introduction");
                info.size = data.getInt("size");
                info.needUpdate = true;
            }
        } catch (Exception e) {
            Log.w("UpgradeServerQuery", "the query failed", e);
            info.msg = String.valueOf(e.getMessage());
        }
        return info;
    }

    private static final class QueryResult extends AppUpdateInfo {
        @Override
        public AppUpdateInfo newInstance() {
            return new QueryResult();
        }
    }
}
