// Stand-in for the forum SDK's result relay activity (com.naver.plug.cafe.ui.parent.plugfragment.activityresult.RequestActivity), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.parent.plugfragment.activityresult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.naver.plug.cafe.ui.parent.plugfragment.lifecycle.SessionFlags;
import com.naver.plug.cafe.util.bus.EventBus2;

/**
 * When the SDK runs without an activity of its own, this invisible activity starts the wrapped
 * intent (BUNDLE_INTENT) or asks for the permissions (REQ_PERMISSON) and posts the answer on the
 * bus, then finishes.
 */
public class RequestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if ("REQ_PERMISSON".equals(intent.getAction())) {
            Bundle bundle = intent.getBundleExtra("REQ_PERMISSON");
            if (bundle == null || android.os.Build.VERSION.SDK_INT < 23) {
                finish();
                return;
            }
            requestPermissions(bundle.getStringArray("BUNDLE_REQ_PERMISSION"), bundle.getInt("BUNDLE_REQ_CODE"));
            return;
        }
        Intent wrapped = intent.getParcelableExtra("BUNDLE_INTENT");
        if (wrapped == null) {
            finish();
            return;
        }
        startActivityForResult(wrapped, intent.getIntExtra("BUNDLE_REQ_CODE", 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SessionFlags.setActivityRequested(false);
        EventBus2.post(new ActivityResultRouter.ActivityResultEvent(requestCode, resultCode, data, getClass().getSimpleName()));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EventBus2.post(new ActivityResultRouter.PermissionResultEvent(requestCode, permissions, grantResults));
        finish();
    }
}
