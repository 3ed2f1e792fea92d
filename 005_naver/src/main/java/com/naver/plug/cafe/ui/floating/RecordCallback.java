/*
 * Links the record setting dialog to the record widget. On confirmation it hides the floating
 * widget and builds a RecordWidgetDialogFragment from the chosen RecordInfo. It lets the owning
 * helper attach the drag listener, then adds the widget under "R_T", the tag showRecordMenu checks
 * before opening another recorder.
 */
package com.naver.plug.cafe.ui.floating;

import android.app.Activity;
import android.app.FragmentManager;

import com.naver.plug.cafe.ui.record.RecordInfo;
import com.naver.plug.ui.dialog.RecordSettingDialogFragment;
import com.naver.plug.ui.dialog.RecordWidgetDialogFragment;
import com.naver.plug.ui.dialog.WidgetFloatingLayout;

final class RecordCallback implements RecordSettingDialogFragment.RecordSettingListener{

    private final FloatingWidgetHelper owner;
    private final Activity activity;
    private final FragmentManager manager;

    private RecordCallback(final FloatingWidgetHelper owner, final Activity activity, final FragmentManager manager) {
        this.owner = owner;
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onRecordSettingConfirmed(final RecordInfo info) {
        WidgetFloatingLayout.hide();
        RecordWidgetDialogFragment recordWidget = RecordWidgetDialogFragment.newInstance(info);

        // The listener is attached before the commit, so the new widget's drags already reach the
        // trash handling.
        owner.attachRecordListener(activity, recordWidget);
        manager.beginTransaction().add(recordWidget, "R_T").commit();
    }

    public static RecordSettingDialogFragment.RecordSettingListener create(final FloatingWidgetHelper owner, final Activity activity, final FragmentManager manager) {
        return new RecordCallback(owner, activity, manager);
    }
}
