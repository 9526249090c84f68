/*
 * Turns a byte count into localized text with two decimals and a unit string resource. It divides
 * by 1024 until the value is below 1024 or the petabyte unit is reached.
 */
package app.helper;

import android.content.Context;

import com.vivo.website.module.main.R;

import java.util.Locale;

public class FileSizeUtils {


    /**
     * 功能描述：格式化文件大小
     * 返回类型：String
     */
    public static String formatFileSize(Context context, long size) {
        return formatFileSizeWithLocale(context, size, Locale.getDefault());
    }

    /**
     * 功能描述：格式化文件大小
     * 返回类型：String
     *
     * @param locale  合适的区域
     */
    private static String formatFileSizeWithLocale(Context context, long size, Locale locale) {
        float scaledSize = (float) size;
        int unitResId = R.string.byteShort;
        String frontDesc;
        // Zero and negative sizes are shown as 0.00 with the byte unit.
        if (scaledSize <= 0) {
            scaledSize = 0;
        }
        // Each step divides by 1024 and moves up one unit. For example, 1536 becomes 1.50 with the
        // kilobyte unit and 3 * 1024 * 1024 becomes 3.00 with the megabyte unit; values past the
        // petabyte unit stay in petabytes even when above 1024.
        if (scaledSize >= 1024) {
            unitResId = R.string.kilobyteShort;
            scaledSize = scaledSize / 1024;
        }
        if (scaledSize >= 1024) {
            unitResId = R.string.megabyteShort;
            scaledSize = scaledSize / 1024;
        }
        if (scaledSize >= 1024) {
            unitResId = R.string.gigabyteShort;
            scaledSize = scaledSize / 1024;
        }
        if (scaledSize >= 1024) {
            unitResId = R.string.terabyteShort;
            scaledSize = scaledSize / 1024;
        }
        if (scaledSize >= 1024) {
            unitResId = R.string.petabyteShort;
            scaledSize = scaledSize / 1024;
        }

        if (locale == null) {
            locale = Locale.ENGLISH;
        }
        // The locale sets the decimal separator, and a trailing space is added before the text is
        // passed with the unit into the suffix resource.
        frontDesc = String.format(locale, "%.2f", scaledSize) + " ";

        return context.getResources().getString(R.string.fileSizeSuffix, frontDesc, context.getResources().getString(unitResId));
    }
}
