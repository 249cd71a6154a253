/*
 * Static release build settings for this package, sharing the version name and code used by the
 * other settings classes.
 */
package com.solmelio.module_politics;

public final class PoliticsBuildConfig {
  /**
   * Always false in this build.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solmelio.module_politics";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.solmelio.module_politics";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20200422;
  public static final String VERSION_NAME = "1.4.0";
}
