package grid;

/**
 * Stand-in for the maker UI kit's screen state resolution: 1 for the compact (phone-sized)
 * state, 2 for the wider ones.
 */
public final class ResponsiveUtils {
    private ResponsiveUtils() {
    }

    public static int resolveState(int screenState) {
        return screenState == responsive.ArrayUtils.MODE_COMPACT ? 1 : 2;
    }
}
