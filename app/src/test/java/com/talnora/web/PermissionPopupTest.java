/*
 * Exercises the permission pop-up, shown as a dialog whose first content child is a
 * PermissionPopupView holding a WebView. The host call PopupPermissionDialog shows the page and,
 * once it is confirmed, reports ViewClosed through the host's events. efunRequestPermissions shows
 * the same pop-up and asks the system for the listed permissions only after confirm. System
 * answers are fed back through efunRequestPermissionResult: onDeny receives the denied permissions
 * when any is denied, and onGrant receives them all when every one is granted.
 */
package com.talnora.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talnora.permission.popup.view.PermissionPopupView;
import com.talnora.sdk.callback.EfunPermissionCallback;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunPermissionEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import testing.GameHost;

/** The permission pop-up and runtime permissions. */
@RunWith(RobolectricTestRunner.class)
public class PermissionPopupTest {

    private GameHost host;

    @Before
    public void setUp() throws Exception {
        host = GameHost.start();
    }

    @After
    public void tearDown() {
        if (host != null) {
            host.stop();
        }
    }

    private PermissionPopupView popup() throws Exception {
        // The pop-up appears asynchronously, so this waits until a dialog exists and is showing.
        host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return (PermissionPopupView) content.getChildAt(0);
    }

    private static WebView webViewOf(PermissionPopupView popup) {
        // Scans direct children only; a WebView nested deeper is not found, and the test then
        // fails with an AssertionError.
        for (int i = 0; i < popup.getChildCount(); i++) {
            if (popup.getChildAt(i) instanceof WebView) {
                return (WebView) popup.getChildAt(i);
            }
        }
        throw new AssertionError("no web view");
    }

    @Test
    public void popupShowsThePermissionPageAndReportsViewClosed() throws Exception {
        host.call("PopupPermissionDialog");
        PermissionPopupView popup = popup();
        String page = shadowOf(webViewOf(popup)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(host.backend.base() + "web/permission.html?language="));
        // No ViewClosed may be reported before confirm.
        assertFalse(host.events.toString(), host.events.toString().contains("ViewClosed"));

        popup.getConfirmLayout().performClick();
        host.until(() -> host.events.contains(
                "KoreaPopupPermissionDialog {\"tag\":\"PopupPermissionDialog\",\"value\":\"ViewClosed\"}"));
        // Confirm also dismisses the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void requestPermissionsShowsThePopupThenAsksTheSystemAndReportsGrantOrDeny() throws Exception {
        // One-element arrays let the anonymous callback store what it receives for the asserts.
        final String[][] granted = new String[1][];
        final String[][] denied = new String[1][];
        EfunPermissionEntity entity = new EfunPermissionEntity.Builder()
                .addPermission(Manifest.permission.READ_PHONE_STATE)
                .addPermission(Manifest.permission.RECORD_AUDIO)
                .callback(new EfunPermissionCallback() {
                    @Override
                    public void onGrant(String[] permission) {
                        granted[0] = permission;
                    }

                    @Override
                    public void onDeny(String[] permission) {
                        denied[0] = permission;
                    }
                }).build();
        EfunSDK.getInstance().efunRequestPermissions(host.activity, entity);
        PermissionPopupView popup = popup();
        // No permission request has been made while the pop-up is showing.
        assertNull("the system is asked only after the pop-up", shadowOf(host.activity).getLastRequestedPermission());

        popup.getConfirmLayout().performClick();
        host.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(host.activity).getLastRequestedPermission();
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO};
        // Both permissions are asked in one request, in the order they were added.
        assertArrayEquals(asked, request.requestedPermissions);

        // One granted and one denied: onDeny receives only RECORD_AUDIO, and onGrant is not
        // called.
        EfunSDK.getInstance().efunRequestPermissionResult(host.activity, request.requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, denied[0]);
        assertNull(granted[0]);

        // The same request code with both granted: onGrant receives the full list.
        EfunSDK.getInstance().efunRequestPermissionResult(host.activity, request.requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(asked, granted[0]);
    }

    @Test
    public void withoutAPermissionPageThePopupClosesAtOnce() throws Exception {
        // Answers the switch request with code 1001 and a message, so the host has no permission
        // page to show.
        host.backend.route("switch/unifySwitch.shtml", p -> "{\"code\":\"1001\",\"message\":\"switch off\"}");
        Dialog before = ShadowDialog.getLatestDialog();
        host.call("PopupPermissionDialog");
        host.until(() -> host.events.toString().contains("ViewClosed"));
        // The latest dialog is still the one from before the call, so no new dialog was created.
        assertTrue("no pop-up was shown", ShadowDialog.getLatestDialog() == before);
    }
}
