package tab;

/**
 * Hears the tab strip of a top-list component in a shop category page: the selected tab and the
 * strip's scroll offset, each with the component's position in the page.
 */
public interface TabEventListener {
    void onTabSelected(int selectTab, int position);

    void onTabScrollChanged(int scrollX, int position);
}
