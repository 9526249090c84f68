/*
 * Enum naming three storage kinds: internal, external and USB.
 */
package com.vivo.website.core.utils;

public enum StorageManagerWrapper$StorageType {
   InternalStorage,
   ExternalStorage,
   UsbStorage
}
