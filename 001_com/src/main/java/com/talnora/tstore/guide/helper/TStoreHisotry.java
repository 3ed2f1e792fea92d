/*
 * Recovers lost store orders. saveEfunOrder stores the last order id, app id and time in the
 * private "tstore" preferences. check reads them back and, when an order id is present, checkByURL
 * resolves the preferred and spare pay addresses and starts a background thread. That thread asks
 * the store's billing log about the order. If the reply contains the order id, it posts a resend
 * request to the preferred address, then to the spare one, and calls delete once either answers.
 * The preferences are the only link between a purchase and a later check.
 */
package com.talnora.tstore.guide.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * tstore丢单补发。
 */
public class TStoreHisotry {

    /**
     * Static base URLs, so the resource fallback is skipped on later calls once they are set,
     * although a valid dynamic pair still overwrites them.
     */
    private static String address1;
    private static String address2;
    /**
     * Page name appended to either base address for the resend request, after the base has been
     * given a trailing slash.
     */
    private static String addressLost = "tstore_sentPay.shtml";

    /**
     * Set by checkByURL so that the background thread can pass it to delete.
     */
    private static Context context;

    /**
     * save pay infomation. 
     */
    public static synchronized void saveEfunOrder(Context context, String aid, String orderId,
            String time) {

        SharedPreferences preferences = context.getSharedPreferences("tstore", Context.MODE_PRIVATE);

        SharedPreferences.Editor ed = preferences.edit();

        // Each save overwrites the same three keys, so only the most recent order is kept for
        // checking.
        ed.putString("orderId", orderId);

        ed.putString("aid", aid);

        ed.putString("time", time);

        // commit writes synchronously, so the order is stored before the method returns.
        ed.commit();

    }

