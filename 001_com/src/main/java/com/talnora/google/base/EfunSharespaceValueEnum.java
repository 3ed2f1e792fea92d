/*
 * Fixed string values stored in SharedPreferences; TYPE_DEFAULT also serves as the missing-key
 * result in EfunFirebaseTemplate.
 */
package com.talnora.google.base;

/**
 * 存取Value的归纳枚举
 */
public enum EfunSharespaceValueEnum {

    TYPE_DEFAULT(""),
    TYPE_SUB("1"),
    TYPE_UNSUB("2");

    private String thisType = null;

    EfunSharespaceValueEnum(String currentType) {
        this.thisType = currentType;
    }


    public String getCurrentType() {
        return thisType;
    }
}
