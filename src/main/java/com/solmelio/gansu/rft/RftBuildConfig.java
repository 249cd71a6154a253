/*
 * Static release build settings for this package; unlike some sibling settings classes, it
 * declares no feature flag.
 */
package com.solmelio.gansu.rft;

public final class RftBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solmelio.gansu.rft";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.solmelio.gansu.rft";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20200422;
  public static final String VERSION_NAME = "1.4.0";
}
