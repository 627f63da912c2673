/*
 * Holds the special-invoice values: company title, tax number, bank details, registered address
 * and phone, plus the invoice taker and region. The nested TextChange watcher copies edits into
 * these fields by type code, InvoiceSpecialRegionListener writes addressParam and the region
 * label, and showToast reports messages through the stored activity.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.aldetec.hanwei.common.widgets.CommonToast;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderInvoiceBean;
import com.belnovia.belnovia.widget.addresspicker.bean.BaseAddressParam;

public class InvoiceSpecialView {
    public FragmentActivity activity;
    public OrderInvoiceBean invoiceBean;//之前底部弹框发票回显对象
    public OrderConfirmBean.AddressBean addressBean;//收货地址
    public String takerName;//收票人姓名
    public String takerPhone;//收票人电话
    /**
     * Set by InvoiceSpecialRegionListener to the picked region; null until a region has been
     * picked.
     */
    public BaseAddressParam addressParam;
    public String takerAddress;//收票人地址
    public String companyTitle;//发票抬头
    public String vatNumber;//纳税人识别号
    public String bankName;//开户银行
    public String bankAccount;//开户账号
    public String registerAddress;//公司注册地址
    public String registerPhone;//公司电话



    public EditText companyNameEdit;//发票抬头
    public EditText companyTaxEdit;//纳税人识别号
    public EditText bankNameEdit;//开户银行
    public EditText bankAccountEdit;//开户账号
    public EditText registerAddressEdit;//公司注册地址
    public EditText registerPhoneEdit;//公司电话


    public EditText takerNameEdit;//收票人姓名
    public EditText takerPhoneEdit;//收票人电话
    public AppCompatTextView takerAddressText;//地区标签
    public EditText addressDetailEdit;//收票人地址

    /**
     * Maps type codes to fields using the same numbers that InvoiceNormalView uses for the same
     * kinds of input. Codes 1 and 11 have no case here, so watchers built with them change
     * nothing.
     */
    public class TextChange implements TextWatcher {
        public final int type;

        public TextChange(int type) {
            this.type = type;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public final void afterTextChanged(Editable s) {
            // Each case keeps only the latest text, so the field reflects the input after every
            // edit, not only when the input loses focus.
            switch (type) {
                case 2:
                    companyTitle = s.toString().trim();
                    break;
                case 3:
                    vatNumber = s.toString().trim();
                    break;
                case 4:
                    bankName = s.toString().trim();
                    break;
                case 5:
                    bankAccount = s.toString().trim();
                    break;
                case 6:
                    // The registered address is stored untrimmed; every other case trims
                    // surrounding whitespace.
                    registerAddress = s.toString();
                    break;
                case 7:
                    registerPhone = s.toString().trim();
                    break;
                case 8:
                    takerName = s.toString().trim();
                    break;
                case 9:
                    takerPhone = s.toString().trim();
                    break;
                case 10:
                    takerAddress = s.toString().trim();
                    break;
            }
        }
    }



    /**
     * activity must be assigned before this is called, because the toast is built from it.
     */
    public final void showToast(String message) {
        CommonToast commonToast = new CommonToast(activity);
        commonToast.textView.setText(message);
        commonToast.setMessage(null);
        commonToast.show();
    }
}
