/*
 * Static release build settings for this package, with its feature flag switched off.
 */
package com.solmelio.gansu.news;

public final class NewsBuildConfig {
  /**
   * A compile-time constant, so code guarded by it can be dropped when it is false.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solmelio.gansu.news";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.solmelio.gansu.news";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20200422;
  public static final String VERSION_NAME = "1.4.0";
  public static final Boolean FEATURE_ENABLED = false;
}
