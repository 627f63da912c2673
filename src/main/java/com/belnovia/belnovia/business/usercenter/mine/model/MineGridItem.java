/*
 * Describes one entry of a grid on the user-center page: an id, a display name, a route string, a
 * hasRedPotin flag kept as a String, a required-identity code and an H5 flag. It has no logic
 * beyond accessors and moves between Android components as a Parcelable whose constructor and
 * writeToParcel share one field order.
 */
package com.belnovia.belnovia.business.usercenter.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

public class MineGridItem implements INoProguard, Parcelable {
    private String id;
    private String name;
    private String route;
    /**
     * Kept as a String, not a boolean, so callers compare its text and must allow for null.
     */
    private String hasRedPotin;
    private int needIdentity;//0:不需要 1：企业 2：达人 3:返水员

    /**
     * Only 0 and 1 are described; any other value is stored and returned unchanged.
     */
    private int isH5Path;//0:不需要 1：H5链接

    public MineGridItem() {
    }

    /**
     * Reads id, name, route, hasRedPotin, needIdentity, then isH5Path, the same order writeToParcel uses.
     * Null strings come back as null.
     */
    public MineGridItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        route = in.readString();
        hasRedPotin = in.readString();
        needIdentity = in.readInt();
        isH5Path = in.readInt();

    }

    /**
     * Adding a field means putting it at the same position here and in the Parcel constructor, or
     * later reads shift by one value.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(id);
        out.writeString(name);
        out.writeString(route);
        out.writeString(hasRedPotin);
        out.writeInt(needIdentity);
        out.writeInt(isH5Path);

    }

    /**
     * Rebuilds items through the Parcel constructor, so lists of MineGridItem can be parcelled
     * with this typed Creator.
     */
    public static final Creator<MineGridItem> CREATOR = new Creator<MineGridItem>() {
        @Override
        public MineGridItem createFromParcel(Parcel source) {
            return new MineGridItem(source);
        }

        @Override
        public MineGridItem[] newArray(int size) {
            return new MineGridItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getIsH5Path() {
        return isH5Path;
    }

    public void setIsH5Path(int isH5Path) {
        this.isH5Path = isH5Path;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getHasRedPotin() {
        return hasRedPotin;
    }

    public void setHasRedPotin(String hasRedPotin) {
        this.hasRedPotin = hasRedPotin;
    }

    public int getNeedIdentity() {
        return needIdentity;
    }

    public void setNeedIdentity(int needIdentity) {
        this.needIdentity = needIdentity;
    }
}
