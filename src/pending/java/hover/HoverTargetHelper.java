/*
 * Computes hover hit areas for views held in a map from a container view to its list of TargetView
 * entries. Each entry gets a hot spot, a box of the target's measured size centred where the
 * target sits, and an outer rect with the same centre widened to a configured size. Both are
 * relative to a top view or parent, and both are emptied whenever the target should not react. The
 * reset methods walk the map, first rebuilding the lists of title containers from their current
 * children, then hand each visible target to the shared hot-spot computation. isViewCovered and
 * isOverlapEnough separately decide whether a view is hidden or overlaid by an interactive
 * sibling.
 */
package hover;

import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.vivo.widget.hover.scene.SegmentScene;
import com.vivo.widget.hover.view.TargetView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * HoverTarget Helper.
 */
public class HoverTargetHelper {

    /**
     * Reset target views.
     *
     * @param topView The top ViewGroup.
     * @param map The view targets collection.
     */
    public static void resetTargetPositions(ViewGroup topView, Map<View, List<TargetView>> map) {
        // On bad input nothing is touched, so targets keep whatever rects they held before.
        if (topView == null || map == null || map.isEmpty()) {
            HoverDebugLog.logError("Illegal params, can't compute!");
            return;
        }
        // A hidden or fully transparent top view makes every target inert. Each hot spot and outer
        // rect is set empty rather than removed, so the lists and their order survive for the next
        // pass, and null entries are skipped.
        if (topView.getVisibility() != View.VISIBLE || topView.getAlpha() == 0) {
            for (Map.Entry<View, List<TargetView>> mapEntry : map.entrySet()) {
                List<TargetView> collection = mapEntry.getValue();
                if (collection != null && !collection.isEmpty()) {
                    for (TargetView targetView : collection) {
                        if (targetView == null) {
                            continue;
                        }
                        targetView.getHotSpot().setEmpty();
                        targetView.getOuterRect().setEmpty();
                        HoverDebugLog.logDebug(targetView.getTargetView() + " shouldn't show, reset position!");
                    }
                } else {
                    HoverDebugLog.logInfo("The collection of " + mapEntry.getKey() + " is empty!");
                }
            }
            return;
        }
        // The top view's on-screen visible rect is the origin for all hot spots, and
        // computeHotSpot uses only its left and top.
        Rect decorPosition = new Rect();
        topView.getGlobalVisibleRect(decorPosition);
        for (Map.Entry<View, List<TargetView>> mapEntry : map.entrySet()) {
            View collectionKey = mapEntry.getKey();
            if (collectionKey == null) {
                continue;
            }
            // Title containers get their lists rebuilt from their current children before the
            // value is read below. The update helpers clear and refill the existing list in place,
            // so positions are then computed for the fresh set of targets.
            if (HoverViewChecker.isBbkTitleView(collectionKey)) {
                updateBbkTitleView(collectionKey, map);
            }
            if (HoverViewChecker.isVivoTitleView(collectionKey)) {
                updateVivoTitleView(collectionKey, map);
            }
            if (HoverViewChecker.isNavigationTitle(collectionKey)) {
                updateNavigationTitle(collectionKey, map);
            }
            List<TargetView> collection = mapEntry.getValue();
            if (collection != null && !collection.isEmpty()) {
                int collectionSize = collection.size();
                HoverDebugLog.logDebug("The collection of key is " + collectionKey);
                for (int i = 0; i < collectionSize; i++) {
                    TargetView targetView = collection.get(i);
                    if (targetView != null) {
                        View targets = targetView.getTargetView();
                        if (targets == null) {
                            continue;
                        }
                        // A target counts as shown only when its own visibility is VISIBLE and its
                        // alpha is non-zero; its ancestors below the top view are not checked
                        // here.
                        if (targets.getVisibility() == View.VISIBLE && targets.getAlpha() != 0) {
                            // Buttons with text inside this title kind get no hover area, while a
                            // Button whose text is null or empty keeps one, since
                            // TextUtils.isEmpty treats both alike.
                            if (HoverViewChecker.isBbkTitleView(collectionKey) && targets instanceof Button) {
                                boolean isTextButton = !TextUtils.isEmpty(((Button) targets).getText());
                                if (isTextButton) {
                                    collection.get(i).getHotSpot().setEmpty();
                                    collection.get(i).getOuterRect().setEmpty();
                                    HoverDebugLog.logDebug(targets + " is text button, reset position!");
                                    continue;
                                }
                            }
                            computeHotSpot(targets, collection ,i, decorPosition);
                        } else {
                            collection.get(i).getHotSpot().setEmpty();
                            collection.get(i).getOuterRect().setEmpty();
                            HoverDebugLog.logDebug(targets + " not show, reset position!");
                        }
                    }
                }
                map.put(collectionKey, collection);
            } else {
                HoverDebugLog.logDebug("The collection of " + collectionKey + " is empty!");
            }
        }
    }

