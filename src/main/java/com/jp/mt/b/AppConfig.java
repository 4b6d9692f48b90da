package com.jp.mt.b;

/**
 * The company's settings, filled at login and restored by MtDatabaseHelper.loadConfig and
 * AppApplication, and the addresses of outside services (res/values/settings.xml, read at start).
 */
public class AppConfig {
    public static String serverUrl = "";
    public static String companyKey = "";
    public static String companyLogoLogin = "";
    public static String companyLogo = "";
    public static String companyCode = "";
    public static String companyName = "";
    public static String companyLogoIndex = "";
    public static String kfQrcode = "";
    public static String productLinkTitle = "";
    // the WeChat app id, as LoginActivity registers it
    public static String wxAppId = "YOUR_WX_APP_ID";
    // Tencent COS bucket and object-key prefix of uploads
    public static String cosBucket = "";
    public static String cosPrefix = "";

    public static String platformUrl = "";
    public static String wxApiUrl = "https://api.weixin.qq.com/";
    public static String imageServerUrl = "";
    public static String cosUrl = "";
    public static String imUrl = "";
    public static String agreementUrl = "";

    /**
     * The type of a news channel: each channel id names its own list.
     */
    public static String getChannelType(String channelId) {
        return channelId;
    }
}
