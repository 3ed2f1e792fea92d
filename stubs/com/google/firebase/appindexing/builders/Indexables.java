// Stand-in for Firebase App Indexing (firebase-appindexing), which no registry serves: builders of index entries.
package com.google.firebase.appindexing.builders;

public class Indexables {

    public static NoteDigitalDocumentBuilder noteDigitalDocumentBuilder() {
        return new NoteDigitalDocumentBuilder();
    }
}
