package com.torviria.widget.tabs;

/** Stand-in for the maker UI kit's tab layout contract: the layout type (10 main, 11 sub, 12 segment). */
public interface TabLayoutDelegate {
    int getTabLayoutType();
}
