// Stand-in for the Twitter share bridge (its SDK can't be had here): hands the tweet to the Twitter app by the system's share intent.
package com.ef.twitter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talnora.core.tools.ApkUtil;
import com.talnora.core.tools.EfunLogUtil;

public class EfTwitterProxy {

    private static final String TAG = "EfTwitterProxy";
    private static final String TWITTER_PACKAGE = "com.twitter.android";
    static final int REQUEST_CODE_TWEET = 3681;

    private TweetShareCallback callback;

    /**
     * Composes a tweet of the text and link, with the picture attached when given; the app's answer
     * comes back through onActivityResult. Without the Twitter app the share fails at once.
     */
    public void twitterShare(Activity activity, String text, Uri picture, String link, TweetShareCallback callback) {
        this.callback = callback;
        if (!ApkUtil.isInstallApp(activity, TWITTER_PACKAGE)) {
            EfunLogUtil.logE(TAG, "Twitter is not installed");
            finish(false, false);
            return;
        }
        String tweet = text == null ? "" : text;
        if (!TextUtils.isEmpty(link)) {
            tweet = TextUtils.isEmpty(tweet) ? link : tweet + " " + link;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(TWITTER_PACKAGE);
        intent.putExtra(Intent.EXTRA_TEXT, tweet);
        intent.setType("text/plain");
        if (picture != null) {
            intent.putExtra(Intent.EXTRA_STREAM, picture);
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_TWEET);
        } catch (Exception e) {
            EfunLogUtil.logE(TAG, "the tweet could not be handed to Twitter", e);
            finish(false, false);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_TWEET && callback != null) {
            finish(resultCode == Activity.RESULT_OK, resultCode == Activity.RESULT_CANCELED);
        }
    }

    private void finish(boolean sent, boolean canceled) {
        TweetShareCallback c = callback;
        callback = null;
        if (c == null) {
            return;
        }
        if (sent) {
            c.onShareSuccess(0L);
        } else if (canceled) {
            c.onUserCanceled();
        } else {
            c.onShareFailed();
        }
    }
}
