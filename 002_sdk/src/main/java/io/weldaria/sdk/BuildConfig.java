package io.weldaria.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.weldaria.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "weldariaStore";
  public static final int VERSION_CODE = 108;
  public static final String VERSION_NAME = "2.1.84";
}
