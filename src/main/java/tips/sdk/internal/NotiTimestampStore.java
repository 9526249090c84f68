/*
 * Persists the time the last tip was shown in a private preferences file so the next trigger can
 * compare against it. The read and the write use the same file and key.
 */
package tips.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

final class NotiTimestampStore {
    /**
     * 从本地的配置文件读取上次弹出提示的时间
     */
    static long getNotiTimestamp(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("sp_noti_timestamp", Context.MODE_PRIVATE);
        // Reads 0 when nothing has been saved yet, so the gap measured from it spans decades and
        // the interval check passes.
        return sharedPreferences.getLong("sp_noti_timestamp_key", 0);
    }

    /**
     * 写入时间到本地,用来和下次对比是否已经超过最小间隔
     */
    static void saveNotiTimestamp(Context context, long timestamp) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        context.getSharedPreferences("sp_noti_timestamp", Context.MODE_PRIVATE)
                .edit()
                .putLong("sp_noti_timestamp_key", timestamp)
                .apply();
    }

}
