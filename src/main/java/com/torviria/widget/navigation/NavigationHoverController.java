/*
 * Registers the bottom navigation view's menu items as hover targets with a hover scene object
 * that it reaches only through reflection. The scene comes from a tag on the host activity's decor
 * view, keyed by a color resource id that is looked up by name and cached in a static field.
 * refreshHoverTargets posts to the view and then sends message 255 to a main-looper Handler after
 * 100 ms, dropping any pending one, so a burst of refreshes collapses into one rebuild. The
 * handler measures the current menu children, skips work when they and their sizes match what was
 * last registered, and otherwise replaces the registered targets. setNavigationBar must be called
 * before a rebuild runs, because the rebuild reads the menu layout from it.
 */
package com.torviria.widget.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.PointerIcon;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.torviria.core.utils.ListUtils;
import com.torviria.core.utils.ReflectUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.ViewUtils2;

import java.util.ArrayList;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class NavigationHoverController {
    /**
     * Static, so every controller shares the lookup; while it is 0 the lookup is repeated on each
     * ensureHoverScene call.
     */
    private static int shadowColorResId = 0;
    private VBottomNavigationView bottomNavigationView;
    private AbstractNavigationBar navigationBar;

    /**
     * Reflected scene object; while it is null, rebuilds and clears do nothing.
     */
    private Object hoverScene;
    private ViewGroup hoverParentView;
    /**
     * The three lists run in parallel: index i holds a target view and its measured width and
     * height in dp, as last registered with the scene.
     */
    private List<View> hoverTargetViews = new ArrayList<>();
    private List<Integer> targetWidths = new ArrayList<>();
    private List<Integer> targetHeights = new ArrayList<>();
    private boolean enabled = true;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (255 == what) {
                if (hoverScene == null) {
                    return;
                }
                if (!canShowHover()) {
                    return;
                }

                List<View> viewsList = new ArrayList<>();
                List<Integer> widthsList = new ArrayList<>();
                List<Integer> heightsList = new ArrayList<>();
                Object scene = buildHoverScene(viewsList, widthsList, heightsList);
                // Equal lists mean the same views in the same order with the same dp sizes, so
                // re-registering is skipped.
                if (hoverTargetViews.equals(viewsList)
                        && targetWidths.equals(widthsList)
                        && targetHeights.equals(heightsList)) {
                    return;
                }
                // Without the Scene class at runtime, the method signature cannot be built, so the
                // existing targets are left as they are.
                Class<?> sceneClass = loadClassOrNull("com.vivo.widget.hover.base.Scene");
                if (sceneClass == null) {
                    return;
                }

                // Old targets are removed from the scene and from the local lists before the new
                // ones are copied in, so the lists mirror what was last passed to the scene.
                clearHoverTargets();
                ListUtils.addAll(hoverTargetViews, viewsList);
                ListUtils.addAll(targetWidths, widthsList);
                ListUtils.addAll(targetHeights, heightsList);
                // Registers the views under hoverParentView with the freshly built segment scene,
                // passing the width and height lists and the constant 8, then updates positions
                // and resets the pointer.
                ReflectUtils.invokeMethod(
                        hoverScene,
                        "addHoverTargets",
                        new Class<?>[] {List.class, View.class, sceneClass, List.class, List.class, int.class},
                        new Object[] {viewsList, hoverParentView, scene, widthsList, heightsList, 8});

                ReflectUtils.invokeMethod(hoverScene, "updateAllTargetsPosition", new Class<?>[]{}, new Object[]{});
                ReflectUtils.invokeMethod(hoverScene, "resetPointer", new Class<?>[]{boolean.class}, new Object[]{false});
            }
        }
    };

    public NavigationHoverController(VBottomNavigationView bottomNavigationView) {
        this.bottomNavigationView = bottomNavigationView;
    }

    private static void addTargetView(
            List<View> targetViews, List<Integer> targetWidths, List<Integer> targetHeights, View target) {
        if (target == null) {
            return;
        }
        // Each target also gets system pointer icon 1000.
        target.setPointerIcon(PointerIcon.getSystemIcon(target.getContext(), 1000));
        targetViews.add(target);
        // Measured sizes are read, so a child that has not been measured yet records 0 by 0.
        targetWidths.add(ViewUtils2.pxToDp(target.getMeasuredWidth()));
        targetHeights.add(ViewUtils2.pxToDp(target.getMeasuredHeight()));
    }

    /**
     * All four must hold: a responsive state exists, its deviceType is 2, hover is enabled, and
     * the view is attached.
     */
    private boolean canShowHover() {
        return bottomNavigationView.getResponsiveState() != null
                && bottomNavigationView.getResponsiveState().deviceType == 2
                && (enabled)
                && bottomNavigationView.isAttachedToWindow();
    }

    /**
     * Any exception, including a missing class, yields null.
     */
    private Class<?> loadClassOrNull(String className) {
        try {
            return Class.forName(className);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Fills the caller's lists from each child of the menu layout in order and returns a new
     * segment scene created reflectively; the lists are outputs and the return value is the scene.
     */
    private Object buildHoverScene(
            List<View> targetViews, List<Integer> targetWidths, List<Integer> targetHeights) {
        ViewGroup menuLayout = navigationBar.getMenuLayout();
        int size = menuLayout.getChildCount();
        for (int index = 0; index < size; index++) {
            addTargetView(targetViews, targetWidths, targetHeights, menuLayout.getChildAt(index));
        }

        // segment hover scene, created by reflection
        Object segmentScene =
                ReflectUtils.newInstance("com.vivo.widget.hover.scene.SegmentScene", new Class<?>[]{}, new Object[]{});

        return segmentScene;
    }

    /**
     * With removeOld set, pending messages with the same what are dropped first, so only the
     * latest delayed rebuild stays queued.
     */
    private void sendHoverMessage(Message message, boolean removeOld, long delayMillis) {
        if (message == null) {
            return;
        }
        if (removeOld) {
            handler.removeMessages(message.what);
        }
        handler.sendMessageDelayed(message, delayMillis);
    }

    /**
     * Fetches the scene at most once. It returns early, leaving hoverScene null, when hover cannot
     * be shown, the context has no activity, or the activity has no window.
     */
    public void ensureHoverScene() {
        if (hoverScene != null) {
            return;
        }
        if (!canShowHover()) {
            return;
        }
        Context context = bottomNavigationView.getContext();
        Activity hostActivity = ViewUtils.getActivityFromContext(context);
        if (hostActivity == null) {
            return;
        }
        Window window = hostActivity.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (shadowColorResId == 0) {
            shadowColorResId = ViewUtils2.getIdentifier(context, "minelin_shadow_light_background", "color", context.getPackageName());
        }

        hoverScene = ViewUtils.getViewTag(decorView, shadowColorResId);
    }

    /**
     * Asks the scene to clear the targets registered under hoverParentView after emptying the
     * local lists.
     */
    public void clearHoverTargets() {
        if (hoverScene == null) {
            return;
        }
        hoverTargetViews.clear();
        targetHeights.clear();
        targetWidths.clear();
        ReflectUtils.invokeMethod(
                hoverScene, "clearTargetsByParent", new Class<?>[]{View.class}, new Object[]{hoverParentView});
    }

    /**
     * Targets are cleared from the old scene before the swap and then rebuilt against the new one.
     */
    public void setHoverScene(Object hoverScene) {
        clearHoverTargets();
        this.hoverScene = hoverScene;
        refreshHoverTargets();
    }

    /**
     * Repeating the current value does nothing. Disabling clears targets at once; enabling fetches
     * the scene if needed and schedules a rebuild.
     */
    public void setHoverEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        if (!enabled) {
            clearHoverTargets();
            return;
        }
        ensureHoverScene();
        refreshHoverTargets();
    }

    public void setNavigationBar(@NonNull AbstractNavigationBar navigationBar) {
        this.navigationBar = navigationBar;
        // The hover parent is the bottom navigation view itself, not the bar passed in.
        this.hoverParentView = bottomNavigationView;
    }

    public void refreshHoverTargets() {
        ensureHoverScene();
        // Posting first defers the send until the view's queue runs, and the 100 ms delay together
        // with removal of older messages debounces repeated calls.
        bottomNavigationView.post(new Runnable() {
            @Override
            public void run() {
                sendHoverMessage(handler.obtainMessage(255), true, 100);
            }
        });
    }
}
