package ralderix.whiterabbit.com.snowwebcamapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.whiterabbit.vialattea";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "vialattea";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "3.9";
}
