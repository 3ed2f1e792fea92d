/*
 * An immutable wrapper around a single event name.
 */
package com.talnora.ads.entity;

/**
 * Register or login notice of the Korean login screens, handled by UiEventCenter.
 */
public class KrUiEvent {

    private String event;

    public KrUiEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
