/*
 * Runs a Facebook share in a short-lived activity that shows only a placeholder view. share keeps
 * the content and callback in static fields and then starts the activity, so those fields must be
 * set before onCreate reads them. onCreate registers one result callback with a ShareDialog and
 * picks the dialog, ShareApi or an error by content type. Every outcome reaches the stored
 * callback, and the activity then finishes. onActivityResult passes dialog results to the
 * CallbackManager, which calls the registered callback.
 */
package com.facebook.efun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunLogUtil;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

public class FbShareActivity extends Activity {
    private static final String TAG = FbShareActivity.class.getSimpleName();

    private CallbackManager callbackManager;
    /**
     * Static because the Intent carries no extras, so the content and callback pass to the new
     * instance this way; each call to share overwrites what the last call stored.
     */
    private static EfunFacebookProxy.EfunFbShareCallBack mCallBack;
    private static ShareContent mShareContent;
    /**
     * False during the first onResume and true after it, so a later resume, such as returning from
     * the share UI, is treated as completion.
     */
    private boolean isfinish = false;

    /**
     * If any argument is null, this returns without starting the activity or calling the callback.
     */
    public static void share(Activity activity, ShareContent shareContent, EfunFacebookProxy.EfunFbShareCallBack callBack) {
        if (activity == null) {
            return;
        }
        if (shareContent == null) {
            return;
        }
        if (callBack == null) {
            return;
        }

        // Both fields are assigned before startActivity because onCreate reads them right away.
        mCallBack = callBack;
        mShareContent = shareContent;
        Intent intent = new Intent(activity, FbShareActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is null until onCreate creates it; forwarding here is how dialog results reach
        // facebookShareCallback.
        if (null != callbackManager) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The white frame with a centred text badge is the only thing the activity shows while the
        // share runs.
        FrameLayout layout = new FrameLayout(this);
        layout.setBackgroundColor(0xffffffff);
        TextView textView = new TextView(this);
        String log = "  f  ";
        textView.setText(log);
        textView.setTextColor(0xffffffff);
        textView.setBackgroundColor(Color.parseColor("#0084ff"));
        textView.setTextSize(64);
        textView.getPaint().setFakeBoldText(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        layout.addView(textView, params);
        setContentView(layout);

        // Each of the three outcomes notifies mCallBack, if one is set, and then finishes the
        // activity.
        FacebookCallback<Sharer.Result> facebookShareCallback = new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                EfunLogUtil.logD(TAG, "onSuccess");
                if (result != null) {
                    final String postId = result.getPostId();
                    EfunLogUtil.logD(TAG, "postId:" + postId);
                }
                if (mCallBack != null) {
                    mCallBack.onSuccess();
                }
                finish();
            }

            @Override
            public void onCancel() {
                EfunLogUtil.logD(TAG, "onCancel");
                if (mCallBack != null) {
                    mCallBack.onCancel();
                }
                finish();
            }

            @Override
            public void onError(FacebookException error) {
                EfunLogUtil.logD(TAG, "onError");
                if (error != null) {
                    EfunLogUtil.logD(TAG, "onError:" + error.getMessage());
                    error.printStackTrace();
                }
                if (mCallBack != null) {
                    // A null error is passed on as a null message.
                    mCallBack.onError(error != null ? error.getMessage() : null);
                }
                finish();
            }
        };

        ShareDialog shareDialog = new ShareDialog(this);
        // Created only once per instance, so the dialog registers with one manager.
        if (null == callbackManager) {
            callbackManager = CallbackManager.Factory.create();
        }
        shareDialog.registerCallback(callbackManager, facebookShareCallback);

        // Photo content tries the dialog first, then ShareApi when the current token has
        // publish_actions, and otherwise reports an error and finishes.
        if (mShareContent instanceof SharePhotoContent) {
            if (ShareDialog.canShow(SharePhotoContent.class)) {
                shareDialog.show(mShareContent);
            } else if (hasPublishPermission()) {
                // The user is already signed in with the publish permission.
                // Go ahead and share using the ShareApi
                ShareApi.share(mShareContent, facebookShareCallback);
            } else {
                if (mCallBack != null) {
                    mCallBack.onError("shareDialog can not show");
                }
                finish();
            }
        } else if (mShareContent instanceof ShareLinkContent) {
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                shareDialog.show(mShareContent);
            } else {
                EfunLogUtil.logE("shareDialog.show return false!");
                if (mCallBack != null) {
                    mCallBack.onError("shareDialog can not show");
                }
                finish();
            }
        } else {
            if (mCallBack != null) {
                mCallBack.onError("shareDialog can not show");
            }
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EfunLogUtil.logI(TAG, "onPause: fb");
    }

    @Override
    protected void onResume() {
        super.onResume();
        EfunLogUtil.logI(TAG, "onResume: fb");
        // On the first resume isfinish goes from false to true and nothing else happens; on the
        // second resume the flag is true, so onSuccess is called and the activity finishes.
        if (isfinish) {
            if (mCallBack != null) {
                mCallBack.onSuccess();
            }
            finish();
        }
        isfinish = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EfunLogUtil.logI(TAG, "onDestroy: fb");
    }

    /**
     * Returns true only when a current access token exists and its permission set contains
     * publish_actions.
     */
    private boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.getPermissions().contains("publish_actions");
    }

}
