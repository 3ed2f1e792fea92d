/*
 * Default tracker: trackingEvent passes the activity and entity straight to the static
 * EfunEventMgr.trackEvent, and the lifecycle hooks are EfunBaseProduct's.
 */
package com.talnora.interfaces.feature.track.impl;

import android.app.Activity;

import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.track.IEfunTrack;
import com.talnora.interfaces.feature.track.util.EfunEventMgr;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;

/**
 * Hands the event to EfunEventMgr, which sends it to each channel that the entity and the
 * settings turn on.
 */
public class EfunTrackDefault extends EfunBaseProduct implements IEfunTrack {

    @Override
    public void trackingEvent(Activity activity, EfunTrackingEventEntity entity) {
        // Nothing is checked here; a null entity or activity goes on to EfunEventMgr as it is.
        EfunEventMgr.trackEvent(activity, entity);
    }
}
