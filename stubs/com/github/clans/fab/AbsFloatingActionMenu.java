// Stand-in for the floating action menu variant (com.github.clans.fab.AbsFloatingActionMenu) that the forum SDK's widget uses; it is in no release of the fab library.
package com.github.clans.fab;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.reflect.Field;

/**
 * The fab library's menu, with the two settings the forum widget changes at run time: the side
 * its labels show on (0 left, 1 right) and the direction its buttons open in (0 up, 1 down; the
 * sideways directions of a landscape screen open up and down as well).
 */
public class AbsFloatingActionMenu extends FloatingActionMenu {

    public AbsFloatingActionMenu(Context context) {
        super(context);
    }

    public AbsFloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsFloatingActionMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOpenLabel(int labelsPosition) {
        setMenuField("mLabelsPosition", labelsPosition == 0 ? 0 : 1);
    }

    public void setOpenDirection(int direction) {
        setMenuField("mOpenDirection", direction == 1 ? 1 : 0);
    }

    private void setMenuField(String name, int value) {
        try {
            Field field = FloatingActionMenu.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setInt(this, value);
            requestLayout();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("fab menu has no " + name, e);
        }
    }
}
