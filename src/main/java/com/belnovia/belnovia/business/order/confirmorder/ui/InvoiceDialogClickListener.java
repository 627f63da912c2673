package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.text.TextUtils;
import android.view.View;

import com.belnovia.belnovia.business.order.confirmorder.model.OrderInvoiceBean;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;
import com.belnovia.belnovia.widget.addresspicker.bean.BaseAddressParam;

/**
 * Clicks of the invoice dialog, by kind: 0 the paper type button, 1 the normal type button, 2 the
 * close text, 3 the invoice rules, 4 ok, 5 the bottom cancel button (no invoice), 6 the agreement
 * tick, 7 the agreement text. Ok checks the shown form and hands it to the listener as an invoice
 * (first argument false); cancel tells the listener that no invoice is wanted (first argument true).
 */
public final class InvoiceDialogClickListener implements View.OnClickListener {

    public final OrderConfirmInvoiceDialog dialog;
    public final int kind;

    public InvoiceDialogClickListener(OrderConfirmInvoiceDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                dialog.showInvoiceType(3);
                break;
            case 1:
                dialog.showInvoiceType(99);
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                WebActivityJumpProxy.jumpToWeb(dialog.getActivity(), H5Path.billInstructionsUrl);
                break;
            case 4:
                OrderInvoiceBean invoice = collectInvoice();
                if (invoice != null) {
                    if (dialog.listener != null) {
                        dialog.listener.onConfirm(false, invoice);
                    }
                    dialog.dismiss();
                }
                break;
            case 5:
                if (dialog.listener != null) {
                    dialog.listener.onConfirm(true, null);
                }
                dialog.dismiss();
                break;
            case 6:
                dialog.toggleAgree();
                break;
            case 7:
                WebActivityJumpProxy.jumpToWeb(dialog.getActivity(), H5Path.billQualificationUrl);
                break;
            default:
                break;
        }
    }

    /**
     * The invoice of the shown form, or null after a toast naming the first missing field. A
     * company title needs its VAT number; paper and special invoices are posted, so they need the
     * taker's name, phone, region and address; a special invoice also needs the company's bank and
     * registration details.
     */
    private OrderInvoiceBean collectInvoice() {
        OrderInvoiceBean invoice = new OrderInvoiceBean();
        invoice.setInvoiceType(dialog.invoiceType);
        // The confirmed invoice is the chosen one; the submit sends only a selected invoice.
        invoice.setSelected(1);
        switch (dialog.invoiceType) {
            case 1: {
                InvoiceNormalElectronView v = dialog.normalElectronView;
                if (v.invoiceKind == 2 && !(require(v.companyTitle, "请填写发票抬头") && require(v.vatNumber, "请填写纳税人识别号"))) {
                    return null;
                }
                invoice.setInvoiceKind(v.invoiceKind);
                invoice.setInvoiceTitle(v.invoiceKind == 2 ? v.companyTitle : v.oneTitle);
                if (v.invoiceKind == 2) {
                    invoice.setVatNumber(v.vatNumber);
                    invoice.setEtBankName(v.bankName);
                    invoice.setEtBankAccount(v.bankAccount);
                    invoice.setEtAddress(v.companyAddress);
                    invoice.setEtPhoneNum(v.companyPhone);
                }
                invoice.setInvoiceUsername(v.takerName);
                invoice.setInvoicePhoneNum(v.takerPhone);
                invoice.setInvoiceEmail(v.email);
                invoice.setOnePhoneChange(v.onePhoneChange);
                invoice.setCompanyPhoneChange(v.companyPhoneChange);
                return invoice;
            }
            case 2: {
                InvoiceSpecialView v = dialog.specialInvoiceView;
                if (!(require(v.companyTitle, "请填写发票抬头") && require(v.vatNumber, "请填写纳税人识别号")
                        && require(v.bankName, "请填写开户银行") && require(v.bankAccount, "请填写开户账号")
                        && require(v.registerAddress, "请填写注册地址") && require(v.registerPhone, "请填写注册电话")
                        && requireTaker(v.takerName, v.takerPhone, v.addressParam, v.takerAddress))) {
                    return null;
                }
                invoice.setInvoiceKind(2);
                invoice.setInvoiceTitle(v.companyTitle);
                invoice.setVatNumber(v.vatNumber);
                invoice.setEtBankName(v.bankName);
                invoice.setEtBankAccount(v.bankAccount);
                invoice.setEtAddress(v.registerAddress);
                invoice.setEtPhoneNum(v.registerPhone);
                invoice.setInvoiceUsername(v.takerName);
                invoice.setInvoicePhoneNum(v.takerPhone);
                setRegion(invoice, v.addressParam, v.takerAddress);
                return invoice;
            }
            case 3: {
                InvoiceNormalPaperView v = dialog.normalPaperView;
                if (v.invoiceKind == 2 && !(require(v.companyTitle, "请填写发票抬头") && require(v.vatNumber, "请填写纳税人识别号"))) {
                    return null;
                }
                if (!requireTaker(v.takerName, v.takerPhone, v.addressParam, v.takerAddress)) {
                    return null;
                }
                invoice.setInvoiceKind(v.invoiceKind);
                invoice.setInvoiceTitle(v.invoiceKind == 2 ? v.companyTitle : v.oneTitle);
                if (v.invoiceKind == 2) {
                    invoice.setVatNumber(v.vatNumber);
                    invoice.setEtBankName(v.bankName);
                    invoice.setEtBankAccount(v.bankAccount);
                    invoice.setEtAddress(v.companyAddress);
                    invoice.setEtPhoneNum(v.companyPhone);
                }
                invoice.setInvoiceUsername(v.takerName);
                invoice.setInvoicePhoneNum(v.takerPhone);
                invoice.setOnePhoneChange(v.onePhoneChange);
                invoice.setCompanyPhoneChange(v.companyPhoneChange);
                setRegion(invoice, v.addressParam, v.takerAddress);
                return invoice;
            }
            default: {
                InvoiceNormalView v = dialog.normalView;
                if (v.invoiceKind == 2 && !(require(v.companyName, "请填写发票抬头") && require(v.vatNumber, "请填写纳税人识别号"))) {
                    return null;
                }
                invoice.setInvoiceKind(v.invoiceKind);
                invoice.setInvoiceTitle(v.invoiceKind == 2 ? v.companyName : v.oneInvoiceTitle);
                if (v.invoiceKind == 2) {
                    invoice.setVatNumber(v.vatNumber);
                    invoice.setEtBankName(v.bankName);
                    invoice.setEtBankAccount(v.bankAccount);
                    invoice.setEtAddress(v.companyAddress);
                    invoice.setEtPhoneNum(v.companyPhone);
                }
                invoice.setInvoiceUsername(v.receiverName);
                invoice.setInvoicePhoneNum(v.receiverPhone);
                invoice.setInvoiceEmail(v.invoiceEmail);
                invoice.setOnePhoneChange(v.onePhoneChange);
                invoice.setCompanyPhoneChange(v.companyPhoneChange);
                setRegion(invoice, v.selectedAddress, v.receiverAddressDetail);
                return invoice;
            }
        }
    }

    private boolean require(String value, String toast) {
        if (TextUtils.isEmpty(value)) {
            dialog.showToast(toast);
            return false;
        }
        return true;
    }

    private boolean requireTaker(String name, String phone, BaseAddressParam region, String address) {
        if (!require(name, "请填写收票人姓名") || !require(phone, "请填写收票人电话")) {
            return false;
        }
        if (region == null || TextUtils.isEmpty(region.getProvinceName())) {
            dialog.showToast("请选择收票人所在地区");
            return false;
        }
        return require(address, "请填写收票人详细地址");
    }

    private static void setRegion(OrderInvoiceBean invoice, BaseAddressParam region, String address) {
        if (region != null) {
            invoice.setInvoiceProvinceId(region.getProvinceId());
            invoice.setInvoiceProvinceName(region.getProvinceName());
            invoice.setInvoiceCityId(region.getCityId());
            invoice.setInvoiceCityName(region.getCityName());
            invoice.setInvoiceDistrictId(region.getDistrictId());
            invoice.setInvoiceDistrictName(region.getDistricName());
            invoice.setInvoiceStreetId(region.getStreetId());
            invoice.setInvoiceStreetName(region.getStreetName());
        }
        invoice.setInvoiceAddress(address);
    }
}
