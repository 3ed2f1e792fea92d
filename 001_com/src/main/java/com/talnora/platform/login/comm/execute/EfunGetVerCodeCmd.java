/*
 * Standalone command, not built on the shared base command, that fetches a verification-code
 * response from the login server through configured preferred and spare URLs.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.core.http.HttpResponse;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.platform.login.comm.dao.impl.EfunGetVerCodeImp;

public class EfunGetVerCodeCmd extends EfunCommand {

    private Context context;

    private EfunGetVerCodeImp dao;

    /**
     * Stays null until execute has run, so both getters return null before then.
     */
    private HttpResponse response;

    @Override
    public String getResponse() {
        return response == null ? null : response.getResult();
    }

    @Override
    public byte[] getRawResponseData() {
        return response == null ? null : response.getRawData();
    }

    public EfunGetVerCodeCmd(Context c) {
        this.context = c;
        dao = new EfunGetVerCodeImp();
    }

    @Override
    public void execute() throws Exception {

        // The URLs are read from configuration on every execution, so a changed setting takes
        // effect on the next run.
        String url = EfunResConfiguration.getLoginPreferredUrl(context);
        String urlSpare = EfunResConfiguration.getLoginSpareUrl(context);
        dao.setPreferredUrl(url);
        dao.setSparedUrl(urlSpare);
        response = dao.getResponse();
    }
}
