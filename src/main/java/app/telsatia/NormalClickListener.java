/*
 * Routes taps on the normal bottom bar to the fragment's click listener. clickType fixes each
 * instance to one action, and nothing happens when no listener is set.
 */
package app.telsatia;

import android.view.View;

import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom.TelsaTiaNormalBottomFragment;

public final class NormalClickListener implements View.OnClickListener {
    public final TelsaTiaNormalBottomFragment fragment;
    public final int clickType;

    public NormalClickListener(TelsaTiaNormalBottomFragment fragment, int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Unlike the group-buy bar, 1 here means confirm and every other value means out of stock.
        switch (clickType) {
            case 0:
                if (fragment.clickListener != null) {
                    fragment.clickListener.onBuyGroupClick();
                }
                break;
            case 1:
                if (fragment.clickListener != null) {
                    fragment.clickListener.onConfirmClick();
                }
                break;
            default:
                if (fragment.clickListener != null) {
                    fragment.clickListener.onNoStockClick();
                }
                break;
        }
    }
}
