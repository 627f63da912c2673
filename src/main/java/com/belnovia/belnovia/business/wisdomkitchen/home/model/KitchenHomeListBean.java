/*
 * Carries a list of homes so the whole list can be passed between Android components through a
 * Parcel. The outer bean writes its list with writeTypedList and rebuilds it with
 * createTypedArrayList, which hands each element to KitchenHomeBean.CREATOR. Each element
 * therefore owns its own layout, and its writeToParcel and Parcel constructor must keep the same
 * order: homeId, homeName, tyHomeId, userRole, isShare.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.ArrayList;

public class KitchenHomeListBean implements Parcelable, INoProguard {

    /**
     * 家庭列表
     */
    private ArrayList<KitchenHomeBean> homeList;

    public KitchenHomeListBean(Parcel in) {
        // createTypedArrayList returns null when writeTypedList was given a null list, so homeList
        // can still be null after a round trip.
        homeList = in.createTypedArrayList(KitchenHomeBean.CREATOR);
    }

    /**
     * Leaves homeList null until setHomeList is called.
     */
    public KitchenHomeListBean() {
    }

    public ArrayList<KitchenHomeBean> getHomeList() {
        // Returns the stored list itself, not a copy, so a caller's changes show up in this bean.
        return homeList;
    }

    public void setHomeList(ArrayList<KitchenHomeBean> homeList) {
        this.homeList = homeList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a count marker and then each element through its own writeToParcel; a null list
        // is written as a marker that the Parcel constructor turns back into null.
        dest.writeTypedList(homeList);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    /**
     * The platform finds this static field by name to rebuild instances. newArray only allocates
     * the array, and its slots stay null.
     */
    public static final Creator<KitchenHomeListBean> CREATOR = new Creator() {
        public KitchenHomeListBean createFromParcel(Parcel in) {
            return new KitchenHomeListBean(in);
        }

        public KitchenHomeListBean[] newArray(int size) {
            return new KitchenHomeListBean[size];
        }
    };

    /**
     * @description 家庭
     */
    public static class KitchenHomeBean implements Parcelable, INoProguard {

        /**
         * 家庭id
         */
        private String homeId;

        /**
         * 家庭名称
         */
        private String homeName;

        /**
         * 涂鸦家庭id
         */
        private Long tyHomeId;

        /**
         * 用户角色
         */
        private int userRole;

        /**
         * 是否分享
         */
        private int isShare;

        /**
         * Reads mirror writeToParcel one for one; reordering either side shifts every later value.
         */
        public KitchenHomeBean(Parcel in) {
            homeId = in.readString();
            homeName = in.readString();
            // readLong yields a primitive that is boxed into the Long field, so after unparceling
            // tyHomeId always holds a value.
            tyHomeId = in.readLong();
            userRole = in.readInt();
            isShare = in.readInt();
        }

        public KitchenHomeBean() {
        }

        public String getHomeId() {
            return homeId;
        }

        public void setHomeId(String homeId) {
            this.homeId = homeId;
        }

        public String getHomeName() {
            return homeName;
        }

        public void setHomeName(String homeName) {
            this.homeName = homeName;
        }

        public Long getTyHomeId() {
            return tyHomeId;
        }

        public void setTyHomeId(Long tyHomeId) {
            this.tyHomeId = tyHomeId;
        }

        public int getUserRole() {
            return userRole;
        }

        public void setUserRole(int userRole) {
            this.userRole = userRole;
        }

        public int getIsShare() {
            return isShare;
        }

        public void setIsShare(int isShare) {
            this.isShare = isShare;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(homeId);
            dest.writeString(homeName);
            // The Long is unboxed here, so tyHomeId must be set to a non-null value before the
            // bean is parceled.
            dest.writeLong(tyHomeId);
            dest.writeInt(userRole);
            dest.writeInt(isShare);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<KitchenHomeBean> CREATOR = new Creator() {
            public KitchenHomeBean createFromParcel(Parcel in) {
                return new KitchenHomeBean(in);
            }

            public KitchenHomeBean[] newArray(int size) {
                return new KitchenHomeBean[size];
            }
        };
    }
}
