/*
 * Declares an empty final class with no fields or methods.
 */
package com.vivo.website.update;

public final class UpdatePackageMarker {
}
