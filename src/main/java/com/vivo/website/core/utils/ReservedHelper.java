/*
 * Declares an empty final class with no fields or methods.
 */
package com.vivo.website.core.utils;

public final class ReservedHelper {
}
