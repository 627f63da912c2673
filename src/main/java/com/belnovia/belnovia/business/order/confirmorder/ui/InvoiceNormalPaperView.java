/*
 * Holds the widgets and typed values for an ordinary paper invoice form. It is laid out like the
 * electronic form, but collects a delivery address instead of an email. TextChange watchers copy
 * each input's text into a matching String field. The region picker listener Paper writes the
 * chosen region into addressParam and takerAddressText. The street detail typed into an input is
 * kept apart in takerAddress. activity must be set before the style, toast or region-display code
 * runs.
 */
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
     * Gives colours and toasts their context; Paper also reads it to colour the region text.
     */
    public FragmentActivity activity;
    //普通纸质发票
    public LinearLayoutCompat normalOneLayout;
    public LinearLayoutCompat normalCompanyLayout;
    public LinearLayoutCompat takerAddressLayout;
    public LinearLayoutCompat companyTaxMsgLayout;
    public LinearLayoutCompat msgOpenLayout;
    public EditText companyTaxEdit;
    public EditText oneNameEdit;
    public EditText companyAddressEdit;
    public EditText bankNameEdit;
    public EditText companyPhoneEdit;
    public EditText bankNumEdit;
    public EditText takerNameEdit;
    public EditText takerPhoneEdit;
    public EditText companyNameEdit;
    public SuperButton titleCompanyButton;
    public SuperButton titleOneButton;
    public AppCompatTextView msgOpenText;
    /**
     * Shows the region chosen in the picker; Paper sets its text and colour.
     */
    public AppCompatTextView takerAddressText;
    public EditText addressDetailEdit;
    public IconFontTextView msgOpenIcon,companyTaxIcon;
    public OrderInvoiceBean invoiceBean;
    public OrderConfirmBean.AddressBean addressBean;
    public int  companyPhoneChange;
    public int invoiceKind = 1;
    public String companyTitle;
    public String oneTitle;
    public int onePhoneChange;
    public String takerPhone;
    public String companyPhone;
    public String takerName;
    public String takerAddress;
    public String bankAccount;
    /**
     * Written only by Paper when a region is picked. It stays null until then and is kept separate
     * from the typed takerAddress.
     */
    public BaseAddressParam addressParam;
    public String companyAddress;
    public String vatNumber;
    public String bankName;

    /**
     * 文字改变事件
     */
    public class TextChange implements TextWatcher {
        /**
         * 1 personal title, 2 company title, 3 VAT number, 4 bank name, 5 bank account, 6 company
         * address, 7 company phone, 8 taker name, 9 taker phone, 10 taker address detail, the
         * numbers OrderConfirmInvoiceDialog gives its inputs. Other values change nothing.
         */
        public  final int changeType;
        /**
         * Each input gets its own watcher; the number fixes which field that input writes.
         */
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

            // Each edit replaces the whole field value with the current input text, so fields
            // never drift from what is shown.
            switch (changeType){
                case 1:
                    // Trimmed, so " Zhang San " is stored as "Zhang San".
                    oneTitle=s.toString().trim();
                    break;
                case 2:
                    companyTitle=s.toString().trim();
                    break;
                case 3:
                    vatNumber=s.toString().trim();
                    break;
                case 4:
                    bankName=s.toString().trim();
                    break;
                case 5:
                    bankAccount=s.toString().trim();
                    break;
                case 6:
                    // The company address alone is stored without trimming, keeping any
                    // surrounding spaces.
                    companyAddress=s.toString();
                    break;
                case 7:
                    companyPhone=s.toString().trim();
                    break;
                case 8:
                    takerName=s.toString().trim();
                    break;
                case 9:
                    takerPhone=s.toString().trim();
                    break;
                case 10:
                    // Case 10 holds the typed address detail, not the picked region, which lives
                    // in addressParam.
                    takerAddress=s.toString().trim();
                    break;

            }
        }
    }

    /**
     * 隐藏手机号中间四位
     */
    public final String formatPhone(String phone) {
        // Only an exact length of 11 is masked. Null, empty or other lengths are returned
        // unchanged.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            StringBuilder sb = new StringBuilder();
            // Characters 3–6 become asterisks, so "13912345678" is shown as "139****5678".
            sb.append(phone, 0, 3).append("****").append(phone, 7, 11);
            return sb.toString();
        }
        return phone;
    }

    /**
     * Fill and border share one colour, so only the text colour stands out from the fill.
     */
    public final void applySelectedStyle(SuperButton button) {
        button.setColorNormal(ContextCompat.getColor(activity, R.color.color_ffa813));
        button.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
        button.setBorderColor(ContextCompat.getColor(activity, R.color.color_ffa813));
    }

    /**
     * Grey fill with a transparent border marks the button that is not chosen.
     */
    public final void applyUnselectedStyle(SuperButton button) {
        button.setColorNormal(ContextCompat.getColor(activity, R.color.color_f2f2f2));
        button.setTextColor(ContextCompat.getColor(activity, R.color.color_666666));
        button.setBorderColor(ContextCompat.getColor(activity, R.color.color_transparent));
    }

    /**
     * Builds the toast on the stored activity and sets its textView text directly.
     */
    public final void showToast(String msg) {
        CommonToast toast = new CommonToast(activity);
        toast.textView.setText(msg);
        toast.setMessage(null);
        toast.show();
    }
}
