/*
 * Final class with no members.
 */
package com.vivo.website.unit.support.service;

public final class ServiceConstants {
}
