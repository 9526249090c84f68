/*
 * Records a privacy-statement agree or decline, either as a row inserted into a content provider
 * at a fixed content URI (report) or as an analytics event through ReportFacade (reportAbe). Both
 * paths build the same fields: package name, optional version, a timestamp, the short time-zone
 * name, type, agree flag and state, and the provider row also carries the openid. For two specific
 * type values the timestamp is the stored agree time instead of the current time, and a version of
 * -1 with those types drops the report. The provider insert runs inside a Runnable handed to
 * ThreadPoolUtils.execute, while reportAbe sends on the calling thread.
 */
package com.vivo.website.core.utils.manager;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import androidx.annotation.MainThread;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.LogUtils;

import app.executor.ThreadPoolUtils;
import account.AccountManager;
import app.abe.AppPrefs;
import analytics.ReportFacade;

import java.util.HashMap;
import java.util.TimeZone;

public class StatementReporter {
    private static final String TAG = "StatementReportManager";

    /**
     * Read once when the class is initialised, so BaseApplication.getInstance() must already
     * return the application by the first use of this class.
     */
    private static final String packageName = BaseApplication.getInstance().getPackageName();

    static String getPackageName2() {
        return packageName;
    }

    /**
     * 上报隐私条款点击/展示情况接口
     * @param isAgree 操作动作，是否同意
     * @param type 同意/不同意隐私条款类型
     * @param version 隐私条款版本号
     */
    @MainThread
    public static void report(boolean isAgree, int type, final int version) {
        // The provider path always sends state 1; a caller needing another state has only
        // reportAbe.
        final int state = 1;
        reportToProvider(isAgree, type, version, state);
    }

    static String getTimeZoneName() {
        return getCurrentTimeZone();
    }

    /**
     * 上报隐私条款点击/展示情况接口
     * @param isAgree 操作动作，是否同意
     * @param type 同意/不同意隐私条款类型
     * @param version 隐私条款版本号
     * @param state 上报状态
     */
    @MainThread
    private static void reportToProvider(boolean isAgree, final int type, final int version, final int state) {
        LogUtils.info(TAG, "report"
                + ", isAgree=" + isAgree
                + ";type=" + type
                + ";version=" + version
                + ";state=" + state);
        // Everything below runs inside the Runnable, so its early returns only end that task, and
        // the log line above is written even when nothing is inserted.
        ThreadPoolUtils.execute(new Runnable() {
           @Override // java.lang.Runnable
           public void run() {
               ContentValues values = new ContentValues();
               values.put("package_name", StatementReporter.getPackageName2());
               // Zero and negative versions leave the key out of the row.
               if (version > 0) {
                   values.put("version", Integer.valueOf(version));
               }
               // For these two types the stored main-privacy agree time from AppPrefs is recorded.
               // Example: type 10880 with version 2 stores version 2 and that saved time, while
               // version -1 ends the task before any insert.
               if (type == 10800 || type == 10880) {
                   if (version == -1) {
                       return;
                   }
                   values.put("timestamp", Long.valueOf(AppPrefs.getStatementMainPrivacyAgreeTime()));
               } else {
                   values.put("timestamp", Long.valueOf(System.currentTimeMillis()));
               }
               values.put("timezone", StatementReporter.getTimeZoneName());
               values.put("type", Integer.valueOf(type));
               values.put("agree", isAgree ? 1 : 0);
               values.put("openid", AccountManager.getInstance().getOpenId());
               values.put("state", Integer.valueOf(state));
               Uri uri = Uri.parse("content://com.vivo.abe.user.conset.record.provider");
               ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
               // A null resolver ends the task with only a log line.
               if (contentResolver == null) {
                   LogUtils.info("StatementReportManager", "report resolver null");
                   return;
               }
               // A null result from insert triggers one retry with the same values minus openid
               // and state; the retry's result is not checked, and exceptions from either call are
               // only logged.
               try {
                   // 插入失败时去掉 openid 和 state 后重试
                   if (contentResolver.insert(uri, values) == null) {
                       values.remove("openid");
                       values.remove("state");
                       contentResolver.insert(uri, values);
                   }
               } catch (IllegalArgumentException e) {
                   LogUtils.infoWithThrowable("StatementReportManager", "report insert data error1", e);
               } catch (Exception e2) {
                   LogUtils.infoWithThrowable("StatementReportManager", "report insert data error2", e2);
               }
           }
        });
    }

    /**
     * Any Exception or Error from the lookup yields an empty string, so the report still goes on
     * with a blank timezone.
     */
    private static String getCurrentTimeZone() {
        try {
             // TimeZone.SHORT with daylight off gives the short standard-time name of the
             // default zone.
             return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        } catch (Error | Exception e) {
            LogUtils.error(TAG, "getCurrentTimeZone" + e);
            return "";
        }
    }

    /**
     * Sends the same decision as an analytics event on the calling thread: all values are strings,
     * the type goes under privacy_type, there is no openid, and state is whatever the caller
     * passes. The version -1 rule for the two special types applies here too and returns without
     * sending.
     */
    public static void reportAbe(boolean isAgree, final int type, final int version, final int state) {
        LogUtils.info(TAG, "reportAbe"
                + ", isAgree=" + isAgree
                + ";type=" + type
                + ";version=" + version
                + ";state=" + state);

        HashMap<String, String> data = new HashMap<>();
        data.put("package_name", packageName);
        if (version > 0) {
            data.put("version", String.valueOf(version));
        }
        if (type == 10800 || type == 10880) {
            if (version == -1) {
                return;
            }
            data.put("timestamp", String.valueOf(AppPrefs.getStatementMainPrivacyAgreeTime()));
        } else {
            data.put("timestamp", String.valueOf(System.currentTimeMillis()));
        }
        data.put("timezone", getCurrentTimeZone());
        data.put("privacy_type", String.valueOf(type));
        data.put("agree", String.valueOf(isAgree ? 1 : 0));
        data.put("state", String.valueOf(state));
        ReportFacade.report("00165|009", data);
    }
}
