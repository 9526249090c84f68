package com.torviria.widget.navigation.navigation;

/** Stand-in for the maker UI kit's menu item handed to operation listeners (see MenuItemState). */
public class NavigationMenuItem extends MenuItemState {
}
