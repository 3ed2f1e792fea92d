// Stand-in for the forum SDK's round progress dialog (com.naver.plug.cafe.ui.widget.progress.CircularProgressDialog), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.widget.progress;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * A spinning circle alone on a see-through window, that can't be cancelled.
 */
public class CircularProgressDialog extends ProgressDialog {

    public CircularProgressDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(new ProgressBar(getContext()));
    }
}
