/*
 * Holds one public string constant whose value equals its name.
 */
package com.talnora.kr;

public class KrUtilCons {

    public static final String KR_UTIL_DB_NAME = "KR_UTIL_DB_NAME";

}
