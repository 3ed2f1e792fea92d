/*
 * Holds the string constants that the login requests share: the platform value, the relative
 * endpoint paths, the header name and the request field names.
 */
package com.talnora.service;

/**
 * Every member is a static final String initialised with a literal, so Java inlines it into
 * callers at compile time; changing a value means recompiling every class that uses it.
 */
public class Constants {

    /**
     * Sent as the value of the platform field by all three LoginService requests.
     */
    public final static String platform_android = "android";

    /**
     * Relative paths that LoginService passes to the request builder together with the preferred
     * and spare login domains.
     */
    public static class url {
        public static final String register = "userAuth/register.shtml";//注册
        public static final String login = "userAuth/login.shtml"; // 用户登录
        public static final String third_login = "userAuth/thirdLogin.shtml"; // 第三方登录
    }

    /**
     * Standard HTTP header name; LoginService fills it with the SDK language on every request.
     */
    public static class header {
        public static final String accept_language = "Accept-Language";
    }

    /**
     * These are the field names sent on the wire, so changing a value changes what the request
     * sends even if the Java field name stays the same.
     */
    public static class params {
        public static final String username = "username";
        public static final String password = "password";
        public static final String gameCode = "gameCode";
        public static final String eid = "eid";
        public static final String mac = "mac";
        public static final String imei = "imei";
        public static final String androidId = "androidId";
        public static final String advertiserId = "advertiserId";
        public static final String advertiser = "advertiser";
        public static final String partner = "partner";
        public static final String parentGameCode = "parentGameCode";
        public static final String platform = "platform";
        public static final String deviceType = "deviceType";
        public static final String systemVersion = "systemVersion";
        public static final String appPlatform = "appPlatform";
        public static final String packageName = "packageName";
        public static final String versionCode = "versionCode";
        public static final String picVcode = "picVcode";
        public static final String email = "email";
        public static final String phone = "phone";
        public static final String verifyCode = "verifyCode";
        public static final String pubSign = "pubSign";
        public static final String timestamp = "timestamp";
        public static final String signature = "signature";
        public static final String thirdPlate = "thirdPlate";
        public static final String thirdId = "thirdId";
        public static final String unionId = "unionId";
        public static final String apps = "apps";
        public static final String userId = "userId";
        public static final String ips = "ips";
        public static final String accessToken = "accessToken";
    }

}
