/*
 * Defers starting a recording until an activity result arrives: when the ActivityResultHandler
 * reports a result, onResult calls PlugRecordManager.doStartRecord with the same handler and the
 * captured Activity.
 */
package com.naver.glink.android.sdk;

import android.app.Activity;

import com.naver.plug.cafe.ui.parent.plugfragment.activityresult.ActivityResultHandler;

final class RecordStartTask implements ActivityResultHandler.OnResultListener {

    private final ActivityResultHandler resultHandler;
    private final Activity activity;

    private RecordStartTask(ActivityResultHandler resultHandler, Activity activity) {
        this.resultHandler = resultHandler;
        this.activity = activity;
    }

    @Override
    public void onResult() {
        PlugRecordManager.doStartRecord(resultHandler, activity);
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static ActivityResultHandler.OnResultListener create(ActivityResultHandler resultHandler, Activity activity) {
        return new RecordStartTask(resultHandler, activity);
    }

}
