// Stand-in for Firebase App Indexing (firebase-appindexing), which no registry serves: a user action on a page of the app.
package com.google.firebase.appindexing;

public class Action {

    final String type;
    final String name;
    final String url;

    /** Made by com.google.firebase.appindexing.builders.Actions. */
    protected Action(String type, String name, String url) {
        this.type = type;
        this.name = name;
        this.url = url;
    }
}
