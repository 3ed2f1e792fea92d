/*
 * Opens an SDK web page of type POP_WINDOW over the AIR activity and tells ActionScript when it
 * closes. The call returns null at once, and the closing is reported later through the callback as
 * a JSON status event.
 */
package cn.lanterel.korea;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.talnora.sdk.callback.EfunWebviewCallback;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity;

public class PopupPermissionDialogFunction implements FREFunction {

    private String TAG = "KoreaPopupPermissionDialog";
    private FREContext _context;

    @Override
    public FREObject call(final FREContext context, FREObject[] args) {
        _context = context;
        Log.d(TAG, "---------广告 -------");


        EfunWebPageEntity efunWebPageEntity = EfunWebPageEntity
                .getWebPageEntityWithType(EfunWebPageEntity.EfunWebPageType.POP_WINDOW, "", "",
                        "", new EfunWebviewCallback() {
                            @Override
                            public void onFinish() {
                                // The callback reads the _context field when the page closes, so a
                                // later call on this same instance sends the event to that call's
                                // context.
                                _context.dispatchStatusEventAsync(TAG, "{\"tag\":\"PopupPermissionDialog\",\"value\":\"ViewClosed\"}");
                            }
                        });
        EfunSDK.getInstance().efunOpenWebPage(context.getActivity(),
                efunWebPageEntity);
        return null;

    }
}
