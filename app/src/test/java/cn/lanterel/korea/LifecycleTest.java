/*
 * Moves the host's activity through Robolectric lifecycle transitions and checks which
 * ExtensionContext state events reach the SDK. It also checks that destroying the activity logs a
 * role out while keeping the user. setUp runs init and then clears the recorded events, so only
 * the transitions under test remain. lifecycleEvents then removes repeated states caused by
 * activities that are still alive.
 */
package cn.lanterel.korea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talnora.interfaces.common.EfunDataCenter;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunRoleEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testing.GameHost;

/** The activity's states reach the SDK as ExtensionContext maps them. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    private GameHost game;

    @Before
    public void setUp() throws Exception {
        game = new GameHost("efunLoginPreferredUrl");
        game.init();
        game.events.clear();
    }

    @After
    public void tearDown() {
        game.stop();
    }

    /**
     * The lifecycle events in order, each once: the contexts of activities that earlier tests in
     * this process left running hear the same states and repeat each event.
     */
    private List<String> lifecycleEvents() {
        game.idle();
        List<String> states = new ArrayList<String>();
        for (String event : game.events) {
            if (event.startsWith("ExtensionContext ")) {
                String state = event.substring("ExtensionContext ".length());
                // Only back-to-back repeats are dropped. onPause, onPause, onStop becomes onPause,
                // onStop, while a state that comes back after a different one is kept.
                if (states.isEmpty() || !states.get(states.size() - 1).equals(state)) {
                    states.add(state);
                }
            }
        }
        return states;
    }

    @Test
    public void eachStateReachesTheSdkWithItsEvent() {
        // to the background and back: STARTED is the SDK's onCreate, RESUMED its onResume
        game.controller.pause().stop();
        game.controller.restart().resume();
        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onCreate", "onResume"), lifecycleEvents());
    }

    @Test
    public void destroyLogsTheRoleOut() {
        EfunSDK.getInstance().efunRoleLogin(game.activity,
                new EfunRoleEntity("user-1", "server-1", "Server One", "role-1", "Hero", "12"));
        // Confirms that the role login took effect before destroy, so the null read afterwards
        // shows that destroy cleared it.
        assertEquals("role-1", EfunDataCenter.getInstance().getRoleId());

        game.controller.pause().stop().destroy();
        assertEquals(Arrays.asList("onPause", "onStop", "onDestroy"), lifecycleEvents());
        // the SDK's onDestroy logs the role out, which clears it; the user stays
        assertNull(EfunDataCenter.getInstance().getRoleId());
        assertEquals("user-1", EfunDataCenter.getInstance().getUserId());
    }
}
