/*
 * Contract of a market's event tracker. EfunTrack calls trackingEvent only on the main thread,
 * after making the tracker if it has to.
 */
package com.talnora.interfaces.feature.track;

import android.app.Activity;

import com.talnora.interfaces.common.ILifeCircle;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;

/**
 * 事件统计: sends a game's event to the tracking channels; lifecycle calls come from ILifeCircle.
 */
public interface IEfunTrack extends ILifeCircle {

    void trackingEvent(Activity activity, EfunTrackingEventEntity entity);
}
