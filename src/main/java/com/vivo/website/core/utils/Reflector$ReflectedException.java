/*
 * Checked exception carrying a message and an optional cause, with no added state.
 */
package com.vivo.website.core.utils;

public class Reflector$ReflectedException extends Exception {
   public Reflector$ReflectedException(String detailMessage) {
      super(detailMessage);
   }

   public Reflector$ReflectedException(String detailMessage, Throwable throwable) {
      super(detailMessage, throwable);
   }
}
