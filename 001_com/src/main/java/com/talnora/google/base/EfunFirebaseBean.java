package com.talnora.google.base;

/**
 *
 * 用户相关资料
 */

public class EfunFirebaseBean {
}
