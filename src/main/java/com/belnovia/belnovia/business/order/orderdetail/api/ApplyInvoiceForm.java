/*
 * Holds the fields of an invoice application and serves as the body of
 * OrderDetailApi.applyInvoice. fastjson writes each field under the snake_case key given in its
 * JSONField annotation, for example invoiceCityId as invoice_city_id. fastjson links each getter
 * to its annotated field by property name, so renaming a field without its getter and setter would
 * lose the custom key. Region ids are longs and invoice form, kind and type are ints, so when
 * unset they go out as 0 rather than being absent. The String fields start as null.
 */
package com.belnovia.belnovia.business.order.orderdetail.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Plain mutable bean with no constructor arguments, no validation and no defaults beyond Java's
 * own, so every value comes from whoever fills it in before the call.
 */
public class ApplyInvoiceForm implements INoProguard {
    /**开票内容类型*/
    @JSONField(name = "content_type")
    private String contentType;
    /**地址*/
    @JSONField(name = "et_address")
    private String etAddress;
    /**银行账号*/
    @JSONField(name = "et_bank_account")
    private String etBankAccount;
    /**开户行*/
    @JSONField(name = "et_bank_name")
    private String etBankName;
    /**电话号码*/
    @JSONField(name = "et_phone_num")
    private String etPhoneNum;
    /**发票邮寄地址*/
    @JSONField(name = "invoice_address")
    private String invoiceAddress;
    /**发票收件人所在城市id*/
    @JSONField(name = "invoice_city_id")
    private long invoiceCityId;
    /**发票收件人所在区id*/
    @JSONField(name = "invoice_district_id")
    private long invoiceDistrictId;
    /**收票人邮箱*/
    @JSONField(name = "invoice_email")
    private String invoiceEmail;
    /**发票形式*/
    @JSONField(name = "invoice_form")
    private int invoiceForm;
    /**开票类型*/
    @JSONField(name = "invoice_kind")
    private int invoiceKind;
    /**开票备注*/
    @JSONField(name = "invoice_notice")
    private String invoiceNotice;
    /**开票电话*/
    @JSONField(name = "invoice_phone_num")
    private String invoicePhoneNum;
    /**发票收件人所在省份id*/
    @JSONField(name = "invoice_province_id")
    private long invoiceProvinceId;
    /**发票收件人所在街道id*/
    @JSONField(name = "invoice_street_id")
    private long invoiceStreetId;
    /**抬头名称*/
    @JSONField(name = "invoice_title")
    private String invoiceTitle;
    /**发票类型*/
    @JSONField(name = "invoice_type")
    private int invoiceType;
    /**抬头*/
    @JSONField(name = "invoice_username")
    private String invoiceUsername;
    /**订单编号*/
    @JSONField(name = "ono")
    private String ono;
    /**
     * No description is given for oslSeq. It shares the osl_seq key with ConfirmSignForm,
     * OrderDetailForm, OrderInvoiceForm and OrderServerForm.
     */
    @JSONField(name = "osl_seq")
    private String oslSeq;
    /**纳税人识别号*/
    @JSONField(name = "vat_number")
    private String vatNumber;

    /**
     * Getters return the stored values as they are, with no trimming or null replacement.
     */
    public String getContentType() {
        return contentType;
    }

    public String getEtAddress() {
        return etAddress;
    }

    public String getEtBankAccount() {
        return etBankAccount;
    }

    public String getEtBankName() {
        return etBankName;
    }

    public String getEtPhoneNum() {
        return etPhoneNum;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    /**
     * Returns 0 when no city id was set, since the field is a primitive long.
     */
    public long getInvoiceCityId() {
        return invoiceCityId;
    }

    public long getInvoiceDistrictId() {
        return invoiceDistrictId;
    }

    public String getInvoiceEmail() {
        return invoiceEmail;
    }

    /**
     * Int codes pass through untouched, and their meaning is not checked here.
     */
    public int getInvoiceForm() {
        return invoiceForm;
    }

    public int getInvoiceKind() {
        return invoiceKind;
    }

    public String getInvoiceNotice() {
        return invoiceNotice;
    }

    public String getInvoicePhoneNum() {
        return invoicePhoneNum;
    }

    public long getInvoiceProvinceId() {
        return invoiceProvinceId;
    }

    public long getInvoiceStreetId() {
        return invoiceStreetId;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceUsername() {
        return invoiceUsername;
    }

    public String getOno() {
        return ono;
    }

    /**
     * Null until setOslSeq is called.
     */
    public String getOslSeq() {
        return oslSeq;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    /**
     * Setters only assign. An empty string is kept as given and sent as an empty value rather than
     * left out.
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setEtAddress(String etAddress) {
        this.etAddress = etAddress;
    }

    public void setEtBankAccount(String etBankAccount) {
        this.etBankAccount = etBankAccount;
    }

    public void setEtBankName(String etBankName) {
        this.etBankName = etBankName;
    }

    public void setEtPhoneNum(String etPhoneNum) {
        this.etPhoneNum = etPhoneNum;
    }

    public void setInvoiceAddress(String invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }

    /**
     * Passing 0 makes the request look the same as never setting the city.
     */
    public void setInvoiceCityId(long invoiceCityId) {
        this.invoiceCityId = invoiceCityId;
    }

    public void setInvoiceDistrictId(long invoiceDistrictId) {
        this.invoiceDistrictId = invoiceDistrictId;
    }

    public void setInvoiceEmail(String invoiceEmail) {
        this.invoiceEmail = invoiceEmail;
    }

    /**
     * Any int is accepted, with no range check against known form values.
     */
    public void setInvoiceForm(int invoiceForm) {
        this.invoiceForm = invoiceForm;
    }

    public void setInvoiceKind(int invoiceKind) {
        this.invoiceKind = invoiceKind;
    }

    public void setInvoiceNotice(String invoiceNotice) {
        this.invoiceNotice = invoiceNotice;
    }

    public void setInvoicePhoneNum(String invoicePhoneNum) {
        this.invoicePhoneNum = invoicePhoneNum;
    }

    public void setInvoiceProvinceId(long invoiceProvinceId) {
        this.invoiceProvinceId = invoiceProvinceId;
    }

    public void setInvoiceStreetId(long invoiceStreetId) {
        this.invoiceStreetId = invoiceStreetId;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setInvoiceUsername(String invoiceUsername) {
        this.invoiceUsername = invoiceUsername;
    }

    /**
     * The order number goes out under the key ono.
     */
    public void setOno(String ono) {
        this.ono = ono;
    }

    public void setOslSeq(String oslSeq) {
        this.oslSeq = oslSeq;
    }

    /**
     * vatNumber is serialized as vat_number, like the other fields through their annotations.
     */
    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }
}
