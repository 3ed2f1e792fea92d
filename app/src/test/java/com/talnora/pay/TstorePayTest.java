/*
 * Each test starts a PayHost with a logged-in guest and stops it afterwards. chooseSecondProduct
 * calls PayEntrance.payOnestore, clicks the second product on the store screen, and checks that
 * the pop-up opened straight away with the server's items. The tests then press the pop-up's buy
 * or cancel button, found by buttons, and check the requests the backend recorded, the toast shown
 * and the pay-failure log line.
 */
package com.talnora.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kr.yttx.ui.PayEntrance;
import com.kr.yttx.ui.onestore.OnestoreBillingUiActivity;
import com.talnora.gifts.pay.activity.EfunGiftsActivity;
import com.talnora.tstore.OneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Pay through the T store from PayEntrance.payOnestore, with the pay pop-up before it. */
@RunWith(RobolectricTestRunner.class)
public class TstorePayTest {

    private PayHost host;

    @Before
    public void setUp() throws Exception {
        host = new PayHost();
        host.login();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The game opens the T store screen and chooses its second product; the pop-up explains it. */
    private ActivityController<EfunGiftsActivity> chooseSecondProduct() throws Exception {
        PayEntrance.payOnestore(host.activity, "order-1", "user-1", "server-1", "uuid-1", "30", "remark-1");
        ActivityController<OnestoreBillingUiActivity> store = host.open(OnestoreBillingUiActivity.class);
        // two_image is a private field of the store screen, read by reflection, so renaming it
        // breaks this helper and anItemWithoutStonesShowsThePopUpWithItsPrice.
        ImageView second = ReflectionHelpers.getField(store.get(), "two_image");
        second.performClick();

        // the T store has no other channel: no picker, the pop-up with the server's items
        ActivityController<EfunGiftsActivity> popUp = host.open(EfunGiftsActivity.class);
        // The first channel-menu request must ask for the tstore sort, and exactly one item list
        // must have been fetched before the pop-up shows.
        String menus = host.requests("paysystem/getChannelMenus.shtml").get(0);
        assertTrue(menus, menus.contains("sort=tstore"));
        assertEquals(1, host.requests("listPayItemsByGameCodeAndCashType.shtml").size());
        View shown = popUp.get().getWindow().getDecorView();
        assertNotNull("the price", PayHost.find(shown, "5500"));
        assertNotNull("the stones", PayHost.find(shown, "500"));
        return popUp;
    }

    @Test
    public void buyMakesAnOrderAndTheStoresUnpaidAnswerEndsInThePayFailure() throws Exception {
        ActivityController<EfunGiftsActivity> popUp = chooseSecondProduct();
        // Index 0 is the buy button because buttons returns the buttons in layout order. A change
        // to the pop-up's layout order swaps buy and cancel.
        buttons(popUp.get().getWindow().getDecorView()).get(0).performClick();
        assertTrue(popUp.get().isFinishing());

        ActivityController<OneActivity> payment = host.open(OneActivity.class);
        // The payment screen finishes on its own when the device has no store, so the test waits
        // for that finish rather than pressing anything.
        host.until(() -> payment.get().isFinishing());
        List<String> orders = host.requests("tstore_credit.shtml");
        assertEquals(1, orders.size());
        // There is one credit order for the second product, and its userId is "order-1", the
        // game's first argument.
        assertTrue(orders.get(0), orders.get(0).contains("productId=0910006193") && orders.get(0).contains("userId=order-1"));
        assertEquals("The payment was not completed: no T store on this device.", ShadowToast.getTextOfLatestToast());
        assertTrue(PayHost.logged("efun", "yttx pay failed"));
        // The payment never completed, so no delivery request follows the order.
        assertTrue("nothing to deliver", host.requests("tstore_tstorePay.shtml").isEmpty());
    }

    @Test
    public void cancelInThePopUpIsThePayFailureWithoutAnOrder() throws Exception {
        ActivityController<EfunGiftsActivity> popUp = chooseSecondProduct();
        // The failure is logged only by the cancel press, not by opening the pop-up.
        assertFalse(PayHost.logged("efun", "yttx pay failed"));
        buttons(popUp.get().getWindow().getDecorView()).get(1).performClick();
        assertTrue(popUp.get().isFinishing());
        assertTrue(PayHost.logged("efun", "yttx pay failed"));
        assertTrue(host.requests("tstore_credit.shtml").isEmpty());
    }

    @Test
    public void anItemWithoutStonesShowsThePopUpWithItsPrice() throws Exception {
        // The backend's item list is replaced by one item with the price "5500" and an empty
        // content. The pop-up must still open and show the price.
        host.backend.route("listPayItemsByGameCodeAndCashType.shtml", p -> "{\"code\":\"e1000\",\"data\":"
                + "[{\"productId\":\"0910006193\",\"originAmount\":\"5500\",\"content\":\"\"}]}");
        PayEntrance.payOnestore(host.activity, "order-1", "user-1", "server-1", "uuid-1", "30", "remark-1");
        ActivityController<OnestoreBillingUiActivity> store = host.open(OnestoreBillingUiActivity.class);
        ((ImageView) ReflectionHelpers.getField(store.get(), "two_image")).performClick();
        ActivityController<EfunGiftsActivity> popUp = host.open(EfunGiftsActivity.class);
        assertNotNull("the price", PayHost.find(popUp.get().getWindow().getDecorView(), "5500"));
    }

    /** The pop-up's image buttons, in the order they are laid out: buy, then cancel. */
    private static List<View> buttons(View view) {
        List<View> found = new ArrayList<View>();
        collect(view, found);
        return found;
    }

    /**
     * The walk is depth-first and visits each parent before its children, so the buttons are
     * collected in layout order. Only ImageViews with a click listener count; other clickable
     * views are passed over.
     */
    private static void collect(View view, List<View> found) {
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
