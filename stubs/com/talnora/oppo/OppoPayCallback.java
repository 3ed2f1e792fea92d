// Stand-in for the OPPO billing bridge (its SDK can't be had here): the callback a payment reports to.
package com.talnora.oppo;

public interface OppoPayCallback {

    void onSuccess();

    void onFailure(String message);
}
