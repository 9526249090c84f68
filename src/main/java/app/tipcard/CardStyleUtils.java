/*
 * Chooses a tip card background color from two gray levels: the system setting "theme_gray_value",
 * read by getWindowBgDrawableGray, and the gray of the title color. The window gray selects one of
 * three bands: 190 to 255, 140 to 189, or anything else, including the -1 returned when the
 * setting is missing or unreadable. The title gray then picks the light or dark variant of that
 * band. The thresholds are public static fields, so changing one affects every later call.
 */
package app.tipcard;

import android.content.Context;
import android.provider.Settings;

import com.torviria.core.utils.ColorUtils;
import com.torviria.core.utils.LogUtils;
import com.torviria.core.utils.ViewUtils2;
import com.torviria.widget.tipscard.R;

public class CardStyleUtils {

    /**
     * A title gray strictly above this value selects the light variant; exactly 215 selects dark.
     */
    public static int titleGrayThreshold = 215;
    public static int grayMax = 255;
    public static int grayMid = 190;
    public static int grayMin = 140;

    /**
     * Picks the card background color from the window background gray and the title color gray.
     */
    public static int getCardColor(Context context, int titleColor) {
        int cardColor;
        int windowBgDrawableGray = getWindowBgDrawableGray(context);

        // The cast truncates, so a gray of 215.9 becomes 215, which is not above the threshold and
        // picks the dark variant.
        int titleColorGray = (int) ColorUtils.getGray(titleColor);

        // Example: window gray 200 with title gray 230 falls in the first band and picks light. A
        // window gray of 189 falls in the second band, while 139, 256 or -1 fall through to the
        // default colors.
        if (windowBgDrawableGray >= grayMid && windowBgDrawableGray <= grayMax) {
            if (titleColorGray > titleGrayThreshold) {
                cardColor = ViewUtils2.getColor(context, R.color.originui_vclickdrawable_card_bg_gray_190_255_light_rom15_0);
            } else {
                cardColor = ViewUtils2.getColor(context, R.color.originui_vclickdrawable_card_bg_gray_190_255_dark_rom15_0);
            }
        } else if (windowBgDrawableGray >= grayMin && windowBgDrawableGray < grayMid) {
            if (titleColorGray > titleGrayThreshold) {
                cardColor = ViewUtils2.getColor(context, R.color.originui_vclickdrawable_card_bg_gray_140_190_light_rom15_0);
            } else {
                cardColor = ViewUtils2.getColor(context, R.color.originui_vclickdrawable_card_bg_gray_140_190_dark_rom15_0);
            }
        } else {
            if (titleColorGray > titleGrayThreshold) {
                cardColor = ViewUtils2.getColor(context, R.color.torviria_vclickdrawable_card_bg_default_light_rom15_0);
            } else {
                cardColor = ViewUtils2.getColor(context, R.color.torviria_vclickdrawable_card_bg_default_dark_rom15_0);
            }
        }
        // The log string is built only in debug builds, avoiding the string work otherwise.
        if (LogUtils.isDebug) {
            String logString = new StringBuilder().append("getCardColor").append(" windowBgDrawableGray:").append(windowBgDrawableGray)
                    .append(" titleColorGray:").append(titleColorGray).append(" cardColor:").append(Integer.toHexString(cardColor)).toString();
            LogUtils.i("CardStyleUtils", logString);
        }

        return cardColor;
    }

    /**
     * Get the windows background gray value.
     *
     * @param context The Context for accessing the settings.
     * @return The windows background gray value.
     */
    public static int getWindowBgDrawableGray(Context context) {
        // -1 is returned when the setting is absent or reading it throws, which sends getCardColor
        // to the default band.
        int themeGrayValue = -1;
        try {
            themeGrayValue = android.provider.Settings.System.getInt(context.getContentResolver(), "theme_gray_value", -1);
        } catch (Exception e) {
            if (LogUtils.isDebug) {
                LogUtils.e("CardStyleUtils", "getWindowBgDrawableGray" + e.getMessage());
            }
        }
        return themeGrayValue;
    }
}
