/*
 * Holds per-environment endpoint settings as enum constants and resolves the host each request
 * should use. Every host getter passes a base URL through host(), so one system property can
 * redirect all of them at once. The app id, token and path getters return fixed strings. curConfig
 * picks the active constant from EMSdk.isDebug(), and getApiVersion maps a site id to an API
 * version string through a static table.
 */
package cn.com.ralvazo.easymakelibrary.tools;

import cn.com.ralvazo.easymakelibrary.BuildConfig;
import cn.com.ralvazo.easymakelibrary.EMSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Constructor arguments run in this order: jyHost, ec3Host, politicsHost, liveHost, activeHost,
 * ecAppId, appId, appToken, pointHost, mallHost, userCenterHost, volunteerHost, ec3Path. A new
 * constant must supply all thirteen in that order.
 */
public enum Config {
    //正式
    TARGET("https://api.app.example","https://api.app.example","http://politics.example","https://api.app.example","http://vote.example" ,"EC_APP_ID","APP_ID_PLACEHOLDER","APP_TOKEN_PLACEHOLDER","https://points.example","https://points.example","http://outer.usercenter.example:8181","https://api.app.example","/mi3/"),
    EC_3_TEST("http://mi.api.test.example:3131","http://mi.api.test.example:3131","http://10.0.251.134:7001","http://live.test.example:18080","http://vote.test.example:9002","EC_APP_ID","APP_ID_PLACEHOLDER","APP_TOKEN_PLACEHOLDER","http://points.test.example:3131","http://points.test.example:3131","http://10.0.251.169:8181","http://10.0.251.134:7070","/mi/");////测试

    /**
     * curConfig hands this constant to debug builds only. Pointing it at EC_3_TEST changes debug
     * builds, while release builds always get TARGET.
     */
    public final static Config config = TARGET;
    String jyHost;
    String ec3Host;
    String politicsHost;
    String liveHost;
    String activeHost;
    String ecAppId;
    String appId;
    String appToken;
    String pointHost;
    String mallHost;
    String userCenterHost;
    String volunteerHost;
    String ec3Path;

    Config(String JYhost,String ec3Host,String politicsHost,String liveHost,String activeHost,String ecAppId,String appId,String appToken,String pointHost,String mallHost,String userCenterHost,String volunteerHost,String ec3Path){
        this.jyHost = JYhost;
        this.ec3Host = ec3Host;
        this.politicsHost = politicsHost;
        this.liveHost = liveHost;
        this.activeHost = activeHost;
        this.ecAppId = ecAppId;
        this.appId = appId;
        this.appToken = appToken;
        this.pointHost = pointHost;
        this.mallHost = mallHost;
        this.userCenterHost = userCenterHost;
        this.volunteerHost = volunteerHost;
        this.ec3Path = ec3Path;
    }


    public String getActiveHost(){
        return host("https://api.media.example");
    }
    public String getEcAppId(){
        return "EC_APP_ID";
    }
    public String getAppId(){
        return "APP_ID_PLACEHOLDER";
    }
    public String getAppToken(){
        return "APP_TOKEN_PLACEHOLDER";
    }
    public String getServiceId(){
        return BuildConfig.SERVICE_PARENT_ID;
    }
    public String getEc3Host(){
        return host("https://api.media.example");
    }
    /**
     * Unlike the other host getters, this one reads the constant's own field. So TARGET and
     * EC_3_TEST return different values when the override property is unset.
     */
    public String getJYHost(){
        return host(jyHost);
    }
    public String getLiveHost(){
        return host("https://api.media.example");
    }

    public String getPoliticsHost() {
        return host("http://politics.example");
    }

    public String getEc3Path(){
        return "/mi/";
    }
    public String getPointHost(){
        return host("https://points.example");
    }
    public String getMallHost(){
        return host("https://points.example");
    }
    public String getUserCenterHost() {
        return host("http://ucenter.example");
    }
    public String getVolunteerHost() {
        return host("http://volunteer.example");
    }
    public String getVolunteerBlockId() {
        return BuildConfig.VOLUNTEER_BLOCK_ID;
    }
    public String getVolunteerPeaceHost() {
        // Passes the text "null", not a null reference. Unless the override property is set,
        // callers receive that four-character string.
        return host("null");
    }




    /**
     * Lists the site ids that use API version "2". Any id not listed falls back to "1" in
     * getApiVersion. The static block below fills it once, after the enum constants are built.
     */
    static final Map<String,String> REQUEST_VERSION = new HashMap<>();
    static {
        REQUEST_VERSION.put("1","2");
        REQUEST_VERSION.put("5","2");
        REQUEST_VERSION.put("6", "2");
        REQUEST_VERSION.put("7", "2");
        REQUEST_VERSION.put("8", "2");
        REQUEST_VERSION.put("14", "2");
        REQUEST_VERSION.put("16", "2");
        REQUEST_VERSION.put("19", "2");
        REQUEST_VERSION.put("20", "2");
        REQUEST_VERSION.put("25", "2");
        REQUEST_VERSION.put("26", "2");
        REQUEST_VERSION.put("40", "2");
        REQUEST_VERSION.put("43", "2");
        REQUEST_VERSION.put("48", "2");
        REQUEST_VERSION.put("49", "2");
        REQUEST_VERSION.put("56", "2");
        REQUEST_VERSION.put("57", "2");
        REQUEST_VERSION.put("20000", "2");
        REQUEST_VERSION.put("1400002", "2");
    }


    /**
     * The system property "easymake.host" (say http://127.0.0.1:8080), when set, replaces every
     * host named here, so that a local server answers them all.
     */
    public static String host(String host){
        // System.getProperty returns the given default when the property is absent. With no
        // override, each getter gets back exactly the URL it passed in.
        return System.getProperty("easymake.host", host);
    }

    public static Config curConfig(){
        // EMSdk.isDebug() is read on every call, so the choice follows the SDK's current debug
        // flag.
        return EMSdk.isDebug()?config:TARGET;
    }

    public static String getApiVersion(String siteId){
        // Example: "14" is in the table and yields "2". "15" is not, and neither is a null id, so
        // both yield "1".
        return REQUEST_VERSION.containsKey(siteId)?REQUEST_VERSION.get(siteId):"1";
    }

}
