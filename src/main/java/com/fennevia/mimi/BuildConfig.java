package com.fennevia.mimi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "mybell.happy.easter.wishes";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "happyeasterwishes";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.71.0";
  public static final boolean ENABLE_RATE_US = false;
}
