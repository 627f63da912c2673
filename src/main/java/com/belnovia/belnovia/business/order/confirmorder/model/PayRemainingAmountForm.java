/*
 * Carries a payment request against an order given by its "ono" string, with no logic beyond
 * getters and setters. Its pay_type, api_type, card_gift_password, select_card_gift_list and
 * validator keys match those of OrderCreateForm. disburse_type is its only field that
 * OrderCreateForm lacks.
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class PayRemainingAmountForm implements INoProguard {
    /**
     * Has no annotation, so the key is "ono", and the key is dropped when the value is null. The
     * ints below default to 0 and are always sent.
     */
    private String ono;
    @JSONField(name = "api_type")
    private int apiType;
    @JSONField(name = "pay_type")
    private int payType;
    @JSONField(name = "disburse_type")
    private int disburseType;
    @JSONField(name = "card_gift_password")
    private String cardGiftPassword;
    @JSONField(name = "select_card_gift_list")
    private String[] selectCardGiftList;
    private ValidatorBean validator;

    public int getApiType() {
        return apiType;
    }

    public String getCardGiftPassword() {
        return cardGiftPassword;
    }

    public int getDisburseType() {
        return disburseType;
    }

    public String getOno() {
        return ono;
    }

    public int getPayType() {
        return payType;
    }

    public String[] getSelectCardGiftList() {
        return selectCardGiftList;
    }

    public ValidatorBean getValidator() {
        return validator;
    }

    public void setApiType(int apiType) {
        this.apiType = apiType;
    }

    public void setCardGiftPassword(String cardGiftPassword) {
        this.cardGiftPassword = cardGiftPassword;
    }

    public void setDisburseType(int disburseType) {
        this.disburseType = disburseType;
    }

    public void setOno(String ono) {
        this.ono = ono;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setSelectCardGiftList(String[] selectCardGiftList) {
        this.selectCardGiftList = selectCardGiftList;
    }

    public void setValidator(ValidatorBean validator) {
        this.validator = validator;
    }
}
