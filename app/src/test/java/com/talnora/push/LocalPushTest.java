/*
 * Robolectric tests that drive the SDK entry point's local-push scheduling and cancelling and then
 * inspect the shadowed alarm and notification managers. Each test gets a fresh activity, hands the
 * EfunSDK singleton a push built by push(), and reads back what AlarmManager holds. A notice
 * appears only in a fixed order: schedule, peek the alarm, fire it, then idle the main looper
 * before reading the notifications. tearDown clears NotificationUtil's stored messages so that one
 * test's notices cannot leak into the next.
 */
package com.talnora.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.talnora.google.EfunFirebaseManager;
import com.talnora.google.localpush.EfunLocalPushEntity;
import com.talnora.push.utils.NotificationUtil;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunPushEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * Local pushes the game schedules: the alarm is set for the wait given, and when it goes off the
 * receiver shows the notice; a cancelled push leaves no alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through its lifecycle, so its context can reach the system
        // services the SDK uses.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        NotificationUtil.clearNotificationMessages();
    }

    @Test
    public void scheduledPushFiresAtItsTimeAndShowsItsNotice() {
        long before = System.currentTimeMillis();
        // The wait is 90 seconds, which the next assertion turns into 90000 ms.
        EfunSDK.getInstance().efunPushScheduleLocal(activity, push("stamina", 90));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager()).peekNextScheduledAlarm();
        assertNotNull(alarm);
        // The trigger time is set while the call runs, so it is checked against a window: the
        // earliest bound is the time read before scheduling plus 90000 ms, and the latest is the
        // time now plus 90000 ms.
        assertTrue(alarm.getTriggerAtMs() >= before + 90000 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 90000);
        assertTrue("nothing shown before its time", notifications().isEmpty());

        // Firing the alarm by hand stands in for the real wait, so the test does not have to
        // sleep.
        shadowOf(alarmManager()).fireAlarm(alarm);
        // The broadcast from the fired alarm is handled on the main looper, so its queued work
        // must run before any notice can be counted.
        ShadowLooper.idleMainLooper();

        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        assertEquals("Stamina is full", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Come back and play", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    @Test
    public void cancelledPushLeavesNoAlarm() {
        // An entity with only the key "daily" is used for the lookup, since the check is made by
        // key.
        EfunLocalPushEntity daily = new EfunLocalPushEntity.BuilderDelayedPush("daily").build();
        EfunSDK.getInstance().efunPushScheduleLocal(activity, push("daily", 600));
        assertNotNull(shadowOf(alarmManager()).peekNextScheduledAlarm());
        assertTrue(new EfunFirebaseManager().efunLocalNoticeCheckByKey(activity, daily));

        // The push passed here has a wait of 0 and the same key; the test expects the earlier
        // alarm and the stored key to be gone.
        EfunSDK.getInstance().efunPushCancelLocal(activity, push("daily", 0));

        assertNull(shadowOf(alarmManager()).peekNextScheduledAlarm());
        assertFalse(new EfunFirebaseManager().efunLocalNoticeCheckByKey(activity, daily));
    }

    @Test
    public void schedulingTheSameKeyAgainReplacesTheEarlierPush() {
        EfunSDK.getInstance().efunPushScheduleLocal(activity, push("event", 600));
        EfunSDK.getInstance().efunPushScheduleLocal(activity, push("event", 1200));

        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(alarmManager()).getScheduledAlarms();
        assertEquals(1, alarms.size());
        // The second wait is 1200 s, or 1,200,000 ms. The bound of 1,100,000 ms leaves 100 s of
        // slack and is still well above the first push's 600,000 ms, so the one remaining alarm
        // must be the later push.
        assertTrue(alarms.get(0).getTriggerAtMs() >= System.currentTimeMillis() + 1100000);
    }

    /**
     * The wait is in seconds; the tests multiply it by 1000 to get milliseconds. Every push gets
     * the same title and body, and only the key and wait change.
     */
    private static EfunPushEntity push(String key, long waitSeconds) {
        return new EfunPushEntity.BuildPushScheduleLocal().setKey(key).setTitle("Stamina is full")
                .setBody("Come back and play").setWaitTime(waitSeconds)
                .setUserId("100001").setServerCode("s1").setRoleId("r9").build();
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }
}
