/*
 * Starts the SDK login flow with auto-login off and turns the asynchronous result into a JSON
 * status event tagged KoreaLogin. The result code picks one of three payloads: success, back-key
 * cancel, or failure carrying the SDK message.
 */
package cn.lanterel.korea;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;

public class LoginFunction implements FREFunction {

    private String TAG = "KoreaLogin";
    private FREContext _context;

    @Override
    public FREObject call(final FREContext context, FREObject[] args) {
        _context = context;

        Log.d(TAG, "---------登陆 -------");
        //定义登录回调
        OnEfunLoginListener efunLoginListener = new OnEfunLoginListener() {
            @Override
            public void onFinishLoginProcess(LoginParameters params) {
                String message = params.getMessage();
                // Codes 1000 and 1006 both count as success. For example, code 1006 with user id
                // 42 sends a JSON object whose userId is "42", alongside sign, msg and timestamp,
                // all as strings.
                if ("1000".equals(params.getCode()) || "1006".equals(params.getCode())) {
                    String sign = params.getSign();
                    // Concatenating with "" turns the user id and timestamp into strings whatever
                    // their type.
                    String userId = "" + params.getUserId();
                    String timestamp = "" + params.getTimestamp();
                    params.getFbId();
                    params.getUserIconUrl();
                    Log.d(TAG, "登录成功, UserId : " + userId);
                    String msg = "{\"tag\":\"登陆成功\",\"userId\":\"" + userId +"\",\"sign\":\"" + sign +"\",\"msg\":\""+message+"\",\"timestamp\":\"" + timestamp + "\"}";
                    _context.dispatchStatusEventAsync(TAG, msg);
                } else if ("1101".equals(params.getCode())) {
                    Log.d(TAG, "返回键取消登录");
                    String msg = "{\"tag\":\"点击back\"}";
                    _context.dispatchStatusEventAsync(TAG, msg);
                } else {
                    String msg = "{\"tag\":\"登陆失败\",\"msg\":\"" + message +"\"}";
                    _context.dispatchStatusEventAsync(TAG, msg);
                }
            }
        };
        //构造登录对象
        EfunLoginEntity efunLoginEntity = new EfunLoginEntity(efunLoginListener);
        //设置是否自动登录
        efunLoginEntity.setAutoLogin(false);
        //调用登录接口
        EfunSDK.getInstance().efunLogin(context.getActivity(), efunLoginEntity);
        return null;
    }

}
