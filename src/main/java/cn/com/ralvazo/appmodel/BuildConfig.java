package cn.com.ralvazo.appmodel;

import java.util.HashMap;
import java.util.Map;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.com.ralvazo.appmodel";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String[] SYS_CONFIG_KEYS = new String[]{ // 系统配置
    "api_news_declare",
    "licenceURL"
  };
  public static final Map<String, String> SYS_CONFIG_MAP = new HashMap<>();
  
  static{
    // 新闻类接口免责声明
    SYS_CONFIG_MAP.put("api_news_declare", "本客户端不对任何来源于第三方的内容承担责任，任何单位或个人如认为视频内容涉嫌侵犯您的版权，请向我们提供书面权利通知，我们将及时处理。");
    // 用户协议地址
    SYS_CONFIG_MAP.put("licenceURL", "http://www.app.media-center.example/h5/useragreement/agreement.html");
  }
}
