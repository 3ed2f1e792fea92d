/*
 * Each test gets a fresh PayHost with a logged-in guest, and the host is stopped afterwards.
 * chooseFirstProduct sends the game's pay call and clicks the first product on the store screen.
 * Each test then opens the screens the host started next (channel picker, billing screen or web
 * page) and checks three things: the requests the backend recorded, the log lines written, and
 * which screens finish. Every Google Play path ends in billing setup answering response code 3, so
 * the pay fails and the store screen stays open.
 */
package com.talnora.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ImageView;

import com.adobe.fre.FREArray;
import com.dalvevo.pay.union.PurchaseUnionActivity;
import com.dalvevo.pay.union.bean.PurchaseUnionBean;
import com.dalvevo.pay.union.common.fragment.WebViewFragment;
import com.kr.yttx.ui.google.BillingUiActivity;
import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.os.sdk.google.BillingActivity;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunCheckPayOrdersEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Pay through Google Play from the game's `pay`, with the channel picker on the way. */
@RunWith(RobolectricTestRunner.class)
public class GooglePayTest {

    private PayHost host;
    /**
     * This is the id the login server returned. The tests compare it with the userId parameter of
     * the channel-menu request and of the web pay URL.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        host = new PayHost();
        userId = host.login();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The game's pay opens the store screen; its first product is chosen there. */
    private ActivityController<BillingUiActivity> chooseFirstProduct() throws Exception {
        // The six arguments fill the array pay reads. aShortArrayIsAPayError shows that with only
        // three, pay fails when it reads index 3.
        host.call("pay", FREArray.newArray("order-1", "user-1", "server-1", "role-1", "uuid-1", "product-1"));
        ActivityController<BillingUiActivity> store = host.open(BillingUiActivity.class);
        // one_image is a private field of the store screen, read by reflection, so renaming it in
        // the screen breaks this helper.
        ImageView first = ReflectionHelpers.getField(store.get(), "one_image");
        first.performClick();
        return store;
    }

    @Test
    public void payMakesAnOrderAndPlayBillingsUnpaidAnswerEndsInThePayFailure() throws Exception {
        ActivityController<BillingUiActivity> store = chooseFirstProduct();

        // the pay server offers more channels than Google Play: the picker shows them
        ActivityController<PurchaseUnionActivity> picker = host.open(PurchaseUnionActivity.class);
        // This is the first channel-menu request. Its query must name the Google Play sort and the
        // logged-in user's id.
        String menus = host.requests("paysystem/getChannelMenus.shtml").get(0);
        assertTrue(menus, menus.contains("sort=googleplay") && menus.contains("userId=" + userId));
        // The picker's view labelled "Google Play" is clicked, and choosing a channel finishes the
        // picker.
        PayHost.clickable(picker.get().getWindow().getDecorView(), "Google Play").performClick();
        assertTrue(picker.get().isFinishing());

        ActivityController<BillingActivity> billing = host.open(BillingActivity.class);
        // Billing setup answers asynchronously, so the test waits until the latest alert dialog
        // exists and is showing.
        host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        List<String> orders = host.requests("paysystem/google/createOrder.shtml");
        assertEquals(1, orders.size());
        // The order carries "order-1", the game's first pay argument, as its userId, not the login
        // id. Its productId is "payone", the product behind the first image.
        assertTrue(orders.get(0), orders.get(0).contains("productId=payone") && orders.get(0).contains("userId=order-1"));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // BILLING_UNAVAILABLE: there is no store on this machine
        assertEquals("onBillingSetupFinished ResponseCode: 3", shadowOf(alert).getMessage().toString());
        // No failure is logged while the dialog is still showing. It is reported only once the
        // dialog is confirmed.
        assertFalse(PayHost.logged("efun", "yttx pay failed"));

        // The positive button finishes the billing screen. idle runs the queued main-looper work,
        // so the failure log and the finish have happened before the checks below.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle();
        assertTrue(billing.get().isFinishing());
        assertTrue(PayHost.logged("efun", "yttx pay failed"));
        assertFalse("the store screen stays for another try", store.get().isFinishing());
        // Nothing was bought, so no purchase callback reaches the server.
        assertTrue(host.requests("paysystem/google/callback.shtml").isEmpty());
    }

