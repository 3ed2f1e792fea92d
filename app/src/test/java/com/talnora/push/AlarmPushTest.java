/*
 * Each test reads its data from the app's own resources: the items in the EFUN_ALARMPUSH_CONTENT
 * array, and the start and cycle settings in minutes. To make the device clock read a chosen
 * minute of the day, localTimeIs swaps the JVM's default time zone, and tearDown puts the saved
 * zone back and clears the notification messages. One test sends the boot broadcast, checks the
 * repeating alarm it sets, then fires that alarm a minute after the first item's time. The other
 * sends the push action at a minute at least ten minutes from every item.
 */
package com.talnora.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.talnora.push.utils.NotificationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * The alarm push: at boot the system wakes AlarmPushReceiver, which sets the repeating alarm; when
 * it goes off near the time of a configured item (EFUN_ALARMPUSH_CONTENT, hour#minute#text), that
 * item's text is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmPushTest {

    /**
     * Both constants are in milliseconds, to match the alarm manager's times.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;

    private Context context;
    private TimeZone savedZone;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // localTimeIs changes the default zone for the whole JVM, so the original zone is saved
        // here and restored in tearDown.
        savedZone = TimeZone.getDefault();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
        NotificationUtil.clearNotificationMessages();
    }

    @Test
    public void bootSetsTheAlarmThatShowsTheItemOfItsTime() {
        String[] item = firstItem();
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager()).peekNextScheduledAlarm();
        assertNotNull("boot sets the alarm", alarm);
        long start = Long.parseLong(setting("EFUN_ALARMPUSH_BROADCAST_START")) * MINUTE;
        // The alarm must trigger within one minute of now plus the start setting, converted from
        // minutes to milliseconds.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - System.currentTimeMillis() - start) < MINUTE);
        // The repeat interval is the cycle setting, converted from minutes to milliseconds.
        assertEquals(Long.parseLong(setting("EFUN_ALARMPUSH_BROADCAST_CYCLE")) * MINUTE, alarm.getIntervalMs());

        // The device's clock reads one minute past the item's time when the alarm goes off.
        localTimeIs(Integer.parseInt(item[0]) * 60 + Integer.parseInt(item[1]) + 1);
        shadowOf(alarmManager()).fireAlarm(alarm);
        ShadowLooper.idleMainLooper();

        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        assertEquals(item[2], String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    @Test
    public void alarmFarFromEveryItemShowsNothing() {
        // The search steps through the day in 10-minute steps from midnight until it finds a
        // minute that is not within ten minutes of any item. For example, with one item at 0#5,
        // minutes 0 and 10 are five minutes away, so minute 20 is used.
        int minute = 0;
        while (nearAnItem(minute)) {
            minute += 10;
        }
        localTimeIs(minute);

        // The push action is sent straight to this package, instead of firing a scheduled alarm.
        context.sendBroadcast(new Intent("com.talnora.alarmpush").setPackage(context.getPackageName()));
        ShadowLooper.idleMainLooper();

        assertTrue(notifications().isEmpty());
    }

    private boolean nearAnItem(int minuteOfDay) {
        for (String item : items()) {
            String[] parts = item.split("#");
            // The test takes the gap between the item's minute of the day and the given minute,
            // without wrapping around midnight. Strictly less than 10 counts as near.
            if (Math.abs(Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]) - minuteOfDay) < 10) {
                return true;
            }
        }
        return false;
    }

    private String[] items() {
        return context.getResources().getStringArray(
                context.getResources().getIdentifier("EFUN_ALARMPUSH_CONTENT", "array", context.getPackageName()));
    }

    private String[] firstItem() {
        return items()[0].split("#");
    }

    private String setting(String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    /** Sets the default time zone so that the local time now is the given minute of the day. */
    private static void localTimeIs(int minuteOfDay) {
        // utc is the milliseconds elapsed since UTC midnight.
        long utc = System.currentTimeMillis() % DAY;
        long offset = ((minuteOfDay * MINUTE - utc) % DAY + DAY) % DAY;
        // Offsets of half a day or more are moved down by a day, so the offset stays between -12
        // and +12 hours and fits a time zone's raw offset.
        if (offset >= DAY / 2) {
            offset -= DAY;
        }
        // A SimpleTimeZone built from a raw offset has no daylight saving, so the local time is
        // exactly UTC plus the offset.
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "Test"));
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private List<Notification> notifications() {
        // These are all notifications posted through the app's notification manager.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }
}
