/*
 * Holds the module's version string as a compile-time constant.
 */
package com.talnora.ads.adjust;

public class Version {
    public static final String VERSION = "1.6.7";
}
