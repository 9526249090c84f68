package scroll;

/**
 * Stand-in for the maker UI kit's title-divider scroll callback: how far the page has moved from
 * its top (0 at the top), once for the divider under the title and once for the scroll itself.
 */
public interface ScrollListener {
    void onDividerProgress(float progress);

    void onScrollProgress(float progress);
}
