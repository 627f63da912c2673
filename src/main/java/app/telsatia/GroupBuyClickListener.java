/*
 * Routes taps on the group-buy bottom bar to the fragment's click listener, with one action per
 * instance chosen by clickType. A tap is dropped when the fragment has no listener set.
 */
package app.telsatia;

import android.view.View;

import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom.TelsaTiaGroupBuyBottomFragment;

public final class GroupBuyClickListener implements View.OnClickListener {
    public final TelsaTiaGroupBuyBottomFragment fragment;
    /**
     * Selects the action: 0 is group buy, 1 is out of stock, and any other value is buying alone.
     */
    public final int clickType;

    public GroupBuyClickListener(TelsaTiaGroupBuyBottomFragment fragment, int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0:
                // The listener is read at tap time, so a listener set after construction still
                // receives the event.
                if (fragment.clickListener != null) {
                    fragment.clickListener.onBuyGroupClick();
                }
                break;
            case 1:
                if (fragment.clickListener != null) {
                    fragment.clickListener.onNoStockClick();
                }
                break;
            default:
                if (fragment.clickListener != null) {
                    fragment.clickListener.onBuyAloneClick();
                }
                break;
        }
    }
}
