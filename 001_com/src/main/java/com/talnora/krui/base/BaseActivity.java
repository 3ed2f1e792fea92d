/*
 * Gives activities a permission flow that at present reports success at once, and a check for
 * storage access. requestPermissions routes into requestPermissionsResult, which subclasses
 * override to react. checkSDPermission first asks checkPrivateUUID and probes external storage
 * only when that returns false.
 */
package com.talnora.krui.base;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;

import com.talnora.core.tools.EfunLocalUtil;

import java.io.File;

public class BaseActivity extends Activity {
    protected static final int CUSTOMER_SERVICE = 60;

    /**
     * 获取外部存储权限
     */
    private final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * 请求该activity的运行时权限，当前没有需要请求的权限，直接回调请求成功。
     *
     * @param requestCode
     */
    protected void requestPermissions(final int requestCode) {
        // permissionLength is always 0, so the else branch runs and requestPermissionsResult gets
        // true with null arrays. The system callback below passes false instead, which lets
        // overrides tell the immediate path from the system path.
        int permissionLength = Math.abs(0);
        if (permissionLength != 0) {
            ActivityCompat.requestPermissions(this, new String[permissionLength], requestCode);
        } else {
            requestPermissionsResult(true, requestCode, null, null);
        }
    }

    /**
     * 请求权限回调
     *
     * @param requestPermissionsResult
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    protected void requestPermissionsResult(boolean requestPermissionsResult,
                                            int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        requestPermissionsResult(false, requestCode, permissions, grantResults);
    }

    /**
     * 写SD的权限用来判断的，读媒体，以及读写手机存储都是同意，所以只要操作一个写就可以了,请使用前先请求requestPermissions(int
     * requestCode)
     *
     * @return
     */
    protected boolean checkSDPermission() {

        if (checkPrivateUUID()) {
            //有Private UUID
            return true;
        }
        // Below API 23, access is assumed and true is returned. From 23 on, the probe creates
        // test.xml as a directory when it is absent and deletes it when it is present, so across
        // calls the result alternates between the mkdirs and delete outcomes. Any exception falls
        // through to false.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                File file = new File(Environment.getExternalStorageDirectory(),
                        "test.xml");
                if (!file.exists()) {
                    return file.mkdirs();
                } else {
                    return file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return true;
        }
        return false;

    }


    private boolean checkPrivateUUID(){
            boolean isPrivateUUID = false;
            // Exception and Error are both caught, so any failure inside isPrivateUUID reads as no
            // private UUID.
            try {
            isPrivateUUID = EfunLocalUtil.isPrivateUUID(this);
        } catch (Exception | Error e) {
        }
            if (isPrivateUUID) {
            //有Private UUID权限
                return true;
        }
            return false;
    }


}
