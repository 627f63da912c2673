/*
 * Holds the customer management screen's views, from a CoordinatorLayout root down to a customer
 * RecyclerView, a SmartRefreshLayout and an action text. Only the constructor fills the final
 * fields. With no inflate or bind helper, callers locate every view and pass them in the declared
 * order.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class AppActivityAboutCustomerManagementBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final RecyclerView customerList;
    @NonNull
    public final CoordinatorLayout mainLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final FrameLayout bottomFrame;
    @NonNull
    public final AppCompatTextView actionText;

    /**
     * Order matters here. rootLayout and mainLayout are both CoordinatorLayout, and contentFrame
     * and bottomFrame are both FrameLayout. Because AppCompatTextView extends TextView, actionText
     * would also fit the titleText slot, so swaps compile yet cross fields.
     */
    public AppActivityAboutCustomerManagementBinding(@NonNull CoordinatorLayout rootLayout,
                                                      @NonNull FrameLayout contentFrame, @NonNull TextView titleText,
                                                      @NonNull RelativeLayout emptyLayout,
                                                      @NonNull RecyclerView customerList,
                                                      @NonNull CoordinatorLayout mainLayout,
                                                      @NonNull SmartRefreshLayout refreshLayout,
                                                      @NonNull FrameLayout bottomFrame,
                                                      @NonNull AppCompatTextView actionText) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.titleText = titleText;
        this.emptyLayout = emptyLayout;
        this.customerList = customerList;
        this.mainLayout = mainLayout;
        this.refreshLayout = refreshLayout;
        this.bottomFrame = bottomFrame;
        this.actionText = actionText;
    }

    /**
     * Returns rootLayout, the first argument, not mainLayout, though both are CoordinatorLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
