// Stand-in for the forum SDK's Gson holder (com.naver.plug.cafe.util.json.GsonProvider), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.util.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson the SDK reads and writes its JSON with.
 */
public class GsonProvider {

    private static final Gson gson = new GsonBuilder().create();

    public static Gson getGson() {
        return gson;
    }
}
