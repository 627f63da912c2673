package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.aldetec.hanwei.common.widgets.CommonToast;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderInvoiceBean;
import com.belnovia.belnovia.widget.addresspicker.bean.BaseAddressParam;

/**
 * 普通纸质发票
 */

public class InvoiceNormalPaperView {

    /**
     * Must be assigned before the style, toast or region helpers run, since each of them passes it
     * to framework calls.
     */
    public FragmentActivity activity;
    //普通纸质发票
    public LinearLayoutCompat titleLayout;
    public LinearLayoutCompat taxLayout;
    public LinearLayoutCompat addressLayout;
    public LinearLayoutCompat bankLayout;
    public LinearLayoutCompat regionLayout;
    public EditText taxNumberEdit;
    public EditText titleEdit;
    public EditText addressEdit;
    public EditText bankNameEdit;
    public EditText phoneEdit;
    public EditText bankAccountEdit;
    public EditText contactNameEdit;
    public EditText contactPhoneEdit;
    public EditText remarkEdit;
    public SuperButton cancelButton;
    public SuperButton confirmButton;
    public AppCompatTextView regionText;
    public AppCompatTextView addressText;
    public EditText detailAddressEdit;
    public IconFontTextView remarkIcon,titleIcon;
    public OrderInvoiceBean invoiceInfo;
    public OrderConfirmBean.AddressBean addressBean;
    public int  headerType;
    public int invoiceTypeIndex = 1;
    public String taxpayerNumber;
    public String invoiceTitle;
    public int selectedIndex;
    public String remark;
    public String contactName;
    public String contactPhone;
    public String contactEmail;
    public String registerAddress;
    /**
     * Filled in by Paper.onRegionSelected when a region is picked.
     */
    public BaseAddressParam regionParam;
    public String registerPhone;
    public String bankName;
    public String bankAccount;

    /**
     * 文字改变事件
     */
    public class TextChange implements TextWatcher {
        /**
         * 1 title, 2 taxpayer number, 3 bank name, 4 bank account, 5 register address, 6 register
         * phone, 7 contact name, 8 contact phone, 9 remark, 10 email. Other values change nothing.
         */
        public  final int changeType;
        public TextChange(int changeType){
            this.changeType=changeType;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public final void afterTextChanged(Editable s) {

            // Every edit overwrites the field with the full current text. Case 6 is stored
            // untrimmed, and all the others are trimmed.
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
        // Masks only values of exactly 11 characters: "12345678901" gives "123****8901". Null,
        // empty or other lengths pass through as given.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            StringBuilder sb = new StringBuilder();
            sb.append(phone, 0, 3).append("****").append(phone, 7, 11);
            return sb.toString();
        }
        return phone;
    }

    /**
     * Fill, text and border are all set here and in applyUnselectedStyle, so switching between
     * them leaves no color from the other state.
     */
    public final void applySelectedStyle(SuperButton button) {
        button.setColorNormal(ContextCompat.getColor(activity, R.color.color_ffa813));
        button.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
        button.setBorderColor(ContextCompat.getColor(activity, R.color.color_ffa813));
    }

    public final void applyUnselectedStyle(SuperButton button) {
        button.setColorNormal(ContextCompat.getColor(activity, R.color.color_f2f2f2));
        button.setTextColor(ContextCompat.getColor(activity, R.color.color_666666));
        button.setBorderColor(ContextCompat.getColor(activity, R.color.color_transparent));
    }

    /**
     * Builds the toast on activity, so call this only while activity is set.
     */
    public final void showToast(String msg) {
        CommonToast toast = new CommonToast(activity);
        toast.textView.setText(msg);
        toast.setMessage(null);
        toast.show();
    }
}
