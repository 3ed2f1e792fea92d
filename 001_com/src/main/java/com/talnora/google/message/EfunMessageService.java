/*
 * Shows a system-alert dialog for a pushed message when the service is started with the same
 * title, body and data extras that the EfunDataParse broadcasts carry. The submit button passes
 * the data map to EfunDataParse.showMessageByType. Each button stops the service for the start id
 * that showed its dialog.
 */
package com.talnora.google.message;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import java.util.HashMap;

/**
 * <p>类描述:弹框的主要方法 </p>
 */

public class EfunMessageService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    public Context getContext(){
        return this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String title = intent.getStringExtra("efun_firebase_message_title");
        String body = intent.getStringExtra("efun_firebase_message_body");
        // The cast assumes the extra was stored as a HashMap. map is null when the extra is
        // absent.
        final HashMap<String, String> map = (HashMap<String, String>) intent.getSerializableExtra("efun_firebase_message_data");

        //这个服务程序,点击确定时一定要停止Service;不然会一直开着的;

        AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
        builder.setTitle(title).setMessage(body);
        builder.setNeutralButton("submit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                EfunDataParse parse = new EfunDataParse();
                parse.showMessageByType(getContext(), map);
                // stopSelf(startId) stops the service only if no later start has arrived. With
                // several dialogs open, the service keeps running until the newest dialog's button
                // is pressed.
                stopSelf(startId);
            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                stopSelf(startId);
            }
        });

        AlertDialog alert = builder.create();
        // This window type lets a dialog built from a Service context, which has no activity
        // window, appear over other apps. This normally requires the system alert window
        // permission.
        alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        alert.show();
        // Either button stops the service, unless a later message has started it again. A dialog
        // lost with the process is not shown again, so the system does not restart the service.
        return START_NOT_STICKY;
    }
}
