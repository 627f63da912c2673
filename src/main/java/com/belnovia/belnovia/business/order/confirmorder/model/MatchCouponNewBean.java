/*
 * Holds the coupon fields of CouponBean, except status, plus three extra ints (itemType, selected,
 * isOpenRule), and implements Parcelable so an instance can travel through an Android Parcel, such
 * as an Intent extra. writeToParcel writes all eighteen fields in a fixed order and the private
 * Parcel constructor reads them back in exactly that order; CREATOR is how Android reaches that
 * constructor. Unlike CouponBean it has no @JSONField annotations.
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

public class MatchCouponNewBean implements INoProguard,Parcelable {

    /**
     * Parcelable requires a public static final field named CREATOR; Android calls
     * createFromParcel to rebuild an instance and newArray to allocate typed arrays.
     */
    public static final Creator<MatchCouponNewBean> CREATOR = new Creator<MatchCouponNewBean>() {
        @Override
        public MatchCouponNewBean createFromParcel(Parcel in) {
            return new MatchCouponNewBean(in);
        }

        @Override
        public MatchCouponNewBean[] newArray(int size) {
            // Returns an array of nulls; the caller fills the slots.
            return new MatchCouponNewBean[size];
        }
    };

    private String condition;
    private String quota;
    private String quotaUnit;
    private int couponType;
    /**
     * itemType, isOpenRule and selected have no counterpart in CouponBean and are set only through
     * setters; they are the first three values parceled.
     */
    private int itemType;
    private int isOpenRule;
    private int selected;
    /**
     * Leaves every field at its Java default, 0 or null, for code that fills the bean through
     * setters.
     */
    public MatchCouponNewBean() {

    }

    /**
     * Private so Parcel instances come only through CREATOR. Reads must match writeToParcel in
     * order and type: swapping the first two would put selected's value into itemType with no
     * error, and reading a long where an int was written shifts every later field.
     */
    private MatchCouponNewBean(Parcel in) {
        itemType = in.readInt();
        selected = in.readInt();
        isOpenRule = in.readInt();
        myCouponSeq = in.readString();
        couponId = in.readLong();
        couponName = in.readString();
        platform = in.readString();
        quota = in.readString();
        quotaUnit = in.readString();
        condition = in.readString();
        tag = in.readInt();
        tagStr = in.readString();
        couponType = in.readInt();
        beginTime = in.readLong();
        endTime = in.readLong();
        useIntro = in.readString();
        canCardTicket = in.readInt();
        isBest = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor, the one content flag Parcelable defines.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the format shared with the Parcel constructor; a new field must be
        // appended here and read at the same position there. flags is not used.
        dest.writeInt(itemType);
        dest.writeInt(selected);
        dest.writeInt(isOpenRule);
        // writeString accepts null and readString returns it, so unset Strings survive the round
        // trip.
        dest.writeString(myCouponSeq);
        dest.writeLong(couponId);
        dest.writeString(couponName);
        dest.writeString(platform);
        dest.writeString(quota);
        dest.writeString(quotaUnit);
        dest.writeString(condition);
        dest.writeInt(tag);
        dest.writeString(tagStr);
        dest.writeInt(couponType);
        dest.writeLong(beginTime);
        dest.writeLong(endTime);
        dest.writeString(useIntro);
        dest.writeInt(canCardTicket);
        dest.writeInt(isBest);
    }

    public int getIsOpenRule() {
        return isOpenRule;
    }

    public void setIsOpenRule(int isOpenRule) {
        this.isOpenRule = isOpenRule;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Declared after the methods but ordinary instance fields; their position in the source does
     * not affect parceling, only the write and read order does.
     */
    private String myCouponSeq;
    private long couponId;
    private String couponName;
    private String platform;
    private int tag;
    private String tagStr;
    private long beginTime;
    private long endTime;

    private String useIntro;
    private int canCardTicket;
    private int isBest;

    public long getBeginTime() {
        return beginTime;
    }

    public int getCanCardTicket() {
        return canCardTicket;
    }

    public String getCondition() {
        return condition;
    }

    public long getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getIsBest() {
        return isBest;
    }

    public String getMyCouponSeq() {
        return myCouponSeq;
    }

    public String getPlatform() {
        return platform;
    }

    public String getQuota() {
        return quota;
    }

    public String getQuotaUnit() {
        return quotaUnit;
    }


    public int getTag() {
        return tag;
    }

    public String getTagStr() {
        return tagStr;
    }

    public String getUseIntro() {
        return useIntro;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setCanCardTicket(int canCardTicket) {
        this.canCardTicket = canCardTicket;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIsBest(int isBest) {
        this.isBest = isBest;
    }

    public void setMyCouponSeq(String myCouponSeq) {
        this.myCouponSeq = myCouponSeq;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public void setQuotaUnit(String quotaUnit) {
        this.quotaUnit = quotaUnit;
    }


    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTagStr(String tagStr) {
        this.tagStr = tagStr;
    }

    /**
     * Setters change only this instance; a Parcel already written keeps the old values.
     */
    public void setUseIntro(String useIntro) {
        this.useIntro = useIntro;
    }
}
