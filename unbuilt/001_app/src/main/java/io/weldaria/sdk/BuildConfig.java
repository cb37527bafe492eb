package io.weldaria.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "io.weldaria.sdk";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "staging";

  public static final String BASE_URL = "https://staging-api.payments.example/";
}
