/*
 * Footer for a SmartRefreshLayout that switches between a loading view and a load-failed view. All
 * three constructors chain to the three-argument one, which inflates the layout into the footer
 * itself and keeps both child views. o shows the loading view when the new state is Loading. l
 * hides the loading view, shows the failure view only when success is false, and then returns the
 * base class result.
 */
package com.belnovia.belnovia.business.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.belnovia.belnovia.R;

public class SmartRefreshHomeFooter extends InternalAbstract implements RefreshFooter {
    public View loadingView;
    public View loadFailView;

    public SmartRefreshHomeFooter(Context context) {
        this(context, null);
    }

    public SmartRefreshHomeFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshHomeFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so rootView is this footer and the lookups below search its newly
        // added children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.app_home_view_load_more, this, true);
        loadingView = rootView.findViewById(R.id.ll_load_more_loading_view);
        loadFailView = rootView.findViewById(R.id.fl_load_more_load_fail_view);
    }

    @Override
    public void o(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only the Loading state changes anything; every other state leaves both views as they
        // are.
        switch (newState) {
            case Loading:
                loadingView.setVisibility(VISIBLE);
                loadFailView.setVisibility(GONE);
                break;
        }
    }

    @Override
    public boolean a(boolean isDragging) {
        // Returns true whatever isDragging is.
        return true;
    }

    @Override
    public int l(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (success) {
            loadingView.setVisibility(GONE);
            loadFailView.setVisibility(GONE);

        } else {
            loadingView.setVisibility(GONE);
            loadFailView.setVisibility(VISIBLE);
        }
        // Both views are updated before the base class value is returned unchanged.
        return super.l(refreshLayout, success);
    }
}
