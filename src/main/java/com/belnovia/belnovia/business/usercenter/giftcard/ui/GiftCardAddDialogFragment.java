/*
 * Shows a centered dialog where the user types a card secret to bind a gift card. Tapping bind
 * trims the input. An empty value puts a tip in the dialog; otherwise a loading indicator appears
 * and a GiftCardAddRequestForm carrying the secret goes to GiftCardViewModel.addGiftCard. The
 * outcome arrives through the addResult LiveData, which is observed before any click can fire.
 */
package com.belnovia.belnovia.business.usercenter.giftcard.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.IconEditText;
import com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.ResultObserver;
import com.belnovia.belnovia.business.usercenter.giftcard.model.GiftCardAddRequestForm;
import com.belnovia.belnovia.business.usercenter.giftcard.viewmodel.GiftCardViewModel;

public class GiftCardAddDialogFragment extends BaseDialogFragment {
    public TextView tipsText;
    public IconEditText passwordInput;

    public GiftCardViewModel viewModel;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_gift_card_add_dialog_fragment;
    }

    @Override
    public final void onContentViewCreated(View rootView) {
        // Outside taps are ignored, so the close area is the in-dialog way to dismiss it.
        getDialog().setCanceledOnTouchOutside(false);
        // Scoped to this dialog, so this is a separate ViewModel instance from the one the list
        // fragment holds.
        viewModel = new ViewModelProvider(this).get(GiftCardViewModel.class);
        viewModel.addResult.observe(this, new ResultObserver(this, 4));
        passwordInput = rootView.findViewById(R.id.et_input_card_password);
        tipsText = rootView.findViewById(R.id.tv_dialog_tips);
        LinearLayout closeLayout = rootView.findViewById(R.id.ll_dialog_close);
        closeLayout.setOnClickListener(view -> dismiss());
        TextView cashGiftSave = rootView.findViewById(R.id.tv_bind_card);
        cashGiftSave.setOnClickListener(view -> {
            // Input made only of spaces trims to empty and takes the tip branch, so no request is
            // sent.
            String inputCardId = passwordInput.getText().trim();
            if (TextUtils.isEmpty(inputCardId)) {
                tipsText.setText(getString(R.string.gift_card_id_empty_tips));
            } else {
                showLoading();
                GiftCardAddRequestForm form = new GiftCardAddRequestForm();
                form.setSecret(inputCardId);
                viewModel.addGiftCard(form, new MultiCallbackDispatcher(GiftCardAddDialogFragment.this, 0));
            }
        });
    }

    public interface OnBindCardSuccessCallBackListener {
        void onBindCardSuccess();
    }

    /**
     * Assigned by GiftCardListFragment.showBindCardDialog when it first creates this dialog; that
     * listener refreshes the list.
     */
    public OnBindCardSuccessCallBackListener bindSuccessListener;

    public static class Builder {

    }

}
