/*
 * Passes SDK event tracking on to the market's IEfunTrack, which is made once through
 * EfunTrackFactory and then kept. init and trackingEvent both refuse to run off the main thread:
 * they show a message and return without tracking.
 */
package com.talnora.interfaces.feature.track;

import android.app.Activity;

import com.talnora.interfaces.common.EfunBaseDelegate;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;

/**
 * 事件统计模块: efunTrackEvent of the SDK. The implementation is made by init, or by the first
 * event when init has not run.
 */
public class EfunTrack extends EfunBaseDelegate {

    private IEfunTrack mEfunTrack;

    @Override
    public void init(Activity activity) {
        if (!isMainThread()) {
            showMsg(activity);
            return;
        }
        track(activity);
    }

    /**
     * Shared by init and trackingEvent, so whichever of them runs first on the main thread builds
     * the tracker.
     */
    private IEfunTrack track(Activity activity) {
        if (mEfunTrack == null) {
            mEfunTrack = EfunTrackFactory.getInstance().create(activity);
        }
        return mEfunTrack;
    }

    public void trackingEvent(Activity activity, EfunTrackingEventEntity entity) {
        if (!isMainThread()) {
            showMsg(activity);
            return;
        }
        track(activity).trackingEvent(activity, entity);
    }
}
