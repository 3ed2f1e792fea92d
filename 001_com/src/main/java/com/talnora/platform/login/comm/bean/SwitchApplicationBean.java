/*
 * Wraps the application switch's JSON text without parsing it; getRawdata returns it exactly as
 * passed to the constructor.
 */
package com.talnora.platform.login.comm.bean;

/**
 * The "application" switch settings (official site, activities, phone binding pages), kept as
 * the JSON text the server sent.
 */
public class SwitchApplicationBean {

    private String rawdata;

    public SwitchApplicationBean(String rawdata) {
        this.rawdata = rawdata;
    }

    public String getRawdata() {
        return rawdata;
    }
}
