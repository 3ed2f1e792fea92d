/*
 * Five constants naming value kinds, carrying no fields or behavior of their own.
 */
package com.talnora.google.config;

/**
 * Firebase 远程参数中支持的结果类型
 */
public enum EfunConfigTypeEnum {
   TYPE_BOOLEAN,
   TYPE_BYTEARRAY,
   TYPE_DOUBLE,
   TYPE_LONG,
   TYPE_STRING;
}
