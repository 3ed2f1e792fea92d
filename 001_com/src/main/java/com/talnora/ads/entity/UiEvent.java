/*
 * A login-screen notice carrying the event name, the server's result code and an int type. After
 * construction only the event can be changed.
 */
package com.talnora.ads.entity;

/**
 * Register or login notice of the login screens (global markets), handled by UiEventCenter: a code
 * of the login server ("1000" registered, "1006" account exists) decides the event.
 */
public class UiEvent {

    private String event;
    private String code;
    private int type;

    /**
     * @param type the server id of the account, 0 when none
     */
    public UiEvent(String event, String code, int type) {
        this.event = event;
        this.code = code;
        this.type = type;
    }

    public String getEvent() {
        return event;
    }

    /**
     * The only mutable field. Code and type stay as they were constructed.
     */
    public void setEvent(String event) {
        this.event = event;
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }
}
