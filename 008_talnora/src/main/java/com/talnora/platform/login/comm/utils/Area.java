/*
 * Enumerates region constants; declaration order fixes each ordinal, so inserting one shifts every
 * later ordinal.
 */
package com.talnora.platform.login.comm.utils;

public enum Area {

    HK_TW,                //    港澳台地区
    Korea,                //    韩国
    MiddleEast,            //    中东地区
    NorthAmerica,        //    北美地区
    Japan,                //    日本
    ChinaLand,            //    中国大陆
    Vietnam,
    Thailand,


}
