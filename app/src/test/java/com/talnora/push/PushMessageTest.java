/*
 * Robolectric tests that feed messages to the Firebase messaging service and check the
 * notifications the app then shows. message() builds each message from a raw bundle wrapped in
 * RemoteMessage, so the service parses it the same way as a delivered one. The last test starts
 * the message service with its title, body and data extras, then checks that its dialog's button
 * stops it. tearDown clears the messages NotificationUtil keeps, so each test counts only its own
 * notice.
 */
package com.talnora.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.talnora.google.EfunFirebaseMessagingService;
import com.talnora.google.message.EfunMessageService;
import com.talnora.push.utils.NotificationUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;

/**
 * A message from Firebase Messaging, handed to the app's messaging service as the Firebase
 * library hands it (the wire bundle), shows its notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @After
    public void tearDown() {
        NotificationUtil.clearNotificationMessages();
    }

    @Test
    public void messageShowsItsNotification() {
        // create() runs the service's onCreate, so it is ready before onMessageReceived is called
        // directly.
        EfunFirebaseMessagingService service = Robolectric.buildService(EfunFirebaseMessagingService.class).create().get();

        service.onMessageReceived(message("Guild war", "The guild war starts in 10 minutes", null));

        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        assertEquals("Guild war", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("The guild war starts in 10 minutes", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    @Test
    public void messageWithTypedDataIsShownToo() {
        EfunFirebaseMessagingService service = Robolectric.buildService(EfunFirebaseMessagingService.class).create().get();

        // The typed case adds FirebaseType "url" and a link. The test expects the body to be shown
        // all the same.
        service.onMessageReceived(message("Notice", "Maintenance tonight", "url"));

        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        assertEquals("Maintenance tonight", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    @Test
    public void messageWithoutBodyShowsNothing() {
        EfunFirebaseMessagingService service = Robolectric.buildService(EfunFirebaseMessagingService.class).create().get();

        // With a null body no gcm.n.body key is put in the bundle, and the service is expected to
        // post nothing.
        service.onMessageReceived(message("Title only", null, null));

        assertTrue(notifications().isEmpty());
    }

    @Test
    public void theMessageDialogStopsItsServiceAndIsNotRestartedWithoutItsMessage() {
        // The extras carry the title, the body and an empty data map, under the keys the service
        // reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EfunMessageService.class)
                .putExtra("efun_firebase_message_title", "Notice")
                .putExtra("efun_firebase_message_body", "Maintenance tonight")
                .putExtra("efun_firebase_message_data", new HashMap<String, String>());
        EfunMessageService service = Robolectric.buildService(EfunMessageService.class, intent).create().get();

        // START_NOT_STICKY means the system does not recreate the service after its process is
        // killed unless it is started again, so it never comes back without this intent.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(intent, 0, 1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The neutral button is the one that closes the message. Idling the looper afterwards runs
        // the work the click posted.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();

        // isStoppedBySelf is true only if the service called stopSelf itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** The bundle Firebase delivers: notification fields gcm.n.*, data fields as they are. */
    private static RemoteMessage message(String title, String body, String firebaseType) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/efun_yttx_ko-KR");
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        // The body key is left out entirely when the body is null, rather than stored as null.
        if (body != null) {
            bundle.putString("gcm.n.body", body);
        }
        // Data fields are added only when a type is given, so the plain case carries notification
        // fields alone.
        if (firebaseType != null) {
            bundle.putString("FirebaseType", firebaseType);
            bundle.putString("FirebaseMsg", "https://example.com/notice");
        }
        return new RemoteMessage(bundle);
    }

    private static List<Notification> notifications() {
        // Notifications are read through the application context, because the service posts
        // through that context and not through an activity.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }
}
