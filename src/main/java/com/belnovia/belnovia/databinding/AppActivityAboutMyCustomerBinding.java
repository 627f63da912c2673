/*
 * Keeps the my-customer screen's views under a CoordinatorLayout root: two FrameLayouts, title and
 * action texts, an empty-state RelativeLayout, a RecyclerView and a SmartRefreshLayout. Each view
 * is passed to the constructor and stored in a final field. Nothing here looks views up, so the
 * caller supplies them all.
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

public final class AppActivityAboutMyCustomerBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final FrameLayout flAppCustomerYearContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final RecyclerView listItem;
    @NonNull
    public final CoordinatorLayout mainLayout;
    @NonNull
    public final SmartRefreshLayout srl;
    @NonNull
    public final FrameLayout tb;
    @NonNull
    public final AppCompatTextView actionText;

    /**
     * rootLayout and mainLayout share CoordinatorLayout, and flAppCustomerYearContainer and tb
     * share FrameLayout. actionText, an AppCompatTextView, also fits the TextView slot, so
     * argument order alone keeps the fields on the right views.
     */
    public AppActivityAboutMyCustomerBinding(@NonNull CoordinatorLayout rootLayout,
                                              @NonNull FrameLayout flAppCustomerYearContainer, @NonNull TextView titleText,
                                              @NonNull RelativeLayout emptyLayout,
                                              @NonNull RecyclerView listItem,
                                              @NonNull CoordinatorLayout mainLayout,
                                              @NonNull SmartRefreshLayout srl,
                                              @NonNull FrameLayout tb,
                                              @NonNull AppCompatTextView actionText) {
        this.rootLayout = rootLayout;
        this.flAppCustomerYearContainer = flAppCustomerYearContainer;
        this.titleText = titleText;
        this.emptyLayout = emptyLayout;
        this.listItem = listItem;
        this.mainLayout = mainLayout;
        this.srl = srl;
        this.tb = tb;
        this.actionText = actionText;
    }

    /**
     * Hands back rootLayout, the first argument, rather than mainLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
