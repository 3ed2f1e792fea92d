/*
 * Tracks one recipe per instance and mirrors it into Firebase App Indexing and EfunAppIndexDb.
 * onCreate must run first to set or clear the recipe. onStart then indexes the recipe, saves it
 * locally and starts a Firebase view action, and onStop ends a view action built from the same
 * recipe. onRemove and onClean delete one URL or everything from both the index and the local
 * store. Each path that reaches Firebase is skipped when getToken_2 returns null, and exceptions
 * and errors are printed rather than thrown.
 */
package com.talnora.google.appIndex;

import android.content.Context;
import android.util.Log;

import com.talnora.google.EfunFirebaseMessagingService;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Actions;
import com.google.firebase.appindexing.builders.Indexables;

public class EfunAppIndexManager {


    /**
     * Null until onCreate gets a non-empty name and URL; onStart also resets it to null when there
     * is no token, which makes a later onStop do nothing.
     */
    EfunRecipe recipe = null;

    public void onCreate(String recipeName, String recipeDescription, String recipeUrl) {
        // An empty name or URL clears any recipe from an earlier call, so the following onStart
        // and onStop do nothing.
        if (recipeName == null || ("").equals(recipeName)) {
            recipe = null;
            return;
        }
        if (recipeUrl == null || ("").equals(recipeUrl)) {
            recipe = null;
            return;
        }
        recipe = new EfunRecipe();
        recipe.setName(recipeName);
        recipe.setDesc(recipeDescription);
        recipe.setUrl(recipeUrl);
    }

    public void onStart(Context context) {
        if (EfunFirebaseMessagingService.getToken_2(context) == null) {
            recipe = null;
            return;
        }
        if (recipe != null) {
            try {
                indexRecipe(context);
                FirebaseUserActions.getInstance().start(getAction());
                Log.i("efun", "appIndex:添加成功");
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }
    }


    public void onStop() {
        if (recipe != null) {
            try {
                FirebaseUserActions.getInstance().end(getAction());
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }
    }

    public void onRemove(Context context, String url) {
        removeRecipe(context, url);
    }

    public void onClean(Context context) {
        removeAll(context);
    }

    private void indexRecipe(Context context) {
        if (EfunFirebaseMessagingService.getToken_2(context) == null) {
            return;
        }
        if (recipe != null) {
            try {
                Indexable recipeToIndex =
                        Indexables.noteDigitalDocumentBuilder()
                                .setName(recipe.getName())
                                .setText(recipe.getDesc())
                                .setUrl(recipe.getUrl())
                                .build();
                // The index update runs first; if it throws, the catch block skips the local save
                // as well.
                FirebaseAppIndex.getInstance().update(recipeToIndex);
                EfunAppIndexDb.update(context, recipe);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }
    }

    private void removeRecipe(Context context, String url) {
        if (EfunFirebaseMessagingService.getToken_2(context) == null) {
            return;
        }
        if (recipe != null) {
            try {
                FirebaseAppIndex.getInstance().remove(url);
                EfunAppIndexDb.removeByKey(context, url);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }
    }

    private void removeAll(Context context) {
        if (EfunFirebaseMessagingService.getToken_2(context) == null) {
            return;
        }
        try {
            FirebaseAppIndex.getInstance().removeAll();
            // Firebase removeAll runs before the local file is cleared, so a throw from it leaves
            // the local entries in place.
            EfunAppIndexDb.clear(context);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    private Action getAction() {
        // Builds a view action from the recipe name and URL; returns null when no recipe is held
        // or building fails.
        if (recipe != null) {
            try {
                return Actions.newView(recipe.getName(), recipe.getUrl());
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
