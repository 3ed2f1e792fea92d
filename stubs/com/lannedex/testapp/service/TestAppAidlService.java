// Stand-in for the test platform app's service (another program, package com.lannedex.testapp),
// which the SDK binds in test mode (com.lannedex.testapp.util.ConnectionUtil): it says test mode
// is on, asks for the settings the tester wants to see, and keeps what the SDK sends it.
package com.lannedex.testapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lannedex.testapp.ITestAppAidlInterface;
import com.lannedex.testapp.util.EasonConstant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TestAppAidlService extends Service {

    /** The action the SDK binds with. */
    public static final String ACTION = "com.lannedex.testapp.service.TestAppAidlService";

    /** The names of the settings the tester wants the app to send. */
    public final List<String> wantedSettings = new CopyOnWriteArrayList<String>();
    /** What the app saved (version and config records), its call reports and its log lines. */
    public final List<String> data = new CopyOnWriteArrayList<String>();
    public final List<String> reports = new CopyOnWriteArrayList<String>();
    public final List<String> logs = new CopyOnWriteArrayList<String>();

    private final ITestAppAidlInterface.Stub binder = new ITestAppAidlInterface.Stub() {
        @Override
        public boolean isTestMode() {
            return true;
        }

        @Override
        public String getGameConfig(String param) {
            try {
                JSONObject request = new JSONObject(param);
                if (request.has(EasonConstant.TYPE_CONFIG_KEYS)) {
                    request.put(EasonConstant.TYPE_CONFIG_KEYS, new JSONArray(wantedSettings));
                }
                return request.toString();
            } catch (JSONException e) {
                return param;
            }
        }

        @Override
        public void saveData(String value) {
            data.add(value);
        }

        @Override
        public void saveReport(String report) {
            reports.add(report);
        }

        @Override
        public void log(String msg) {
            logs.add(msg);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
