/*
 * Logs a fixed marker and sends one status event whose code is the class name, so ActionScript
 * gets an acknowledgement; arguments are ignored and the return is null.
 */
package cn.lanterel.korea;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class EfunAdsBeforeLoginFunction implements FREFunction {

    private String TAG = "EfunAdsBeforeLoginFunction";
    private FREContext _context;

    @Override
    public FREObject call(final FREContext context, FREObject[] args) {
        _context = context;
        Log.d(TAG, "---------EfunAdsBeforeLoginFunction -------");
        _context.dispatchStatusEventAsync(TAG, "EfunAdsBeforeLoginFunction 返回");
        return null;
    }
}
