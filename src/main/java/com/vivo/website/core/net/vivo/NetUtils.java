/*
 * Declares an empty final class with no members.
 */
package com.vivo.website.core.net.vivo;

public final class NetUtils
{
}
