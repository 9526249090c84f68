/*
 * Plays a system-configured deletion sound when the device qualifies. getDeleteVoicePath checks
 * the overseas flag, a device check, a system settings switch, and that the configured sound file
 * exists; it returns that path or an empty string. playDeleteRingtone turns the path into a
 * Ringtone that is created once and reused on later calls. stopDeleteRingtone stops and drops it,
 * so the next play creates a new one.
 */
package app.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.torviria.core.utils.DeviceUtils;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager;

import java.io.File;

/**
 * 功能描述：删除语音播报管理器
 */
public class DeleteVoiceMgr {

    /**
     * Cached between plays; null until the first successful play and again after
     * stopDeleteRingtone.
     */
    private Ringtone ringtone;

    /**
     * 判断文件是否存在
     */
    private static boolean isFileExists(String filePath) {
        // A null or empty path means no file, and an exception from the file check also gives
        // false.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        try {
            File f = new File(filePath);
            return f.exists();
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * 判断删除语音开关，返回语音文件路径
     */
    private String getDeleteVoicePath(Context context) {
        // Every rejected condition returns an empty string rather than null, which
        // playDeleteRingtone treats as not supported.
        if (context == null) {
            return "";
        }

        boolean isOverseas = DeviceTypeInfoManager.getInstance().isOverseas();
        if (!isOverseas) {
            return "";
        }
        boolean isOriginos4 = DeviceUtils.isVos7(context);
        if (!isOriginos4) {
            return "";
        }

        try {
            ContentResolver contentResolver = context.getContentResolver();
            String switchKey = "vivo_delete_sounds_enabled";
            // A missing setting counts as switched on (default 1), and only the exact value 1
            // means enabled.
            int defaultValue = 1;
            int switchValue = Settings.System.getInt(contentResolver, switchKey, defaultValue);
            boolean isSwitchOpen = (switchValue == 1);
            LogUtils.debug("GlobalDeleteVoiceMgr", "isVoiceSwitchOpen and isSwitchOpen = " + isSwitchOpen);
            if (isSwitchOpen) {
                // This path comes from system settings and is returned only if a file exists
                // there.
                String filePath = Settings.System.getString(context.getContentResolver(), "vivo_delete_sound_path");
                boolean exist = isFileExists(filePath);
                if (exist) {
                    LogUtils.debug("GlobalDeleteVoiceMgr", "isVoiceSwitchOpen file exist");
                    return filePath;
                }
            }
        } catch (Exception e) {
            LogUtils.error("GlobalDeleteVoiceMgr", "isVoiceSwitchOpen error: " + e.getMessage());
        }

        LogUtils.debug("GlobalDeleteVoiceMgr", "isVoiceSwitchOpen not support");
        return "";
    }

    /**
     * 播放删除语音
     */
    public boolean playDeleteRingtone() {
        Context context = BaseApplication.getInstance();

        String path = getDeleteVoicePath(context);
        LogUtils.debug("GlobalDeleteVoiceMgr", "playDeleteRingtone: " + path);
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(path);
            // The Ringtone is created from the first path seen. Later calls reuse it without
            // building a new one until stopDeleteRingtone clears the cache.
            if (ringtone == null) {
                ringtone = RingtoneManager.getRingtone(context, uri);
                // These audio attributes route playback through the system stream type.
                ringtone.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_SYSTEM).build());
            }
            ringtone.play();
            return true;
        } catch (Exception e) {
            // Any failure while parsing, creating or playing is logged and reported as false.
            LogUtils.error("GlobalDeleteVoiceMgr", "playDeleteRingtone: " + e.getMessage());
            return false;
        }
    }


    public void stopDeleteRingtone() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
    }

}
