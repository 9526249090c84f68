package imageloader;

import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the maker's scene image loader, which draws a system-provided picture for a scene
 * id into an image view with rounded corners (or a circle) and a border. The system pictures are
 * part of the device and not here, so the view shows the options' placeholder, clipped to the
 * corners or the circle and framed by the border.
 */
public final class AppVersionUtils {
    private static final ImageLoader LOADER = new ImageLoader();

    private AppVersionUtils() {
    }

    public static ImageLoader getImageLoader() {
        return LOADER;
    }

    public static final class ImageLoader {
        public void display(final ImageView view, final ImageOptionsBuilder options) {
            if (view == null || options == null) {
                return;
            }
            Drawable picture = options.placeholder != 0
                    ? ContextCompat.getDrawable(view.getContext(), options.placeholder) : null;
            if (picture != null && options.borderWidth > 0) {
                GradientDrawable border = new GradientDrawable();
                border.setShape(options.circle ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
                border.setCornerRadius(options.radius);
                border.setStroke(options.borderWidth, options.borderColor);
                picture = new LayerDrawable(new Drawable[]{picture, border});
            }
            view.setImageDrawable(picture);
            if (options.circle || options.radius > 0) {
                view.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View v, Outline outline) {
                        float radius = options.circle
                                ? Math.min(v.getWidth(), v.getHeight()) / 2f : options.radius;
                        outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
                    }
                });
                view.setClipToOutline(true);
            }
        }
    }

    public static final class ImageOptionsBuilder {
        private int radius;
        private boolean circle;
        private int borderWidth;
        private int borderColor;
        private int placeholder;

        public ImageOptionsBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public ImageOptionsBuilder setCircle(boolean circle) {
            this.circle = circle;
            return this;
        }

        /** Which system picture to draw; no system pictures here, so the placeholder shows. */
        public ImageOptionsBuilder setSceneId(int sceneId) {
            return this;
        }

        /** Length of the fade-in of the loaded picture; the placeholder shows at once. */
        public ImageOptionsBuilder setFadeDuration(int fadeDuration) {
            return this;
        }

        /** Whether the loaded picture cross-fades in; the placeholder shows at once. */
        public ImageOptionsBuilder setCrossFade(boolean crossFade) {
            return this;
        }

        /** Whether an animated picture plays; the placeholder does not move. */
        public ImageOptionsBuilder setAnimate(boolean animate) {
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
