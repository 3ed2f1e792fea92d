/*
 * Holds the ad wall version string, which the entrance logs, and a change-log text that starts
 * with it.
 */
package com.talnora.web.ads;

public class Version {
    public static final String VERSION = "5.3.1";

    public static final String UPDATE_LOG =
            "***********************广告墙版本号:"+VERSION+"************************** \n"
            +"添加CustomTabsIntent的异常处理，修复gamecode参数拼接问题 \n"
            +"url链接添加拼接语言参数，添加广告墙体宽高比例实现 \n"
            +"修复gamecode为gameCode \n"
            +"使用新的动态配置";


}
