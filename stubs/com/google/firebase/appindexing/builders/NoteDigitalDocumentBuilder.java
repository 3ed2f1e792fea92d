// Stand-in for Firebase App Indexing (firebase-appindexing), which no registry serves: builds a note entry of the index.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;

public class NoteDigitalDocumentBuilder {

    private String name;
    private String text;
    private String url;

    public NoteDigitalDocumentBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public NoteDigitalDocumentBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public NoteDigitalDocumentBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /** An entry needs a name and a URL. */
    public Indexable build() {
        if (name == null || url == null) {
            throw new IllegalStateException("name and url are required");
        }
        return new Entry(name, text, url);
    }

    private static class Entry extends Indexable {
        Entry(String name, String text, String url) {
            super(name, text, url);
        }
    }
}