    /**
     * Reset view's target views.
     *
     * @param topView The top ViewGroup.
     * @param key The view over lap.
     * @param map The view targets collection.
     */
    public static void resetViewTargets(ViewGroup topView, View key, Map<View, List<TargetView>> map, boolean viewCovered) {
        // Unlike resetTargetPositions, this handles one key, and that key must already be in the
        // map.
        if (topView == null || key == null || map == null || map.isEmpty() || !map.containsKey(key)) {
            HoverDebugLog.logError("Illegal params, can't compute!");
            return;
        }
        List<TargetView> collection = map.get(key);
        if (collection == null || collection.isEmpty()) {
            HoverDebugLog.logDebug("The collection of " + key + " is empty!");
            return;
        }
        // if key can't interactive just reset targetView position
        if (!viewCovered || topView.getVisibility() != View.VISIBLE || topView.getAlpha() == 0 || !key.isShown()) {
            // Every target is emptied when viewCovered is false, when the top view is hidden or
            // transparent, or when the key or an ancestor is not shown per View.isShown. Each list
            // entry is dereferenced directly, so the list must hold no nulls.
            for (TargetView targetView : collection) {
                targetView.getHotSpot().setEmpty();
                targetView.getOuterRect().setEmpty();
                HoverDebugLog.logDebug(targetView.getTargetView() + " shouldn't show, reset position!");
            }
            return;
        }
        // The per-target rules match resetTargetPositions: hidden targets and text buttons in the
        // title kind are emptied, and the rest go to computeHotSpot. Null target views are skipped
        // and keep their old rects.
        Rect decorPosition = new Rect();
        topView.getGlobalVisibleRect(decorPosition);
        int collectionSize = collection.size();
        HoverDebugLog.logDebug("The collection of key is " + key);
        for (int i = 0; i < collectionSize; i++) {
            View targets = collection.get(i).getTargetView();
            if (targets != null) {
                if (targets.getVisibility() == View.VISIBLE && targets.getAlpha() != 0) {
                    // View in title need to check
                    if (HoverViewChecker.isBbkTitleView(key) && targets instanceof Button) {
                        boolean isTextButton = !TextUtils.isEmpty(((Button) targets).getText());
                        if (isTextButton) {
                            collection.get(i).getHotSpot().setEmpty();
                            collection.get(i).getOuterRect().setEmpty();
                            HoverDebugLog.logDebug(targets + " is text button, reset position!");
                            continue;
                        }
                    }
                    computeHotSpot(targets, collection, i, decorPosition);
                } else {
                    collection.get(i).getHotSpot().setEmpty();
                    collection.get(i).getOuterRect().setEmpty();
                    HoverDebugLog.logDebug(targets + " not show, reset position!");
                }
            }
        }
        map.put(key, collection);
    }

    /**
     * Converts dp to pixels with the system display density, rounding to nearest. At density
     * 2.625, 36 dp gives 94.5, which rounds to 95, and 8 dp gives 21.
     */
    private static int dp2px(int dp) {
        return Math.round(Resources.getSystem().getDisplayMetrics().density * dp);
    }

