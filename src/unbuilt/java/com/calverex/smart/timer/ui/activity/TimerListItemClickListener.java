/*
 * One listener object handles both taps and long presses on the timer list. It forwards the view
 * and position, together with the adapter and activity captured at construction, to
 * TimerActivity's static onItemClick and onItemLongClick.
 */
package com.calverex.smart.timer.ui.activity;

import android.view.View;

import com.calverex.smart.timer.ui.adapter.TimerListAdapter;
import com.calverex.smart.uispecs.component.recyclerView.OnItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.OnItemLongClickListener;

public final class TimerListItemClickListener implements OnItemClickListener, OnItemLongClickListener {
    public final TimerListAdapter adapter;
    public final TimerActivity activity;

    public TimerListItemClickListener(TimerListAdapter adapter, TimerActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        TimerActivity.onItemClick(this.adapter, this.activity, view, position);
    }

    @Override
    public final void onItemLongClick(View view, int position) {
        TimerActivity.onItemLongClick(this.adapter, this.activity, view, position);
    }
}
