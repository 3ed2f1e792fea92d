/*
 * Keeps one in-memory string cache per process, stored in a static map under a key built from the
 * class name and the current pid, and created lazily by get(). The cache is an LruCache whose
 * budget is a sixteenth of the maximum heap, counted in KB.
 */
package com.talnora.ads.adjust.util;

import android.util.Log;
import android.util.LruCache;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存管理者
 */
public class EfunCacheMgr {
    private static final String TAG = EfunCacheMgr.class.getSimpleName();
    private static Map<String, EfunCacheMgr> mInstanceMap = new HashMap<>();
    private LruCache<String, String> mMemoryCache;


    /**
     * 按进程管理单例实现
     */
    public static EfunCacheMgr get() {
        EfunCacheMgr mgr = mInstanceMap.get(myPid());
        if (mgr == null) {
            Log.d(TAG, "new EfunCacheMgr");
            mgr = new EfunCacheMgr();
            mInstanceMap.put(myPid(), mgr);
        }
        return mgr;
    }

    /**
     * 根据当前进程号生成实例键
     */
    private static String myPid() {
        // For pid 1234 this gives "EfunCacheMgr_1234".
        return TAG + "_" + android.os.Process.myPid();
    }

    private EfunCacheMgr() {
        //获取可用内存最大值，使用内存超出这个值会OOM, LruCache内部通过
        // 构造函数传入缓存值，单位为KB。
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // 将可用内存的1/16用来作为缓存
        int cacheSize = maxMemory / 16;
        //为LruCache分配缓存
        mMemoryCache = new LruCache<String, String>(cacheSize) {
            //单位为KB，所以要除1024
            @Override
            protected int sizeOf(String key, String value) {
                // Integer division means a 3000-byte value counts as 2, and any value under 1024
                // bytes counts as 0.
                return value.getBytes().length / 1024;
            }
        };
    }

    /**
     * 向缓存中添加
     */
    public void addObjToMemoryCache(String sign, String value) {
        // The first value stored under a key is kept; later adds for that key are ignored until it
        // is removed or evicted.
        String obj = getObjFromMemCache(sign);
        if (obj != null) {
            return;
        }
        mMemoryCache.put(sign, value);
    }

    /**
     * 获取缓存中的数据
     */
    public String getObjFromMemCache(String sign) {
        // Returns null when the key was never added or has been evicted.
        return mMemoryCache.get(sign);
    }

    /**
     * 删除缓存中的数据
     */
    public void remove(String sign) {
        mMemoryCache.remove(sign);
    }
}
