/*
 * Holds one invitation's inviteId, name and homeName and makes it Parcelable. A single invitation,
 * or a list of them inside InvitationInfoListBean, can then be passed between Android components.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

public class InvitationInfoBean implements Parcelable, INoProguard {

    private String inviteId;
    private String name;
    private String homeName;

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInviteId() {
        return inviteId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.homeName);
        dest.writeString(this.inviteId);
    }

    public InvitationInfoBean() {
    }

    public InvitationInfoBean(Parcel in) {
        this.name = in.readString();
        this.homeName = in.readString();
        this.inviteId = in.readString();
    }

    /**
     * InvitationInfoListBean also uses this to rebuild each list element.
     */
    public static final Creator<InvitationInfoBean> CREATOR = new Creator<InvitationInfoBean>() {
        @Override
        public InvitationInfoBean createFromParcel(Parcel source) {
            return new InvitationInfoBean(source);
        }

        @Override
        public InvitationInfoBean[] newArray(int size) {
            return new InvitationInfoBean[size];
        }
    };

}
