/*
 * Shows a popup menu placed above a given anchor view, with two items that each close the popup
 * and then call the matching EfunPopCallback method. The constructor sizes the window from the
 * anchor's measured size and inflates the efun_pop_item layout. show() computes a screen position
 * from the anchor and displays the popup there.
 */
package com.talnora.krui.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.callback.EfunPopCallback;

public class EfunPopWindow extends PopupWindow {

    private View view;
    private int width;
    private int height;

    public EfunPopWindow(final Context context, View view, final EfunPopCallback callback) {
        super(context);
        this.view = view;

        // Uses the measured size, so the anchor must already have been measured; an unmeasured
        // view gives 0 and a zero-size popup.
        this.width = view.getMeasuredWidth();
        this.height = view.getMeasuredHeight();

        // The popup is 2 anchor widths by 5.2 anchor heights; a 100×40 anchor gives 200×208.
        this.setHeight((int) (this.height *5.2));
        this.setWidth((this.width * 2));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setTouchable(true);
        // A background drawable is set so that outside touches can dismiss the popup.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        int findLayoutIdByName = EfunResourceUtil.findLayoutIdByName(context, "efun_pop_item");
        View inflate = LayoutInflater.from(context).inflate(findLayoutIdByName, null, false);
        // Ids are looked up by name, so the layout must contain views named resetpwd and
        // changepwd, or findViewById returns null and this line throws.
        inflate.findViewById(EfunResourceUtil.findViewIdByName(context, "resetpwd")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback!=null){
                    callback.onResetPwdListener();
                }

            }
        });
        inflate.findViewById(EfunResourceUtil.findViewIdByName(context, "changepwd")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback!=null){
                    callback.onChangePwdListener();
                }
            }
        });
        this.setContentView(inflate);

    }

    public void show() {
        // Does nothing if the popup is already showing, so repeated calls don't stack windows.
        if (!this.isShowing()) {
            int [] location = new int[2];
            view.getLocationOnScreen(location);
            // For the 100×40 anchor at (300, 600): x = 300 − (50 + 5) = 245 and y = 600 − (208 +
            // 20) = 372, so the popup ends 20 px above the anchor.
            int x = location[0] - (this.width / 2 + 5);
            int y = location[1] - ((int)(this.height *5.2)+20);

            // Gravity 0 makes x and y offsets from the screen's top-left.
            this.showAtLocation(view, 0, x, y);
        }
    }
}
