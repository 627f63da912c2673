/*
 * Drives the coupon list dialog from two LiveData streams. With mode 0 it turns a loaded
 * GoodsDetailCouponListBean into a flat list of pinned-header rows, installs a fresh adapter, and
 * subscribes a mode-1 instance to the view model's receiveCouponResult. That mode-1 instance
 * applies the outcome of receiving a coupon to the row held in selectedEntity and redraws only
 * that position. All state lives on the CouponListDialogFragment, whose fields are read and
 * written directly.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.addition.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.widgets.sticklist.PinnedHeaderItemDecoration;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.model.GoodsDetailCouponListBean;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.model.ReceiveCouponDetailAndVipBean;
import com.belnovia.belnovia.business.usercenter.customer.model.PinnedHeaderEntity;

import java.util.ArrayList;

public final class CouponListObserver implements Observer {

    // 0: coupon list loaded, otherwise: result of receiving a coupon
    public final int mode;
    /**
     * Host dialog whose views and lists this observer mutates; it is also the lifecycle owner for
     * the nested observer.
     */
    public final CouponListDialogFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                final CouponListDialogFragment fragment = this.fragment;
                final GoodsDetailCouponListBean dataBean = (GoodsDetailCouponListBean) obj;
                fragment.hideLoading();
                // A null bean, or both lists null or empty, swaps the list for the error layout;
                // one non-empty list is enough to show content.
                if (dataBean == null || ((dataBean.getCanReceiveList() == null || dataBean.getCanReceiveList().size() == 0)
                        && (dataBean.getHasReceiveList() == null || dataBean.getHasReceiveList().size() == 0))) {
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.errorLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    // dataList is reused across loads, so it is cleared rather than appended to,
                    // which keeps a reload from duplicating rows.
                    if (fragment.dataList == null) {
                        fragment.dataList = new ArrayList<>();
                    } else {
                        fragment.dataList.clear();
                    }
                    if (dataBean.getCanReceiveList() != null && dataBean.getCanReceiveList().size() > 0) {
                        // Each non-empty group starts with a header row that has no data and type
                        // 1, and its coupons follow as type 255 here and 254 in the second group.
                        // For 2 receivable coupons and 1 received coupon the rows are header, 255,
                        // 255, header, 254.
                        fragment.dataList.add(new PinnedHeaderEntity(null, 1, "可领取的优惠券"));
                        for (GoodsDetailCouponListBean.ListBean listBean : dataBean.getCanReceiveList()) {
                            fragment.dataList.add(new PinnedHeaderEntity(listBean, 255, ""));
                        }
                    }
                    if (dataBean.getHasReceiveList() != null && dataBean.getHasReceiveList().size() > 0) {
                        fragment.dataList.add(new PinnedHeaderEntity(null, 1, "可使用的优惠券"));
                        for (GoodsDetailCouponListBean.ListBean listBean2 : dataBean.getHasReceiveList()) {
                            fragment.dataList.add(new PinnedHeaderEntity(listBean2, 254, ""));
                        }
                    }
                    fragment.adapter = new CouponListAdapter(fragment.dataList);
                    boolean hasPinnedDecoration = false;
                    // The decoration is added only if none is present yet, so repeated loads do
                    // not stack pinned headers.
                    for (int i = 0; i < fragment.recyclerView.getItemDecorationCount(); i++) {
                        if (fragment.recyclerView.getItemDecorationAt(i) instanceof PinnedHeaderItemDecoration) {
                            hasPinnedDecoration = true;
                        }
                    }
                    if (!hasPinnedDecoration) {
                        fragment.recyclerView.addItemDecoration(new PinnedHeaderItemDecoration(new PinnedHeaderItemDecoration.Builder()));
                    }
                    fragment.recyclerView.setAdapter(fragment.adapter);
                    // Existing observers are removed first so each load leaves one mode-1 observer
                    // for this fragment instead of adding another per reload.
                    fragment.viewModel.receiveCouponResult.removeObservers(fragment);
                    fragment.viewModel.receiveCouponResult.observe(fragment, new CouponListObserver(fragment, 1));
                    fragment.adapter.onItemChildClickListener = new CouponListDialogFragment$1(fragment);
                    return;
                }
            default:
                // A non-empty coupon sequence counts as success: the selected coupon gets status 1
                // plus the returned sequence and validity window. An empty one shows the returned
                // message and sets status -1.
                ReceiveCouponDetailAndVipBean receiveCouponDetailAndVipBean = (ReceiveCouponDetailAndVipBean) obj;
                this.fragment.hideLoading();
                if (!TextUtils.isEmpty(receiveCouponDetailAndVipBean.getMyCouponSeq())) {
                    this.fragment.selectedEntity.getData().setMyCouponStatus(1);
                    this.fragment.selectedEntity.getData().setMyCouponSeq(receiveCouponDetailAndVipBean.getMyCouponSeq());
                    this.fragment.selectedEntity.getData().setEndTime(receiveCouponDetailAndVipBean.getEndTime());
                    this.fragment.selectedEntity.getData().setBeginTime(receiveCouponDetailAndVipBean.getBeginTime());
                } else {
                    this.fragment.showToast(receiveCouponDetailAndVipBean.getMsg());
                    this.fragment.selectedEntity.getData().setMyCouponStatus(-1);
                }
                // The redraw uses the position carried in the result, so it must match the row's
                // index in dataList; with no adapter yet nothing is redrawn.
                if(this.fragment.adapter!=null) {
                    this.fragment.adapter.notifyItemChanged(receiveCouponDetailAndVipBean.getPosition());
                }
        }
    }

    public CouponListObserver(CouponListDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
