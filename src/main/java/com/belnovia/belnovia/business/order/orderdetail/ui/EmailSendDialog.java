/*
 * Centered dialog for entering an email address to send to. A caller sets email to prefill the
 * field and sendListener to receive the address. The send button's EmailSendAddressClickListener
 * gets the dialog and the input field, while OrderActionClickListener handles cancel with code 2,
 * given the dialog, and clear with code 3, given the input field.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.belnovia.belnovia.R;

/**
 * 发送email dialog
 */
public class EmailSendDialog extends BaseDialogFragment {
    public static final int DEFAULT = 0;

    public String email;
    public OnClickSendListener sendListener;


    @Override
    public final int getDialogWidth() {
        // Converts 270 dp to pixels, adding 0.5 before the int cast to round to nearest; at
        // density 2.75 this is 742.5 + 0.5 = 743.
        return (int) (270 * getActivity().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_dialog_email_send;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final void onContentViewCreated(View view) {
        AppCompatEditText emailView=view.findViewById(R.id.et_app_dialog_input_email);
        IconFontTextView tvClear = view.findViewById(R.id.tv_app_dialog_input_email_clear);
        TextView tvCancel = view.findViewById(R.id.tv_app_dialog_input_email_cancel);
        TextView tvSend = view.findViewById(R.id.tv_app_dialog_input_email_send);
        // A null or empty email leaves the input as the layout defines it.
        if (!TextUtils.isEmpty(email)) {
            emailView.setText(email);
        }
        tvCancel.setOnClickListener(new OrderActionClickListener(this, 2));
        tvSend.setOnClickListener(new EmailSendAddressClickListener(this, emailView, 0));
        tvClear.setOnClickListener(new OrderActionClickListener(emailView, 3));

    }

    /**
     * 点击发送事件的监听器
     */
    public interface OnClickSendListener {
        /**
         * 发送 email
         * @param email
         */
        void onSend(String email);
    }

}
