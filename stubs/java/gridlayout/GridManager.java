package gridlayout;

import android.util.AttributeSet;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import grid.GridRule;

/**
 * Stand-in for the maker UI kit's grid registry: the grid rule of each view, from its layout
 * attributes (the maker's grid attributes do not exist on the host, so every view spans the
 * default 4 columns).
 */
public final class GridManager {
    private static final GridManager INSTANCE = new GridManager();
    private final Map<View, GridRule> rules = new WeakHashMap<>();

    private GridManager() {
    }

    public static GridManager getInstance() {
        return INSTANCE;
    }

    public void applyGridAttributes(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        synchronized (rules) {
            rules.put(view, new GridRule(4));
        }
    }

    public GridRule getRule(View view) {
        synchronized (rules) {
            return rules.get(view);
        }
    }
}
