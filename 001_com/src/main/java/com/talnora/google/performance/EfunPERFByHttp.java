/*
 * Times one HTTP request with a Firebase Performance HttpMetric. The constructor opens a
 * connection to the given URL and hands it to the subclass's requestHttp. It then records the
 * returned byte count and the response code before stopping the metric.
 */
package com.talnora.google.performance;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.HttpMetric;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public abstract class EfunPERFByHttp {
    public EfunPERFByHttp(String www,String getOrPost){
        HttpMetric metric = FirebasePerformance.getInstance().newHttpMetric(www, getOrPost);
        try {
            URL url = new URL(www);
            metric.start();
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            byte[] bytes = requestHttp(conn);
            // The length of the array returned by requestHttp is recorded as the request payload
            // size, so requestHttp must not return null.
            metric.setRequestPayloadSize(bytes.length);
            metric.setHttpResponseCode(conn.getResponseCode());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This stop runs even when an IOException was caught. A failed request is still timed but
        // has no response code set.
        metric.stop();
    }
    public abstract byte[] requestHttp(HttpURLConnection conn);
}
