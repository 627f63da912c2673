package com.calverex.stencil.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.api.logger.LogUtil;

/**
 * A vertical list layout that survives the "inconsistency detected" crash RecyclerView throws when
 * its data changed without the matching notify: the layout pass is dropped and logged, and the
 * next pass lays out the new data.
 */
public class CatchLinearLayoutManager extends LinearLayoutManager {

    public CatchLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e("CatchLinearLayoutManager", "layout dropped: " + e.getMessage());
        }
    }
}
