package symbolicon;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the maker UI kit's symbol icons. The maker draws them from its system icon font,
 * which the host lacks: an attached icon shows the builder's fallback drawable resource and
 * takes colours as a tint. A handle names one attached icon.
 */
public final class SymbolIconManager {
    private static final SymbolIconManager INSTANCE = new SymbolIconManager();
    private final Set<Handle> attached = Collections.newSetFromMap(new WeakHashMap<>());

    private SymbolIconManager() {
    }

    public static SymbolIconManager getInstance() {
        return INSTANCE;
    }

    /** The icon font's version: none on the host. */
    public static int getVersion() {
        return 0;
    }

    /** One icon's description. */
    public static class Builder {
        private int resId;

        public Builder setSymbol(int symbolType) {
            return this;
        }

        public Builder setCodePoint(int codePoint) {
            return this;
        }

        public Builder setColor(int colorType) {
            return this;
        }

        public Builder setFollowTheme(boolean follow) {
            return this;
        }

        public Builder setFilled(boolean filled) {
            return this;
        }

        public Builder setRadius(int radius) {
            return this;
        }

        public Builder setResId(int resId) {
            this.resId = resId;
            return this;
        }
    }

    /** An attached icon. */
    public static final class Handle {
        private final ImageView view;

        Handle(ImageView view) {
            this.view = view;
        }
    }

    public Handle attachIcon(ImageView view, Builder builder) {
        if (view == null || builder == null) {
            return null;
        }
        if (builder.resId != 0) {
            view.setImageResource(builder.resId);
        }
        Handle handle = new Handle(view);
        synchronized (attached) {
            attached.add(handle);
        }
        return handle;
    }

    public boolean isAttached(Object handle) {
        synchronized (attached) {
            return handle instanceof Handle && attached.contains(handle);
        }
    }

    public void updateColor(Object handle, int state, int color) {
        if (handle instanceof Handle) {
            ((Handle) handle).view.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /** The colour type's colour comes from the system icon palette; the host keeps the tint. */
    public void applyColor(Object handle, int colorType, Context context) {
    }
}
