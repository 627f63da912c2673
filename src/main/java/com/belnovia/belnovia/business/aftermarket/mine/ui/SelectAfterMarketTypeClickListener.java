package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class SelectAfterMarketTypeClickListener implements SelectAfterMarketTypeAdapter.OnClickItemListener, BaseViewModel.IServerFailureObserver {
    public final SelectAfterMarketTypeActivity activity;

    public SelectAfterMarketTypeClickListener(final SelectAfterMarketTypeActivity thisOwobj) {
        this.activity = thisOwobj;
    }

    @Override
    public final void onItemClick(final int i, final String str) {
        SelectAfterMarketTypeActivity thisOwobj = activity;
        int i4 = i;
        // The goods-selection step is skipped when afterSaleSource is 1 or the tapped type i is 1.
        // In that case the apply screen opens directly with the activity's items. The value i is
        // forwarded as return_type on both routes.
        if (thisOwobj.afterSaleSource != 1 && i4 != 1) {
            ARouter.getInstance().build("/view/selectGoodsList").withString("osl_seq", thisOwobj.oslSeq).withString("parent_code", str).withInt("create_mode", thisOwobj.createMode).withInt("return_type", i4).navigation();
        } else {
            ARouter.getInstance().build("/view/applyAfterMarket").withString("osl_seq", thisOwobj.oslSeq).withParcelableArrayList("item_bean", thisOwobj.items).withString("parent_code", str).withInt("return_type", i4).withInt("create_mode", thisOwobj.createMode).navigation();
        }
    }

    /**
     * On a server failure the list is swapped for the no-data layout and the loading indicator is
     * cleared.
     */
    @Override
    public final void onFailure2(final Throwable throwable, final int i2, final String msg) {
        final SelectAfterMarketTypeActivity thisOwobj2 = activity;
        thisOwobj2.recyclerView.setVisibility(View.GONE);
        thisOwobj2.noDataLayout.setVisibility(View.VISIBLE);
        thisOwobj2.hideCommonLoading();
        thisOwobj2.showToast(msg);
    }

}
