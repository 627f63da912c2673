/*
 * Dialog for binding a card by its secret. It observes addResult on its own CashGiftCardViewModel,
 * closing and reporting on success or showing a hint for an unknown or duplicate card. Clicks on
 * the close area and the bind button go to CashGiftCardAddDialogClickListener with codes 0 and 1.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.IconEditText;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.viewmodel.CashGiftCardViewModel;

public class CashGiftCardAddDialogFragment extends BaseDialogFragment {

    public static final int DEFAULT_STATUS = 0;

    public CashGiftCardViewModel viewModel;

    public IconEditText cardPasswordInput;

    public TextView tipsView;

    public OnBindCardSuccessCallBackListener bindCardCallback;

    @Override
    public final int getLayoutId() {
        return R.layout.app_cash_gift_card_add_dialog_fragment;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final void onContentViewCreated(View view) {
        // Touches outside the dialog are ignored, so it closes only through its own controls or
        // code.
        getDialog().setCanceledOnTouchOutside(false);

        // Scoped to this dialog, so each dialog instance gets a fresh view model and its own
        // addResult.
        viewModel = new ViewModelProvider(this).get(CashGiftCardViewModel.class);
        viewModel.addResult.observe(this, integer -> {
            // On success, dismiss() is called before the toast and the callback, so the callback
            // runs with the dialog already closing.
            if (integer == AddResultState.ADD_SUCCESS) {
                dismiss();
                CommonUtils.showBottomToast(getActivity(), getResources().getString(R.string.toast_add_cash_gift_card_success));
                // The listener is optional; with none set, success only closes the dialog and
                // shows the toast.
                if (bindCardCallback != null) {
                    bindCardCallback.onBindCardSuccess();
                }
            } else if (integer == AddResultState.CARD_NOT_EXITED) {
                // Failure results keep the dialog open and show the reason in tipsView; any other
                // value changes nothing.
                tipsView.setText(getResources().getString(R.string.card_password_not_exited));
            } else if (integer == AddResultState.CARD_DUPLICATE) {
                tipsView.setText(getResources().getString(R.string.card_password_duplicate));
            }
        });

        cardPasswordInput = view.findViewById(R.id.et_input_card_password);
        tipsView = view.findViewById(R.id.tv_dialog_tips);
        LinearLayout dialogCloseLayout = view.findViewById(R.id.ll_dialog_close);
        dialogCloseLayout.setOnClickListener(new CashGiftCardAddDialogClickListener(this, 0));

        TextView bindCardButton = view.findViewById(R.id.tv_bind_card);
        bindCardButton.setOnClickListener(new CashGiftCardAddDialogClickListener(this, 1));

        // 输入内容变化时清空提示
        cardPasswordInput.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing on every change makes a shown error disappear as soon as the user edits
                // the secret.
                tipsView.setText("");
            }
        });
    }

    public static class Builder {

    }

    /**
     * Invoked once for each successful bind, after the dialog has been dismissed.
     */
    public interface OnBindCardSuccessCallBackListener {
        void onBindCardSuccess();
    }

}
