/*
 * Click listener for one row of the share dialog's platform list: it passes the row's icon view
 * and the type of the item at the stored position to the adapter's item listener, then reports the
 * click to Sensors Data tracking.
 */
package com.syverio.sharelib.business;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public AdapterItemClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder viewHolder, int i) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // These casts throw ClassCastException unless the listener was built with the dialog's own
        // adapter and holder types.
        ShareDialogFragment.PubSnsAdapter pubSnsAdapter = (ShareDialogFragment.PubSnsAdapter) this.adapter;
        ShareDialogFragment.PubSnsAdapter.ItemHolder itemHolder = (ShareDialogFragment.PubSnsAdapter.ItemHolder) this.holder;
        pubSnsAdapter.itemClickListener.onItemClick(itemHolder.iconFontView, pubSnsAdapter.dataSets.get(this.position).type);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
