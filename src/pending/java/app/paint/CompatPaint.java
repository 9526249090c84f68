/*
 * Paint subclass that applies alpha through the color on older APIs and ignores text locale
 * changes; the mode constructors attach a PorterDuffXfermode at creation.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import lottie.util.MathUtils;

public class CompatPaint extends Paint{
    public CompatPaint() {
        super();
    }

    public CompatPaint(int i) {
        super(i);
    }

    public CompatPaint(PorterDuff.Mode mode) {
        super();
        setXfermode(new PorterDuffXfermode(mode));
    }

    public CompatPaint(int i, PorterDuff.Mode mode) {
        super(i);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int alpha) {
        // Below API 30 alpha goes into the color's top byte, e.g. alpha 300 clamps to 255 and with
        // color 0x00123456 gives 0xFF123456.
        if (Build.VERSION.SDK_INT < 30) {
            int color = getColor();
            setColor((MathUtils.clampInt(alpha, 0, 255) << 24) | (color & 0x00ffffff));
        } else {
            // From API 30 on the clamped value is passed to Paint's own setAlpha.
            super.setAlpha(MathUtils.clampInt(alpha, 0, 255));
        }
    }

    @Override
    public void setTextLocales(@NonNull LocaleList localeList) {
        // Text locales are ignored.
    }
}
