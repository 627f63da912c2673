/*
 * Holds the widgets and the typed values for an ordinary electronic invoice form. Each input gets
 * a TextChange watcher whose changeType picks which String field receives the latest text, so the
 * fields always mirror the inputs without reading them back. formatPhone masks an 11-character
 * phone number for display. The two style methods give a SuperButton a selected or an unselected
 * look. All fields are public and assigned from outside; context must be set before the style or
 * toast methods run.
 */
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
     * Used for every colour lookup and toast in this class; it must be non-null before those
     * methods are called.
     */
    public Context context;
    //普通电子
    public LinearLayoutCompat normalOneLayout;
    public EditText oneNameEdit;
    public LinearLayoutCompat normalCompanyLayout;
    public EditText companyTaxEdit;
    public LinearLayoutCompat companyTaxMsgLayout;
    public EditText companyAddressEdit;
    public EditText companyPhoneEdit;
    public EditText bankNameEdit;
    public EditText bankNumEdit;
    public LinearLayoutCompat msgOpenLayout;
    public AppCompatTextView msgOpenText;
    public EditText takerNameEdit;
    public EditText takerPhoneEdit;
    public EditText takerEmailEdit;
    public SuperButton titleCompanyButton;
    public SuperButton titleOneButton;
    public OrderInvoiceBean invoiceBean;
    public IconFontTextView companyTaxIcon, msgOpenIcon;
    public EditText companyNameEdit;
    public int invoiceKind=1;
    public String takerPhone;
    public String companyPhone;
    public String takerName;
    public String email;
    public OrderConfirmBean.AddressBean addressBean;
    public int onePhoneChange;
    public String oneTitle;
    public String companyTitle;
    public String vatNumber;
    public String bankName;
    public int   companyPhoneChange;
    public String bankAccount;
    public String companyAddress;

    /**
     * 文字改变事件
     */
    public class TextChange implements TextWatcher {
        /**
         * Selects which field afterTextChanged writes: 1 personal title, 2 company title, 3 VAT
         * number, 4 bank name, 5 bank account, 6 company address, 7 company phone, 8 taker name, 9
         * taker phone, 10 email, the numbers OrderConfirmInvoiceDialog gives its inputs. Any other
         * value is ignored.
         */
        public final int changeType;

        /**
         * One watcher instance is made per input, each with its own changeType.
         */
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
            // The whole current text is copied on every edit, so the stored field always equals
            // the latest input, not a diff.
            switch (changeType){
                case 1:
                    // Trimming drops leading and trailing spaces, so "  Li Ming " is stored as "Li
                    // Ming" while inner spaces stay.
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
                    // Unlike the other cases, the company address is stored exactly as typed, with
                    // surrounding whitespace kept.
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
                    // Email is only trimmed here; no format check is made.
                    email=s.toString().trim();
                    break;
            }
        }
    }

    /**
     * 隐藏手机号中间四位
     */
    public final String formatPhone(String phone) {
        // Only strings of exactly 11 characters are masked, whatever those characters are. Null,
        // empty or other lengths come back unchanged, so "12345" is returned as "12345".
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            StringBuilder sb = new StringBuilder();
            // Keeps characters 0–2 and 7–10 and replaces 3–6, so "13812345678" becomes
            // "138****5678".
            sb.append(phone, 0, 3).append("****").append(phone, 7, 11);
            return sb.toString();
        }
        return phone;
    }

    /**
     * Fill and border use the same colour resource, so the border merges into the fill and only
     * the text colour differs from it.
     */
    public final void applySelectedStyle(SuperButton button) {
        button.setColorNormal(ContextCompat.getColor(context, R.color.color_ffa813));
        button.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
        button.setBorderColor(ContextCompat.getColor(context, R.color.color_ffa813));
    }

    /**
     * Grey fill with a transparent border, so the unselected button shows no outline next to a
     * selected one.
     */
    public final void applyUnselectedStyle(SuperButton button) {
        button.setColorNormal(ContextCompat.getColor(context, R.color.color_f2f2f2));
        button.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        button.setBorderColor(ContextCompat.getColor(context, R.color.color_transparent));
    }

    /**
     * Same toast handling as the coupon dialog, but built on the stored context instead of a
     * fragment's activity.
     */
    public final void showToast(String msg) {
        CommonToast toast = new CommonToast(context);
        toast.textView.setText(msg);
        toast.setMessage(null);
        toast.show();
    }
}
