/*
 * Reads six strings from the first ActionScript argument and passes them to PayEntrance.pay on the
 * AIR activity. Any exception is reported as a "pay error:" status event, and null is returned.
 */
package cn.lanterel.korea;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.kr.yttx.ui.PayEntrance;

public class PayFunction implements FREFunction {

    private String TAG = "KoreaPay";
    private FREContext _context;

    @Override
    public FREObject call(final FREContext context, FREObject[] args) {
        _context = context;

        try {

            // args[0] must be an array of at least six items; a shorter array or a non-array
            // throws into the catch.
            FREArray array = (FREArray) args[0];
            // 获取对象里的字符串

            String order_uuid = array.getObjectAt((long) 0).getAsString();
            String user_id = array.getObjectAt((long) 1).getAsString();
            String server_id = array.getObjectAt((long) 2).getAsString();
            String role_id = array.getObjectAt((long) 3).getAsString();
            String uuid = array.getObjectAt((long) 4).getAsString();
            String product_id = array.getObjectAt((long) 5).getAsString();

            // Index 4 (uuid) is passed before index 3 (role_id), so the argument order differs
            // from the array order.
            PayEntrance.pay(context.getActivity(), order_uuid, user_id, server_id, uuid, role_id, product_id);

        } catch (Exception e) {
            _context.dispatchStatusEventAsync(TAG, "pay error:" + e.getMessage());
        }

        return null;
    }

}
