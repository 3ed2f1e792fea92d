/*
 * Base of the SDK's parameter entities: it holds the call language, and toString renders the whole
 * runtime object as JSON through Gson. When Gson fails, it falls back to the class name and the
 * language.
 */
package com.talnora.sdk.entrance.entity;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Base of every parameter entity that a game passes to the SDK. It carries the language the call
 * is made in; toString gives the entity as JSON, which the test-mode reports and the logs show.
 */
public class EfunEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null means the SDK's current language.
     */
    private String language;

    public EfunEntity(String language) {
        this.language = language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String toString() {
        // Reflective serialization can fail on a field Gson cannot handle; the plain form is kept
        // then.
        try {
            // Gson serializes the fields of the runtime subclass, and it skips transient ones such
            // as callbacks.
            return new Gson().toJson(this);
        } catch (Exception | Error e) {
            // Catching Error as well keeps toString from throwing, for example on a
            // StackOverflowError from a self-referencing field.
            return getClass().getSimpleName() + "{language=" + language + "}";
        }
    }
}
