/*
 * Called by EfunCommandExecute after execute() has ended, whether it returned normally or threw an
 * Exception.
 */
package com.talnora.core.task;

import com.talnora.core.task.command.abstracts.EfunCommand;

/**
 * Hears, on the main thread, that a command has run; the command holds its response.
 */
public interface EfunCommandCallBack {

    void cmdCallBack(EfunCommand command);
}