    /**
     * Rects overlap done.
     *
     * @param currentViewRect The view's rect.
     * @param otherViewRect The brother view's rect.
     */
    public static boolean isOverlapEnough(Rect currentViewRect, Rect otherViewRect) {
        //  check is this rect has intersection with other rect;
        if (!Rect.intersects(currentViewRect, otherViewRect)) {
            // Rect.intersects needs a positive-width and positive-height overlap, so rects that
            // only touch at an edge stop here.
            return false;
        }
        Rect rect = new Rect(Math.max(currentViewRect.left, otherViewRect.left), Math.max(currentViewRect.top,
                otherViewRect.top), Math.min(currentViewRect.right, otherViewRect.right), Math.min(currentViewRect
                .bottom, otherViewRect.bottom));
        // calculate overlapRect area
        int overlapArea = rect.width() * rect.height();
        // calculate view area
        int viewArea = currentViewRect.width() * currentViewRect.height();
        // The test is one-sided: the overlap must cover at least 30% of currentViewRect, whatever
        // the size of the other rect. For a 100x100 current rect, an overlap of 50x60 = 3000
        // passes (3000 >= 3000.0), while 50x50 = 2500 fails.
        return viewArea * 0.3 <= overlapArea;
    }

    /**
     * Determine if the view is covered.
     *
     * @param view The view need to determine.
     * @return The view whether is covered.
     */
    public static boolean isViewCovered(View view) {
        boolean partVisible = false;
        boolean totalHeightVisible = false;
        boolean totalWidthVisible = false;
        Rect viewRect = new Rect();
        View currentView = view;

        // A view counts as covered unless it is at least partly on screen and its visible rect is
        // as tall and as wide as its measured size. For example, a view measured 200 px high with
        // only 150 px visible returns true here.
        partVisible = currentView.getGlobalVisibleRect(viewRect);
        totalHeightVisible = viewRect.bottom - viewRect.top >= currentView.getMeasuredHeight();
        totalWidthVisible = viewRect.right - viewRect.left >= currentView.getMeasuredWidth();
        boolean totalViewVisible = partVisible && totalHeightVisible && totalWidthVisible;
        if (!totalViewVisible) {
            if (HoverDebugLog.getDebugEnabled()) {
                HoverDebugLog.logDebug("totalViewVisible false, "
                        + "target = " + view + ", "
                        + "partVisible : " + partVisible + ", "
                        + "totalHeightVisible : " + totalHeightVisible + ", "
                        + "totalWidthVisible : " + totalWidthVisible + ", "
                        + "currentViewRect : " + viewRect + ", "
                        + "view.getMeasuredHeight() : " + view.getMeasuredHeight() + ", "
                        + "view.getMeasuredWidth() : " + view.getMeasuredWidth() + ", "
                        + "view.getTranslationX() : " + view.getTranslationX() + ", "
                        + "view.getTranslationY() : " + view.getTranslationY()
                );
            }
            return true;
        }

        Rect targetVisibleRect = new Rect();
        view.getGlobalVisibleRect(targetVisibleRect);

        // The walk then climbs the ancestors. A parent that is not VISIBLE means covered, and at
        // each level only siblings after the current view in child order are examined, which by
        // default draw on top of it. The original view's visible rect is the one compared at every
        // level.
        while (currentView.getParent() instanceof ViewGroup) {
            ViewGroup parent = ((ViewGroup) currentView.getParent());
            if (parent.getVisibility() != View.VISIBLE) {
                if (HoverDebugLog.getDebugEnabled()) {
                    HoverDebugLog.logDebug("parent not visible, target = " + view + ", parent = " + parent);
                }
                return true;
            }
            int start = parent.indexOfChild(currentView);
            for (int i = start + 1; i < parent.getChildCount(); i++) {
                View brother = parent.getChildAt(i);
                if (brother != null && brother.getVisibility() != View.VISIBLE) {
                    continue;
                }
                Rect otherViewRect = new Rect();
                brother.getGlobalVisibleRect(otherViewRect);
                if (!isOverlapEnough(targetVisibleRect, otherViewRect)) {
                    continue;
                }
                // An overlapping sibling covers the view only if it can take input by being
                // clickable, long-clickable or focusable, so a large overlay with none of these
                // does not count.
                if (!brother.isClickable() && !brother.isLongClickable() && !brother.isFocusable()) {
                    continue;
                }
                if (HoverDebugLog.getDebugEnabled()) {
                    HoverDebugLog.logDebug("intersect, target = " + view + ", "
                            + "brother = " + brother + ", "
                            + "viewRect:" + targetVisibleRect + ", "
                            + "otherViewRect:" + otherViewRect);
                }
                return true;
            }
            // Moving up one level makes the next pass check this parent's later siblings, until a
            // parent that is not a ViewGroup ends the walk.
            currentView = (View) parent;
        }

        // A view that passes every position test is still reported as covered when it is disabled.
        if (!view.isEnabled()) {
            if (HoverDebugLog.getDebugEnabled()) {
                HoverDebugLog.logDebug("isViewCovered, isEnabled false : " + view);
            }
            return true;
        }
        return false;
    }

