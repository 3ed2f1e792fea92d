// Stand-in for the forum SDK's text input bar (com.naver.plug.ui.dialog.TextInputFragmentView), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.ui.parent.plugfragment.PlugFragmentManager;
import com.naver.plug.ui.base.PlugFragmentView;

/**
 * A text field with a send button, laid over the page while a comment is written. Back closes it.
 */
public class TextInputFragmentView extends PlugFragmentView {

    private static final String TAG = "plug.text_input";

    public interface OnSendListener {
        void onSend(String text);
    }

    private EditText editText;
    private String initialText;
    private OnSendListener listener;

    public TextInputFragmentView(Context context) {
        super(context);
    }

    public static TextInputFragmentView create(Context context) {
        return new TextInputFragmentView(context);
    }

    public static boolean isShowing(PlugFragmentManager manager) {
        return manager.findFragmentByTag(TAG) != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.plug_text_input, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editText = (EditText) view.findViewById(R.id.text_input_edit);
        editText.setText(initialText);
        if (initialText != null) {
            editText.setSelection(editText.getText().length());
        }
        editText.setOnFocusChangeListener(TextInputFocusListener.create(this));
        editText.setOnKeyListener(TextInputKeyListener.create(this));
        view.findViewById(R.id.text_input_send).setOnClickListener(TextInputClickListener.create(this));
        view.findViewById(R.id.text_input_dim).setOnClickListener(WidgetClickListener.getInstance());
        editText.requestFocus();
    }

    /**
     * Opens the input with the text; send passes the typed text to the listener.
     */
    public void show(String text, OnSendListener listener) {
        this.initialText = text;
        this.listener = listener;
        if (isShowing(PlugFragmentManager.getInstance())) {
            hide();
        }
        PlugFragmentManager.getInstance().beginTransaction().add(this, TAG).commit();
    }

    public void hide() {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
        PlugFragmentView showing = PlugFragmentManager.getInstance().findFragmentByTag(TAG);
        if (showing != null) {
            PlugFragmentManager.getInstance().remove(showing);
        }
    }

    public String getText() {
        return editText == null ? "" : editText.getText().toString();
    }

    public static void onClick(TextInputFragmentView owner, View v) {
        String text = owner.getText().trim();
        if (TextUtils.isEmpty(text) || owner.listener == null) {
            return;
        }
        owner.listener.onSend(text);
    }

    public static void onFocusChange(TextInputFragmentView owner, View v, boolean hasFocus) {
        if (hasFocus) {
            v.post(TextInputDelayedRunnable.create(owner, v));
        }
    }

    public static boolean onKey(TextInputFragmentView owner, View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            owner.hide();
            return true;
        }
        return false;
    }

    public static void showKeyboardDelayed(TextInputFragmentView owner, View view) {
        InputMethodManager imm = (InputMethodManager) owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
