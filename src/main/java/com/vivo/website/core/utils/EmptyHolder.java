/*
 * Declares an empty final class with no members or behavior.
 */
package com.vivo.website.core.utils;

public final class EmptyHolder {
}
