/*
 * Empty final class that cannot be subclassed and declares no members.
 */
package com.vivo.website.core.net;

public final class NetConstants {

}
