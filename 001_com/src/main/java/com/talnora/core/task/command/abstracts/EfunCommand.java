/*
 * Holds the callback and progress message that EfunCommandExecute reads before and after a
 * subclass's execute(). Subclasses supply execute and getResponse, and may override
 * getRawResponseData for binary answers.
 */
package com.talnora.core.task.command.abstracts;

import com.talnora.core.task.EfunCommandCallBack;

/**
 * A request to a server that EfunCommandExecute runs in the background: execute() does the work
 * and keeps the answer that getResponse() gives; then the callback hears of it on the main thread.
 * While it runs, the command message (if any) is shown in a progress dialog.
 */
public abstract class EfunCommand {

    /**
     * Read on the main thread after execute(); null means nobody is notified.
     */
    private EfunCommandCallBack callback;
    /**
     * When null or empty, no progress dialog is shown.
     */
    private String commandMsg;

    /** Runs the request; called off the main thread. */
    public abstract void execute() throws Exception;

    /** The server's answer as text; null or "" when there is none. */
    public abstract String getResponse();

    /** The server's answer as bytes, for commands that fetch binary data; null otherwise. */
    public byte[] getRawResponseData() {
        return null;
    }

    public EfunCommandCallBack getCallback() {
        return callback;
    }

    public void setCallback(EfunCommandCallBack callback) {
        this.callback = callback;
    }

    public String getCommandMsg() {
        return commandMsg;
    }

    public void setCommandMsg(String commandMsg) {
        this.commandMsg = commandMsg;
    }
}
