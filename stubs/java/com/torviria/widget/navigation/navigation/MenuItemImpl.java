package com.torviria.widget.navigation.navigation;

/** Stand-in for the maker UI kit's menu item handed to item selection listeners (see MenuItemState). */
public class MenuItemImpl extends MenuItemState {
}
