package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class SelectAfterMarketTypeClickListener implements SelectAfterMarketTypeAdapter.OnClickItemListener, BaseViewModel.IServerFailureObserver {
    public final SelectAfterMarketTypeActivity activity;

    public SelectAfterMarketTypeClickListener(final SelectAfterMarketTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final int returnType, final String parentCode) {
        // The goods-selection step is skipped when afterSaleSource is 1 or the tapped returnType is 1.
        // In that case the apply screen opens directly with the activity's items. The value returnType is
        // forwarded as return_type on both routes.
        if (activity.afterSaleSource != 1 && returnType != 1) {
            ARouter.getInstance().build("/view/selectGoodsList").withString("osl_seq", activity.oslSeq).withString("parent_code", parentCode).withInt("create_mode", activity.createMode).withInt("return_type", returnType).navigation();
        } else {
            ARouter.getInstance().build("/view/applyAfterMarket").withString("osl_seq", activity.oslSeq).withParcelableArrayList("item_bean", activity.items).withString("parent_code", parentCode).withInt("return_type", returnType).withInt("create_mode", activity.createMode).navigation();
        }
    }

    /**
     * On a server failure the list is swapped for the no-data layout and the loading indicator is
     * cleared.
     */
    @Override
    public final void onFailure2(final Throwable throwable, final int errorCode, final String msg) {
        activity.recyclerView.setVisibility(View.GONE);
        activity.noDataLayout.setVisibility(View.VISIBLE);
        activity.hideCommonLoading();
        activity.showToast(msg);
    }

}
