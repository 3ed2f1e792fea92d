// Stand-in for Firebase App Indexing (firebase-appindexing), which no registry serves: one entry of the on-device index.
package com.google.firebase.appindexing;

public class Indexable {

    final String name;
    final String text;
    final String url;

    /** Made by the builders of com.google.firebase.appindexing.builders. */
    protected Indexable(String name, String text, String url) {
        this.name = name;
        this.text = text;
        this.url = url;
    }
}
