/*
 * An immutable pair of an event name and a user id, both fixed at construction.
 */
package com.talnora.ads.entity;

/**
 * Register or login notice of the GB login screens with the account's user id, handled by
 * UiEventCenter.
 */
public class GbUiEvent {

    private String event;
    private String uid;

    public GbUiEvent(String event, String uid) {
        this.event = event;
        this.uid = uid;
    }

    public String getEvent() {
        return event;
    }

    public String getUid() {
        return uid;
    }
}
