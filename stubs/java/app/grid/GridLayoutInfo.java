package app.grid;

/**
 * Stand-in for the maker UI kit's column grid of a window: the column count, the width of one
 * column and of the outer margin in dp, and the gutters between columns (16dp each, in pixels).
 */
public class GridLayoutInfo {
    private static final int GUTTER_DP = 16;
    private static final int MARGIN_DP = 24;
    private final int columns;
    private final float density;
    private float columnWidth;

    public GridLayoutInfo(int columns, int windowWidthDp, float density) {
        this.columns = Math.max(1, columns);
        this.density = density;
        this.columnWidth = (windowWidthDp - 2 * MARGIN_DP - (this.columns - 1) * GUTTER_DP) / (float) this.columns;
    }

    public int getColumnCount() {
        return columns;
    }

    /** The grid kind by its column count (4 on compact windows). */
    public int getColumnType() {
        return columns;
    }

    public float getColumnWidth() {
        return columnWidth;
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    public int getGutterCount() {
        return columns - 1;
    }

    /** The width of that many gutters, in pixels. */
    public int getGutterWidth(int gutters) {
        return Math.round(gutters * GUTTER_DP * density);
    }

    public float getMarginWidth() {
        return MARGIN_DP;
    }
}
