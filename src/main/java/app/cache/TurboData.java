/*
 * Holds one cached string with its key, a tag and the time it was built, and reports whether it is
 * still within its validity period.
 */
package app.cache;

import android.text.TextUtils;

public class TurboData {
    public final String key;
    public final String content;
    // validity period in milliseconds
    public final long validDelay;
    public final String tag;
    public final long modifyTime;

    public TurboData(String key, String content, String tag, long validDelay) {
        this.key = key;
        this.content = content;
        this.validDelay = validDelay;
        this.modifyTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(tag)) {
            // With no tag given, the content's hash code becomes the tag.
            this.tag = String.valueOf(content.hashCode());
        } else {
            this.tag = tag;
        }
    }

    public boolean isValid() {
        if (!TextUtils.isEmpty(this.key) && !TextUtils.isEmpty(this.content)) {
            // An entry built at 1000 ms with validDelay 5000 is valid at 4000 (3000 < 5000) and
            // not at 6000.
            return Math.abs(System.currentTimeMillis() - this.modifyTime) < this.validDelay;
        }
        return false;
    }

    @Override
    public String toString() {
        return "TurboData{mKey='" + this.key + "', mVaildDelay='" + this.validDelay + "', mTag='" + this.tag + "', mModifTime=" + this.modifyTime + ", mContent=" + this.content + '}';
    }
}
