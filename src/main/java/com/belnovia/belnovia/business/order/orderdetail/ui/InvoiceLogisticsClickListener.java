/*
 * Handles the logistics dialog's buttons by action code. Code 0 dismisses the dialog. Any other
 * value copies the dialog's logistics number to the system clipboard, shows a success toast and
 * keeps the dialog open.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.belnovia.belnovia.R;

//0：关闭弹窗；其他：复制物流单号
public final class InvoiceLogisticsClickListener implements View.OnClickListener {

    private final int action;
    private final InvoiceLogisticsDialog dialog;

    public InvoiceLogisticsClickListener(InvoiceLogisticsDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)  {
        switch (action) {
            case 0: {
                dialog.dismiss();
                break;
            }
            default:{
                // With an empty or null logistics number, nothing is copied and no toast appears,
                // so the click has no visible effect.
                if (!TextUtils.isEmpty(dialog.logisticsNumber)) {
                    ClipboardManager clipboard = (ClipboardManager) dialog.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("url", dialog.logisticsNumber);
                    clipboard.setPrimaryClip(clip);
                    dialog.showToast(dialog.getString(R.string.logistics_list_copy_success));
                }
                break;
            }
        }
    }
}
