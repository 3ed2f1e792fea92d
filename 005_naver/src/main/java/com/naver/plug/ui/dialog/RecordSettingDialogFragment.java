/*
 * Bottom-anchored, full-width dialog that collects recording options (resolution, a bitrate chosen
 * from quality, microphone on or off) and hands them to a RecordSettingListener as a RecordInfo.
 * onViewCreated sets the mic to on by default and wires the OK and cancel buttons through their
 * listener classes. OK goes through onConfirmClicked, which first checks storage permission.
 * Cancelling the dialog and pressing the cancel button both show the floating widget again.
 */
package com.naver.plug.ui.dialog;

import android.Manifest;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.ui.record.RecordInfo;
import com.naver.plug.cafe.ui.write.PermissionHelper;
import com.naver.plug.cafe.util.PlugSettings;

public class RecordSettingDialogFragment extends DialogFragment {

    /**
     * Held only in memory and not saved with the fragment state; when it is null, confirming only
     * dismisses the dialog.
     */
    RecordSettingListener listener;

    public static RecordSettingDialogFragment newInstance() {
        Bundle args = new Bundle();
        RecordSettingDialogFragment fragment = new RecordSettingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags((WindowManager.LayoutParams.FLAG_FULLSCREEN));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogUtils.setupWindow(dialog);
        // The focus listener type exists only from API 18, so it is registered only there and only
        // when a view and its observer are present.
        if (Build.VERSION.SDK_INT >= 18 && getView() != null &&
                getView().getViewTreeObserver() != null) {
            getView().getViewTreeObserver().addOnWindowFocusChangeListener(WindowFocusListener.create(dialog));
        }
        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        // Pins the dialog to the bottom at full width and content height; setAttributes applies
        // the changed values.
        windowParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(windowParams);

        getDialog().getWindow().setWindowAnimations(R.style.record_setting_anim);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.widget_record_setting_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PlugSettings.getInstance().log(getClass().getSimpleName() + ": onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        View okButton = view.findViewById(R.id.record_setting_ok);
        View cancelButton = view.findViewById(R.id.record_setting_cancel);

        RadioGroup qualityGroup = (RadioGroup) view.findViewById(R.id.setting_quality_radio_group);
        RadioGroup resolutionGroup = (RadioGroup) view.findViewById(R.id.setting_resolution_radio_group);

        RadioButton micOn = (RadioButton) view.findViewById(R.id.record_setting_mic_on);
        RadioButton micOff = (RadioButton) view.findViewById(R.id.record_setting_mic_off);
        // The mic defaults to on each time the view is created.
        micOn.setChecked(true);
        micOff.setChecked(false);

        // The listener keeps the views and reads their checked state only when OK is clicked.
        okButton.setOnClickListener(RecordOkClickListener.create(this, resolutionGroup, qualityGroup, micOn));
        cancelButton.setOnClickListener(RecordCancelClickListener.create(this));

        GlinkSdk.getServiceConfig().applyStyle(micOn);
        GlinkSdk.getServiceConfig().applyStyle(micOff);
        GlinkSdk.getServiceConfig().applyButtonStyle(okButton, true, 2);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reached when the dialog is cancelled, for example by the back key, and brings back the
        // floating widget just as the cancel button does.
        GlinkSdk.showFloatingWidget(GlinkSdk.getContext());
    }

    /**
     * radio group 에서 선택된 화질에 따라 비트레이트를 반환하는 함수
     *
     * @param radioGroup
     * @return 선택된 화질에 따라 설정된 비트레이트 값
     */
    private int getQualityBitrate(RadioGroup radioGroup) {
        int videoBitrate;
        // Returns -1 when nothing is checked, which falls into the last branch and gives 2200000
        // like any id other than low or high.
        int quality = radioGroup.getCheckedRadioButtonId();
        if (quality == R.id.rb_quality_low) {
            videoBitrate = 900000;
        } else if (quality == R.id.rb_quality_high) {
            videoBitrate = 4000000;
        } else {
            videoBitrate = 2200000;
        }
        return videoBitrate;
    }

    /**
     * radio group 에서 사용자가 지정한 화질에 따라 해상도를 계산하는 함수
     *
     * @param radioGroup 해상도 라디오버튼 그룹
     * @return 비디오 해상도
     */
    final int getResolution(RadioGroup radioGroup) {
        int videoBitrate;
        // Checked ids for 360, 480 and 720 map straight to those numbers.
        int quality = radioGroup.getCheckedRadioButtonId();
        if (quality == R.id.rb_resolution_360) {
            videoBitrate = 360;
        } else if (quality == R.id.rb_resolution_480) {
            videoBitrate = 480;
        } else if (quality == R.id.rb_resolution_720) {
            videoBitrate = 720;
        } else {
            videoBitrate = 2200000;
        }
        return videoBitrate;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A restore brings back the views but not the listener, so a dialog that could not deliver
        // its result closes itself.
        if ((savedInstanceState != null) && (listener == null)) {
            dismiss();
        }
    }

    /**
     * Listener for verifying confirm the option to record.
     */
    public interface RecordSettingListener {
        void onRecordSettingConfirmed(RecordInfo info);
    }

    public void setRecordListener(RecordSettingListener recordListener) {
        listener = recordListener;
    }

    /**
     * Without storage write permission it asks for it with a rationale message and closes without
     * calling the listener. Otherwise it builds a RecordInfo from the current selections for the
     * listener, if one is set. The dialog is dismissed on every path.
     */
    static void onConfirmClicked(RecordSettingDialogFragment fragment, RadioGroup resolutionGroup,
            RadioGroup qualityGroup, RadioButton micOnButton, View view) {
        if (!PermissionHelper.arePermissionsGranted(fragment.getActivity(), new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            PermissionHelper.requestPermissionsWithRationale(fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    fragment.getString(R.string.record_permission_error), 8090);
            fragment.dismiss();
            return;
        }
        if (fragment.listener != null) {
            // The argument order is resolution, bitrate and mic flag.
            RecordInfo info = new RecordInfo(
                    fragment.getResolution(resolutionGroup),
                    fragment.getQualityBitrate(qualityGroup),
                    micOnButton.isChecked());
            fragment.listener.onRecordSettingConfirmed(info);
        }

        fragment.dismiss();
    }
}
