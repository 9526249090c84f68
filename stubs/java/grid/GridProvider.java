package grid;

/** Stand-in for the maker UI kit's contract of a view that has a grid rule. */
public interface GridProvider {
    GridRule getGridRule();
}
