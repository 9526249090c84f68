package com.vivo.ic.multiwebview.model;

/** Stand-in for the maker's web-view SDK: the font scaling a client passes to pages. */
public class FontMultipleModel {
    private final boolean mEnable;
    private final float mAppFontScaleRatio;
    private final float mMaxFontScaleRatio;

    public FontMultipleModel(boolean enable, float appFontScaleRatio, float maxFontScaleRatio) {
        mEnable = enable;
        mAppFontScaleRatio = appFontScaleRatio;
        mMaxFontScaleRatio = maxFontScaleRatio;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public float getAppFontScaleRatio() {
        return mAppFontScaleRatio;
    }

    public float getMaxFontScaleRatio() {
        return mMaxFontScaleRatio;
    }
}
