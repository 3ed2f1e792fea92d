// Stand-in for the forum SDK's login front (com.naver.plug.cafe.login.LoginHelper), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.naver.glink.android.sdk.Glink;
import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.NaverIdLogin;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.moot.login.MootLoginManager;
import com.naver.plug.moot.login.MootLoginUtil;

/**
 * Login for the SDK's two services: Naver ID for the cafe, the lounge's own ID for moot. Neither
 * sign-in can be had here, so every attempt is refused and the SDK runs as a guest.
 */
public class LoginHelper {

    public enum LoginType {
        NAVER, MOOT_ID;

        public void init(Context context) {
            // no sign-in SDK to set up: every login is refused
        }

        public boolean isLogin(Context context) {
            return this == NAVER ? NaverIdLogin.isLoggedIn(context) : MootLoginUtil.isLoggedIn();
        }

        public void login(Context context, Glink.OnLoggedInListener listener) {
            if (this == NAVER) {
                NaverIdLogin.doLogin(context, listener);
            } else {
                MootLoginManager.login(context, listener);
            }
        }

        public void logout(Context context) {
            if (this == NAVER) {
                NaverIdLogin.doLogout(context);
            } else {
                MootLoginManager.clear();
            }
            EventBus2.post(new LoginChangedEvent(false));
        }
    }

    public static class LoginChangedEvent {
        public final boolean loggedIn;

        public LoginChangedEvent(boolean loggedIn) {
            this.loggedIn = loggedIn;
        }
    }

    /**
     * Asks the user to log in before an action; yes starts the login.
     */
    public static class LoginPrompt {
        private final Context context;
        private final Glink.OnLoggedInListener listener;
        private String message;
        private String title;

        LoginPrompt(Context context, Glink.OnLoggedInListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public LoginPrompt setMessage(String message) {
            return setMessage(message, null);
        }

        public LoginPrompt setMessage(String message, String title) {
            this.message = message;
            this.title = title;
            return this;
        }

        public void show() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requireLogin(context, listener);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null);
            if (title != null) {
                builder.setTitle(title);
            }
            builder.show();
        }
    }

    private static final LoginHelper instance = new LoginHelper();

    public static LoginHelper getInstance() {
        return instance;
    }

    public static LoginType getCurrentLoginType() {
        return getLoginType(GlinkSdk.isMootMode());
    }

    public static LoginType getLoginType(boolean moot) {
        return moot ? LoginType.MOOT_ID : LoginType.NAVER;
    }

    /**
     * Runs the listener at once when logged in; otherwise tries to log in and passes on the
     * outcome.
     */
    public static void requireLogin(Context context, Glink.OnLoggedInListener listener) {
        LoginType type = getCurrentLoginType();
        if (type.isLogin(context)) {
            listener.onLoggedIn(true);
        } else {
            type.login(context, listener);
        }
    }

    public boolean isLogin(Context context) {
        return getCurrentLoginType().isLogin(context);
    }

    public void logout(Context context) {
        getCurrentLoginType().logout(context);
    }

    public LoginPrompt builder(Context context, Glink.OnLoggedInListener listener) {
        return new LoginPrompt(context, listener).setMessage(context.getString(R.string.need_login));
    }
}
