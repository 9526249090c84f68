package com.vivo.widget.hover;

import android.view.View;

import com.vivo.widget.hover.scene.SingleScene;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's pointer-hover effect SDK (a system effect the host does not have): it
 * keeps the registered hover targets and draws no effect.
 */
public class HoverEffect {
    private final List<View> targets = new ArrayList<>();

    public void addHoverTarget(View target, SingleScene scene, int width, int height, int corner) {
        if (target != null && !targets.contains(target)) {
            targets.add(target);
        }
    }

    public void clearTargetsByParent(View parent) {
        targets.remove(parent);
    }

    public void updateTargetsPosition(View parent) {
    }
}
