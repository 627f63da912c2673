/*
 * Routes a click on the bargain tips dialog by kind: kind 0 passes the dialog's cut amount to its
 * tips listener and then closes the dialog, and any other kind only closes it.
 */
package app.bargain.listeners;

import android.view.View;

import com.belnovia.belnovia.business.bargain.mine.ui.BargainTipsDialog;

/**
 * 合并点击事件 lambda 表达式生成的合成类
 */
public final class BargainTipsClickListener implements View.OnClickListener {
    public final int kind;
    public final BargainTipsDialog dialog;

    public BargainTipsClickListener(BargainTipsDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // With kind 0 and no tips listener set, the click does nothing and the dialog stays open.
        switch (kind) {
            case 0: {
                BargainTipsDialog tipsDialog = this.dialog;
                BargainTipsDialog.OnClickTipsListener listener = tipsDialog.tipsListener;
                if (listener != null) {
                    listener.onTipsClick(tipsDialog.cutAmount);
                    tipsDialog.dismiss();
                }
                break;
            }
            default:
                dialog.dismiss();
                break;
        }
    }
}
