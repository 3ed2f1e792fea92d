// Stand-in for the ads server (install reports and role events) and the log server (user-event
// sessions): keeps the installs it is told of (one per game and device), the role events, and
// the sessions it opens with the events uploaded in each. Answers "1000" (ads) / "e1000" (log)
// on success; an unknown or expired session is "eaj0001".
package backend;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdsEndpoints {

    static final String OK = "1000";
    static final String MISSING = "1001";
    static final String LOG_OK = "e1000";
    static final String LOG_EXPIRED = "eaj0001";
    static final String LOG_BAD = "eaj0002";
    /** How long a session lives, in milliseconds. */
    static final long SESSION_LIFE = 30 * 60 * 1000L;

    static class Session {
        final String id;
        long expires;
        final List<String> events = new ArrayList<String>();

        Session(String id) {
            this.id = id;
        }
    }

    /** "gameCode|device" -> the install report's parameters, by the channel that reported. */
    private final Map<String, Map<String, String>> installs = new LinkedHashMap<String, Map<String, String>>();
    private final List<Map<String, String>> events = new ArrayList<Map<String, String>>();
    private final Map<String, Session> sessions = new LinkedHashMap<String, Session>();
    private int nextSession = 1;

    public static void register(Backend b) {
        final AdsEndpoints s = new AdsEndpoints();
        b.route("ads_installStatistics.shtml", p -> s.install(p, false));
        b.route("cp_installStatistics.shtml", p -> s.install(p, true));
        b.route("ads_events.shtml", s::event);
        b.route("userEvent/createSession.shtml", s::createSession);
        b.route("userEvent/refreshSession.shtml", s::refreshSession);
        b.route("userEvent/uploadWithSession.shtml", s::upload);
    }

    private synchronized String install(Map<String, String> p, boolean thirdPlat) {
        String gameCode = p.get("gameCode");
        String device = first(p.get("eid"), p.get("androidid"), p.get("advertisingId"));
        if (empty(gameCode) || empty(device)) {
            return answer(MISSING, "gameCode and a device id are required");
        }
        if (thirdPlat && empty(p.get("efunThirdPlat"))) {
            return answer(MISSING, "efunThirdPlat is required");
        }
        String key = gameCode + "|" + device;
        Map<String, String> kept = installs.get(key);
        if (kept == null) {
            installs.put(key, new LinkedHashMap<String, String>(p));
            return "{\"code\":\"" + OK + "\",\"message\":\"install recorded\",\"installs\":" + installs.size() + "}";
        }
        // A later report of the same install adds what the first lacked (e.g. the referrer).
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (empty(kept.get(e.getKey())) && !empty(e.getValue())) {
                kept.put(e.getKey(), e.getValue());
            }
        }
        return "{\"code\":\"" + OK + "\",\"message\":\"install known\",\"installs\":" + installs.size() + "}";
    }

    private synchronized String event(Map<String, String> p) {
        if (empty(p.get("gameCode")) || empty(p.get("childEvent")) || empty(p.get("serverCode"))) {
            return answer(MISSING, "gameCode, serverCode and childEvent are required");
        }
        events.add(new LinkedHashMap<String, String>(p));
        return "{\"code\":\"" + OK + "\",\"message\":\"event recorded\",\"events\":" + events.size() + "}";
    }

    private synchronized String createSession(Map<String, String> p) {
        if (empty(p.get("_json"))) {
            return logAnswer(LOG_BAD, "device info is required", "{}");
        }
        Session session = new Session("session-" + (nextSession++));
        session.expires = System.currentTimeMillis() + SESSION_LIFE;
        sessions.put(session.id, session);
        return logAnswer(LOG_OK, "session created",
                "{\"sessionId\":" + Backend.quote(session.id) + ",\"expired\":" + SESSION_LIFE + "}");
    }

    private synchronized String refreshSession(Map<String, String> p) {
        Session session = live(p.get("_header.sessionid"));
        if (session == null) {
            return logAnswer(LOG_EXPIRED, "no such session", "{}");
        }
        session.expires = System.currentTimeMillis() + SESSION_LIFE;
        return logAnswer(LOG_OK, "session renewed", "{\"expired\":" + SESSION_LIFE + "}");
    }

    private synchronized String upload(Map<String, String> p) throws JSONException {
        Session session = live(p.get("_header.sessionid"));
        if (session == null) {
            return logAnswer(LOG_EXPIRED, "no such session", "{}");
        }
        String json = p.get("_json");
        if (empty(json)) {
            return logAnswer(LOG_BAD, "events are required", "{}");
        }
        JSONArray uploaded = new JSONArray(json);
        for (int i = 0; i < uploaded.length(); i++) {
            session.events.add(uploaded.get(i).toString());
        }
        return logAnswer(LOG_OK, "events uploaded", "{\"events\":" + session.events.size() + "}");
    }

    private Session live(String id) {
        Session session = id == null ? null : sessions.get(id);
        return session == null || session.expires < System.currentTimeMillis() ? null : session;
    }

    private static String logAnswer(String code, String message, String data) {
        return "{\"code\":\"" + code + "\",\"message\":" + Backend.quote(message) + ",\"data\":" + data + "}";
    }

    private static String answer(String code, String message) {
        return "{\"code\":\"" + code + "\",\"message\":" + Backend.quote(message) + "}";
    }

    private static String first(String... values) {
        for (String v : values) {
            if (!empty(v)) {
                return v;
            }
        }
        return null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
