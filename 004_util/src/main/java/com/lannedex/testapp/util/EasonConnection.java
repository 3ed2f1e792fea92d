/*
 * Receives the bind result, turns the binder into the AIDL interface and triggers
 * ConnectionUtil.init. The interface is cleared on disconnect and read by ConnectionUtil through
 * getmEason.
 */
package com.lannedex.testapp.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.lannedex.testapp.ITestAppAidlInterface;

public class EasonConnection implements ServiceConnection {
    private ITestAppAidlInterface mEason;

    public void onServiceConnected(ComponentName name, IBinder service) {

        Log.i("testapp", "onServiceConnected");

        // 实例化aidl通信接口
        mEason = ITestAppAidlInterface.Stub.asInterface(service);

        ConnectionUtil.init();

    }

    public void onServiceDisconnected(ComponentName name) {
        mEason = null;
    }

    public ITestAppAidlInterface getmEason() {
        return mEason;
    }

}
