/*
 * Opens the after-sales detail route for one list row, passing the row's sequence number as ro_seq
 * and its creation mode as create_mode.
 */
package com.belnovia.belnovia.business.aftermarket.aftermarketlist.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.model.RefundAfterMarketBean;

public final class DetailClickListener implements View.OnClickListener {
    public final int type;
    public final RefundAfterMarketBean.ListBean bean;

    @Override
    public final void onClick(final View view) {
        // Each case, including default, builds the identical route with the identical extras. The
        // type passed in therefore does not change where the tap leads; the list on the
        // single-order screen passes 2 and 3.
        switch (this.type) {
            case 0: {
                ARouter.getInstance().build("/view/afterMarketDetail").withString("ro_seq", bean.getRoSeq()).withInt("create_mode", bean.getCreateMode()).navigation();
                break;
            }
            case 1: {
                ARouter.getInstance().build("/view/afterMarketDetail").withString("ro_seq", bean.getRoSeq()).withInt("create_mode", bean.getCreateMode()).navigation();
                break;
            }
            case 2: {
                ARouter.getInstance().build("/view/afterMarketDetail").withString("ro_seq", bean.getRoSeq()).withInt("create_mode", bean.getCreateMode()).navigation();
                break;
            }
            default: {
                ARouter.getInstance().build("/view/afterMarketDetail").withString("ro_seq", bean.getRoSeq()).withInt("create_mode", bean.getCreateMode()).navigation();
                break;
            }
        }
    }

    /**
     * The bean's getters are called only at click time, so the extras reflect what the bean holds
     * when tapped, not when the row was bound.
     */
    public DetailClickListener(final RefundAfterMarketBean.ListBean bean, final int type) {
        this.type = type;
        this.bean = bean;
    }
}
