/*
 * Carries one social-network user through a Parcel. Setters fill the fields, and writeToParcel
 * writes them in a fixed order. The private Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.talnora.sdk.entrance.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user of a social network (the player or a friend), as the invite calls hand it to the game in
 * a Bundle.
 */
public class EfunSocialUserInfo implements Parcelable {

    private String thirdId;// 第三方id
    private String displayUserName;// 显示名
    private String gender;// 性别
    private String iconUrl;// 头像地址
    private int iconWidth;
    private int iconHeight;
    private String loginType;// 第三方平台

    /**
     * Callers build the object with setters. There are no getters, so the private fields leave
     * this class only through writeToParcel.
     */
    public EfunSocialUserInfo() {
    }

    /**
     * Reads four strings, two ints and a string in exactly the order writeToParcel writes them.
     * Adding or moving a field means changing both methods together; otherwise values shift into
     * the wrong fields.
     */
    private EfunSocialUserInfo(Parcel in) {
        thirdId = in.readString();
        displayUserName = in.readString();
        gender = in.readString();
        iconUrl = in.readString();
        iconWidth = in.readInt();
        iconHeight = in.readInt();
        loginType = in.readString();
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public void setDisplayUserName(String displayUserName) {
        this.displayUserName = displayUserName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    @Override
    public int describeContents() {
        // Zero, because only strings and ints are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thirdId);
        dest.writeString(displayUserName);
        dest.writeString(gender);
        dest.writeString(iconUrl);
        dest.writeInt(iconWidth);
        dest.writeInt(iconHeight);
        dest.writeString(loginType);
    }

    /**
     * Android's Parcelable contract finds this field by name, so it has to stay public, static and
     * named CREATOR.
     */
    public static final Creator<EfunSocialUserInfo> CREATOR = new Creator<EfunSocialUserInfo>() {
        @Override
        public EfunSocialUserInfo createFromParcel(Parcel in) {
            return new EfunSocialUserInfo(in);
        }

        @Override
        public EfunSocialUserInfo[] newArray(int size) {
            return new EfunSocialUserInfo[size];
        }
    };
}
