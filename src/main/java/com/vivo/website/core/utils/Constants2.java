/*
 * Empty final holder class with no members.
 */
package com.vivo.website.core.utils;

public final class Constants2 {
}
