package cn.com.ralvazo.easymakelibrary;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.com.ralvazo.easymakelibrary";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String ACTIVE_HOST = "https://api.media-center.example";
  public static final String EC_APP_ID = "YOUR_EC_APP_ID";
  public static final String EC_HOST = "https://api.media-center.example";
  public static final String INTEGRAL_HOST = "https://api.points.example";
  public static final String LIVE_HOST = "https://api.media-center.example";
  public static final String MARKET_HOST = "https://api.points.example";
  public static final String POLITICS_HOST = "http://zw.portal.example";
  public static final String SERVICE_PARENT_ID = "services";
  public static final String URL_PATH = "/mi/";
  public static final String USER_APP_ID = "YOUR_USER_APP_ID";
  public static final String USER_APP_SEED = "YOUR_USER_APP_SEED";
  public static final String USER_HOST = "http://api.ucenter.example";
  public static final String VOLUNTEER_HOST = "http://zy.portal.example";
  public static final String VOLUNTEER_PEACE_HOST = "null";
  public static final String VOLUNTEER_BLOCK_ID = null;
  public static final String WZ_SECTION_TYPE = "hexi";
}
