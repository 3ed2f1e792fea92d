// Stand-in for the forum SDK's usage logging (com.naver.plug.cafe.util.Analytics), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.util;

import com.naver.glink.android.sdk.statistics.jackpot.JackpotEvent;
import com.naver.plug.cafe.api.requests.JackpotLogRequests;

/**
 * Sends usage events (scene entries, clicks, exposures) to the usage log server, each as one log.
 */
public class Analytics {

    public static void send(JackpotEvent event) {
        JackpotLogRequests.sendJackpotLog(event.toLog(-1));
    }

    public static void sendEvent(JackpotEvent event) {
        send(event);
    }

    public static void sendEvent(JackpotEvent event, int index) {
        JackpotLogRequests.sendJackpotLog(event.toLog(index));
    }

    public static void log(JackpotEvent event) {
        send(event);
    }

    public static void logWithIndex(JackpotEvent event, int index) {
        sendEvent(event, index);
    }

    public static void logScene(JackpotEvent event) {
        send(event);
    }

    public static void trackScene(JackpotEvent event) {
        send(event);
    }

    public static void sendClick(JackpotEvent event) {
        send(event);
    }

    public static void sendClickEvent(JackpotEvent event, int index) {
        sendEvent(event, index);
    }
}