    /**
     * Writes the hot spot and outer rect of entry currentIndex. The hot spot is a box of the
     * target's measured size, centred on the centre of its visible rect, shifted to be relative to
     * decorPosition's left and top, and clamped so no edge is negative. The outer rect keeps that
     * centre but takes the entry's own width and height where they are non-zero, and falls back to
     * the hot spot's edges on an axis where they are zero.
     */
    private static void computeHotSpot(View target, List<TargetView> collection, int currentIndex, Rect decorPosition) {
        Rect rect = new Rect();
        target.getGlobalVisibleRect(rect);
        Rect oldOut = new Rect(rect);
        int targetHalfWidth = target.getMeasuredWidth() / 2;
        int targetHalfHeight = target.getMeasuredHeight() / 2;
        // Re-centring matters for clipped views: if only the top 60 px of a 100 px tall view show,
        // the visible centre lies 30 px below its top, and the full-height box is built around
        // that point rather than the real centre.
        rect.set(rect.centerX() - targetHalfWidth,
                rect.centerY() - targetHalfHeight,
                rect.centerX() + targetHalfWidth,
                rect.centerY() + targetHalfHeight);
        // Example: a visible rect of (100,300)-(200,340), a measured size of 100x40 and a top view
        // at left 0, top 80 give a hot spot of (100,220)-(200,260).
        int centerLeft = rect.left - decorPosition.left;
        int centerTop = rect.top - decorPosition.top;
        // Right and bottom add the full measured size to left and top, so an odd width such as 101
        // still yields a 101-wide hot spot, though the box above spans only 100.
        int centerRight = centerLeft + target.getMeasuredWidth();
        int centerBottom = centerTop + target.getMeasuredHeight();
        collection.get(currentIndex).setHotSpot(
                Math.max(0, centerLeft), Math.max(0, centerTop),
                Math.max(0, centerRight), Math.max(0, centerBottom));

        int targetViewWidthExpansion = collection.get(currentIndex).getWidth();
        int targetViewHeightExpansion = collection.get(currentIndex).getHeight();
        if (targetViewWidthExpansion != 0) {
            // The expansion centre uses the unclamped edges: with the example above and an entry
            // width of 120, the centre x is 150 and the outer rect runs from 90 to 210.
            int targetCenterX = (centerRight - centerLeft) / 2 + centerLeft;
            centerLeft = targetCenterX - (targetViewWidthExpansion / 2);
            centerRight = targetCenterX + (targetViewWidthExpansion / 2);
        }
        if (targetViewHeightExpansion != 0) {
            int targetCenterY = (centerBottom - centerTop) / 2 + centerTop;
            centerTop = targetCenterY - (targetViewHeightExpansion / 2);
            centerBottom = targetCenterY + (targetViewHeightExpansion / 2);
        }
        // Clamping only raises negative edges to zero, so a target hanging off the top view's top
        // edge gets a shortened rect rather than a shifted one.
        collection.get(currentIndex).setOuterRect(
                Math.max(0, centerLeft), Math.max(0, centerTop),
                Math.max(0, centerRight), Math.max(0, centerBottom));
        if (HoverDebugLog.getDebugEnabled()) {
            HoverDebugLog.logDebug("index " + currentIndex + ", "
                    + target + ", "
                    + "hotSpot = " + collection.get(currentIndex).getHotSpot() + ", "
                    + "outer = " + collection.get(currentIndex).getOuterRect() + ", "
                    + "out = " + rect + ", "
                    + "decorPosition = " + decorPosition + ", "
                    + "oldOut = " + oldOut);
        }
    }

