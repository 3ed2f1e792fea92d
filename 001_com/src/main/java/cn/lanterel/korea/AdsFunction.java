/*
 * Logs a fixed line and sends one status event tagged KoreaAds to ActionScript, ignoring every
 * argument and returning null.
 */
package cn.lanterel.korea;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class AdsFunction implements FREFunction {

    private String TAG = "KoreaAds";
    private FREContext _context;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        _context = context;
        Log.d(TAG, "---------广告 -------");
        _context.dispatchStatusEventAsync(TAG, "广告 返回");
        return null;
    }
}
