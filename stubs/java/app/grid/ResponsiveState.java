package app.grid;

/**
 * Stand-in for the maker UI kit's responsive state of a window: the device type (0 phone,
 * 1 foldable, 2 tablet), the layout mode (0 compact, 1 medium, 2 expanded by window width),
 * the screen state and the window status (16 landscape, 256 portrait), and the column grid
 * (4 columns compact, 8 wider). orientationState is the window status again under the name the tab
 * layout reads; screenType is the split-screen kind (4 and 8 on the maker's fused screens, 0 here).
 */
public class ResponsiveState {
    public int deviceType;
    public int mode;
    public int screenState;
    public int windowStatus;
    public int orientationState;
    public int screenType;
    private GridLayoutInfo gridInfo;

    public GridLayoutInfo getGridInfo() {
        return gridInfo;
    }

    public GridLayoutInfo getColumnInfo() {
        return gridInfo;
    }

    public void setGridInfo(GridLayoutInfo gridInfo) {
        this.gridInfo = gridInfo;
    }
}