    /**
     * Compute child positions
     *
     * @param parent The parent ViewGroup.
     * @param children The child view collection.
     */
    public static void computeChildPositions(ViewGroup parent, List<TargetView> children, int outerWidth, int outerHeight) {
        // Neither parent nor the children are checked for null, and a hidden or transparent parent
        // empties every child.
        if (parent.getVisibility() != View.VISIBLE || parent.getAlpha() == 0) {
            for (TargetView childTargetView : children) {
                childTargetView.getHotSpot().setEmpty();
                childTargetView.getOuterRect().setEmpty();
            }
            HoverDebugLog.logDebug("The parent not show!");
            return;
        }
        // The origin here is the parent's location in its window plus its measured size, not a
        // global visible rect as in computeHotSpot, and only left and top are used below.
        Rect decorPosition = new Rect();
        int[] decorLocation = new int[2];
        parent.getLocationInWindow(decorLocation);
        decorPosition.set(decorLocation[0], decorLocation[1],
                decorLocation[0] + parent.getMeasuredWidth(), decorLocation[1] + parent.getMeasuredHeight());
        for (TargetView childTargetView : children) {
            View target = childTargetView.getTargetView();
            if (target.getVisibility() != View.VISIBLE || target.getAlpha() == 0) {
                childTargetView.getHotSpot().setEmpty();
                childTargetView.getOuterRect().setEmpty();
                HoverDebugLog.logDebug("The child = " + target + ", not show!");
                continue;
            }
            int[] targetLocation = new int[2];
            target.getLocationInWindow(targetLocation);
            // Scale affects only the centre, which is the window location plus half the scaled
            // size, while the box keeps half the unscaled measured size. A target at window x 20,
            // measured 80 wide with scaleX 0.5, gets w = 40, centre x = 40 and a box from 0 to 80.
            int w = (int) ((float) target.getMeasuredWidth() * target.getScaleX());
            int h = (int) ((float) target.getMeasuredHeight() * target.getScaleY());
            int targetCenterX = w / 2 + targetLocation[0];
            int targetCenterY = h / 2 + targetLocation[1];
            int targetHalfWidth = target.getMeasuredWidth() / 2;
            int targetHalfHeight = target.getMeasuredHeight() / 2;
            Rect rect = new Rect();
            rect.set(targetCenterX - targetHalfWidth,
                    targetCenterY - targetHalfHeight,
                    targetCenterX + targetHalfWidth,
                    targetCenterY + targetHalfHeight);
            // No clamping happens here, so a child left of or above the parent gets negative
            // coordinates. Example: a parent at window (0,100) and a child at (40,130) measured
            // 80x40 with scale 1 give a hot spot of (40,30)-(120,70).
            int centerLeft = rect.left - decorPosition.left;
            int centerTop = rect.top - decorPosition.top;
            int centerRight = centerLeft + rect.width();
            int centerBottom = centerTop + rect.height();
            childTargetView.setHotSpot(centerLeft, centerTop, centerRight, centerBottom);

            // outerWidth and outerHeight apply to every child alike, and a zero on an axis keeps
            // the hot spot's edges there. With the example above, outerWidth 100 and outerHeight 0
            // give an outer rect of (30,30)-(130,70).
            int targetViewWidthExpansion = outerWidth;
            int targetViewHeightExpansion = outerHeight;
            if (targetViewWidthExpansion != 0) {
                centerLeft = childTargetView.getHotSpot().centerX() - (targetViewWidthExpansion / 2);
                centerRight = childTargetView.getHotSpot().centerX() + (targetViewWidthExpansion / 2);
            }
            if (targetViewHeightExpansion != 0) {
                centerTop = childTargetView.getHotSpot().centerY() - (targetViewHeightExpansion / 2);
                centerBottom = childTargetView.getHotSpot().centerY() + (targetViewHeightExpansion / 2);
            }
            childTargetView.setOuterRect(centerLeft, centerTop, centerRight, centerBottom);

            HoverDebugLog.logDebug("parent = " + parent + ", target = " + target + ", hotSpot = " +
                    childTargetView.getHotSpot() + ", outer = " + childTargetView.getOuterRect());
        }
    }

