/*
 * Shows a confirm dialog with a name, phone number and address, and reports which of its two
 * buttons was tapped. The caller sets the public text fields and both listeners before the dialog
 * is shown, since onCreateView reads the texts once and each button click calls its listener
 * without a null check. Either button then dismisses the dialog.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belnovia.belnovia.R;
import com.syverio.commonutilslib.StringUtil;

public class ConfirmAddressDialog extends DialogFragment {

    public String nameText;
    public String phoneText;
    public String addressText;
    public OnConfirmAdressListener confirmListener;

    public OnCancelListener cancelListener;

    public static final int DEFAULT_FLAG = 0;


    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Drops the title bar and makes the window background transparent so only the inflated
        // layout is drawn. The title feature must be requested before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = inflater.inflate(R.layout.app_confirm_order_confirm_address_dialog,container);
        TextView dialogName = view.findViewById(R.id.tv_app_confirm_order_address_dialog_name);
        TextView dialogPhone = view.findViewById(R.id.tv_app_confirm_order_address_dialog_phone);
        TextView dialogAddress = view.findViewById(R.id.tv_app_confirm_order_address_dialog_address);
        TextView dialogButtonCancel = view.findViewById(R.id.tv_app_confirm_order_address_dialog_cancel);
        TextView dialogButtonOk = view.findViewById(R.id.tv_app_confirm_order_address_dialog_ok);

        dialogName.setText(nameText);
        dialogPhone.setText(phoneText);
        SpannableStringBuilder ssb = new SpannableStringBuilder(StringUtil.nullToEmpty(addressText));
        // Bolds up to the first four characters of the address. A null addressText is shown as
        // empty.
        ssb.setSpan(new StyleSpan(Typeface.BOLD),0,Math.min(4, ssb.length()),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        dialogAddress.setText(ssb);

        // Cancel gets flag 0 (DEFAULT_FLAG) and OK gets flag 1. onClick compares against these
        // exact values, so any other flag calls no listener but still dismisses the dialog.
        dialogButtonCancel.setOnClickListener(new ConfirmAddressClickListener(DEFAULT_FLAG));
        dialogButtonOk.setOnClickListener(new ConfirmAddressClickListener(DEFAULT_FLAG + 1));

        return view;
    }

    class ConfirmAddressClickListener implements View.OnClickListener{
        /**
         * Fixed at construction; it selects which listener onClick calls.
         */
        int flag;

        ConfirmAddressClickListener(int flag){
            this.flag = flag;
        }

        @Override
        public void onClick(View v) {
            if (flag == DEFAULT_FLAG){
                cancelListener.cancel();
            }else if (flag == DEFAULT_FLAG + 1){
                confirmListener.onConfirm();
            }
            // Runs after the listener returns, so the listener runs while the dialog is still
            // showing.
            ConfirmAddressDialog.this.dismiss();
        }
    }

    public interface OnConfirmAdressListener {
        void onConfirm();
    }

    public interface OnCancelListener{
        void cancel();
    }
}
