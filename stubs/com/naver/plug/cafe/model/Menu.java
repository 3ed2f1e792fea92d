// Stand-in for the forum SDK's board menu (com.naver.plug.cafe.model.Menu), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.naver.plug.core.model.BaseModel;

/**
 * A board of the cafe; menu id 0 stands for all articles.
 */
public class Menu extends BaseModel implements Parcelable {
    public int menuId;
    public String name;

    public Menu() {
    }

    public Menu(int menuId, String name) {
        this.menuId = menuId;
        this.name = name;
    }

    public static Menu allArticles(String name) {
        return new Menu(0, name);
    }

    public int getMenuId() {
        return menuId;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(menuId);
        dest.writeString(name);
    }

    public static final Creator<Menu> CREATOR = new Creator<Menu>() {
        @Override
        public Menu createFromParcel(Parcel in) {
            return new Menu(in.readInt(), in.readString());
        }

        @Override
        public Menu[] newArray(int size) {
            return new Menu[size];
        }
    };
}
