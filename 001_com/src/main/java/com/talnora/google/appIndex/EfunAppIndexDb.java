/*
 * Stores app-index recipes in a private SharedPreferences file, one entry per recipe. Each key is
 * the result of EfunCipher.encryptEfunData on the recipe URL, and each value is the encrypted JSON
 * of name, desc and url. Every method holds the shared static LOCK while it works, so calls
 * through this class do not interleave. Writes use commit, which finishes before the method
 * returns. EfunAppIndexManager writes and removes entries as recipes are indexed, and
 * AppIndexingUpdateService reads them all back to re-index.
 */
package com.talnora.google.appIndex;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnora.core.cipher.EfunCipher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class EfunAppIndexDb {

    /**
     * One monitor for all methods, so calls from different threads in this process run one at a
     * time.
     */
    private static final Object LOCK = new Object();
    private final static String DB_NAME = "AppIndexDB";
    private final static String KEY_NAME = "name";
    private final static String KEY_DESC = "desc";
    private final static String KEY_URL = "url";

    static List<EfunRecipe> getValues(Context context) {
        synchronized (LOCK) {
            SharedPreferences sp = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
            Map<String, ?> result = sp.getAll();
            List<EfunRecipe> recipes = new ArrayList<>();
            if (result != null && result.size() > 0) {
                Set<String> set = result.keySet();
                for (String key : set) {
                    // Each value is the encrypted JSON written by update; entries with an empty
                    // value are skipped.
                    String value = (String) result.get(key);
                    if (value != null && value.length() > 0) {
                        String json = EfunCipher.decryptEfunData(value);
                        // An entry that does not decrypt to valid JSON, or that lacks any of the
                        // three keys, throws and is dropped by the catch blocks, so one bad entry
                        // does not stop the rest.
                        try {
                            EfunRecipe recipe = new EfunRecipe();
                            JSONObject jsonObject = new JSONObject(json);
                            recipe.setName(jsonObject.getString(KEY_NAME));
                            recipe.setDesc(jsonObject.getString(KEY_DESC));
                            recipe.setUrl(jsonObject.getString(KEY_URL));
                            recipes.add(recipe);
                        } catch (Exception e) {
                            // skip entries that cannot be parsed
                        } catch (Error e) {
                            // skip entries that cannot be parsed
                        }
                    }
                }
            }
            // Always a list, empty when the file has no usable entries; its order follows the
            // iteration order of the map from getAll.
            return recipes;
        }
    }

    static boolean hasKey(Context context, String url) {
        synchronized (LOCK) {
            // Keys are stored in encrypted form, so the plain URL goes through the same call
            // before the lookup.
            url = EfunCipher.encryptEfunData(url);
            SharedPreferences sp = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
            return sp.contains(url);
        }
    }

    static void removeByKey(Context context, String url) {
        synchronized (LOCK) {
            url = EfunCipher.encryptEfunData(url);
            SharedPreferences sp = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
            if (sp.contains(url)) {
                SharedPreferences.Editor editor = sp.edit();
                editor.remove(url);
                editor.commit();
            }
        }
    }

    static void update(Context context, EfunRecipe recipe) {
        synchronized (LOCK) {
            try {
                // The encrypted URL is the key, so saving a second recipe with the same URL
                // replaces the first.
                String url = EfunCipher.encryptEfunData(recipe.getUrl());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(KEY_NAME, recipe.getName());
                jsonObject.put(KEY_DESC, recipe.getDesc());
                jsonObject.put(KEY_URL, recipe.getUrl());
                String json = EfunCipher.encryptEfunData(jsonObject.toString());
                SharedPreferences sp = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(url, json);
                editor.commit();
            } catch (Exception e) {
                // ignore failures while storing the recipe
            } catch (Error e) {
                // ignore failures while storing the recipe
            }
        }
    }

    static void clear(Context context) {
        synchronized (LOCK) {
            SharedPreferences sp = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            editor.commit();
        }
    }

}
