/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.vivo.website.task;

public final class TaskHelper {
}
