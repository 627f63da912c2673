/*
 * Shows a usage text in a dialog that can be closed only through its close icon. The text is read
 * back from the arguments each time the content view is built.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.belnovia.belnovia.R;

/**
 * Bottom-docked dialog showing a card's usage text passed in through the constructor. The text
 * is also kept in the arguments, so a dialog re-created by the system shows it again.
 */
public class CashGiftCardUseIntroduceDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_FLAG = 0;

    /**
     * 说明详情
     */
    public String content;

    public AppCompatTextView decText;

    /**
     * Used when the system re-creates the dialog; the text then comes only from the restored
     * arguments.
     */
    public CashGiftCardUseIntroduceDialogFragment(){
    }

    public CashGiftCardUseIntroduceDialogFragment(String content){
        this.content = content;
        Bundle arguments = new Bundle();
        arguments.putString("content", content);
        setArguments(arguments);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_cash_gift_card_use_introduce_dialog_fragment;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public final void onContentViewCreated(View view) {
        // Taps outside the dialog don't close it.
        getDialog().setCanceledOnTouchOutside(false);
        decText = view.findViewById(R.id.tv_app_cash_gift_card_dec);
        IconFontTextView closeText = view.findViewById(R.id.tv_close_dialog);
        closeText.setOnClickListener(v -> dismiss());
        // The argument value replaces the field, so a re-created instance, whose field starts
        // null, still gets the text.
        if (getArguments() != null) {
            content = getArguments().getString("content");
        }
        // A null or empty text leaves decText with whatever the layout gives it.
        if (!TextUtils.isEmpty(content)) {
            decText.setText(content);
        }
    }
}
