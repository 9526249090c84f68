/*
 * Declares an empty final class that has no fields or methods.
 */
package com.vivo.website.core.utils.manager;

public final class PlaceholderManager {
}
