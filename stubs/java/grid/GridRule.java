package grid;

/**
 * Stand-in for the maker UI kit's grid rule of a view: the number of columns it spans.
 */
public class GridRule {
    private final int columns;

    public GridRule(int columns) {
        this.columns = columns;
    }
}
