/*
 * Holds the string keys and values for the intent extras and JSON messages sent to the platform,
 * plus the library version string that init reports.
 */
package com.lannedex.testapp.util;

public class EasonConstant {

    // 传参的键值对
    public static final String PACKAGE_NAME = "package_name";
    public static final String TYPE = "type";
    public static final String DATA = "data";

    // 数据存储的方法类型
    public static final String MANIFEST = "manifest";

    /**
     * TYPE_CONFIG_KEYS is the key of init's config request; TYPE_VERSION is the type value in
     * logVersion's message.
     */
    public static final String TYPE_CONFIG = "config";
    public static final String TYPE_CONFIG_KEYS = "config_keys";
    public static final String TYPE_VERSION = "version";
    public static final String SIGNATURES = "SIGNATURES";
    public static final String SHA1 = "sha1";
    public static final String HASHKEY = "HashKey";
    public static final String LOG_LEVEL = "level";
    public static final String LOG_TAG = "tag";
    public static final String LOG_MSG = "msg";
    public static final String LOG_TIMESTAMP = "timestamp";

    // sdk版本
    public static final String JAR_VERSION = "1.0.5";

}
