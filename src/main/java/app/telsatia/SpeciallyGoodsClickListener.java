/*
 * Routes taps on the special-goods bottom bar to the fragment's click listener. clickType fixes
 * each instance to one action, and nothing happens when no listener is set.
 */
package app.telsatia;

import android.view.View;

import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom.TelsaTiaSpeciallyGoodsBottomFragment;

public final class SpeciallyGoodsClickListener implements View.OnClickListener {
    public final TelsaTiaSpeciallyGoodsBottomFragment fragment;
    public final int clickType;

    public SpeciallyGoodsClickListener(TelsaTiaSpeciallyGoodsBottomFragment fragment, int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only two outcomes exist: 0 is the group-buy tap, and every other value, including 1, is
        // out of stock.
        switch (clickType) {
            case 0:
                if (fragment.clickListener != null) {
                    fragment.clickListener.onBuyGroupClick();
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
