package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.aldetec.hanwei.common.widgets.CommonToast;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderInvoiceBean;

/**
 * 普通电子发票
 */

public class InvoiceNormalElectronView {

    /**
     * Must be set before the style or toast helpers run, since both pass it to framework calls.
     */
    public Context context;
    //普通电子
    public LinearLayoutCompat titleLayout;
    public EditText titleEdit;
    public LinearLayoutCompat taxLayout;
    public EditText taxNumberEdit;
    public LinearLayoutCompat bankLayout;
    public EditText addressEdit;
    public EditText phoneEdit;
    public EditText bankNameEdit;
    public EditText bankAccountEdit;
    public LinearLayoutCompat regionLayout;
    public AppCompatTextView regionText;
    public EditText contactNameEdit;
    public EditText contactPhoneEdit;
    public EditText emailEdit;
    public SuperButton cancelButton;
    public SuperButton confirmButton;
    public OrderInvoiceBean invoiceInfo;
    public IconFontTextView titleIcon, remarkIcon;
    public EditText remarkEdit;
    public int invoiceType=1;
    public String remark;
    public String contactName;
    public String contactPhone;
    public String contactEmail;
    public OrderConfirmBean.AddressBean addressBean;
    public int selectedIndex;
    public String invoiceTitle;
    public String taxpayerNumber;
    public String bankName;
    public String bankAccount;
    public int   regionIndex;
    public String registerAddress;
    public String registerPhone;

    /**
     * 文字改变事件
     */
    public class TextChange implements TextWatcher {
        /**
         * Selects which field afterTextChanged writes: 1 title, 2 taxpayer number, 3 bank name, 4
         * bank account, 5 register address, 6 register phone, 7 contact name, 8 contact phone, 9
         * remark, 10 email. Any other value is ignored.
         */
        public final int changeType;

        public TextChange(int changeType) {
            this.changeType = changeType;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public final void afterTextChanged(Editable s) {
            // Each call replaces the field with the whole current text, so the field always
            // mirrors its EditText. All cases trim except 6, which keeps surrounding spaces.
            switch (changeType){
                case 1:
                    invoiceTitle=s.toString().trim();
                    break;
                case 2:
                    taxpayerNumber=s.toString().trim();
                    break;
                case 3:
                    bankName=s.toString().trim();
                    break;
                case 4:
                    bankAccount=s.toString().trim();
                    break;
                case 5:
                    registerAddress=s.toString().trim();
                    break;
                case 6:
                    registerPhone=s.toString();
                    break;
                case 7:
                    contactName=s.toString().trim();
                    break;
                case 8:
                    contactPhone=s.toString().trim();
                    break;
                case 9:
                    remark=s.toString().trim();
                    break;
                case 10:
                    contactEmail=s.toString().trim();
                    break;
            }
        }
    }

    /**
     * 隐藏手机号中间四位
     */
    public final String maskPhone(String phone) {
        // Only an 11-character value is masked, e.g. "12345678901" becomes "123****8901". Null,
        // empty or any other length comes back unchanged.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            StringBuilder sb = new StringBuilder();
            sb.append(phone, 0, 3).append("****").append(phone, 7, 11);
            return sb.toString();
        }
        return phone;
    }

    /**
     * Sets fill, text and border together, so it fully undoes applyUnselectedStyle and vice versa.
     */
    public final void applySelectedStyle(SuperButton button) {
        button.setColorNormal(ContextCompat.getColor(context, R.color.color_ffa813));
        button.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
        button.setBorderColor(ContextCompat.getColor(context, R.color.color_ffa813));
    }

    public final void applyUnselectedStyle(SuperButton button) {
        button.setColorNormal(ContextCompat.getColor(context, R.color.color_f2f2f2));
        button.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        button.setBorderColor(ContextCompat.getColor(context, R.color.color_transparent));
    }

    /**
     * Needs context to be set before it is called.
     */
    public final void showToast(String msg) {
        CommonToast toast = new CommonToast(context);
        toast.textView.setText(msg);
        toast.setMessage(null);
        toast.show();
    }
}
