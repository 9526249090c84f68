/*
 * Maps an opacity percentage to a black or white color resource and returns v_2.e's result for
 * that resource id with the caller's context. getAdaptiveColor picks the set from the system
 * dark-mode flag: black with the light percent in light mode, white with the dark percent in dark
 * mode. Both lookups accept only multiples of 5 from 0 to 100. Any other value falls back to the
 * plain color without an error.
 */
package app.ui.color;

import android.content.Context;

import com.torviria.core.utils.v_2;
import com.vivo.website.core.utils.DarkModeUtils;

public class ColorUtils2 {
    /**
     * Only one of the two percentages is used per call; e.g. (ctx, 20, 60) gives black_p20 in
     * light mode and white_p60 in dark mode.
     */
    public static int getAdaptiveColor(Context context, int light, int dark) {
        // The dark-mode check runs on every call, so a theme change is picked up the next time a
        // color is requested.
        return (!DarkModeUtils.isSystemDarkMode(context)) ? getBlackColor(context, light) : getWhiteColor(context, dark);
    }

    /**
     * 根据透明度获取颜色值（仅支持5的倍数）
     */
    public static int getBlackColor(Context context, int percent) {
        // The initial 0 is always overwritten, since the default branch assigns a value too.
        int colorResId = 0;
        // Input is matched exactly, not rounded: 37 falls to the default and returns plain black,
        // not black_p35. Negative values and values above 100 do the same.
        switch (percent) {
            // Percent 0 maps to the plain black resource, the same one the default uses, so 0 and
            // any unsupported value give identical results.
            case 0:
                colorResId = com.vivo.website.general.core.R.color.black;
                break;

            case 5:
                colorResId = com.vivo.website.general.core.R.color.black_p5;
                break;

            case 10:
                colorResId = com.vivo.website.general.core.R.color.black_p10;
                break;

            case 15:
                colorResId = com.vivo.website.general.core.R.color.black_p15;
                break;

            case 20:
                colorResId = com.vivo.website.general.core.R.color.black_p20;
                break;

            case 25:
                colorResId = com.vivo.website.general.core.R.color.black_p25;
                break;

            case 30:
                colorResId = com.vivo.website.general.core.R.color.black_p30;
                break;

            case 35:
                colorResId = com.vivo.website.general.core.R.color.black_p35;
                break;

            case 40:
                colorResId = com.vivo.website.general.core.R.color.black_p40;
                break;

            case 45:
                colorResId = com.vivo.website.general.core.R.color.black_p45;
                break;

            case 50:
                colorResId = com.vivo.website.general.core.R.color.black_p50;
                break;

            case 55:
                colorResId = com.vivo.website.general.core.R.color.black_p55;
                break;

            case 60:
                colorResId = com.vivo.website.general.core.R.color.black_p60;
                break;

            case 65:
                colorResId = com.vivo.website.general.core.R.color.black_p65;
                break;

            case 70:
                colorResId = com.vivo.website.general.core.R.color.black_p70;
                break;

            case 75:
                colorResId = com.vivo.website.general.core.R.color.black_p75;
                break;

            case 80:
                colorResId = com.vivo.website.general.core.R.color.black_p80;
                break;

            case 85:
                colorResId = com.vivo.website.general.core.R.color.black_p85;
                break;

            case 90:
                colorResId = com.vivo.website.general.core.R.color.black_p90;
                break;

            case 95:
                colorResId = com.vivo.website.general.core.R.color.black_p95;
                break;

            // 100 is the top supported step; 105 already goes to the default.
            case 100:
                colorResId = com.vivo.website.general.core.R.color.black_p100;
                break;

            default:
                colorResId = com.vivo.website.general.core.R.color.black;
                break;
        }
        // Every branch sets a resource id, so the id passed here is never the initial 0.
        return v_2.e(context, colorResId);
    }


    /**
     * 根据透明度获取颜色值（仅支持5的倍数）
     */
    public static int getWhiteColor(Context context, int percent) {
        // Works like getBlackColor but with the white resource set, using the same exact-match
        // steps and the same fallback rule.
        int colorResId = 0;
        switch (percent) {
            // As with black, 0 and unsupported values share the plain white resource; e.g. 12
            // returns white, not white_p10.
            case 0:
                colorResId = com.vivo.website.general.core.R.color.white;
                break;

            case 5:
                colorResId = com.vivo.website.general.core.R.color.white_p5;
                break;

            case 10:
                colorResId = com.vivo.website.general.core.R.color.white_p10;
                break;

            case 15:
                colorResId = com.vivo.website.general.core.R.color.white_p15;
                break;

            case 20:
                colorResId = com.vivo.website.general.core.R.color.white_p20;
                break;

            case 25:
                colorResId = com.vivo.website.general.core.R.color.white_p25;
                break;

            case 30:
                colorResId = com.vivo.website.general.core.R.color.white_p30;
                break;

            case 35:
                colorResId = com.vivo.website.general.core.R.color.white_p35;
                break;

            case 40:
                colorResId = com.vivo.website.general.core.R.color.white_p40;
                break;

            case 45:
                colorResId = com.vivo.website.general.core.R.color.white_p45;
                break;

            case 50:
                colorResId = com.vivo.website.general.core.R.color.white_p50;
                break;

            case 55:
                colorResId = com.vivo.website.general.core.R.color.white_p55;
                break;

            case 60:
                colorResId = com.vivo.website.general.core.R.color.white_p60;
                break;

            case 65:
                colorResId = com.vivo.website.general.core.R.color.white_p65;
                break;

            case 70:
                colorResId = com.vivo.website.general.core.R.color.white_p70;
                break;

            case 75:
                colorResId = com.vivo.website.general.core.R.color.white_p75;
                break;

            case 80:
                colorResId = com.vivo.website.general.core.R.color.white_p80;
                break;

            case 85:
                colorResId = com.vivo.website.general.core.R.color.white_p85;
                break;

            case 90:
                colorResId = com.vivo.website.general.core.R.color.white_p90;
                break;

            case 95:
                colorResId = com.vivo.website.general.core.R.color.white_p95;
                break;

            case 100:
                colorResId = com.vivo.website.general.core.R.color.white_p100;
                break;

            // Fallback for anything that is not a multiple of 5 in 0..100.
            default:
                colorResId = com.vivo.website.general.core.R.color.white;
                break;
        }
        // Uses the same resolution as getBlackColor, so light and dark values from
        // getAdaptiveColor come through one path.
        return v_2.e(context, colorResId);
    }
}
