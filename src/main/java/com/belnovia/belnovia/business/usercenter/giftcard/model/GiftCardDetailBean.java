/*
 * Holds the details of one gift card, parsed from JSON whose snake_case keys are mapped to fields
 * through JSONField. It is also Parcelable, so it can be passed between Android components.
 * writeToParcel and the Parcel constructor must handle the seven fields in the same order: id,
 * card number, amount as an int, then expiry hint, instructions, business names and site names. If
 * a field is added or moved on only one side, every value read after it shifts into the wrong
 * field. CREATOR rebuilds instances by calling the Parcel constructor.
 */
package com.belnovia.belnovia.business.usercenter.giftcard.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 礼品卡详情
 */
public class GiftCardDetailBean implements INoProguard, Parcelable {

    /**
     * Has no JSONField annotation, so it is matched to the JSON key by its own name.
     */
    private String id;                     //礼品卡 id
    @JSONField(name = "card_number")
    private String cardNumber;            //礼品卡卡号
    /**
     * Kept as an int here, while GiftCardListBean.GiftCardBean stores its amounts as long.
     */
    @JSONField(name = "amount")
    private int amount;                     //礼品卡面值 (分)
    @JSONField(name = "expired_hint")
    private String expiredHint;          //礼品卡过期时间描述
    @JSONField(name = "instructions")
    private String instructions;        //使用指引说明
    @JSONField(name = "business_names")
    private String businessNames;      //可使用的业务线
    @JSONField(name = "site_names")
    private String siteNames;            //可使用的燃气站标识

    /**
     * No-argument constructor used when the bean is built from JSON and filled through its
     * setters.
     */
    public GiftCardDetailBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The write order here is the read order the Parcel constructor expects; null strings are
     * written and later read back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.cardNumber);
        parcel.writeInt(this.amount);
        parcel.writeString(this.expiredHint);
        parcel.writeString(this.instructions);
        parcel.writeString(this.businessNames);
        parcel.writeString(this.siteNames);
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them.
     */
    public GiftCardDetailBean(Parcel parcel) {
        this.id = parcel.readString();
        this.cardNumber = parcel.readString();
        this.amount = parcel.readInt();
        this.expiredHint = parcel.readString();
        this.instructions = parcel.readString();
        this.businessNames = parcel.readString();
        this.siteNames = parcel.readString();
    }

    /**
     * Android locates this field by the name CREATOR when rebuilding the bean from a Parcel.
     */
    public static final Creator<GiftCardDetailBean> CREATOR = new Creator<GiftCardDetailBean>() {
        @Override
        public final GiftCardDetailBean createFromParcel(Parcel parcel) {
            return new GiftCardDetailBean(parcel);
        }

        @Override
        public final GiftCardDetailBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, which Parcel fills
            // afterwards.
            return new GiftCardDetailBean[size];
        }
    };

    public int getAmount() {
        return amount;
    }

    public String getBusinessNames() {
        return businessNames;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getExpiredHint() {
        return expiredHint;
    }

    public String getId() {
        return id;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getSiteNames() {
        return siteNames;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBusinessNames(String businessNames) {
        this.businessNames = businessNames;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setExpiredHint(String expiredHint) {
        this.expiredHint = expiredHint;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setSiteNames(String siteNames) {
        this.siteNames = siteNames;
    }
}
