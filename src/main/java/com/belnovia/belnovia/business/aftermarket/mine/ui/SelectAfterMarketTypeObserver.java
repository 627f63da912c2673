package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.aftermarket.mine.model.SelectAfterMarketTypeBean;

/**
 * Kind 0 closes the screen on any String emission. Every other kind treats obj as a
 * SelectAfterMarketTypeBean.
 */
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
                final SelectAfterMarketTypeActivity thisOwobj = activity;
                final String str = (String) obj;
                int defaultMode = SelectAfterMarketTypeActivity.DEFAULT_VALUE5;
                thisOwobj.finish();
                return;
            default:
                final SelectAfterMarketTypeActivity thisOwobj1 = activity;
                final SelectAfterMarketTypeBean selectAfterMarketTypeBean = (SelectAfterMarketTypeBean) obj;
                int defaultMode1 = SelectAfterMarketTypeActivity.DEFAULT_VALUE5;
                thisOwobj1.hideCommonLoading();

                // A null bean, a null list or an empty list all show the no-data layout. In those
                // cases the adapter keeps whatever list it held before.
                if (selectAfterMarketTypeBean == null || selectAfterMarketTypeBean.getList() == null || selectAfterMarketTypeBean.getList().size() == 0) {
                    thisOwobj1.recyclerView.setVisibility(View.GONE);
                    thisOwobj1.noDataLayout.setVisibility(View.VISIBLE);
                    return;
                }

                thisOwobj1.recyclerView.setVisibility(View.VISIBLE);
                thisOwobj1.noDataLayout.setVisibility(View.GONE);

                // 设置售后类型数据
                SelectAfterMarketTypeAdapter adapter = thisOwobj1.adapter;
                // The type list is replaced outright and rebound in full.
                adapter.typeList = selectAfterMarketTypeBean.getList();
                adapter.notifyDataSetChanged();
                return;
        }
    }

}
