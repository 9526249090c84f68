package app.model;

import android.text.TextUtils;

/** Stand-in for the web-turbo SDK: one page template of the remote config (key, url, url regex). */
public class TemplateConfig {
    public String key = "";
    public String url = "";
    public String reg = "";
    public boolean start;

    public boolean isValid() {
        return !TextUtils.isEmpty(key) && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(reg);
    }
}
