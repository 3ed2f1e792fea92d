// Stand-in for the TW platform page bridge (its SDK can't be had here): told when a platform page closes.
package com.efuntw.platform.entrance.impl;

public interface OnEfunPageCloseCallBack {

    void callBack();
}
