// Stand-in for the Twitter share bridge (its SDK can't be had here): told how a tweet share ended.
package com.ef.twitter;

public interface TweetShareCallback {

    void onShareSuccess(long id);

    void onShareFailed();

    void onUserCanceled();
}
