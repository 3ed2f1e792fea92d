/*
 * Holds market code strings; the ads factory matches the same literal values when it chooses an
 * ads implementation.
 */
package com.talnora.interfaces.common;

/**
 * EFUN常量。
 *
 */
public class EfunConstants {

    public static final class market_code {
		public static final String KR = "KR";// 韩国
		public static final String HT = "HT";// 台湾
		public static final String JP = "JP";// 日本
		public static final String GB = "GB";
		public static final String AE = "AE";
    }

}
