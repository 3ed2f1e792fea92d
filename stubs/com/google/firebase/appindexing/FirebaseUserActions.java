// Stand-in for Firebase App Indexing (firebase-appindexing), which no registry serves: the user actions in progress, kept in memory.
package com.google.firebase.appindexing;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUserActions {

    private static final FirebaseUserActions INSTANCE = new FirebaseUserActions();

    private final List<Action> started = new ArrayList<Action>();

    public static FirebaseUserActions getInstance() {
        return INSTANCE;
    }

    /**
     * Returns nothing and only records the action; the library's start and end return a
     * Task<Void>.
     */
    public synchronized void start(Action action) {
        if (action == null) {
            throw new IllegalArgumentException("action is null");
        }
        started.add(action);
    }

    /** Ends the started action of the same type, name and URL. */
    public synchronized void end(Action action) {
        if (action == null) {
            throw new IllegalArgumentException("action is null");
        }
        for (int i = 0; i < started.size(); i++) {
            Action a = started.get(i);
            if (a.type.equals(action.type) && a.name.equals(action.name) && a.url.equals(action.url)) {
                started.remove(i);
                return;
            }
        }
    }
}
