/*
 * Holds only the name of the lifecycle call, written through setName; there is no getter.
 */
package com.talnora.sdkdata.entity;

/**
 * One activity lifecycle call as the data platform receives it: the name of the call.
 */
public class Lifecycle {

    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
