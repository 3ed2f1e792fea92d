// Stand-in for the forum SDK's event bus (com.naver.plug.cafe.util.bus.EventBus2), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.util.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The SDK's one Otto bus. Events are delivered on the main thread; registering an object twice,
 * or unregistering one that is not registered, does nothing.
 */
public class EventBus2 {

    private static final Bus bus = new Bus(ThreadEnforcer.ANY, "plug");
    private static final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized void register(Object subscriber) {
        if (registered.add(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static synchronized void unregister(Object subscriber) {
        if (registered.remove(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.post(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    bus.post(event);
                }
            });
        }
    }
}
