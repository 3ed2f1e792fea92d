// Stand-in for the forum SDK's dialog screen base (com.naver.plug.ui.base.DialogFragmentView), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.plug.cafe.ui.parent.plugfragment.PlugFragmentManager;
import com.naver.plug.ui.dialog.ItemsDialogFragmentView;

import java.util.List;

/**
 * A screen shown in its own window. The window is full screen unless the screen's window-params
 * hooks say otherwise; back goes to the screen's dispatchKeyEvent, and closing the window takes
 * the screen off the manager.
 */
public class DialogFragmentView extends PlugFragmentView {

    protected Dialog dialog;
    private boolean dismissing;

    public DialogFragmentView(Context context) {
        super(context);
    }

    /**
     * Shows the screen, under the tag, through the manager (not on the back stack).
     */
    public void show(String tag) {
        PlugFragmentManager.getInstance().beginTransaction().add(this, tag).commit();
    }

    /**
     * Makes the window before the screen builds its view (the screen may set up its window while
     * building it).
     */
    public final void createDialog() {
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Puts the built screen into its window and shows it.
     */
    public final void showDialog() {
        if (dialog == null) {
            createDialog();
        }
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        WindowManager.LayoutParams nonActivity = GlinkSdk.getLayoutParams(getContext());
        if (nonActivity != null) {
            params.type = nonActivity.type;
        }
        onSetWindowParams(params);
        setupWindowParams(params);
        dialog.getWindow().setAttributes(params);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && dispatchKeyEvent(event);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!dismissing && PlugFragmentManager.getInstance().contains(DialogFragmentView.this)) {
                    dismissing = true;
                    PlugFragmentManager.getInstance().remove(DialogFragmentView.this);
                }
                DialogFragmentView.this.onDismiss(d);
            }
        });
        dialog.show();
    }

    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dismissing = true;
            dialog.dismiss();
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    protected void onSetWindowParams(WindowManager.LayoutParams params) {
    }

    protected void setupWindowParams(WindowManager.LayoutParams params) {
    }

    public WindowManager.LayoutParams getWindowParam() {
        return dialog != null ? dialog.getWindow().getAttributes() : new WindowManager.LayoutParams();
    }

    public void setWindowSize(int width, int height) {
        if (dialog != null) {
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * True hides the window (the screen stays open, e.g. folded to the widget or behind a picker),
     * false shows it again.
     */
    public void setDialogVisible(boolean hidden) {
        if (dialog != null) {
            dialog.getWindow().getDecorView().setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * With cancel on, a tap beside the content view closes the screen.
     */
    public void setCanceledOnTouchOutside(boolean cancel, View content) {
        if (!cancel) {
            setOnClickListener(null);
            return;
        }
        content.setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showItemsDialog(String tag, String title, List<String> items) {
        ItemsDialogFragmentView.showItems(getContext(), tag, title, items);
    }

    public void dismiss() {
        if (PlugFragmentManager.getInstance().contains(this)) {
            PlugFragmentManager.getInstance().remove(this);
        } else {
            dismissDialog();
        }
    }

    public void finish() {
        dismiss();
    }

    @Override
    public void close() {
        dismiss();
    }

    public void onDismiss(DialogInterface dialog) {
    }
}
