// Stand-in for the forum SDK's recording starter (com.naver.glink.android.sdk.PlugRecordManager), a part of the bundled SDK that is not in the tree.
package com.naver.glink.android.sdk;

import android.app.Activity;

import com.naver.plug.cafe.ui.parent.plugfragment.activityresult.ActivityResultHandler;
import com.naver.plug.cafe.ui.record.RecordInfo;
import com.naver.plug.ui.record.RecordEvents;
import com.naver.plug.ui.record.RecordService;

/**
 * Starts the game's own screen recording once the user has allowed the screen capture.
 */
class PlugRecordManager {

    static void doStartRecord(ActivityResultHandler resultHandler, Activity activity) {
        if (resultHandler.getResultCode() != Activity.RESULT_OK || resultHandler.getData() == null) {
            return;
        }
        RecordEvents.startRecordService(activity, resultHandler.getResultCode(), resultHandler.getData(),
                RecordInfo.createDefault(), RecordService.RECORD_TYPE.CUSTOM);
    }
}
