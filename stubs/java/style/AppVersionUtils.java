package style;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for the maker's symbol style helper (imported under this name): it styles a symbol
 * view (icon, colour, size, weight) for a system symbol type. The host has no system symbols, so
 * an image view shows the given icon tinted with the colour, a text view takes colour, size and
 * weight.
 */
public final class AppVersionUtils {

    private static final AppVersionUtils INSTANCE = new AppVersionUtils();

    private AppVersionUtils() {
    }

    public static AppVersionUtils getInstance() {
        return INSTANCE;
    }

    public void applyStyle(View view, Builder builder) {
        if (view == null || builder == null) {
            return;
        }
        if (view instanceof ImageView) {
            ImageView image = (ImageView) view;
            if (builder.icon != 0) {
                image.setImageResource(builder.icon);
            }
            if (builder.hasColor) {
                image.setColorFilter(builder.color, PorterDuff.Mode.SRC_IN);
            }
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (builder.hasColor) {
                text.setTextColor(builder.color);
            }
            if (builder.textSize > 0) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.textSize);
            }
            text.setTypeface(builder.bold || builder.fontWeight >= 600 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public static final class Builder {
        int color;
        boolean hasColor;
        int textSize;
        boolean bold;
        int fontWeight;
        int type;
        int icon;

        /** state 0 is the normal state, the only one the host draws. */
        public Builder setColor(int state, int color) {
            if (state == 0) {
                this.color = color;
                this.hasColor = true;
            }
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setBold(boolean bold) {
            this.bold = bold;
            return this;
        }

        public Builder setFontWeight(int fontWeight) {
            this.fontWeight = fontWeight;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }
    }
}
