/*
 * Three callbacks, one for each way the exit dialog can be left.
 */
package com.talnora.os.sdk.dialog;

/**
 * Told what the user did in the older exit dialog (ExitUtils): a button, or the back key.
 */
public interface ExitClickListener {

    void OnLeftBtn();

    void OnRightBtn();

    void OnKeyBack();
}
