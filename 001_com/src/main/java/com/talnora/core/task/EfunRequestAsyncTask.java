/*
 * Base for tasks that take string parameters and produce a string. Its overrides only call the
 * superclass, and subclasses supply doInBackground.
 */
package com.talnora.core.task;

import android.os.AsyncTask;

/**
 * A background request whose text answer reaches onPostExecute on the main thread.
 */
public abstract class EfunRequestAsyncTask extends AsyncTask<String, Integer, String> {

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }

    /** Starts the task on the shared thread pool, so tasks run side by side. */
    public void asyncExcute(String... params) {
        // Unlike plain execute(), this does not queue behind other tasks. AsyncTask allows a task
        // to be started only once, from the main thread.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
