/*
 * Declares an empty final class with no fields or methods.
 */
package com.torviria.widget.navigation;

public final class NavigationConstants {}