    @Test
    public void theOrderCheckOfTheSdkReportsThatPlayBillingCouldNotBeAsked() throws Exception {
        // A one-element array gives the anonymous callback a slot it can fill and the until lambda
        // can read, because both may only capture effectively final locals.
        final Bundle[] failed = new Bundle[1];
        EfunCheckPayOrdersEntity entity = new EfunCheckPayOrdersEntity(userId, "server-1", "role-1", "name-1", "");
        entity.setEfunPayCallBack(new EfunPayCallBack() {
            @Override
            public void onPaySuccess(Bundle bundle) {
                throw new AssertionError("nothing could be checked");
            }

            @Override
            public void onPayFailure(Bundle bundle) {
                failed[0] = bundle;
            }
        });
        // The check runs without any purchase started, so the only answer expected is
        // onPayFailure.
        EfunSDK.getInstance().checkGooglePayOrderPurchase(host.activity, entity);
        host.until(() -> failed[0] != null);
        // The failure bundle carries resultCode 6.
        assertEquals(6, failed[0].getInt("resultCode"));
    }

    @Test
    public void aShortArrayIsAPayError() throws Exception {
        host.call("pay", FREArray.newArray("order-1", "user-1", "server-1"));
        // events keeps its entries in order. The single entry names index 3 of a three-element
        // array, and no activity is started.
        assertEquals("[KoreaPay pay error:FREArray index 3 of 3]", host.events.toString());
        assertTrue(shadowOf(host.activity).getNextStartedActivity() == null);
    }

    @Test
    public void thePickerRestoredInANewProcessWithoutItsChannelsCloses() throws Exception {
        chooseFirstProduct();
        ActivityController<PurchaseUnionActivity> picker = host.open(PurchaseUnionActivity.class);
        // Saving the picker's state and then removing the sticky PurchaseUnionBean event makes a
        // new process that restores the picker without its channels.
        Bundle saved = new Bundle();
        picker.saveInstanceState(saved);
        // the new process has lost the channels, which came as a sticky event
        EventBus.getDefault().removeStickyEvent(PurchaseUnionBean.class);
        // The same intent plus the saved state rebuilds the picker as a restore would. With no
        // channels to show, it must finish itself.
        ActivityController<PurchaseUnionActivity> restored = Robolectric.buildActivity(
                PurchaseUnionActivity.class, picker.getIntent()).setup(saved);
        assertTrue(restored.get().isFinishing());
        // The restored controller is driven through pause, stop and destroy so it does not linger
        // after the test.
        restored.pause().stop().destroy();
    }

    @Test
    public void aWebChannelOpensThePayPageAndClosingItIsThePayFailure() throws Exception {
        chooseFirstProduct();
        ActivityController<PurchaseUnionActivity> picker = host.open(PurchaseUnionActivity.class);
        PayHost.clickable(picker.get().getWindow().getDecorView(), "Credit card").performClick();
        host.idle();

        // The web page is the fragment the picker added under the tag "WebViewFragment".
        WebViewFragment page = (WebViewFragment) picker.get().getSupportFragmentManager().findFragmentByTag("WebViewFragment");
        String url = shadowOf((android.webkit.WebView) page.getView().findViewById(
                com.dalvevo.pay.union.R.id.purchase_webview)).getLastLoadedUrl();
        // The page is loaded through login-redirect.html at the backend's base. Its query holds
        // the chosen channel, the product, the login user's id, and "user-1" as roleId, which is
        // the game's second pay argument.
        assertTrue(url, url.startsWith(host.backend.base() + "login-redirect.html?"));
        assertTrue(url, url.contains("zfTitle=creditcard") && url.contains("productId=payone")
                && url.contains("userId=" + userId) && url.contains("roleId=user-1"));

        // The close icon finishes the picker and logs the pay failure. No Google order is made for
        // a web channel.
        page.getView().findViewById(com.dalvevo.pay.union.R.id.iv_web_fragment_close).performClick();
        assertTrue(picker.get().isFinishing());
        assertTrue(PayHost.logged("efun", "yttx pay failed"));
        assertTrue("no Google order for a web channel", host.requests("paysystem/google/createOrder.shtml").isEmpty());
    }
}
