/*
 * Provides one string-to-string LRU memory cache for each process, created on first use by get and
 * kept in a static map keyed by the process id. Entries are added only when the key is absent, and
 * their size is counted in kilobytes.
 */
package com.talnora.ads.adjust.util;

import android.util.Log;
import android.util.LruCache;

import java.util.HashMap;
import java.util.Map;

public class EfunCacheMgr {

    private static final String TAG = "EfunCacheMgr";
    private LruCache<String, String> mMemoryCache;

    private static Map<String , EfunCacheMgr> mInstanceMap = new HashMap<>();

    public static EfunCacheMgr get() {
        // The key is "EfunCacheMgr_" plus the process id, so each process that loads this class
        // gets its own instance.
        EfunCacheMgr instance = mInstanceMap.get(myPid());
        if (instance == null) {
            Log.d(TAG, "new EfunCacheMgr");
            instance = new EfunCacheMgr();
            mInstanceMap.put(myPid(), instance);
        }
        return instance;
    }

    private EfunCacheMgr() {
        long maxSize = Runtime.getRuntime().maxMemory();
        // The cache limit is one sixteenth of the maximum heap, counted in KB; a 256 MB heap gives
        // 262,144 KB / 16 = 16,384 units.
        int cacheSize = (int) (maxSize/1024)/16;
        mMemoryCache = new LruCache<String, String>(cacheSize) {
            @Override
            protected int sizeOf(String key, String value) {
                // The size of a value is its default-charset byte length divided by 1024 with
                // integer division, so a 3,000-byte value counts as 2 units.
                return value.getBytes().length/1024;
            }
        };
    }
    public void addObjToMemoryCache(String key, String value) {
        // An existing key is never overwritten; the lookup also marks that entry as recently used.
        if (getObjFromMemCache(key) == null) {
            mMemoryCache.put(key, value);
        }
    }

    public String getObjFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    public void remove(String key) {
        mMemoryCache.remove(key);
    }
    private static String myPid() {
        return TAG + "_" + android.os.Process.myPid();
    }
}
