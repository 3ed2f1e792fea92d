/*
 * Command that sends a GET to one URL and keeps the body for its callback to read; getResponse
 * returns null until execute has run.
 */
package com.talnora.invite.facebook;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.task.command.abstracts.EfunCommand;

/**
 * Facebook 获取好友命令
 */

public class EfunFetchFacebookFriendsCmd extends EfunCommand {

    private String response;
    private String url;

    public EfunFetchFacebookFriendsCmd(String url) {
        this.url = url;
    }

   @Override
    public String getResponse() {
        return response;
    }

    @Override public void execute() throws Exception {
        response = HttpRequest.get(url, null, false);
    }
}
