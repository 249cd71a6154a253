/*
 * Static release build settings for this package, with the feature flag off under two names.
 */
package com.solmelio.gansu.subscribe;

public final class SubscribeBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solmelio.gansu.subscribe";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.solmelio.gansu.subscribe";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20200422;
  public static final String VERSION_NAME = "1.4.0";
  public static final Boolean FEATURE_ENABLED = false;
  /**
   * Refers to the same Boolean object as FEATURE_ENABLED, so both read false.
   */
  public static final Boolean FEATURE_ENABLED_ALIAS = FEATURE_ENABLED;
}
