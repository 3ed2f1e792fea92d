/*
 * Stores the SDK's persistent settings in one private SharedPreferences file named "cafeSdk",
 * through static methods that open the file on each call and write with apply(). Most values use
 * fixed keys. The last-new-article time, closed notice IDs and recent menu IDs use keys suffixed
 * with platform, service ID and channel ID, and query history only with platform and service ID,
 * so these values change with the SDK configuration or channel. The three lists go through
 * BoundedHistory, which keeps a capped, newest-first, comma-joined string.
 */
package com.naver.plug.cafe.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.plug.cafe.api.requests.MootChannelsRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class CafeSdkPreferences {

    /**
     * Public because getWidgetFirstPosition returns a Bundle keyed by these same names, so callers
     * read the Bundle with them.
     */
    public static final String PREF_WIDGET_FIRST_POSITION_ISLEFT = "pref_widget_first_position_isleft";
    public static final String PREF_WIDGET_FIRST_POSITION_PERCENT = "pref_widget_first_position_percent";

    private static final String PREF_PLUG_UUID = "pref_plug_uuid";
    private static final String PREF_GAME_USER_ID = "pref_game_user_id";
    private static final String PREF_SYNCED_GAME_USER_ID = "pref_synced_game_user_id";
    private static final String PREF_TRANSPARENTABLE = "pref_transparentable";
    private static final String PREF_WIDGET_SHOW = "pref_widget_show";
    private static final String PREF_WIDGET_POSITION_X = "pref_widget_position_x";
    private static final String PREF_WIDGET_POSITION_Y = "pref_widget_position_y";

    private static final String PREF_USE_RECORD = "pref_use_record";
    private static final String PREF_USE_SCREENSHOT = "pref_use_screenshot";
    private static final String PREF_LAST_NEW_ARTICLE = "pref_last_new_article";
    private static final String PREF_CHANNEL_CHANGEABLE = "pref_channel_changeable";
    private static final String PREF_DK = "pref_dk";
    private static final String PREF_UK = "pref_uk";
    /**
     * Search queries, newest first, at most 20, scoped only by platform and service, so every
     * channel sees the same history.
     */
    private static final BoundedHistory queryHistoryCache = new BoundedHistory(20) {
        @Override
        String getPrefKey() {
            return prefixWithPlatform("pref_query_histories");
        }
    };
    /**
     * Up to 100 closed notice IDs per platform, service and channel, stored as decimal strings.
     */
    private static final BoundedHistory closedNoticeCache = new BoundedHistory(100) {
        @Override
        String getPrefKey() {
            return scopedKey("pref_closed_notice_ids");
        }
    };
    /**
     * Up to 20 recently used menu IDs per platform, service and channel.
     */
    private static final BoundedHistory recentMenuCache = new BoundedHistory(20) {
        @Override
        String getPrefKey() {
            return scopedKey("pref_recently_menu_ids");
        }
    };

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("cafeSdk", Context.MODE_PRIVATE);
    }

    /**
     * Creates a random UUID on the first call and saves it, so later calls return the same value;
     * a stored empty string also triggers a new one. A null context returns "" and writes nothing.
     */
    public static String getPlugUuid(Context context) {
        if (context == null) {
            return "";
        }

        String uuid = getPrefs(context).getString(PREF_PLUG_UUID, null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            getPrefs(context).edit().putString(PREF_PLUG_UUID, uuid).apply();
        }
        return uuid;
    }

    public static List<String> getQueryHistories(Context context) {
        return queryHistoryCache.load(context);
    }

    public static void addQueryHistory(Context context, String query) {
        queryHistoryCache.add(context, query);
    }

    public static void removeQueryHistory(Context context, String targetQuery) {
        queryHistoryCache.remove(context, Collections.singletonList(targetQuery));
    }

    /**
     * A null user writes a null string, which SharedPreferences treats as removing the key, so
     * getGameUser then reports an empty ID.
     */
    public static void setGameUser(Context context, GameUser gameUser) {
        getPrefs(context).edit().putString(PREF_GAME_USER_ID, gameUser == null ? null : gameUser.userId).apply();
    }

    /**
     * Never returns null: with no saved ID the GameUser carries "", which matchesCurrentUser
     * treats as matching any synced user.
     */
    public static GameUser getGameUser(Context context) {
        String userId = getPrefs(context).getString(PREF_GAME_USER_ID, "");
        return new GameUser(userId);
    }

    public static void setSyncedGameUserId(Context context, String userId) {
        if (context == null) {
            return;
        }

        getPrefs(context)
                .edit()
                .putString(PREF_SYNCED_GAME_USER_ID, userId)
                .apply();
    }

    private static String getSyncedGameUserId(Context context) {
        if (context == null) {
            return null;
        }

        return getPrefs(context).getString(PREF_SYNCED_GAME_USER_ID, null);
    }

    public static void setUk(Context context, String uk) {
        if (context == null) {
            return;
        }

        getPrefs(context).edit().putString(PREF_UK, uk).apply();
    }

    public static String getUk(Context context) {
        return getPrefs(context).getString(PREF_UK, "");
    }

    public static void setLongPref(Context context, String key, long value) {
        if (context == null) {
            return;
        }

        getPrefs(context).edit().putLong(key, value).apply();
    }

    /**
     * The key is used as given, without platform or channel scoping, and a missing key reads as 0.
     */
    public static long getLongPref(Context context, String key) {
        return getPrefs(context).getLong(key, 0);
    }

    public static void setDk(Context context, String dk) {
        if (context == null) {
            return;
        }

        getPrefs(context).edit().putString(PREF_DK, dk).apply();
    }

    public static String getDk(Context context) {
        return getPrefs(context).getString(PREF_DK, "");
    }

    public static void setTransparentable(Context context, boolean transparentable) {
        getPrefs(context).edit().putBoolean(PREF_TRANSPARENTABLE, transparentable).apply();
    }

    public static void setChannelChangeable(Context context, boolean changeable) {
        getPrefs(context).edit().putBoolean(PREF_CHANNEL_CHANGEABLE, changeable).apply();
    }

    /**
     * This flag and the other boolean readers in this class default to true when never set.
     */
    public static boolean isTransparentable(Context context) {
        return getPrefs(context).getBoolean(PREF_TRANSPARENTABLE, true);
    }

    public static boolean isChannelChangeable(Context context) {
        return getPrefs(context).getBoolean(PREF_CHANNEL_CHANGEABLE, true);
    }

    public static void setWidgetShow(Context context, boolean show) {
        getPrefs(context).edit().putBoolean(PREF_WIDGET_SHOW, show).apply();
    }

    public static boolean isWidgetShow(Context context) {
        return getPrefs(context).getBoolean(PREF_WIDGET_SHOW, true);
    }

    public static void setUseRecord(Context context, boolean record) {
        getPrefs(context).edit().putBoolean(PREF_USE_RECORD, record).apply();
    }

    public static boolean isUseRecord(Context context) {
        return getPrefs(context).getBoolean(PREF_USE_RECORD, true);
    }

    public static void setUseScreenshot(Context context, boolean screenshot) {
        getPrefs(context).edit().putBoolean(PREF_USE_SCREENSHOT, screenshot).apply();
    }

    public static boolean isUseScreenshot(Context context) {
        return getPrefs(context).getBoolean(PREF_USE_SCREENSHOT, true);
    }

    /**
     * The key includes platform, service and channel, so each channel keeps its own value, and a
     * channel not yet written reads 0.
     */
    public static void setLastNewArticle(Context context, long lastNewArticle) {
        getPrefs(context).edit().putLong(scopedKey(PREF_LAST_NEW_ARTICLE), lastNewArticle).apply();
    }

    public static long getLastNewArticle(Context context) {
        return getPrefs(context).getLong(scopedKey(PREF_LAST_NEW_ARTICLE), 0);
    }

    public static void setWidgetPosition(Context context, int x, int y) {
        getPrefs(context).edit().putInt(PREF_WIDGET_POSITION_X, x).putInt(PREF_WIDGET_POSITION_Y, y).apply();
    }

    /**
     * An unsaved position reads as -1 in both coordinates rather than 0.
     */
    public static Point getWidgetPosition(Context context) {
        Point point = new Point();
        point.x = getPrefs(context).getInt(PREF_WIDGET_POSITION_X, -1);
        point.y = getPrefs(context).getInt(PREF_WIDGET_POSITION_Y, -1);

        return point;
    }

    public static void setWidgetFirstPosition(Context context, boolean isLeft, int percent) {
        getPrefs(context).edit().putBoolean(PREF_WIDGET_FIRST_POSITION_ISLEFT, isLeft).putInt(PREF_WIDGET_FIRST_POSITION_PERCENT, percent).apply();
    }

    /**
     * Missing values read as isLeft true and percent -1.
     */
    public static Bundle getWidgetFirstPosition(Context context) {
        Bundle data = new Bundle();
        data.putBoolean(PREF_WIDGET_FIRST_POSITION_ISLEFT, getPrefs(context).getBoolean(PREF_WIDGET_FIRST_POSITION_ISLEFT, true));
        data.putInt(PREF_WIDGET_FIRST_POSITION_PERCENT, getPrefs(context).getInt(PREF_WIDGET_FIRST_POSITION_PERCENT, -1));

        return data;
    }

    /**
     * Uses Integer.parseInt on each stored string, so a non-numeric stored entry would throw
     * NumberFormatException.
     */
    public static List<Integer> getClosedNoticeIds(Context context) {
        return toIntegerList(closedNoticeCache.load(context));
    }

    public static void addClosedNoticeId(Context context, int noticeId) {
        closedNoticeCache.add(context, String.valueOf(noticeId));
    }

    public static List<Integer> getRecentMenuIds(Context context) {
        return toIntegerList(recentMenuCache.load(context));
    }

    public static void addRecentMenuId(Context context, int menuId) {
        recentMenuCache.add(context, String.valueOf(menuId));
    }

    public static void saveRecentMenuIds(Context context, List<Integer> menuIds) {
        recentMenuCache.remove(context, toStringList(menuIds));
    }

    public static class GameUser {
        public final String userId;

        public GameUser(String userId) {
            this.userId = userId;
        }

        /**
         * True when this user has no ID or the ID equals the last synced one; when no synced ID is
         * stored, only an empty userId matches.
         */
        public boolean matchesCurrentUser(Context context) {
            return TextUtils.isEmpty(userId) || TextUtils.equals(userId, getSyncedGameUserId(context));
        }
    }

    /**
     * Example: in plug mode with service ID 42, "pref_query_histories" becomes
     * "pref_query_histories:plug:42"; otherwise ":cafe:" and the cafe service's ID are used. The
     * config is read on every call, so keys follow the current mode.
     */
    private static String prefixWithPlatform(String key) {
        if (GlinkSdk.getConfig().isPlugMode()) {
            return key + ":plug:" + GlinkSdk.getConfig().plugService.serviceId;
        } else {
            return key + ":cafe:" + GlinkSdk.getConfig().cafeService.serviceId;
        }
    }

    /**
     * Adds the current channel ID after the platform part, e.g. "pref_closed_notice_ids:plug:42:7"
     * for channel 7.
     */
    private static String scopedKey(String key) {
        return prefixWithPlatform(key) + ":" + MootChannelsRequest.getChannelId();
    }

    private static List<String> toStringList(List<Integer> values) {
        List<String> strings = new ArrayList<>();
        for (Integer value : values) {
            strings.add(String.valueOf(value.intValue()));
        }
        return strings;
    }

    private static List<Integer> toIntegerList(List<String> values) {
        List<Integer> ints = new ArrayList<>();
        for (String value : values) {
            ints.add(Integer.parseInt(value));
        }
        return ints;
    }

    /**
     * Keeps a list of strings as one comma-joined value under the key the subclass supplies,
     * newest first and capped at maxSize.
     */
    private abstract static class BoundedHistory {
        private final int maxSize;

        BoundedHistory(int maxSize) {
            this.maxSize = maxSize;
        }

        abstract String getPrefKey();

        /**
         * An absent key reads as "", which TextUtils.split turns into an empty array, so loading
         * gives an empty list.
         */
        List<String> load(Context context) {
            return ListUtils.removeBlanks(Arrays.asList(TextUtils.split(getPrefs(context).getString(getPrefKey(), ""), ",")));
        }

        /**
         * Removes any earlier copy before inserting at the front, so re-adding an item moves it to
         * the top without growing the list. Example with maxSize 20: adding a new item to 20
         * entries gives 21, and copying the first 20 drops the oldest.
         */
        void add(Context context, String item) {
            List<String> histories = new ArrayList<>(load(context));
            histories.remove(item);
            histories.add(0, item);

            if (histories.size() > maxSize) {
                List<String> target = histories;
                histories = new ArrayList<>(histories.subList(0, maxSize));
                target.clear();
            }

            getPrefs(context)
                    .edit()
                    .putString(getPrefKey(), TextUtils.join(",", ListUtils.sanitize(histories)))
                    .apply();
        }

        /**
         * An empty target list returns without writing; otherwise every occurrence of each target
         * is removed and the rest keep their order.
         */
        void remove(Context context, List<String> targetItems) {
            if (!targetItems.isEmpty()) {
                List<String> histories = new ArrayList<>(load(context));
                histories.removeAll(targetItems);

                getPrefs(context)
                        .edit()
                        .putString(getPrefKey(), TextUtils.join(",", ListUtils.sanitize(histories)))
                        .apply();
            }
        }
    }
}