    /**
     * BbkTitleView should update when go to next level.
     *
     * @param bbkTitleView The parent is bbkTitleView.
     * @param map The view targets collection.
     */
    public static void updateBbkTitleView(View bbkTitleView, Map<View, List<TargetView>> map) {
        // The key must pass the matching HoverViewChecker test and already be in the map, though
        // its value may be null. The list is cleared and refilled in place, so any holder of the
        // old list sees the new targets.
        if (!HoverViewChecker.isBbkTitleView(bbkTitleView) || !map.containsKey(bbkTitleView)) {
            HoverDebugLog.logError("Illegal params, can't update BbkTitleView!");
            return;
        }
        ViewGroup viewGroup = (ViewGroup) bbkTitleView;
        List<TargetView> targetViews = map.get(bbkTitleView);
        if (targetViews == null) {
            targetViews = new ArrayList<>();
        }
        targetViews.clear();
        // the left and right button containers are children 1 and 2
        ViewGroup leftView = (ViewGroup) viewGroup.getChildAt(1);
        // ViewGroup.getChildAt returns null for an out-of-range index, so a title with fewer than
        // three children skips the missing side, but a child there that is not a ViewGroup fails
        // the cast.
        ViewGroup rightView = (ViewGroup) viewGroup.getChildAt(2);
        // One SegmentScene is shared by every target created in this call, and each rebuild makes
        // a fresh one.
        SegmentScene segmentScene = new SegmentScene();
        if (leftView != null) {
            // update left buttons hover target
            for (int i = 0; i < leftView.getChildCount(); i++) {
                View targetView = leftView.getChildAt(i);
                // The list holds the left container's children before the right container's.
                targetViews.add(new TargetView(targetView, dp2px(36), dp2px(36), dp2px(8), 1.f, segmentScene, viewGroup));
            }
        }
        if (rightView != null) {
            // update right buttons hover target
            for (int i = 0; i < rightView.getChildCount(); i++) {
                View targetView = rightView.getChildAt(i);
                targetViews.add(new TargetView(targetView, dp2px(36), dp2px(36), dp2px(8), 1.f, segmentScene, viewGroup));
            }
        }
        map.put(bbkTitleView, targetViews);
        HoverDebugLog.logDebug("Update BbkTitleView = " + bbkTitleView + ", size is = " + targetViews.size());
    }

