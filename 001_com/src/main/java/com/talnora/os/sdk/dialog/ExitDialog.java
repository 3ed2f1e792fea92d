/*
 * Centered, dimmed exit dialog with two action buttons and a close button. Callers set the two
 * click listeners through the chained setters before show(), because onCreate copies whatever is
 * stored at that moment onto the buttons. The back key uses the listener held by the ExitUtils
 * singleton, not anything set on this dialog.
 */
package com.talnora.os.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.talnora.core.tools.EfunResourceUtil;

public class ExitDialog extends Dialog {

    private ImageButton btn01, btn02, btnClose;

    private Context mContext;
    /**
     * Held only until onCreate, so a listener set after the dialog is first shown never reaches
     * its button.
     */
    private View.OnClickListener listener01, listener02;

    public ExitDialog(Context _context) {
        super(_context, EfunResourceUtil.findStyleIdByName(_context, "dialog"));
        mContext = _context;

        // Dims the screen behind to half strength and centers the window, applied in the
        // constructor before any content exists.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.5f; // 此处可以修改透明度
        this.getWindow().setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are looked up by resource name at runtime, so these names must match
        // the layout shipped with the app.
        setContentView(getLayoutId("efun_dialog_exit"));
        btn01 = findViewById(getViewId("dialog_exit_btn01"));
        btn02 = findViewById(getViewId("dialog_exit_btn02"));
        btnClose = findViewById(getViewId("dialog_exit_close"));
        btn01.setOnClickListener(listener01);
        btn02.setOnClickListener(listener02);
        // Close only dismisses and tells no listener.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public ExitDialog setLeftBtnClickListener(View.OnClickListener l) {
        this.listener01 = l;
        return this;
    }

    public ExitDialog setRightBtnClickListener(View.OnClickListener l) {
        this.listener02 = l;
        return this;
    }

    private int getViewId(String veiwIdName) {
        return EfunResourceUtil.findViewIdByName(mContext, veiwIdName);
    }

    private int getLayoutId(String layoutIdName) {
        return EfunResourceUtil.findLayoutIdByName(mContext, layoutIdName);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With an exit listener registered, back dismisses the dialog and reports OnKeyBack. In
        // either case the key then goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ExitClickListener mOnExitClickListener = ExitUtils.getInstance().getmOnExitClickListener();
            if (null != mOnExitClickListener) {
                dismiss();
                mOnExitClickListener.OnKeyBack();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    long firstTime;

}
