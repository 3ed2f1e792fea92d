/*
 * Sends one request to the login server and keeps its answer; the subclasses are the individual
 * commands. A subclass constructor fills the shared listenerParameters. execute then fills in game
 * code, language and app platform where they are still missing, gives the parameters and two
 * server addresses to the dao, and stores the dao's answer together with the address it reports.
 * getResponse and getRequestCompleteUrl return null until execute has run. Commands that log a
 * user in call saveLoginReponse after super.execute, so that a successful answer is kept for the
 * other modules.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.platform.login.comm.bean.ListenerParameters;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.dao.impl.EfunBaseLoginDao;
import com.talnora.platform.login.comm.utils.EfunLoginHelper;

/**
 * A command to the login server: subclasses fill listenerParameters; execute sends them through
 * the dao to the login server (the settings' addresses, or those set with setPreferredUrl and
 * setSparedUrl) and keeps the answer.
 */
public abstract class EfunBaseCmd extends EfunCommand {

    private static final long serialVersionUID = 1L;

    protected Context context;
    /**
     * Created in the constructor, so subclass constructors can fill it right after super. execute
     * only adds keys that are still null, so a value set here wins over the fields and the
     * settings.
     */
    protected ListenerParameters listenerParameters;
    /** When set, sent instead of the settings' game code and language. */
    protected String gameCode;
    protected String language;
    /**
     * Raw answer text from the dao; null until execute has run.
     */
    protected String mResponse;
    private EfunBaseLoginDao dao;
    private String preferredUrl;
    private String sparedUrl;
    private String requestCompleteUrl;

    public EfunBaseCmd(Context context, EfunBaseLoginDao dao) {
        this.context = context;
        this.dao = dao;
        this.listenerParameters = new ListenerParameters();
    }

    public void setPreferredUrl(String preferredUrl) {
        this.preferredUrl = preferredUrl;
    }

    public void setSparedUrl(String sparedUrl) {
        this.sparedUrl = sparedUrl;
    }

    @Override
    public void execute() throws Exception {
        // For each of these keys the choice is: a value already in the parameters, then the field,
        // then the settings. For example, with no "gameCode" key and gameCode set to "g1", "g1" is
        // sent.
        if (listenerParameters.get("gameCode") == null) {
            listenerParameters.setGameCode(gameCode != null ? gameCode : EfunResConfiguration.getGameCode(context));
        }
        if (listenerParameters.get("language") == null) {
            listenerParameters.setLanguage(language != null ? language : EfunResConfiguration.getSDKLanguage(context));
        }
        // appPlatform has no field of its own, so only the settings' value is ever added here.
        if (listenerParameters.get("appPlatform") == null) {
            listenerParameters.setAppPlatform(EfunResConfiguration.getAppPlatform(context));
        }
        // TextUtils.isEmpty treats "" like null, so an empty override also falls back to the
        // settings' address.
        dao.init(context, listenerParameters,
                TextUtils.isEmpty(preferredUrl) ? EfunResConfiguration.getLoginPreferredUrl(context) : preferredUrl,
                TextUtils.isEmpty(sparedUrl) ? EfunResConfiguration.getLoginSpareUrl(context) : sparedUrl);
        // If efunRequestServer throws, neither assignment runs, and mResponse and
        // requestCompleteUrl keep the values from any earlier execute.
        mResponse = dao.efunRequestServer();
        requestCompleteUrl = dao.getRequestCompleteUrl();
    }

    @Override
    public String getResponse() {
        return mResponse;
    }

    /** The address that answered. */
    public String getRequestCompleteUrl() {
        return requestCompleteUrl;
    }

    /**
     * Keeps an answer that logged a user in as the current login result.
     */
    protected void saveLoginReponse(String response) {
        // The parse gives null for empty or non-JSON text, so nothing is saved then. An answer is
        // also skipped without a user id or with any code but "1000" or "1006"; for example, code
        // "1001" with user id 5 is not kept. The raw text is saved, not the parsed result.
        LoginParameters result = EfunLoginHelper.StrToLoginParameters(response);
        if (result != null && result.getUserId() != null
                && ("1000".equals(result.getCode()) || "1006".equals(result.getCode()))) {
            EfunLoginHelper.saveLoginReponse(context, response);
        }
    }
}
