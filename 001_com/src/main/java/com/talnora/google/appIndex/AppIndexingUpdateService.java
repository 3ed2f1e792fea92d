/*
 * Rebuilds the Firebase App Index from the recipes saved in EfunAppIndexDb, as background work run
 * by JobIntentService. enqueueWork schedules the job with an empty Intent. onHandleWork reads
 * every stored recipe, turns each non-null one into a note document with its name, description and
 * URL, and sends them all in a single update call.
 */
package com.talnora.google.appIndex;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Indexables;

import java.util.ArrayList;
import java.util.List;

public class AppIndexingUpdateService extends JobIntentService {
    /**
     * JobIntentService expects the same job id every time work is enqueued for this service class.
     */
    private static final int UNIQUE_JOB_ID = 42;

    public static void enqueueWork(Context context) {
        enqueueWork(context, AppIndexingUpdateService.class, UNIQUE_JOB_ID, new Intent());
    }

    @Override
    protected void onHandleWork(Intent intent) {
        ArrayList<Indexable> list = new ArrayList<>();
        List<EfunRecipe> recipes = getAllRecipes(this);
        if (recipes != null && recipes.size() > 0) {
            for (EfunRecipe recipe : recipes) {
                if (recipe != null) {
                    Indexable indexable =
                            Indexables.noteDigitalDocumentBuilder()
                                    .setName(recipe.getName())
                                    .setText(recipe.getDesc())
                                    .setUrl(recipe.getUrl())
                                    .build();
                    list.add(indexable);
                }
            }
            // No update call is made when the store held no usable recipes.
            if (list.size() > 0) {
                Indexable[] indexables = list.toArray(new Indexable[list.size()]);
                FirebaseAppIndex.getInstance().update(indexables);
            }
        }
    }

    private List<EfunRecipe> getAllRecipes(Context context) {
        return EfunAppIndexDb.getValues(context);
    }
}