    /**
     * clear pay information.
     */
    public static synchronized void delete(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences("tstore",
                    Context.MODE_PRIVATE);

            SharedPreferences.Editor ed = preferences.edit();

            // Writing null for a key removes it, so a later check reads the empty default and
            // sends nothing.
            ed.putString("orderId", null);

            ed.putString("aid", null);

            ed.putString("time", null);

            ed.commit();
        } catch (Exception e) {
            Log.i("efunLog", "delete Error");
        }
    }

    /**
     * check pay status.
     */
    public static synchronized void check(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tstore", Context.MODE_PRIVATE);
        // Defaults are empty strings, so a missing or cleared order id fails the test below and no
        // request is made.
        String orderid = preferences.getString("orderId", "");

        String time = preferences.getString("time", "");

        String aid = preferences.getString("aid", "");

        if (orderid != null && !orderid.equals("")) {
            checkByURL(context, aid, orderid, time);
        }
    }

    /**
     * check by url.
     * @param aid: kr app id
     * @param tid: order id
     * @param time: order time
     */
    private static void checkByURL(final Context context1, final String aid, final String tid,
            final String time) {
        context = context1;

        try {
            try {
                // 读取动态域名
                UrlBean urlBean = EfunDynamicUrl.getUrlBean(context1);
                // The dynamic pair is used only when both addresses are non-null and non-empty;
                // otherwise the static fields keep whatever they already held.
                if (null != urlBean && null != urlBean.getEfunPayPreferredUrl()
                        && !urlBean.getEfunPayPreferredUrl().equals("") && null != urlBean.getEfunPaySpareUrl()
                        && !urlBean.getEfunPaySpareUrl().equals("")) {
                    address1 = urlBean.getEfunPayPreferredUrl();
                    address2 = urlBean.getEfunPaySpareUrl();
                    Log.i("efun","................\nts创建订单 动态域名加载成功");
                }
                // Resource strings are the fallback, read only when no preferred address was ever
                // set; the spare address comes from the same source so the pair stays consistent.
                if (null == address1) {
                    address1 = context1.getResources().getString(EfunResourceUtil.findStringIdByName(context1, "efunPayPreferredUrl"));
                    address2 = context1.getResources().getString(EfunResourceUtil.findStringIdByName(context1, "efunPaySpareUrl"));
                    Log.i("efun","................\nts创建订单 加载xml中的域名");
                }
            } catch (Exception e) {
                Log.i("efun","................\nts创建订单 读取动态域名出错");
                if (null == address1) {
                    address1 = context1.getResources().getString(EfunResourceUtil.findStringIdByName(context1, "efunPayPreferredUrl"));
                    address2 = context1.getResources().getString(EfunResourceUtil.findStringIdByName(context1, "efunPaySpareUrl"));
                    Log.i("efun","................\nts创建订单 加载xml中的域名");
                }
            }
            // With a base of host/pay, this gives host/pay/, and the resend URL becomes
            // host/pay/tstore_sentPay.shtml.
            if (!address1.endsWith("/")) {
                address1 = address1 + "/";
            }
            if (!address2.endsWith("/")) {
                address2 = address2 + "/";
            }


            // The network calls run on a new thread, so check returns at once. Any exception
            // inside the thread is swallowed, which leaves the saved order in place for the next
            // check.
            Thread miss = new Thread(new Runnable() {

                @Override
                public void run() {
                    boolean isTest = false;
                    try {
                        isTest = getTestFile();
                    } catch (Exception e1) {
                    }

                    String url = isTest ? "http://iapdev.tstore.co.kr:8082/"
                            : "http://iap.tstore.co.kr:8090/";
                    // The setting efunTstoreIapUrl, when set, takes the place of the store's addresses.
                    String iapUrl = EfunResourceUtil.findStringByName(context1, "efunTstoreIapUrl");
                    if (iapUrl != null && !iapUrl.equals("")) {
                        url = iapUrl.endsWith("/") ? iapUrl : iapUrl + "/";
                    }
                    // With time T, app id A and order id O, this builds
                    // billloginquiry.action?DATE=T&APPID=A&TIDCNT=1&TID=O, one order per query.
                    // The values are inserted without encoding.
                    String urlString = url + "billIntf/billinglog/billloginquiry.action?DATE=" + time
                            + "&APPID=" + aid + "&TIDCNT=1&TID=" + tid;
                    Log.i("efunLog", urlString);
                    try {
                        URL serverUrl = new URL(urlString);
                        // 创建连接

                        HttpURLConnection conn = (HttpURLConnection) serverUrl.openConnection();

                        conn.setDoInput(true);

                        conn.setDoOutput(true);

                        conn.setRequestMethod("GET");

                        // 60 * 1000 milliseconds gives a 60 second connect limit.
                        conn.setConnectTimeout(60 * 1000);

                        conn.setDefaultUseCaches(true);

                        conn.setRequestProperty("encoding", "utf-8");

                        conn.connect();
                        // 接受
                        InputStream in = conn.getInputStream();
                        byte[] b = new byte[20 * 1024];
                        int i = 0;

                        while ((i = in.read(b)) >= 0) {

                            in.read(b, 0, i);
                        }

                        in.close();
                        // The whole 20 KB buffer is decoded with the platform charset and stripped
                        // of spaces. Finding the order id anywhere in that text counts as the
                        // store confirming the order.
                        String result = new String(b).replace(" ", "");
                        if (result.contains(tid)) {
                            Map<String, String> inMap = new HashMap<String, String>();
                            // The resend form carries the order id, a Korean locale and a fixed
                            // resend value.
                            inMap.put("efunOrderIdArr", tid);
                            inMap.put("language", "ko_KR");
                            inMap.put("resend", "3");
                            String lostResult = HttpRequest.post(address1
                                    + addressLost, inMap);
                            // A null or empty reply from the preferred server counts as failure,
                            // and the same form is posted to the spare one. The saved order is
                            // deleted as soon as either server returns any non-empty text,
                            // whatever it says.
                            if (lostResult == null || lostResult.equals("")) {// 丢单第二地址发送
                                lostResult = HttpRequest.post(address2
                                        + addressLost, inMap);
                                if (lostResult != null && !lostResult.equals("")) {
                                    delete(context);
                                }
                            } else {
                                delete(context);
                            }
                            // A reply containing 0000 is logged as a successful resend; this check
                            // only affects the log.
                            if (lostResult.contains("0000")) {
                                Log.i("efunLog", "丢单补发成功!");
                            } else {
                                Log.i("efunLog", "丢单补发失败!");
                            }
                        }

                    } catch (Exception e) {

                    }

                }
            });

            miss.start();
        } catch (Throwable e) {
            // 出错时仍尝试加载xml中的域名，然后继续抛出
            if (null == address1) {
                // If something fails before the thread starts, the resource addresses are still
                // loaded when none were set. The error is then rethrown to the caller of check.
                address1 = context1.getResources().getString(EfunResourceUtil.findStringIdByName(context1, "efunPayPreferredUrl"));
                address2 = context1.getResources().getString(EfunResourceUtil.findStringIdByName(context1, "efunPaySpareUrl"));
                Log.i("efun","................\nts创建订单 加载xml中的域名");
            }
            throw e;
        }
    }

    /**
     * Returns true only when external storage is mounted and Korea/test.xml exists under its root;
     * every other case, including an exception from exists, returns false.
     */
    public static boolean getTestFile() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory().toString();
            File file = new File(path + "/Korea/test.xml");
            try {
                return file.exists();
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
