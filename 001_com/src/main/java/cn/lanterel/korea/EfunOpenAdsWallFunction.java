/*
 * Opens the SDK's ads wall web page over the AIR activity, after first telling ActionScript that
 * the call arrived. The status event is dispatched before the page opens, so it confirms the call
 * rather than the page being shown.
 */
package cn.lanterel.korea;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.talnora.sdk.callback.EfunWebviewCallback;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity;

public class EfunOpenAdsWallFunction implements FREFunction {

    private String TAG = "EfunOpenAdsWallFunction";
    private FREContext _context;

    @Override
    public FREObject call(final FREContext context, FREObject[] args) {
        _context = context;
        Log.d(TAG, "---------EfunOpenAdsWallFunction -------");
        _context.dispatchStatusEventAsync(TAG, "EfunOpenAdsWallFunction 返回");
        // onFinish is empty, so no event reports the page closing, unlike
        // PopupPermissionDialogFunction.
        EfunWebviewCallback efunWebviewCallback = new EfunWebviewCallback(){
            @Override
            public void onFinish(){}
        };
        EfunWebPageEntity efunWebPageEntity = EfunWebPageEntity.getAdsWallEntity(efunWebviewCallback);
        EfunSDK.getInstance().efunOpenWebPage(context.getActivity(), efunWebPageEntity);
        return null;
    }
}
