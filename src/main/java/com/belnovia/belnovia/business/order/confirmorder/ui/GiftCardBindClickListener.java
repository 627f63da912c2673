/*
 * Routes clicks in OrderBindGiftCardDialog by type: 0 closes the dialog, 1 clears the card-secret
 * field, and any other value submits the trimmed secret through the dialog's view model.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.text.TextUtils;
import android.view.View;

import com.belnovia.belnovia.business.order.confirmorder.api.OrderBindGiftForm;

public final class GiftCardBindClickListener implements View.OnClickListener{
    public final int type;
    public final OrderBindGiftCardDialog dialog;

    public GiftCardBindClickListener(OrderBindGiftCardDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type){
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.cardPasswordInput.setText("");
                break;
            default://点击立即绑定
                String secret = dialog.cardPasswordInput.getText().toString().trim();
                // A blank or whitespace-only secret shows the warning and sends nothing. Otherwise
                // a server failure comes back to OrderDialogCallback type 0, which writes the
                // server message into the same warnText.
                if (TextUtils.isEmpty(secret)){
                    dialog.warnText.setVisibility(View.VISIBLE);
                    dialog.warnText.setText("请输入名气e卡卡密");
                }else{
                    OrderBindGiftForm form = new OrderBindGiftForm();
                    form.setCardSecret(secret);
                    dialog.viewModel.bindGift(form, new OrderDialogCallback(dialog,0));
                }
                break;
        }
    }
}