    /**
     * NavigationTitle should be updated when go to next level.
     *
     * @param title The view is NavigationTitle
     * @param map The view targets collection.
     */
    public static void updateNavigationTitle(View title, Map<View, List<TargetView>> map) {
        if (!HoverViewChecker.isNavigationTitle(title) || !map.containsKey(title)) {
            HoverDebugLog.logError("Illegal params, can't update Navigation title!");
            return;
        }
        ViewGroup viewGroup = (ViewGroup) title;
        List<TargetView> targetViews = map.get(title);
        if (targetViews == null) {
            targetViews = new ArrayList<>();
        }
        targetViews.clear();
        View back = null;
        View content = null;
        SegmentScene segmentScene = new SegmentScene();
        // All children are scanned, so if several pass the same check, the last one wins.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (HoverViewChecker.isBackButton(child)) {
                back = child;
            }
            if (HoverViewChecker.isNavigationContent(child)) {
                content = child;
            }
        }
        // When a back button is found it becomes entry 0, followed by the content's children in
        // child order. Each is added whether visible or not, since visibility is judged later when
        // positions are computed.
        if (back != null) {
            targetViews.add(new TargetView(back, dp2px(36), dp2px(36), dp2px(8), 1.f, segmentScene, viewGroup));
        }
        if (content != null) {
            ViewGroup contentView = (ViewGroup) content;
            int size = contentView.getChildCount();
            for (int i = 0; i < size; i++) {
                View child = contentView.getChildAt(i);
                targetViews.add(new TargetView(child, dp2px(36), dp2px(36), dp2px(8), 1.f, segmentScene, viewGroup));
            }
        }
        map.put(title, targetViews);
        HoverDebugLog.logDebug("Update NavigationTitle = " + title +  ", " + " size is " + targetViews.size());
    }

    /**
     * VToolbar should be updated when go to next level.
     *
     * @param toolbar The view is VToolbar
     * @param map The view targets collection.
     */
    public static void updateVToolbar(View toolbar, Map<View, List<TargetView>> map) {
        // This is the same rebuild as for the navigation title, using the toolbar content check;
        // resetTargetPositions does not run it.
        if (!HoverViewChecker.isVToolbar(toolbar) || !map.containsKey(toolbar)) {
            HoverDebugLog.logError("Illegal params, can't update VToolbar!");
            return;
        }
        ViewGroup viewGroup = (ViewGroup) toolbar;
        List<TargetView> targetViews = map.get(toolbar);
        if (targetViews == null) {
            targetViews = new ArrayList<>();
        }
        targetViews.clear();
        View back = null;
        View content = null;
        SegmentScene segmentScene = new SegmentScene();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (HoverViewChecker.isBackButton(child)) {
                back = child;
            }
            if (HoverViewChecker.isToolbarContent(child)) {
                content = child;
            }
        }
        if (back != null) {
            targetViews.add(new TargetView(back, dp2px(36), dp2px(36), dp2px(8), 1.f, segmentScene, viewGroup));
        }
        // The instanceof test means missing content, or content that is not a ViewGroup, adds no
        // entries and leaves only the back button if one was found.
        if (content instanceof ViewGroup) {
            ViewGroup realContent = (ViewGroup) content;
            int size = realContent.getChildCount();
            for (int i = 0; i < size; i++) {
                View child = realContent.getChildAt(i);
                targetViews.add(new TargetView(child, dp2px(36), dp2px(36), dp2px(8), 1.f, segmentScene, viewGroup));
            }
        }
        map.put(toolbar, targetViews);
        HoverDebugLog.logDebug("Update VToolbar = " + toolbar + ", size is " + targetViews.size());
    }

    /**
     * VivoTitleView should be updated when go to next level.
     *
     * @param title The view is VivoTitleView
     * @param map The view targets collection.
     */
    public static void updateVivoTitleView(View title, Map<View, List<TargetView>> map) {
        // This is the same shape as the toolbar rebuild, but with the title's own content check.
        if (!HoverViewChecker.isVivoTitleView(title) || !map.containsKey(title)) {
            HoverDebugLog.logError("Illegal params, can't update VivoTitleView!");
            return;
        }
        ViewGroup viewGroup = (ViewGroup) title;
        List<TargetView> targetViews = map.get(title);
        if (targetViews == null) {
            targetViews = new ArrayList<>();
        }
        targetViews.clear();
        View back = null;
        View content = null;
        SegmentScene segmentScene = new SegmentScene();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (HoverViewChecker.isBackButton(child)) {
                back = child;
            }
            if (HoverViewChecker.isVivoTitleContent(child)) {
                content = child;
            }
        }
        if (back != null) {
            targetViews.add(new TargetView(back, dp2px(36), dp2px(36), dp2px(8), 1.f, segmentScene, viewGroup));
        }
        if (content instanceof ViewGroup) {
            ViewGroup realContent = (ViewGroup) content;
            int size = realContent.getChildCount();
            for (int i = 0; i < size; i++) {
                View child = realContent.getChildAt(i);
                // Every entry in all four rebuilds gets the same constructor values, 36 dp, 36 dp
                // and 8 dp through dp2px plus 1.f, so changing a size means changing it in each
                // rebuild.
                targetViews.add(new TargetView(child, dp2px(36), dp2px(36), dp2px(8), 1.f, segmentScene, viewGroup));
            }
        }
        map.put(title, targetViews);
        HoverDebugLog.logDebug("Update VivoTitleView = " + title + ", size is " + targetViews.size());
    }
}
