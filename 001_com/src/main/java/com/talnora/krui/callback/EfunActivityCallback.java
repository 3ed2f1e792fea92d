/*
 * Declares a callback interface, extending EfunCallBack, whose methods mirror Android Activity
 * lifecycle steps, activity results and finish, so an implementer can be driven alongside an
 * activity.
 */
package com.talnora.krui.callback;

import android.content.Intent;
import android.os.Bundle;

import com.talnora.core.callback.EfunCallBack;

public interface EfunActivityCallback extends EfunCallBack{
    void onCreate(Bundle savedInstanceState);
    void onStart();
    void onResume();
    void onNewIntent(Intent intent);
    void onPause();
    void onStop();
    void onDestory();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void finish();

}
