// Stand-in for Firebase App Indexing (firebase-appindexing), which no registry serves: builders of user actions.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Action;

public class Actions {

    /** The user views the page of the app at url. */
    public static Action newView(String name, String url) {
        if (name == null || url == null) {
            throw new IllegalArgumentException("name and url are required");
        }
        return new ViewAction(name, url);
    }

    private static class ViewAction extends Action {
        ViewAction(String name, String url) {
            super("ViewAction", name, url);
        }
    }
}
