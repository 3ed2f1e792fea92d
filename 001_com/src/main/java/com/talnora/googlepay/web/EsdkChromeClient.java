/*
 * Extends WebView's chrome client to handle file upload inputs and report page progress. Both file
 * chooser hooks store the page's pending callback in mUploadMessage and start a system content
 * picker with request code 10000. They rely on the host activity forwarding its onActivityResult
 * here; that method resolves the pick and completes the callback. Progress changes go to the
 * ProgressListener with the current URL, and console messages are logged.
 */
package com.talnora.googlepay.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.talnora.core.tools.EfunLogUtil;

/**
 * WebChromeClient
 */
public class EsdkChromeClient extends WebChromeClient {
    private static final String TAG = "EsdkChromeClient";
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;

    private Activity mActivity;
    private ProgressListener mProgressListener;
    /**
     * Holds either a ValueCallback<Uri> from openFileChooser or a ValueCallback<Uri[]> from
     * onShowFileChooser. mSingleUriCallback records which one it is, so the result is delivered in
     * the matching shape.
     */
    private ValueCallback mUploadMessage;
    private boolean mSingleUriCallback;

    public EsdkChromeClient(Activity mActivity, ProgressListener listener) {
        this.mActivity = mActivity;
        this.mProgressListener = listener;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
            String capture) {
        EfunLogUtil.logI(TAG, "openFileChooser: Called!");
        EfunLogUtil.logI(TAG,
                "in openFile Uri Callback has accept Type" + acceptType + "has capture" + capture);
        // 先结束上一次未完成的回调
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        }
        mUploadMessage = uploadMsg;
        mSingleUriCallback = true;
        Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
        chooserIntent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        startActivity(chooserIntent);
    }

    // For Android 5.0+
    @Override public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        EfunLogUtil.logI(TAG, "onShowFileChooser: Called!");
        EfunLogUtil.logI(TAG, "file chooser params："+fileChooserParams.toString());
        // 先结束上一次未完成的回调
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        }
        mUploadMessage = filePathCallback;
        mSingleUriCallback = false;
        Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
        if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0
                && !TextUtils.isEmpty(fileChooserParams.getAcceptTypes()[0])) {
            chooserIntent.setType(fileChooserParams.getAcceptTypes()[0]);
        } else {
            chooserIntent.setType("*/*");
        }
        startActivity(chooserIntent);
        // Returning true tells WebView that the app will invoke filePathCallback itself.
        return true;
    }

    private void startActivity(Intent chooserIntent) {
        // With no activity, no picker starts, and the callback stays pending until the next
        // chooser call completes it with null.
        if (mActivity != null) {
            mActivity.startActivityForResult(
                    Intent.createChooser(chooserIntent, "File Chooser"),
                    FILE_CHOOSER_RESULT_CODE);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        EfunLogUtil.logI(TAG, "onActivityResult: Called!");
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Leaves everything untouched when no callback is pending or the activity is gone.
            if (mUploadMessage == null || mActivity == null) {
                return;
            }
            // A cancelled pick, a non-OK result code or a missing intent all become null.
            Uri result = (intent == null || resultCode != Activity.RESULT_OK)
                    ? null : intent.getData();
            //取消了文件选择
            if (result == null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
                return;
            }
            EfunLogUtil.logI(TAG, "onActivityResult" + result.toString());
            // A Uri that cannot be resolved to a local path is treated as a failed pick. When the
            // path resolves, the page receives the Uri itself, not the path.
            String path = WebFileHelper.getPath(mActivity, result);
            //文件不存在
            if (TextUtils.isEmpty(path)) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
                return;
            }
            // Clearing mUploadMessage after each delivery keeps a callback from being invoked
            // twice.
            mUploadMessage.onReceiveValue(mSingleUriCallback ? result : new Uri[]{result});
            mUploadMessage = null;
        }
    }

    @Override public void onProgressChanged(WebView view, int newProgress) {
        EfunLogUtil.logI(TAG, "onProgressChanged: Called!");
        super.onProgressChanged(view, newProgress);
        if (mProgressListener != null) {
            // A null view is reported with an empty URL.
            String url = view == null ? "" : view.getUrl();
            mProgressListener.onProgressChanged(url, newProgress);
        }
    }

    @Override public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        EfunLogUtil.logI(TAG, "onConsoleMessage: Called!");
        if (consoleMessage != null) {
            EfunLogUtil.logI(TAG, "onConsoleMessage: " + consoleMessage.message());
        }
        return super.onConsoleMessage(consoleMessage);
    }
}
