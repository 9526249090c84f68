/*
 * Holds an integer flag set plus a boolean that every constructor call sets to true; getConfigure
 * only wraps the constructor, and toString prints both values in a fixed text form.
 */
package com.vivo.upgradelibrary;

public class UpgradeConfigure {
    private int mFlags;
    private boolean mUseDefultFlags;

    public UpgradeConfigure(int flags) {
        // Every new instance starts with mUseDefultFlags true, whatever flags holds; only
        // setUseDefultFlags can change it.
        this.mUseDefultFlags = true;
        this.mFlags = flags;
    }

    public static UpgradeConfigure getConfigure(int flags) {
        return new UpgradeConfigure(flags);
    }

    public int getFlags() {
        return this.mFlags;
    }

    public boolean isUseDefultFlags() {
        return this.mUseDefultFlags;
    }

    public void setUseDefultFlags(boolean useDefultFlags) {
        this.mUseDefultFlags = useDefultFlags;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(20);
        stringBuilder.append("UpgradeConfigure:");
        stringBuilder.append("(mUseDefultFlags,");
        stringBuilder.append(this.mUseDefultFlags);
        stringBuilder.append(")");
        stringBuilder.append("(mFlags,");
        stringBuilder.append(this.mFlags);
        stringBuilder.append(")");
        // Output ends with a newline, so flags 2 gives
        // "UpgradeConfigure:(mUseDefultFlags,true)(mFlags,2)" followed by a line break.
        stringBuilder.append("\n");
        return stringBuilder.toString();
    }
}
