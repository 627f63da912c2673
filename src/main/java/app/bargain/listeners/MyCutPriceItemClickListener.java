/*
 * Binds one row of the my-cut-price list to a click, with mode choosing the target: modes 0 and 3
 * open the order detail, mode 2 and any value not listed open order confirmation, and mode 1 opens
 * the continue-cut screen for that row's apply id.
 */
package app.bargain.listeners;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.bargain.mine.ui.MyCutPriceListAdapter;

public final class MyCutPriceItemClickListener implements View.OnClickListener {
    public final MyCutPriceListAdapter adapter;
    public final int position;
    public final int mode;

    public MyCutPriceItemClickListener(MyCutPriceListAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @SuppressWarnings({"RedundantArrayCreation", "ConstantConditions", "unused"})
    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                adapter.navigateToOrderDetail(position);
                break;

            case 1:
                // Reads the apply id from the item at the stored position and hands it to ARouter
                // as the int extra apply_id, instead of going through one of the adapter's
                // navigation methods.
                int applyId = adapter.items.get(position).getApplyId();
                ARouter.getInstance().build("/view/continueCut")
                        .withInt("apply_id", applyId)
                        .navigation();
                break;

            case 2:
                adapter.navigateToConfirmOrder(position);
                break;

            case 3:
                adapter.navigateToOrderDetail(position);
                break;

            default:
                adapter.navigateToConfirmOrder(position);
                break;
        }
    }
}
