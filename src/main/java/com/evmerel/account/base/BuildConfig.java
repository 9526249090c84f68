package com.evmerel.account.base;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.evmerel.account.base";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "oversea";
  public static final int VERSION_CODE = 2161;
  public static final String VERSION_NAME = "2.1.6.1";
  // Fields from default config.
  public static final int ACCOUNT_DEPENDS_PASSPORT = 1120;
}
