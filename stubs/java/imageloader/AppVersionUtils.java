package imageloader;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

/**
 * Stand-in for the maker's system icon loader (imported under this name): it shows the system
 * icon of a scene id, with the given corner, border and fade, or the placeholder when the system
 * has none. The host has no system icons, so the placeholder is shown.
 */
public final class AppVersionUtils {

    private static final ImageLoader LOADER = new ImageLoader();

    private AppVersionUtils() {
    }

    public static ImageLoader getImageLoader() {
        return LOADER;
    }

    public static final class ImageLoader {
        public void display(ImageView view, ImageOptionsBuilder options) {
            if (view == null || options == null) {
                return;
            }
            if (options.placeholder != 0) {
                view.setImageResource(options.placeholder);
            }
            if (options.radius > 0 || options.borderWidth > 0) {
                GradientDrawable frame = new GradientDrawable();
                frame.setCornerRadius(options.radius);
                frame.setStroke(options.borderWidth, options.borderColor);
                view.setBackground(frame);
            }
            if (options.animate && options.crossFade) {
                view.setAlpha(0f);
                view.animate().alpha(1f).setDuration(options.fadeDuration).start();
            }
        }
    }

    public static final class ImageOptionsBuilder {
        int radius;
        int sceneId;
        boolean crossFade;
        boolean animate;
        int fadeDuration;
        int borderWidth;
        int borderColor;
        int placeholder;

        public ImageOptionsBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public ImageOptionsBuilder setSceneId(int sceneId) {
            this.sceneId = sceneId;
            return this;
        }

        public ImageOptionsBuilder setCrossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        public ImageOptionsBuilder setAnimate(boolean animate) {
            this.animate = animate;
            return this;
        }

        public ImageOptionsBuilder setFadeDuration(int fadeDuration) {
            this.fadeDuration = fadeDuration;
            return this;
        }

        public ImageOptionsBuilder setBorder(int width, int color) {
            this.borderWidth = width;
            this.borderColor = color;
            return this;
        }

        public ImageOptionsBuilder setPlaceholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }
    }
}
