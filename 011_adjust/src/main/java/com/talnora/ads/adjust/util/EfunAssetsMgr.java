/*
 * Loads a text file from the app's assets and turns one top-level object of a JSON file into a map
 * from lowercased event names to string values. parseJsonToMap reads the file through
 * parseFileFromAssets. A read failure gives an empty string, which leaves the map empty.
 */
package com.talnora.ads.adjust.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EfunAssetsMgr {
    private static String TAG = EfunAssetsMgr.class.getSimpleName();
    private static final String eventTrackFilePath = "efunad_android_gamecodetest.json";

    /**
     * Returns the whole asset decoded with the platform default charset, or an empty string if
     * opening or reading throws; a missing file also logs its path.
     */
    public static String parseFileFromAssets(Context context, String filePath) {
        String json = "";
        try {
            InputStream is = context.getAssets().open(filePath);
            int length = is.available();

            // The buffer size comes from available() on the freshly opened stream.
            byte[] buffer = new byte[length];
            is.read(buffer);
            is.close();
            json = new String(buffer);
            Log.d(TAG, "result:" + json);
        } catch (IOException e) {
            e.printStackTrace();
            if (e instanceof FileNotFoundException) {
                Log.e(TAG, "没找到文件：" + filePath);
            }
        }

        return json;
    }

    /**
     * The appKey must name an object at the top level of the file; its entries become the map.
     */
    public static Map<String, String> parseJsonToMap(Context context, String appKey, String filePath) {
        Map<String, String> map = new HashMap<>(16);
        String json = parseFileFromAssets(context, filePath);
        if (!TextUtils.isEmpty(json)) {
            /**
             * scheme:
             * {
             *     "appKey":{
             *         "event":"value",
             *         ...
             *     },
             *     ...
             * }
             */
            try {
                JSONObject rootJson = new JSONObject(json);
                // getJSONObject throws when appKey is absent or not an object, and the catch then
                // returns the still empty map.
                JSONObject keyJson = rootJson.getJSONObject(appKey);
                for (Iterator<String> it = keyJson.keys(); it.hasNext(); ) {
                    String event = it.next();
                    // Keys are lowercased with Locale.ENGLISH so the result does not depend on the
                    // device locale, e.g. "Purchase" becomes "purchase"; keys differing only in
                    // case collapse into one entry.
                    map.put(event.toLowerCase(Locale.ENGLISH), keyJson.optString(event));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
