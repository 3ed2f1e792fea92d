/*
 * Holds the SDK version string as a single public constant.
 */
package com.talnora.service.version;

public class Version {
    /**
     * SDK版本
     */
    public static final String VERSION = "5.0.11";
}
