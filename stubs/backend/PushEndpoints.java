// Stand-in for the push server: keeps, per game and user, the device tokens, the notice switch,
// the joined topics and the language, and per role its guild and guild switch; answers the
// login query (retrieveTopicMessgae) and the role query (userGuild) from what it keeps.
// Answers "1000" on success, "1001" when a required field is missing.
package backend;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class PushEndpoints {

    static final String OK = "1000";
    static final String MISSING = "1001";

    static class User {
        final Set<String> tokens = new LinkedHashSet<String>();
        final Set<String> topics = new LinkedHashSet<String>();
        /** null until the user has switched notices. */
        Boolean notice;
        String noticeTopic;
        String language;
    }

    static class Role {
        String guildId;
        boolean guildState;
    }

    /** "gameCode|userId" -> user. */
    private final Map<String, User> users = new LinkedHashMap<String, User>();
    /** "gameCode|userId|serverCode|roleId" -> role. */
    private final Map<String, Role> roles = new LinkedHashMap<String, Role>();

    public static void register(Backend b) {
        final PushEndpoints s = new PushEndpoints();
        b.route("firebase/userIdToken.shtml", s::userIdToken);
        b.route("firebase/userGuild.shtml", s::userGuild);
        b.route("firebase/topiceSwitch.shtml", s::topiceSwitch);
        b.route("firebase/updateLanguage.shtml", s::updateLanguage);
        b.route("firebase/retrieveTopicMessgae.shtml", s::retrieveTopicMessage);
    }

    private synchronized String userIdToken(Map<String, String> p) {
        User user = user(p);
        String token = p.get("deviceToken");
        if (user == null || empty(token)) {
            return answer(MISSING, "gameCode, userId and deviceToken are required");
        }
        if ("remove".equals(p.get("action"))) {
            user.tokens.remove(token);
            return answer(OK, "token removed");
        }
        user.tokens.add(token);
        if (!empty(p.get("language"))) {
            user.language = p.get("language");
        }
        return answer(OK, "token added");
    }

    /**
     * With a guildId or action: the role's guild switch (an empty guildId leaves the guild).
     * Without: the role's guild as kept.
     */
    private synchronized String userGuild(Map<String, String> p) {
        if (user(p) == null || empty(p.get("serverCode")) || empty(p.get("roleId"))) {
            return answer(MISSING, "gameCode, userId, serverCode and roleId are required");
        }
        String key = p.get("gameCode") + "|" + p.get("userId") + "|" + p.get("serverCode") + "|" + p.get("roleId");
        Role role = roles.get(key);
        if (p.containsKey("guildId") || p.containsKey("action")) {
            if (empty(p.get("guildId"))) {
                roles.remove(key);
                return answer(OK, "guild left");
            }
            if (role == null) {
                role = new Role();
                roles.put(key, role);
            }
            role.guildId = p.get("guildId");
            role.guildState = "open".equals(p.get("action"));
            return answer(OK, "guild switch " + (role.guildState ? "open" : "close"));
        }
        String data = role == null ? "{}"
                : "{\"guildId\":" + Backend.quote(role.guildId) + ",\"guildState\":" + role.guildState + "}";
        return "{\"code\":\"" + OK + "\",\"message\":\"guild\",\"data\":" + data + "}";
    }

    /** topiceType notice: the notice switch; topiceType topice: a topic joined. */
    private synchronized String topiceSwitch(Map<String, String> p) {
        User user = user(p);
        String topic = p.get("topiceName");
        if (user == null || empty(topic)) {
            return answer(MISSING, "gameCode, userId and topiceName are required");
        }
        if ("notice".equals(p.get("topiceType"))) {
            if (empty(p.get("topiceState"))) {
                return answer(MISSING, "topiceState is required");
            }
            user.notice = Boolean.valueOf(p.get("topiceState"));
            user.noticeTopic = topic;
            return answer(OK, "notice " + (user.notice ? "on" : "off"));
        }
        user.topics.add(topic);
        return answer(OK, "topic joined");
    }

    private synchronized String updateLanguage(Map<String, String> p) {
        User user = user(p);
        if (user == null || empty(p.get("language"))) {
            return answer(MISSING, "gameCode, userId and language are required");
        }
        user.language = p.get("language");
        return answer(OK, "language updated");
    }

    /** The user's tokens, and notice switch (when set) and topics. */
    private synchronized String retrieveTopicMessage(Map<String, String> p) {
        User user = user(p);
        if (user == null) {
            return answer(MISSING, "gameCode and userId are required");
        }
        StringBuilder tokens = new StringBuilder();
        for (String t : user.tokens) {
            tokens.append(tokens.length() == 0 ? "" : ",").append(Backend.quote(t));
        }
        StringBuilder topics = new StringBuilder();
        for (String t : user.topics) {
            topics.append(topics.length() == 0 ? "" : ",").append(Backend.quote(t));
        }
        StringBuilder data = new StringBuilder("{");
        if (user.notice != null) {
            data.append("\"notice\":").append(user.notice).append(',');
        }
        if (user.language != null) {
            data.append("\"language\":").append(Backend.quote(user.language)).append(',');
        }
        data.append("\"topices\":[").append(topics).append("]}");
        return "{\"code\":\"" + OK + "\",\"message\":\"topics\",\"tokens\":[" + tokens + "],\"data\":" + data + "}";
    }

    /** The user the request names, made when first named; null without gameCode and userId. */
    private User user(Map<String, String> p) {
        String gameCode = p.get("gameCode");
        String userId = p.get("userId");
        if (empty(gameCode) || empty(userId)) {
            return null;
        }
        String key = gameCode + "|" + userId;
        User user = users.get(key);
        if (user == null) {
            user = new User();
            users.put(key, user);
        }
        return user;
    }

    private static String answer(String code, String message) {
        return "{\"code\":\"" + code + "\",\"message\":" + Backend.quote(message) + "}";
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
