/*
 * One row of the flattened site list: type 1 rows carry only a letter and act as headers, and type
 * 2 rows carry a site's id, name, city and org values. Rows are created empty and filled through
 * setters. Parcelable support lets the activity hand the whole ArrayList of rows to the search
 * page through ARouter.
 */
package com.belnovia.belnovia.business.site.siteselect.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * <br> ClassName:   SiteListAssemblyBean
 * <br> Description: 整合后的站点列表Bean
 */
public class SiteListAssemblyBean implements INoProguard, Parcelable {

    // type 1 首字母
    // type 2 站点名称 + 地址
    private int type;
    /**
     * Header text, read for type 1 rows by the header provider and by the activity's letter jump.
     */
    private String letter;
    /**
     * Site id; the activity treats 0 as the default site, and an int field that was never set also
     * reads 0.
     */
    private int siteId;
    private String siteName;
    private String city;
    private String orgId;
    private String orgSecret;

    // 实现parcelable接口
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Writes type, letter, siteId, siteName, city, orgId and orgSecret in this order; the Parcel
     * constructor must read the same fields in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(letter);
        dest.writeInt(siteId);
        dest.writeString(siteName);
        dest.writeString(city);
        dest.writeString(orgId);
        dest.writeString(orgSecret);
    }

    /**
     * Parcelable requires this static CREATOR; it rebuilds each bean, and arrays of beans, when
     * the list is unparceled.
     */
    public static final Creator<SiteListAssemblyBean> CREATOR = new Creator<SiteListAssemblyBean>() {
        @Override
        public SiteListAssemblyBean createFromParcel(Parcel source) {
            return new SiteListAssemblyBean(source);
        }

        @Override
        public SiteListAssemblyBean[] newArray(int size) {
            return new SiteListAssemblyBean[size];
        }
    };

    /**
     * Any mismatch with the write order would feed an int slot into a String read and shift every
     * later field.
     */
    public SiteListAssemblyBean(Parcel in) {
        this.type = in.readInt();
        this.letter = in.readString();
        this.siteId = in.readInt();
        this.siteName = in.readString();
        this.city = in.readString();
        this.orgId = in.readString();
        this.orgSecret = in.readString();
    }

    /**
     * Empty bean to be filled through setters; type stays 0 until set, and 0 matches neither
     * registered provider.
     */
    public SiteListAssemblyBean() {}

    public int getType() {
        return type;
    }

    public String getLetter() {
        return letter;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getCity() {
        return city;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgSecret() {
        return orgSecret;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgSecret(String orgSecret) {
        this.orgSecret = orgSecret;
    }
}
