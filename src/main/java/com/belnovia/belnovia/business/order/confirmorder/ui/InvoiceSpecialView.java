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

/**
 * Special invoice counterpart of InvoiceNormalView. It holds only company and receiver fields,
 * with no personal title, invoice kind, email or phone masking.
 */
public class InvoiceSpecialView {
    public FragmentActivity activity;
    public OrderInvoiceBean invoiceBean;//之前底部弹框发票回显对象
    public OrderConfirmBean.AddressBean addressBean;//收货地址
    public String receiverName;//收票人姓名
    public String receiverPhone;//收票人电话
    public BaseAddressParam selectedAddress;
    public String receiverAddressDetail;//收票人地址
    public String companyName;//发票抬头
    public String taxNumber;//纳税人识别号
    public String bankName;//开户银行
    public String bankAccount;//开户账号
    public String companyAddress;//公司注册地址
    public String companyPhone;//公司电话



    public EditText companyNameInput;//发票抬头
    public EditText taxNumberInput;//纳税人识别号
    public EditText bankNameInput;//开户银行
    public EditText bankAccountInput;//开户账号
    public EditText companyAddressInput;//公司注册地址
    public EditText companyPhoneInput;//公司电话


    public EditText receiverNameInput;//收票人姓名
    public EditText receiverPhoneInput;//收票人电话
    public AppCompatTextView receiverAddressText;//地区标签
    public EditText receiverAddressDetailInput;//收票人地址

    /**
     * Uses the same type numbers as InvoiceNormalView.TextChange without 1 and 11, and any other
     * type is ignored. The company address (6) is stored untrimmed, and every other value is
     * trimmed.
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
            switch (type) {
                case 2:
                    companyName = s.toString().trim();
                    break;
                case 3:
                    taxNumber = s.toString().trim();
                    break;
                case 4:
                    bankName = s.toString().trim();
                    break;
                case 5:
                    bankAccount = s.toString().trim();
                    break;
                case 6:
                    companyAddress = s.toString();
                    break;
                case 7:
                    companyPhone = s.toString().trim();
                    break;
                case 8:
                    receiverName = s.toString().trim();
                    break;
                case 9:
                    receiverPhone = s.toString().trim();
                    break;
                case 10:
                    receiverAddressDetail = s.toString().trim();
                    break;
            }
        }
    }



    /**
     * The toast is built from activity, so activity must be assigned before this is called.
     */
    public final void showToast(String message) {
        CommonToast commonToast = new CommonToast(activity);
        commonToast.textView.setText(message);
        commonToast.setMessage(null);
        commonToast.show();
    }
}
