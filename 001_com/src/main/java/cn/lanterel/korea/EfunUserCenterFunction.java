/*
 * Opens the SDK member center using four strings taken from the first ActionScript argument, and
 * relays a restart request back as status events. The callback can fire after call has returned,
 * and it reads the _context field, which each call overwrites.
 */
package cn.lanterel.korea;

import android.util.Log;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.talnora.sdk.callback.EfunMemberCenterCallback;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunMemberCenterEntity;

public class EfunUserCenterFunction implements FREFunction {

    private String TAG = "EfunUserCenterFunction";
    private FREContext _context;

    @Override
    public FREObject call(final FREContext context, FREObject[] args) {
        _context = context;
        Log.d(TAG, "---------EfunUserCenterFunction -------");
        try
        {
            // args[0] must be an array of at least four items, in the order user id, unique id,
            // server id, active id; a missing array or item throws and is handled by the catch
            // below.
            FREArray array = (FREArray)args[0];
            String user_id = array.getObjectAt(0).getAsString();
            String unique_id = array.getObjectAt(1).getAsString();
            String server_id = array.getObjectAt(2).getAsString();
            String acitve_id = array.getObjectAt(3).getAsString();

            // The constructor receives user_id, server_id, server_id, user_id, unique_id,
            // acitve_id, acitve_id, null, and then the callback.
            EfunMemberCenterEntity memberCenter = new EfunMemberCenterEntity(user_id, server_id,
                    server_id, user_id, unique_id,
                    acitve_id, acitve_id, null, new EfunMemberCenterCallback() {
                @Override
                public void onProcessFinished(int callbackType, Object object) {
                    // 2：需要重启游戏
                    if (2 == callbackType) {
                        _context.dispatchStatusEventAsync(TAG, "onRestar");
                        _context.dispatchStatusEventAsync(TAG, "{\"tag\":\"onRestar\",\"msg\":\"ok\"}");
                        Log.i("efun", "onRestar");
                    }
                }
            });
            EfunSDK.getInstance().efunMemberCenter(context.getActivity(), memberCenter);
        }
        catch (Exception e)
        {
            // A failure is reported only as this status event, and call still returns null.
            _context.dispatchStatusEventAsync(TAG, "onRestar error:" + e.getMessage());
        }
        return null;
    }
}
