/*
 * Holds the invoice details that OrderCreateForm sends under "order_invoice", as plain fields with
 * getters and setters and no logic. Most keys are snake_case through @JSONField. selected and the
 * three *PhoneChange ints have none and use their Java names. The invoice address appears twice,
 * as four numeric region ids and four matching names, and nothing here keeps an id and its name in
 * step.
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class OrderInvoiceBean implements INoProguard {
    /**
     * contentType is a String while invoiceType and invoiceKind are ints. An unset content type is
     * therefore dropped from the output, but an unset type or kind goes out as 0.
     */
    @JSONField(name = "content_type")
    private String contentType;
    @JSONField(name = "invoice_type")
    private int invoiceType;
    @JSONField(name = "invoice_kind")
    private int invoiceKind;
    /**
     * The et* group (address, bank account, bank name, phone) maps to keys that keep the "et_"
     * prefix. Renaming these fields must keep the annotations to leave the wire names unchanged.
     */
    @JSONField(name = "et_address")
    private String etAddress;
    @JSONField(name = "et_bank_account")
    private String etBankAccount;
    @JSONField(name = "et_bank_name")
    private String etBankName;
    @JSONField(name = "et_phone_num")
    private String etPhoneNum;
    /**
     * Region ids are longs that default to 0, so an address with no street id still sends
     * "invoice_street_id": 0. The matching names are Strings and vanish when null.
     */
    @JSONField(name = "invoice_street_id")
    private long invoiceStreetId;
    /**
     * invoiceTitle, invoiceUsername and the other String fields start as null and are left out of
     * the JSON until they are set.
     */
    @JSONField(name = "invoice_title")
    private String invoiceTitle;
    @JSONField(name = "invoice_address")
    private String invoiceAddress;
    @JSONField(name = "invoice_email")
    private String invoiceEmail;
    /**
     * Has no annotation, so the key is "selected"; as an int it reads back as 0 when the key is
     * absent.
     */
    private int selected;
    @JSONField(name = "invoice_phone_num")
    private String invoicePhoneNum;
    @JSONField(name = "invoice_city_id")
    private long invoiceCityId;
    @JSONField(name = "invoice_district_id")
    private long invoiceDistrictId;
    @JSONField(name = "invoice_username")
    private String invoiceUsername;
    @JSONField(name = "invoice_city_name")
    private String invoiceCityName;
    @JSONField(name = "invoice_province_id")
    private long invoiceProvinceId;
    @JSONField(name = "invoice_street_name")
    private String invoiceStreetName;
    @JSONField(name = "invoice_district_name")
    private String invoiceDistrictName;
    @JSONField(name = "invoice_province_name")
    private String invoiceProvinceName;
    @JSONField(name = "vat_number")
    private String vatNumber;
    private int companyPhoneChange;
    private int onePhoneChange;
    private int specialPhoneChange;

    public int getCompanyPhoneChange() {
        return companyPhoneChange;
    }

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

    public long getInvoiceCityId() {
        return invoiceCityId;
    }

    public String getInvoiceCityName() {
        return invoiceCityName;
    }

    public long getInvoiceDistrictId() {
        return invoiceDistrictId;
    }

    public String getInvoiceDistrictName() {
        return invoiceDistrictName;
    }

    public String getInvoiceEmail() {
        return invoiceEmail;
    }

    public int getInvoiceKind() {
        return invoiceKind;
    }

    public String getInvoicePhoneNum() {
        return invoicePhoneNum;
    }

    public long getInvoiceProvinceId() {
        return invoiceProvinceId;
    }

    public String getInvoiceProvinceName() {
        return invoiceProvinceName;
    }

    public long getInvoiceStreetId() {
        return invoiceStreetId;
    }

    public String getInvoiceStreetName() {
        return invoiceStreetName;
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

    public int getOnePhoneChange() {
        return onePhoneChange;
    }

    public int getSelected() {
        return selected;
    }

    public int getSpecialPhoneChange() {
        return specialPhoneChange;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public void setCompanyPhoneChange(int companyPhoneChange) {
        this.companyPhoneChange = companyPhoneChange;
    }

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

    public void setInvoiceCityId(long invoiceCityId) {
        this.invoiceCityId = invoiceCityId;
    }

    public void setInvoiceCityName(String invoiceCityName) {
        this.invoiceCityName = invoiceCityName;
    }

    public void setInvoiceDistrictId(long invoiceDistrictId) {
        this.invoiceDistrictId = invoiceDistrictId;
    }

    public void setInvoiceDistrictName(String invoiceDistrictName) {
        this.invoiceDistrictName = invoiceDistrictName;
    }

    /**
     * Stores the value as given. No format check happens here, so an empty or malformed email is
     * sent unchanged.
     */
    public void setInvoiceEmail(String invoiceEmail) {
        this.invoiceEmail = invoiceEmail;
    }

    public void setInvoiceKind(int invoiceKind) {
        this.invoiceKind = invoiceKind;
    }

    public void setInvoicePhoneNum(String invoicePhoneNum) {
        this.invoicePhoneNum = invoicePhoneNum;
    }

    public void setInvoiceProvinceId(long invoiceProvinceId) {
        this.invoiceProvinceId = invoiceProvinceId;
    }

    public void setInvoiceProvinceName(String invoiceProvinceName) {
        this.invoiceProvinceName = invoiceProvinceName;
    }

    public void setInvoiceStreetId(long invoiceStreetId) {
        this.invoiceStreetId = invoiceStreetId;
    }

    public void setInvoiceStreetName(String invoiceStreetName) {
        this.invoiceStreetName = invoiceStreetName;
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

    public void setOnePhoneChange(int onePhoneChange) {
        this.onePhoneChange = onePhoneChange;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setSpecialPhoneChange(int specialPhoneChange) {
        this.specialPhoneChange = specialPhoneChange;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }
}
