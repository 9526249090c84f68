/*
 * A composite hover Scene that hands each query to one of several child scenes, chosen by a
 * bounding rectangle. layoutScenes must run first. It lets each group's Scene lay out its views,
 * stores the resulting rects, and derives one bounding box per Scene. findSceneFor, hitTest,
 * getDuration, getScaleFactors and applyTranslation then pick the child whose box contains a point
 * or hot spot and use that child's values. When no box matches, hitTest returns false and the
 * others fall back to this scene's own values. Both maps are rebuilt on each layout.
 */
package scene;

import android.graphics.Rect;
import android.view.View;

import com.vivo.widget.hover.base.Scene;
import com.vivo.widget.hover.base.HoverIndicator;
import com.vivo.widget.hover.view.TargetView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HoverGroupScene extends Scene {
    /**
     * Maps each child scene to its laid-out rects. The key is the Scene of a group's first
     * TargetView, so groups that share a Scene overwrite each other's rects.
     */
    private final Map<Scene, List<Rect>> groupedScenes = new HashMap<>();
    private final Map<Scene, Rect> sceneBounds = new HashMap<>();

    /**
     * HashMap iteration order is unspecified, so where group boxes overlap, which scene is
     * returned for a point is not predictable.
     */
    private Scene findSceneAt(int x, int y) {
        for (Map.Entry<Scene, Rect> entry : sceneBounds.entrySet()) {
            if (entry.getValue().contains(x, y)) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public long getDuration(TargetView targetView) {
        Scene scene = findSceneFor(targetView);
        return scene != null ? scene.getSceneDuration() : super.getDuration(targetView);
    }

    @Override
    public Scene findSceneFor(TargetView targetView) {
        Rect hotSpot = targetView.getHotSpot();
        Scene result = null;
        // The entire hot spot must lie inside a group box. A hot spot straddling two boxes matches
        // neither, and callers fall back to defaults.
        for (Map.Entry<Scene, Rect> entry : sceneBounds.entrySet()) {
            if (entry.getValue().contains(hotSpot)) {
                result = entry.getKey();
                break;
            }
        }
        return result;
    }

    @Override
    public float[] getScaleFactors(TargetView targetView) {
        Scene scene = findSceneFor(targetView);
        return scene != null
                ? new float[] {scene.getScaleFactorX(), scene.getScaleFactorY()}
                : super.getScaleFactors(targetView);
    }

    @Override
    public List<Rect> getRects() {
        return null;
    }

    @Override
    public boolean hitTest(int x, int y, Scene scene) {
        // A supplied scene is asked directly. Otherwise the scene under (x, y) decides, and a
        // point outside every group box misses.
        if (scene != null) {
            return scene.hitTest(x, y, scene);
        }
        Scene sceneAt = findSceneAt(x, y);
        if (sceneAt != null) {
            return sceneAt.hitTest(x, y, sceneAt);
        }
        return false;
    }

    @Override
    public void applyTranslation(
            int dx,
            int dy,
            int eventX,
            int eventY,
            Rect rect,
            TargetView targetView,
            HoverIndicator wrapper) {
        Scene scene = findSceneAt(eventX, eventY);
        // The ratio comes from the scene under the event point, not from the target view. Example:
        // dx = 10 with a child ratio of 0.5 moves the indicator 5 px. Outside all groups, this
        // scene's own ratio applies instead.
        float hoverDensityX = this.translateRatioX;
        float hoverDensityY = this.translateRatioY;
        if (scene != null) {
            hoverDensityX = scene.getTranslateRatioX();
            hoverDensityY = scene.getTranslateRatioY();
        }

        wrapper.setTranslationX(wrapper.getTranslationX() + dx * hoverDensityX);
        wrapper.setTranslationY(wrapper.getTranslationY() + dy * hoverDensityY);
    }

    @Override
    public void prepareScenes(List<TargetView> targetViews) {
        // Do nothing
    }

    @Override
    public void layoutScenes(Map<View, List<TargetView>> groupedViews) {
        if (groupedViews == null) return; // 数据为空则不处理

        groupedScenes.clear();
        for (Map.Entry<View, List<com.vivo.widget.hover.view.TargetView>> entry :
                groupedViews.entrySet()) {
            if (entry.getValue() == null || entry.getValue().isEmpty()) continue; // 数据为空，跳过

            // 按照 Scene 对象指针来区分分组
            Scene scene = entry.getValue().get(0).getScene();
            List<TargetView> views = entry.getValue();
            if (scene == null || views == null) continue;
            // getRects is read immediately after the child lays out this group, so the stored
            // rects reflect the current layout.
            scene.prepareScenes(views); // 执行正常的布局
            List<Rect> rects = scene.getRects(); // 获取当前分组的布局
            groupedScenes.put(scene, rects);
        }

        // 获取分组内布局的最大包围矩形
        sceneBounds.clear(); // 清空之前的数据，重新计算分组的边界矩形
        for (Map.Entry<Scene, List<Rect>> entry : groupedScenes.entrySet()) {
            Scene scene = entry.getKey();
            List<Rect> rects = entry.getValue();
            if (rects == null || rects.isEmpty()) continue;

            // Seeding with the first rect lets the loop only widen the box. For example, rects
            // (0,0,10,10) and (20,5,30,40) give the bounds (0,0,30,40).
            Rect bounds = rects.get(0);
            int minLeft = bounds.left;
            int minTop = bounds.top;
            int maxRight = bounds.right;
            int maxBottom = bounds.bottom;

            for (Rect rect : rects) {
                minLeft = Math.min(minLeft, rect.left);
                minTop = Math.min(minTop, rect.top);
                maxRight = Math.max(maxRight, rect.right);
                maxBottom = Math.max(maxBottom, rect.bottom);
            }

            Rect groupBounds = new Rect(minLeft, minTop, maxRight, maxBottom);
            sceneBounds.put(scene, groupBounds);
        }
    }
}
