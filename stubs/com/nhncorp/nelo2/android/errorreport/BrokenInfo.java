// Stand-in for the nelo2 logging SDK's crash record (com.nhncorp.nelo2.android.errorreport.BrokenInfo), which no registry serves.
package com.nhncorp.nelo2.android.errorreport;

import android.os.Parcel;
import android.os.Parcelable;

import com.nhncorp.nelo2.android.CrashReportMode;
import com.nhncorp.nelo2.android.NeloSendMode;

/**
 * What the crash dialog needs to send a crash from its own activity: the throwable, the dialog's
 * resources and the SDK settings at the time of the crash.
 */
public class BrokenInfo implements Parcelable {

    private Throwable throwable;
    private int resDialogIcon;
    private int resDialogTitle;
    private int resDialogText;
    private CrashReportMode crashReportMode;
    private NeloSendMode neloSendMode;
    private Boolean neloEnable;
    private Boolean neloDebug;
    private int maxFileSize;
    private Boolean sendInitLog;

    public BrokenInfo() {
    }

    private BrokenInfo(Parcel in) {
        throwable = (Throwable) in.readSerializable();
        resDialogIcon = in.readInt();
        resDialogTitle = in.readInt();
        resDialogText = in.readInt();
        crashReportMode = (CrashReportMode) in.readSerializable();
        neloSendMode = (NeloSendMode) in.readSerializable();
        neloEnable = (Boolean) in.readSerializable();
        neloDebug = (Boolean) in.readSerializable();
        maxFileSize = in.readInt();
        sendInitLog = (Boolean) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeSerializable(throwable);
        out.writeInt(resDialogIcon);
        out.writeInt(resDialogTitle);
        out.writeInt(resDialogText);
        out.writeSerializable(crashReportMode);
        out.writeSerializable(neloSendMode);
        out.writeSerializable(neloEnable);
        out.writeSerializable(neloDebug);
        out.writeInt(maxFileSize);
        out.writeSerializable(sendInitLog);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BrokenInfo> CREATOR = new Creator<BrokenInfo>() {
        @Override
        public BrokenInfo createFromParcel(Parcel in) {
            return new BrokenInfo(in);
        }

        @Override
        public BrokenInfo[] newArray(int size) {
            return new BrokenInfo[size];
        }
    };

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public int getResDialogIcon() {
        return resDialogIcon;
    }

    public void setResDialogIcon(int resDialogIcon) {
        this.resDialogIcon = resDialogIcon;
    }

    public int getResDialogTitle() {
        return resDialogTitle;
    }

    public void setResDialogTitle(int resDialogTitle) {
        this.resDialogTitle = resDialogTitle;
    }

    public int getResDialogText() {
        return resDialogText;
    }

    public void setResDialogText(int resDialogText) {
        this.resDialogText = resDialogText;
    }

    public CrashReportMode getCrashReportMode() {
        return crashReportMode;
    }

    public void setCrashReportMode(CrashReportMode crashReportMode) {
        this.crashReportMode = crashReportMode;
    }

    public NeloSendMode getNeloSendMode() {
        return neloSendMode;
    }

    public void setNeloSendMode(NeloSendMode neloSendMode) {
        this.neloSendMode = neloSendMode;
    }

    public Boolean getNeloEnable() {
        return neloEnable;
    }

    public void setNeloEnable(Boolean neloEnable) {
        this.neloEnable = neloEnable;
    }

    public Boolean getNeloDebug() {
        return neloDebug;
    }

    public void setNeloDebug(Boolean neloDebug) {
        this.neloDebug = neloDebug;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public Boolean getSendInitLog() {
        return sendInitLog;
    }

    public void setSendInitLog(Boolean sendInitLog) {
        this.sendInitLog = sendInitLog;
    }
}
