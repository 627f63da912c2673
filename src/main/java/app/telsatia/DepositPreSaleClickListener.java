/*
 * Routes taps on the deposit pre-sale bottom bar to the fragment's click listener, with each
 * instance bound to one action by clickType. The deposit action also checks the fragment's
 * activity state and shows toast messages instead of calling the listener.
 */
package app.telsatia;

import android.view.View;

import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom.TelsaTiaDepositPreSaleBottomFragment;

public final class DepositPreSaleClickListener implements View.OnClickListener {
    public final TelsaTiaDepositPreSaleBottomFragment fragment;
    public final int clickType;

    public DepositPreSaleClickListener(TelsaTiaDepositPreSaleBottomFragment fragment, int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 is the group-buy tap and 1 is the out-of-stock tap; any other value is the deposit
        // tap.
        switch (clickType) {
            case 0:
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
                // The deposit callback fires only while the activity is running. Otherwise,
                // including when no listener is set, a toast reports that the event has ended or
                // has not started yet.
                if (fragment.clickListener!=null&&fragment.isActivityRunning()) {
                    fragment.clickListener.onDepositClick();
                }else if (fragment.isActivityEnded()){
                    fragment.showToast("活动已结束");
                }else {
                    fragment.showToast("活动还未开始请耐心等待");
                }
                break;
        }
    }
}
