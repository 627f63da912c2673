/*
 * Handles results for the after-sale type selection screen, with kind chosen at construction: kind
 * 0 closes the screen, and any other kind shows the returned type list.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.aftermarket.mine.model.SelectAfterMarketTypeBean;

public final class SelectAfterMarketTypeObserver implements Observer {
    public final int kind;
    public final SelectAfterMarketTypeActivity activity;

    public SelectAfterMarketTypeObserver(SelectAfterMarketTypeActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object obj) {
        switch (this.kind) {
            case 0:
                // Any String closes the screen, whatever its content.
                final String result = (String) obj;
                activity.finish();
                return;
            default:
                final SelectAfterMarketTypeBean selectAfterMarketTypeBean = (SelectAfterMarketTypeBean) obj;
                activity.hideCommonLoading();

                // A null bean, null list or empty list swaps the list for the empty-state layout
                // and leaves the adapter's data untouched.
                if (selectAfterMarketTypeBean == null || selectAfterMarketTypeBean.getList() == null || selectAfterMarketTypeBean.getList().size() == 0) {
                    activity.recyclerView.setVisibility(View.GONE);
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                    return;
                }

                // Both visibilities are set each time, so a later non-empty result replaces an
                // earlier empty state.
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.noDataLayout.setVisibility(View.GONE);

                // 设置售后类型数据
                SelectAfterMarketTypeAdapter adapter = activity.adapter;
                // The adapter takes the list and redraws all rows.
                adapter.typeList = selectAfterMarketTypeBean.getList();
                adapter.notifyDataSetChanged();
                return;
        }
    }

}
