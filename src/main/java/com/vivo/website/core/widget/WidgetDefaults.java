/*
 * Declares an empty final class that carries no fields or methods.
 */
package com.vivo.website.core.widget;

public final class WidgetDefaults {
}
