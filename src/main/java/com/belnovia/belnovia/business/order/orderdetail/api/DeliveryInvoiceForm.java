/*
 * Request body for OrderDetailApi.deliveryInvoice: an email, a phone number and an oim_seq value,
 * each written by fastjson under the snake_case key in its annotation.
 */
package com.belnovia.belnovia.business.order.orderdetail.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class DeliveryInvoiceForm implements INoProguard {

    @JSONField(name = "invoice_email")
    private String invoiceEmail;
    @JSONField(name = "invoice_phone_num")
    private String invoicePhoneNum;
    /**
     * oimSeq is the only key with the oim_ prefix among these forms. The other forms use osl_seq.
     */
    @JSONField(name = "oim_seq")
    private String oimSeq;

    public String getInvoiceEmail() {
        return invoiceEmail;
    }

    public String getInvoicePhoneNum() {
        return invoicePhoneNum;
    }

    public String getOimSeq() {
        return oimSeq;
    }

    public void setInvoiceEmail(String invoiceEmail) {
        this.invoiceEmail = invoiceEmail;
    }

    public void setInvoicePhoneNum(String invoicePhoneNum) {
        this.invoicePhoneNum = invoicePhoneNum;
    }

    public void setOimSeq(String oimSeq) {
        this.oimSeq = oimSeq;
    }
}
