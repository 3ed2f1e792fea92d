/*
 * Logs in as a guest, opens the member centre and taps its cafe button to reach the forum, all
 * under Robolectric's paused looper. It then checks the forum's lists, an article's comments, and
 * the code and menu code that the member centre callback receives when the forum closes. Player
 * supplies the activity and the local backend, whose request log the tests read. Because the
 * looper is paused, every wait goes through until, which alternates short real sleeps with idle,
 * so that both background answers and delayed main-thread posts get to run.
 */
package com.dalvevo.navergame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.GameHost.find;
import static testing.GameHost.views;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.naver.glink.android.sdk.GlinkSdk;
import com.talnora.krui.base.EfunMainActivity;
import com.talnora.member.Player;
import com.talnora.sdk.callback.EfunMemberCenterCallback;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunMemberCenterEntity;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The forum from the member centre's cafe button, after a guest login: NaverGameApi looks the
 * game's lounge up, opens the forum home, whose articles tab lists what the forum server keeps; an
 * article opens with its comments; closing the forum reports code 6 to the member centre's callback.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ForumHomeTest {

    private Player player;
    private Backend backend;
    /**
     * The callback adds to both lists at once, so index i of codes and index i of menuCodes belong
     * to the same report.
     */
    private final List<Integer> codes = new ArrayList<Integer>();
    private final List<Object> menuCodes = new ArrayList<Object>();

    @Before
    public void setUp() throws Exception {
        player = Player.start();
        backend = player.backend;
    }

    @After
    public void tearDown() {
        try {
            // Runs only while the forum fragment is still active, for example after a test that
            // never closes it. The player is stopped either way through finally.
            if (GlinkSdk.isFragmentActive()) {
                GlinkSdk.showSdk(player.activity);
                idle();
            }
        } finally {
            player.stop();
        }
    }

    /**
     * As a game does after a guest login: opens the member centre through the SDK and taps its
     * cafe button, which opens the forum home; gives the member centre.
     */
    private EfunMainActivity open() throws Exception {
        player.loginAsGuest();
        EfunSDK.getInstance().efunMemberCenter(player.activity, new EfunMemberCenterEntity("user-1", "server-1",
                "server-1", "user-1", "unique-1", "active-1", "active-1", null, new EfunMemberCenterCallback() {
            @Override
            public void onProcessFinished(int code, Object menuCode) {
                codes.add(code);
                menuCodes.add(menuCode);
            }
        }));
        final EfunMainActivity centre = player.open(EfunMainActivity.class).get();
        // A one-element array lets the lambda keep the button it found, because a lambda may only
        // capture effectively final locals.
        final View[] cafe = new View[1];
        until(() -> (cafe[0] = button(centre, 1)) != null);
        cafe[0].performClick();
        // Waits for both the forum dialog and its articles tab label, so callers can click the tab
        // straight away.
        until(() -> forum() != null && find(forum(), "전체글") != null);
        return centre;
    }

    /** The member centre's button of that grid index (1: the cafe), once shown. */
    private static View button(EfunMainActivity centre, int index) {
        for (View v : Player.views(centre.getWindow().getDecorView(), View.class)) {
            // Comparing with equals against the boxed tag means a null tag or a tag that isn't an
            // Integer simply fails the match. isShown skips buttons that exist but are hidden.
            if (Integer.valueOf(index).equals(v.getTag()) && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void homeListsArticlesAnArticleShowsItsCommentsAndClosingReportsBack() throws Exception {
        EfunMainActivity centre = open();
        // The first /glink/ request must be the lounge lookup. The whole log is used as the
        // message, so a failure lists every request that was made.
        String first = backend.log.stream().filter(line -> line.startsWith("/glink/")).findFirst().get();
        assertTrue(backend.log.toString(), first.startsWith("/glink/lounges/yttx"));

        find(forum(), "전체글").performClick();
        until(() -> find(forum(), "오늘 처음 시작했어요") != null);
        assertNotNull(find(forum(), "길드원 모집합니다"));
        assertNotNull("the notice heads the list", find(forum(), "정기 점검 안내"));

        ListView articles = listShowing("오늘 처음 시작했어요");
        int row = positionOf(articles, "오늘 처음 시작했어요");
        // performItemClick needs the child view, the position and the id. The child index is the
        // position minus the first visible position, and the row is also passed as the id. For
        // example, row 5 with first visible position 3 gives child 2.
        articles.performItemClick(articles.getChildAt(row - articles.getFirstVisiblePosition()), row, row);
        until(() -> rowsShow("재미있네요. 같이 하실 분 구합니다.", "환영합니다!"));
        assertTrue(rowsShow("오늘 처음 시작했어요", "즐거운 모험 되세요."));
        assertEquals(0, codes.size());

        forum().findViewById(com.naver.glink.android.sdk.R.id.close).performClick();
        until(() -> codes.size() == 1);
        assertEquals("the member centre reports the forum closed", 6, (int) codes.get(0));
        assertNull("a plain close names no game screen", menuCodes.get(0));
        assertTrue("the member centre closes with the forum", centre.isFinishing());
        assertFalse(GlinkSdk.isFragmentActive());
    }

    @Test
    public void aBannerIntoTheGameClosesTheForumWithItsMenuCode() throws Exception {
        open();
        until(() -> listShowingBanner() != null);
        ListView banners = listShowingBanner();
        // The last banner is clicked. Its child index is its adapter position minus the first
        // visible position, so this relies on the banner being laid out on screen.
        int last = banners.getAdapter().getCount() - 1;
        banners.getChildAt(last - banners.getFirstVisiblePosition()).performClick();
        until(() -> codes.size() == 1);
        assertEquals(6, (int) codes.get(0));
        assertEquals("event", menuCodes.get(0));
    }

    @Test
    public void aLogAnswerWithoutItsDataLeavesTheHomeOpen() throws Exception {
        // The jackpot log path is routed to an answer that holds only result_code 400 and no data.
        backend.route("glink/jackpotlog/v1/logs", params -> "{\"result_code\":400}");
        open();
        until(() -> backend.log.stream().anyMatch(line -> line.startsWith("/glink/jackpotlog/")));
        // After the request is seen, a short real sleep and one more idle give the answer time to
        // arrive and be handled before the home screen is checked.
        Thread.sleep(200);
        idle();
        assertNotNull(find(forum(), "전체글"));
    }

    private View forum() {
        // The forum is shown in a dialog, and the latest dialog's decor view is its root. The
        // method returns null while no dialog is showing, so until keeps polling.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    private ListView listShowing(String text) {
        for (ListView list : views(forum(), ListView.class)) {
            if (find(list, text) != null) {
                return list;
            }
        }
        throw new AssertionError("no list shows " + text);
    }

    /**
     * Whether one shown list holds rows with all the texts (rows below the screen included: each
     * row is built as the list would build it).
     */
    private boolean rowsShow(String... texts) {
        for (ListView list : views(forum(), ListView.class)) {
            if (!list.isShown() || list.getAdapter() == null) {
                continue;
            }
            List<View> rows = new ArrayList<View>();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                rows.add(list.getAdapter().getView(i, null, list));
            }
            // Every text must turn up in some row of the same list; texts split across two lists
            // do not count.
            boolean all = true;
            for (String text : texts) {
                boolean found = false;
                for (View row : rows) {
                    found |= find(row, text) != null;
                }
                all &= found;
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private ListView listShowingBanner() {
        ListView list = (ListView) forum().findViewById(com.naver.glink.android.sdk.R.id.list_view);
        // Returns null unless the list exists, is shown and has at least one row, which lets until
        // wait for the banners to load.
        return list != null && list.isShown() && list.getAdapter() != null && list.getAdapter().getCount() > 0 ? list : null;
    }

    private static int positionOf(ListView list, String text) {
        // Only children that are laid out are searched, so the row must be on screen. The result
        // is an adapter position: child 2 with first visible position 3 gives 5.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getFirstVisiblePosition() + i;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private void until(Callable<Boolean> condition) throws Exception {
        // The limit is ten seconds from the call. The timeout message includes the backend log, to
        // show which requests were made.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; requests " + backend.log);
            }
            Thread.sleep(20);
            idle();
        }
    }

    /** Runs the main looper, the clock going on as it does (the SDK posts some steps delayed). */
    private static void idle() {
        // Advancing 20 ms of fake time runs the tasks that fall due within that span, including
        // delayed ones. A plain idle under the paused looper would leave those delayed tasks
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
