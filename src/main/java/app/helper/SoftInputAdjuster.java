/*
 * Resizes an Activity's root content view when the soft keyboard covers part of the window. attach
 * finds the first child of android.R.id.content and registers a global-layout listener. On each
 * layout pass while the window has focus, the visible frame height is compared with the root view
 * height: past a quarter-screen gap the content is set to the visible height, otherwise it goes
 * back to MATCH_PARENT. detach removes the listener.
 */
package app.helper;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.StatusBarUtils;

/**
 * 软键盘与布局的大小调整
 */
public class SoftInputAdjuster {

    private View contentView;
    private Activity activity;

    private ViewGroup.LayoutParams layoutParams;
    private int lastVisibleHeight;
    private boolean attached;

    private boolean enabled;

    /**
     * Needs all three references and window focus, so layout passes before attach or while another
     * window has focus change nothing.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (contentView != null && layoutParams != null && activity != null && activity.hasWindowFocus()) {
                updateLayoutHeight();
            }
        }
    };

    private int statusBarHeight;

    public SoftInputAdjuster( ) {
        // Measured once at construction, while orientation is checked each time it is used.
        statusBarHeight = StatusBarUtils.getStatusBarHeight(BaseApplication.getInstance());
        // Read only once, so the value at construction decides whether attach does anything.
        enabled = this.isAdjustEnabled();
    }

    public boolean isAdjustEnabled() {
        return true;
    }

    private int getVisibleHeight() {
        final Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // In portrait the status bar height is added back because the visible frame leaves it out;
        // in landscape nothing is added.
        return (rect.bottom - rect.top) + getPortraitStatusBarHeight();
    }

    private View findContentView(Activity activity) {
        if (activity == null) {
            return null;
        }
        ViewGroup container = activity.findViewById(android.R.id.content);
        if (container == null) {
            return null;
        }
        return container.getChildAt(0);
    }

    private int getPortraitStatusBarHeight() {
        int orientation = BaseApplication.getInstance().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return statusBarHeight;
        } else {
            return 0;
        }
    }

    private void updateLayoutHeight() {
        int visibleHeight = getVisibleHeight();
        // Remembering the last height skips repeat work, because requestLayout causes another
        // global layout pass that would otherwise set the same height again.
        if (visibleHeight != lastVisibleHeight) {
            int totalHeight = contentView.getRootView().getHeight();
            int heightDiff = totalHeight - visibleHeight;
            // Example: a 2400 px root and 1400 px visible gives a 1000 px gap, which is over 600,
            // so the content shrinks to 1400. A visible 2300 gives a 100 px gap and restores
            // MATCH_PARENT.
            if (heightDiff > (totalHeight / 4)) {
                layoutParams.height = visibleHeight;
            } else {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            contentView.requestLayout();

            lastVisibleHeight = visibleHeight;
        }
    }

    public void attach(Activity activity) {
        if (!enabled) {
            return;
        }
        // A second attach without a detach is ignored, so the listener is registered at most once.
        if (attached) {
            return;
        }
        contentView = findContentView(activity);
        if (contentView == null) {
            return;
        }
        layoutParams = contentView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        this.activity = activity;
        ViewTreeObserver observer = contentView.getViewTreeObserver();
        if (observer != null) {
            observer.addOnGlobalLayoutListener(globalLayoutListener);
            // attached stays false when there is no observer, and detach then does nothing.
            attached = true;
        }
    }

    public void detach(Activity activity) {
        if (!attached) {
            return;
        }
        // Looks the content view up again from the given activity. The listener is removed from
        // that view's observer, and attached is cleared only if removal succeeds.
        View container = findContentView(activity);
        if (container == null) {
            return;
        }
        ViewTreeObserver observer = container.getViewTreeObserver();
        if (observer != null) {
            try {
                observer.removeOnGlobalLayoutListener(globalLayoutListener);
                attached = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
