/*
 * Carries one request's address, parameters, result and progress-dialog settings, plus hook
 * methods that EfunAsyncTaskOfKRUI calls. A caller subclasses it, overrides doInBackground to do
 * the work and store the answer with setResult, and overrides onPostExecute to use it. The task
 * returns getResult from its background step and passes that on to onPostExecute. The cancel flag
 * is set by the dialog's cancel listener on the UI thread and read on the worker thread before
 * each hook.
 */
package com.talnora.krui.util;

import java.util.Map;

public class EfunAsyncTaskKRBean {
    //请求地址
    private String address;
    //请求参数
    private Map<String, String> map;
    //返回结果
    private String result = null;
    //默认false不取消，true取消
    private boolean isCancled = false;
    //进度框提示文字
    private String progressMessage;
    //点击进度框外部是否可取消
    private boolean isOutTouchCanclable=false;
    //进度框是否可取消
    private boolean isCanclable=true;

    public EfunAsyncTaskKRBean(){}
    /**
     * Leaves progressMessage null, so the task falls back to its fixed Korean wait text.
     */
    public EfunAsyncTaskKRBean(String address, Map<String, String> map) {
        this.setAddress(address);
        this.setMap(map);
    }

    public EfunAsyncTaskKRBean(String address, Map<String, String> map,String progressMessage) {
        this.setAddress(address);
        this.setMap(map);
        this.setProgressMessage(progressMessage);
    }

    /**
     * 当子线程doInBackground()执行前
     */
    public void onPreExecute() {

    }
    /**
     * 当子线程doInBackground()执行中
     */
    public void doInBackground(String... params) {

    }

    /**
     * 当子线程doInBackground()执行完成
     */
    public void onPostExecute(String result) {

    }

    /**
     * The task passes this to setCanceledOnTouchOutside; it defaults to false.
     */
    public boolean isOutTouchCanclable() {
        return isOutTouchCanclable;
    }

    public void setOutTouchCanclable(boolean isOutTouchCanclable) {
        this.isOutTouchCanclable = isOutTouchCanclable;
    }

    /**
     * Defaults to true, so a back press can cancel the dialog, which sets isCancled through the
     * task's cancel listener.
     */
    public boolean isCanclable() {
        return isCanclable;
    }

    public void setCanclable(boolean isCanclable) {
        this.isCanclable = isCanclable;
    }

    public String getProgressMessage() {
        return progressMessage;
    }

    public void setProgressMessage(String progressMessage) {
        this.progressMessage = progressMessage;
    }

    /**
     * Once true, the task skips the doInBackground hook if it has not run yet and skips
     * onPostExecute; only setCancled(false) clears it for reuse.
     */
    public boolean isCancled() {
        return isCancled;
    }

    public void setCancled(boolean isCancled) {
        this.isCancled = isCancled;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    /**
     * Stays null unless the doInBackground hook calls setResult; the task returns it unchanged.
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
