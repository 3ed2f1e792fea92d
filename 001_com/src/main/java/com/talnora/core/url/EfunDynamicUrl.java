/*
 * initDynamicUrl runs EfunDynamicUrlCmd through EfunCommandExecute. In its callback it stores the
 * UrlBean as JSON text in the efun_dynamic_url preferences, then passes the command on to the
 * caller's callback. The getters parse that stored JSON back into a UrlBean on every call and look
 * up one address by name. The three-argument form falls back to a default when nothing is stored
 * or the address is empty.
 */
package com.talnora.core.url;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.task.command.impl.EfunDynamicUrlCmd;
import com.talnora.core.tools.EfunLogUtil;

import org.json.JSONObject;

/**
 * Server addresses asked of the dynamic-address service and kept on the device; callers fall
 * back to the settings while none are known.
 */
public class EfunDynamicUrl {

    private static final String FILE = "efun_dynamic_url";
    private static final String KEY = "urls";

    /**
     * Asks the service in the background; the addresses it gives are kept, then callback hears of
     * the command (getResult() null when the service gave none).
     */
    public static void initDynamicUrl(final Context context, String gameCode, String preferredUrl, String spareUrl,
                                      final EfunCommandCallBack callback) {
        // Uses the application context when one exists, so the pending command and its callback do
        // not keep an activity alive.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        EfunDynamicUrlCmd cmd = new EfunDynamicUrlCmd(app, gameCode, preferredUrl, spareUrl);
        cmd.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand command) {
                UrlBean bean = ((EfunDynamicUrlCmd) command).getResult();
                // A null result keeps whatever was stored before, so a failed request does not
                // erase known addresses.
                if (bean != null) {
                    app.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                            .putString(KEY, bean.toJson().toString()).commit();
                }
                if (callback != null) {
                    // The caller hears of the command only after the result is stored, so
                    // getDynamicUrl called inside its callback already sees the new addresses.
                    callback.cmdCallBack(command);
                }
            }
        });
        EfunCommandExecute.getInstance().asynExecute(app, cmd);
    }

    /** The kept addresses, or null when none have been got yet. */
    public static UrlBean getUrlBean(Context context) {
        String kept = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(KEY, "");
        if (TextUtils.isEmpty(kept)) {
            return null;
        }
        try {
            // Parsing happens on every read. Stored text that is not valid JSON is logged and
            // treated as if nothing were stored.
            return new UrlBean(new JSONObject(kept));
        } catch (Exception e) {
            EfunLogUtil.logE("efun", "kept dynamic urls unreadable", e);
            return null;
        }
    }

    /** The kept address of that name, or null. */
    public static String getDynamicUrl(Context context, String name) {
        UrlBean bean = getUrlBean(context);
        return bean == null ? null : bean.getUrl(name);
    }

    /** The kept address of that name, or defaultUrl. */
    public static String getDynamicUrl(Context context, String name, String defaultUrl) {
        String url = getDynamicUrl(context, name);
        // Both null and "" fall back, so a stored empty address also yields defaultUrl.
        return TextUtils.isEmpty(url) ? defaultUrl : url;
    }
}
