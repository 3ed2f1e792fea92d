/*
 * Reports the SHA hash of each app signing certificate to ActionScript, then initializes the
 * EfunSDK and runs its onCreate hook. Hash failures are caught and reported, but SDK setup runs
 * either way.
 */
package cn.lanterel.korea;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.talnora.sdk.entrance.EfunSDK;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class InitFunction implements FREFunction {

    private String TAG = "KoreaInit";
    private FREContext _context;

    @Override

    public FREObject call(final FREContext context, FREObject[] args) {
        _context = context;

        // 输出签名哈希
        PackageInfo packageInfo = null;
        try {
            // GET_SIGNATURES fills packageInfo.signatures, and the loop sends one HashKey event
            // per certificate.
            packageInfo = context.getActivity().getPackageManager()
                    .getPackageInfo(context.getActivity().getPackageName(),
                            PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                MessageDigest md;
                // "SHA" resolves to SHA-1, so each digest is 20 bytes, which Base64 encodes as 28
                // characters. Flag 0 is Base64.DEFAULT, which appends a line break, so the sent
                // string ends with a newline.
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey = Base64.encodeToString(md.digest(),0);

                Log.i("efunLog", "hashkey=" + hashKey);
                _context.dispatchStatusEventAsync("HashKey", "hashkey="+ hashKey);

            }

        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "---------NameNotFoundException-------");
            _context.dispatchStatusEventAsync(TAG, "NameNotFoundException");
        } catch (NoSuchAlgorithmException e) {
            Log.d(TAG, "---------NoSuchAlgorithmException-------");
            _context.dispatchStatusEventAsync(TAG, "NoSuchAlgorithmException");
        }



        /**
         *
         * 初始化方法
         */
        EfunSDK.getInstance().initial(context.getActivity());
        // onCreate runs here and also from ExtensionContext on STARTED, so the SDK can receive it
        // more than once.
        EfunSDK.getInstance().onCreate(context.getActivity(), null);
        Log.d(TAG, "---------初始化返回-------");
        _context.dispatchStatusEventAsync(TAG, "初始化返回");
        return null;
    }

}
