/*
 * Holds the module's version string as a package-private constant.
 */
package com.talnora.gifts.pay.entrance;

class Version {

    public final static String VERSION = "1.8.2";

}
