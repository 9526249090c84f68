package symbol;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Stand-in for the maker UI kit's symbol icons. The maker draws a symbol (a code point of its
 * system icon font, at a weight) into an image view; the host has no such font, so the view
 * shows the builder's default drawable, tinted with its colour, at its size when the size is
 * fixed, mirrored in right-to-left layouts when asked.
 */
public final class SymbolManager {
    private static final SymbolManager INSTANCE = new SymbolManager();

    private SymbolManager() {
    }

    public static SymbolManager getInstance() {
        return INSTANCE;
    }

    /** One symbol's description. */
    public static class Builder {
        private Integer color;
        private int size;
        private boolean fixSize;
        private boolean autoMirror;
        private int defaultRes;

        public Builder setColor(int state, int color) {
            this.color = color;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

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

        public Builder setUnicode(int unicode) {
            return this;
        }

        public Builder setDefaultRes(int defaultRes) {
            this.defaultRes = defaultRes;
            return this;
        }
    }

    public void apply(ImageView view, Builder builder) {
        if (view == null || builder == null || builder.defaultRes == 0 || builder.defaultRes == -1) {
            return;
        }
        Drawable drawable = AppCompatResources.getDrawable(view.getContext(), builder.defaultRes);
        if (drawable == null) {
            return;
        }
        drawable = drawable.mutate();
        if (builder.color != null) {
            drawable.setTint(builder.color);
        }
        drawable.setAutoMirrored(builder.autoMirror);
        view.setImageDrawable(drawable);
        if (builder.fixSize && builder.size > 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                lp.width = builder.size;
                lp.height = builder.size;
                view.setLayoutParams(lp);
            }
        }
    }
}
