// Stand-in for Firebase App Indexing (firebase-appindexing), which no registry serves: the app's on-device index, kept in memory by URL.
package com.google.firebase.appindexing;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseAppIndex {

    private static final FirebaseAppIndex INSTANCE = new FirebaseAppIndex();

    private final Map<String, Indexable> index = new LinkedHashMap<String, Indexable>();

    public static FirebaseAppIndex getInstance() {
        return INSTANCE;
    }

    /** Adds the entries, replacing those with the same URL. */
    public synchronized void update(Indexable... indexables) {
        // Applies at once and returns nothing; the library returns a Task<Void> to await.
        for (Indexable indexable : indexables) {
            index.put(indexable.url, indexable);
        }
    }

    public synchronized void remove(String... urls) {
        for (String url : urls) {
            index.remove(url);
        }
    }

    public synchronized void removeAll() {
        index.clear();
    }
}
