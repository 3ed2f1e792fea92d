package com.dalvevo.navergame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvevo.navergame.callback.NaverGameHomeCallback;
import com.naver.glink.android.sdk.GlinkSdk;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The forum from the member centre's cafe button: NaverGameApi looks the game's lounge up, opens
 * the forum home, whose articles tab lists what the forum server keeps; an article opens with its
 * comments; closing the forum reports to the opener's callback.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ForumHomeTest {

    private Backend backend;
    private Activity activity;
    private final List<String> menuCodes = new ArrayList<String>();
    private int closes;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        String host = activity.getString(activity.getResources().getIdentifier("plug_glink_host", "string",
                activity.getPackageName()));
        backend = startBackend(URI.create(host).getPort());
    }

    /** The settings' port may still be held by another run's stand-in for a moment. */
    private static Backend startBackend(int port) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            try {
                return new Backend().start(port);
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    @After
    public void tearDown() {
        try {
            if (GlinkSdk.isFragmentActive()) {
                GlinkSdk.showSdk(activity);
                idle();
            }
        } finally {
            backend.stop();
        }
    }

    private void open() throws Exception {
        NaverGameApi.innerOpenHome(activity, new NaverGameHomeCallback() {
            @Override
            public void onCallMenuCode(String menuCode) {
                closes++;
                menuCodes.add(menuCode);
            }
        });
        until(() -> forum() != null && find(forum(), "전체글") != null);
    }

    @Test
    public void homeListsArticlesAnArticleShowsItsCommentsAndClosingReportsBack() throws Exception {
        open();
        assertTrue(backend.log.toString(), backend.log.get(0).startsWith("/glink/lounges/yttx"));

        find(forum(), "전체글").performClick();
        until(() -> find(forum(), "오늘 처음 시작했어요") != null);
        assertNotNull(find(forum(), "길드원 모집합니다"));
        assertNotNull("the notice heads the list", find(forum(), "정기 점검 안내"));

        ListView articles = listShowing("오늘 처음 시작했어요");
        int row = positionOf(articles, "오늘 처음 시작했어요");
        articles.performItemClick(articles.getChildAt(row - articles.getFirstVisiblePosition()), row, row);
        until(() -> rowsShow("재미있네요. 같이 하실 분 구합니다.", "환영합니다!"));
        assertTrue(rowsShow("오늘 처음 시작했어요", "즐거운 모험 되세요."));
        assertEquals(0, closes);

        forum().findViewById(com.naver.glink.android.sdk.R.id.close).performClick();
        until(() -> closes == 1);
        assertNull("a plain close names no game screen", menuCodes.get(0));
        assertFalse(GlinkSdk.isFragmentActive());
    }

    @Test
    public void aBannerIntoTheGameClosesTheForumWithItsMenuCode() throws Exception {
        open();
        until(() -> listShowingBanner() != null);
        ListView banners = listShowingBanner();
        int last = banners.getAdapter().getCount() - 1;
        banners.getChildAt(last - banners.getFirstVisiblePosition()).performClick();
        until(() -> closes == 1);
        assertEquals("event", menuCodes.get(0));
    }

    private View forum() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    private ListView listShowing(String text) {
        List<ListView> lists = new ArrayList<ListView>();
        collect(forum(), ListView.class, lists);
        for (ListView list : lists) {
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
        List<ListView> lists = new ArrayList<ListView>();
        collect(forum(), ListView.class, lists);
        for (ListView list : lists) {
            if (!list.isShown() || list.getAdapter() == null) {
                continue;
            }
            List<View> rows = new ArrayList<View>();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                rows.add(list.getAdapter().getView(i, null, list));
            }
            boolean all = true;
            for (String text : texts) {
                boolean found = false;
                for (View row : rows) {
                    found |= findIn(row, text);
                }
                all &= found;
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static boolean findIn(View root, String text) {
        List<TextView> views = new ArrayList<TextView>();
        collect(root, TextView.class, views);
        for (TextView view : views) {
            if (view.getVisibility() == View.VISIBLE && text.contentEquals(view.getText())) {
                return true;
            }
        }
        return false;
    }

    private ListView listShowingBanner() {
        ListView list = (ListView) forum().findViewById(com.naver.glink.android.sdk.R.id.list_view);
        return list != null && list.isShown() && list.getAdapter() != null && list.getAdapter().getCount() > 0 ? list : null;
    }

    private static int positionOf(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getFirstVisiblePosition() + i;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static View find(View root, String text) {
        List<TextView> texts = new ArrayList<TextView>();
        collect(root, TextView.class, texts);
        for (TextView view : texts) {
            if (view.isShown() && text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

    private void until(Callable<Boolean> condition) throws Exception {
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
