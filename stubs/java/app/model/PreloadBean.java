package app.model;

import android.text.TextUtils;

import java.util.ArrayList;

/** Stand-in for the web-turbo SDK: one preload task of the remote config. */
public class PreloadBean {
    public String preLoadIndexUrl = "";
    public final ArrayList<String> indexSha256List = new ArrayList<>();
    public int indexRetryCount;
    public String indexUrlReg = "";
    public boolean hasRegMatch;
    public String regMatchedUrl = "";
    public int indexUrlRegType;
    public int indexTaskType;
    public int indexDataMode;
    public boolean needPrivacyInfo = true;
    public final ArrayList<UrlRule> syncTasks = new ArrayList<>();

    public void setIndexRetryCount(int count) {
        indexRetryCount = Math.max(0, count);
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(indexUrlReg);
    }

    /** A request the task runs, with its parameters. */
    public static class UrlRule {
        public String url = "";
        public int type;
        public boolean needPrivacyInfo = true;
        public final ArrayList<ParamRule> params = new ArrayList<>();

        public boolean isValid() {
            return !TextUtils.isEmpty(url) && (type == 1 || type == 2);
        }

        /** A parameter taken from the opened url (type 1) or given (type 2). */
        public static class ParamRule {
            public String key = "";
            public String value = "";
            public int type;
            public boolean necessary = true;

            public boolean isValid() {
                return !TextUtils.isEmpty(key);
            }
        }
    }
}
