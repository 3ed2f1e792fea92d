/*
 * Holds the software version string as a compile-time, inlined constant.
 */
package com.talnora.service.version;

/**
 * 软件版本相关
 */

public class Version {
    public static final String VERSION = "5.0.9";
}
