/*
 * Declares an empty final class with no members.
 */
package com.vivo.website.widget;

public final class WidgetUtils {
}
