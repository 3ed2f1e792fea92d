// Stand-in for the forum SDK's lounge upload event (com.naver.plug.moot.sos.MootUploaderEvent), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.sos;

import com.naver.plug.moot.sos.entity.PostingStepData;

/**
 * Posted as a lounge post is sent: going, each upload done, success (with the post), cancel or
 * error (with a message).
 */
public class MootUploaderEvent {

    public enum BROAD_TYPE {
        GOING, EACH_DOWNLOAD_COMEPLETE, SUCCESS, CANCEL, ERROR
    }

    public final BROAD_TYPE type;
    public final PostingStepData postingStepData;
    public final String message;

    public MootUploaderEvent(BROAD_TYPE type, PostingStepData postingStepData, String message) {
        this.type = type;
        this.postingStepData = postingStepData;
        this.message = message;
    }
}
