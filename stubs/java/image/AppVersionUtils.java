package image;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Stand-in for the maker UI kit's animated state icon: it shows the builder's drawable in the
 * view at the builder's size and starts it when it is animated. The palette, mode and status
 * recolour and pick the frames of the maker's symbol icons, which are not here: the drawable is
 * shown in its own colours.
 */
public final class AppVersionUtils {
    private static final AppVersionUtils INSTANCE = new AppVersionUtils();

    private AppVersionUtils() {
    }

    public static AppVersionUtils getInstance() {
        return INSTANCE;
    }

    public void show(ImageView view, Builder builder) {
        if (view == null || builder == null || builder.drawableRes == 0) {
            return;
        }
        view.setImageResource(builder.drawableRes);
        if (builder.size > 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                lp.width = builder.size;
                lp.height = builder.size;
                view.setLayoutParams(lp);
            }
        }
        view.setEnabled(builder.enabled);
        Drawable drawable = view.getDrawable();
        if (drawable instanceof Animatable && builder.duration > 0) {
            ((Animatable) drawable).start();
        }
    }

    public static final class Builder {
        private int size;
        private int mode;
        private String palette;
        private boolean enabled = true;
        private int duration;
        private int status;
        private int drawableRes;

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setPalette(String palette) {
            this.palette = palette;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setDrawableRes(int drawableRes) {
            this.drawableRes = drawableRes;
            return this;
        }
    }
}
