/*
 * Reacts to a failed coupon list request by hiding the loading indicator and swapping the list for
 * the error layout.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.addition.ui;

import android.view.View;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

class CouponListDialogFragment$2 implements BaseViewModel.IServerFailureObserver {
        public final CouponListDialogFragment fragment;

        @Override
        public final void onFailure2(Throwable e, int errorCode, String errMsg) {
            // Hiding loading here pairs with the showLoading call made before the request.
            this.fragment.hideLoading();
            this.fragment.errorLayout.setVisibility(View.VISIBLE);
            this.fragment.recyclerView.setVisibility(View.GONE);
        }

        CouponListDialogFragment$2(CouponListDialogFragment fragment) {
            this.fragment = fragment;
        }
    }
