/*
 * Static release build settings for this package, read directly by other code.
 */
package com.solmelio.gansu.me;

public final class MeBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solmelio.gansu.me";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.solmelio.gansu.me";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20200422;
  public static final String VERSION_NAME = "1.4.0";
  /**
   * Boxed, so unlike DEBUG it is not inlined into callers as a compile-time constant.
   */
  public static final Boolean FEATURE_ENABLED = true;
}
