/*
 * Wraps a list of InvitationInfoBean so the whole list can be parcelled in one call. Each element
 * is written by its own writeToParcel and restored through InvitationInfoBean.CREATOR.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.ArrayList;

public class InvitationInfoListBean implements Parcelable, INoProguard {
    private ArrayList<InvitationInfoBean> inviteList;

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<InvitationInfoBean> getInviteList() {
        return inviteList;
    }

    public void setInviteList(ArrayList<InvitationInfoBean> inviteList) {
        this.inviteList = inviteList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker and comes back as null from
        // createTypedArrayList. An empty list and a missing one therefore stay distinguishable
        // after the round trip.
        dest.writeTypedList(inviteList);
    }

    public InvitationInfoListBean() {
    }

    public InvitationInfoListBean(Parcel in) {
        inviteList = in.createTypedArrayList(InvitationInfoBean.CREATOR);
    }

    public static final Creator<InvitationInfoListBean> CREATOR = new Creator<InvitationInfoListBean>() {
        @Override
        public InvitationInfoListBean createFromParcel(Parcel source) {
            return new InvitationInfoListBean(source);
        }

        @Override
        public InvitationInfoListBean[] newArray(int size) {
            return new InvitationInfoListBean[size];
        }
    };

}
