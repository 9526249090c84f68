package symbol;

import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Stand-in for the maker's symbol-font SDK, which draws an icon from the system symbol font by its
 * code point. The font is part of the device and not here, so the icon shown is the builder's
 * default resource, tinted with its colour and sized to its size when a fixed size is asked for.
 */
public final class SymbolManager {
    private static final SymbolManager INSTANCE = new SymbolManager();

    public static SymbolManager getInstance() {
        return INSTANCE;
    }

    public void apply(ImageView view, Builder builder) {
        if (builder.defaultRes != -1) {
            view.setImageResource(builder.defaultRes);
        }
        if (builder.hasColor) {
            view.setImageTintList(ColorStateList.valueOf(builder.color));
        }
        if (builder.fixSize && builder.size > 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                lp.width = builder.size;
                lp.height = builder.size;
            }
        }
        if (view.getDrawable() != null) {
            view.getDrawable().setAutoMirrored(builder.autoMirror);
        }
    }

    public static final class Builder {
        private int defaultRes = -1;
        private int color;
        private boolean hasColor;
        private int size;
        private boolean fixSize;
        private boolean autoMirror;

        /** Colour of one layer of the symbol (layer 0 is the whole icon here). */
        public Builder setColor(int layer, int color) {
            this.color = color;
            this.hasColor = true;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        /** The font weight: the default resource has only one. */
        public Builder setWeight(int weight) {
            return this;
        }

        public Builder setWeightLimit(boolean limit) {
            return this;
        }

        public Builder setAutoMirror(boolean autoMirror) {
            this.autoMirror = autoMirror;
            return this;
        }

        public Builder setFixSize(boolean fixSize) {
            this.fixSize = fixSize;
            return this;
        }

        /** The symbol's code point in the device's font: no font here, so it is not drawn. */
        public Builder setUnicode(int unicode) {
            return this;
        }

        public Builder setDefaultRes(int defaultRes) {
            this.defaultRes = defaultRes;
            return this;
        }
    }
}
