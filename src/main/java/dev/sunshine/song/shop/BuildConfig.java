package dev.sunshine.song.shop;

/**
 * ! * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "dev.sunshine.song.shop";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "authority";
  public static final int VERSION_CODE = 17;
  public static final String VERSION_NAME = "2.06";
  public static final Integer PROBATION = 9999;
  public static final boolean TEST_ENABLE = false;
  public static final boolean DEBUG_ENABLE = false;
  public static final boolean LOG_ENABLE = false;
  public static final String BUILD_DATE = "2016-08-26 18:24:47";
}
