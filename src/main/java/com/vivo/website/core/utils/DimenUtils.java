/*
 * Reads two pixel dimensions from resources and scales the dp61 one by the shared smallScale
 * factor.
 */
package com.vivo.website.core.utils;

import android.content.Context;

import com.vivo.website.general.core.R;

/**
 * dimen 相关工具类
 */
public class DimenUtils {
    /**
     * 相对 dp61 尺寸的缩放倍率
     */
    public static float smallScale = 1.43F;
    public static float largeScale = 1.56F;

    /**
     * 返回按 smallScale 放大后的 dp61 尺寸
     */
    public static int getScaledDimen(Context context) {
        // The cast truncates toward zero: a dp61 size of 183 px gives (int)(183 × 1.43) =
        // (int)261.69 = 261.
        return (int) (getDp61Size(context) * smallScale );
    }

    public static int getPx64Size(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.qb_px_64);
    }
    public static int getDp61Size(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.dp61);
    }
}
