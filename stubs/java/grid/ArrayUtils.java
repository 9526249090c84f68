package grid;

/**
 * Stand-in for the maker UI kit's grid mode check: whether a responsive mode is wider than
 * compact (medium or expanded).
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static boolean isNotEmpty(int mode) {
        return mode != responsive.ArrayUtils.MODE_COMPACT;
    }
}
