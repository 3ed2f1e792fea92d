/*
 * Runs an EfunAsyncTaskKRBean as a request task with a progress dialog. onPreExecute builds and
 * shows the dialog from the bean's settings, doInBackground runs the bean's hook on the worker
 * thread and returns the bean's stored result, and onPostExecute hands that result to the bean and
 * closes the dialog. Cancelling the dialog marks the bean cancelled, which skips whichever hooks
 * have not run yet.
 */
package com.talnora.krui.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.talnora.core.task.EfunRequestAsyncTask;

public class EfunAsyncTaskOfKRUI extends EfunRequestAsyncTask {
    ProgressDialog pd = null;
    private EfunAsyncTaskKRBean bean;
    private Context context;

    public EfunAsyncTaskOfKRUI(Context context, EfunAsyncTaskKRBean bean){
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // 指定主题创建失败时使用默认主题
        try {
            // If the themed constructor throws, including an Error, the dialog is built with the
            // default theme instead.
            pd = new ProgressDialog(context, android.R.style.Theme_DeviceDefault_Dialog);
        }catch (Exception e) {
            pd = new ProgressDialog(context);
        }catch (Error error){
            pd = new ProgressDialog(context);
        }
        pd.setCanceledOnTouchOutside(bean.isOutTouchCanclable());
        pd.setCancelable(bean.isCanclable());
        // A null or empty message falls back to the fixed Korean wait text.
        if (bean.getProgressMessage() != null && !bean.getProgressMessage().equals("")){
            pd.setMessage(bean.getProgressMessage());
        } else {
            pd.setMessage("잠시만 기다려 주세요.");
        }
        pd.setOnCancelListener(new DialogInterface.OnCancelListener () {
            @Override
            public void onCancel(DialogInterface dialog) {
                bean.setCancled(true);
            }
        });

        pd.show();
    }

    @Override
    protected String doInBackground(String... params) {
        // The result is read even after a cancel, so a cancelled run returns whatever setResult
        // last stored, or null.
        if (!bean.isCancled()){
            bean.doInBackground(params);
        }

        return bean.getResult();
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        // The dialog is closed only in this branch; when cancelled, the user's cancel has already
        // closed it.
        if (!bean.isCancled()){
            bean.onPostExecute(result);
            try{
                pd.cancel();
            }catch (Exception e ){}
        }
    }
}
