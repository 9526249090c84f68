package app.lifecycle;

/** Stand-in for the web-turbo SDK: whether the app is in the foreground or background. */
public class AppStateManager {
    private static final AppStateManager INSTANCE = new AppStateManager();
    private volatile boolean foreground;
    private volatile boolean background;

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }

    public boolean isForeground() {
        return foreground;
    }

    public boolean isBackground() {
        return background;
    }
}
