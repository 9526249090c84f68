/*
 * Declares a final class that has no members or behavior.
 */
package com.vivo.website.core.utils;

public final class PlaceholderUtils {
}
