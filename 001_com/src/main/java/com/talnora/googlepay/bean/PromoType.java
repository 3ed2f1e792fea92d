/*
 * Four fixed product-attribute constants; declaration order sets each constant's ordinal.
 */
package com.talnora.googlepay.bean;

public enum PromoType {//商品属性
    ALL, PRE_REGISTRATION, PROMO_CODE, REDEEM
}
