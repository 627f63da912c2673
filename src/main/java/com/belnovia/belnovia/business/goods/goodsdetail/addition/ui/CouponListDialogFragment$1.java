/*
 * Handles taps on the buttons of coupon rows in the coupon dialog. It reads the row's
 * PinnedHeaderEntity from the fragment's adapter data at the tapped position and does nothing when
 * the entity's data is null. The receive button either opens the search result page or starts a
 * receive request through the fragment's view model. The goods-list button opens either a web
 * coupon-detail page or the search result page.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.addition.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.model.GoodsDetailCouponListBean;
import com.belnovia.belnovia.business.usercenter.customer.model.PinnedHeaderEntity;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

class CouponListDialogFragment$1 implements BaseQuickAdapter.OnItemChildClickListener {
        /**
         * The owning dialog, which supplies the adapter data, loading indicator, view model and
         * ids used in every branch.
         */
        public final CouponListDialogFragment fragment;

        @Override
        public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            PinnedHeaderEntity<GoodsDetailCouponListBean.ListBean> entity = (PinnedHeaderEntity<GoodsDetailCouponListBean.ListBean>) this.fragment.adapter.data.get(position);
            GoodsDetailCouponListBean.ListBean data = entity.getData();
            int searchResultModel;
            if (data != null) {
                if (view.getId() == R.id.tv_app_coupon_to_receive) {
                    // With status 1 the tap opens the search result page with model 3 and the
                    // coupon's ids. Any other status shows loading, stores the tapped entity in
                    // selectedEntity, and then asks the view model to receive the coupon by batch
                    // number and site id.
                    if (entity.getData().isMyCouponStatus() == 1) {
                        ARouter.getInstance().build("/view/searchResult").withInt("search_result_model", 3).withString("promotions_type", "coupon").withString("promotions_id", (new Long(data.getCouponId())).toString()).withLong("shop_goods_id", this.fragment.shopGoodsId).withString("my_coupon_seq", data.getMyCouponSeq()).navigation();
                    } else {
                        CouponListDialogFragment dialogFragment = this.fragment;
                        dialogFragment.showLoading();
                        dialogFragment.selectedEntity = entity;
                        dialogFragment.viewModel.receiveCoupon(position, entity.getData().getBatchNumber(), dialogFragment.siteId);
                    }
                } else if (view.getId() == R.id.tv_app_coupon_to_goods_list) {
                    // A coupon whose begin time is still ahead of now gets model 2, and a running
                    // one gets model 3.
                    if (data.getBeginTime() > data.getNow()) {
                        searchResultModel = 2;
                    } else {
                        searchResultModel = 3;
                    }

                    // Type 7 coupons, and type 1 coupons whose platform contains "11" or "12",
                    // open the web coupon detail with my_coupon_seq appended as a query parameter.
                    // All others go to the search result page.
                    if (data.getCouponType() == 7) {
                        WebActivityJumpProxy.openUrl(this.fragment.getActivity(), H5Path.couponDetailUrl + "?my_coupon_seq=" + data.getMyCouponSeq());
                    } else if (data.getCouponType() == 1 && (data.getPlatform().contains("11") || data.getPlatform().contains("12"))) {
                        WebActivityJumpProxy.openUrl(this.fragment.getActivity(), H5Path.couponDetailUrl + "?my_coupon_seq=" + data.getMyCouponSeq());
                    } else {
                        ARouter.getInstance().build("/view/searchResult").withInt("search_result_model", searchResultModel).withString("promotions_type", "coupon").withLong("shop_goods_id", this.fragment.shopGoodsId).withString("promotions_id", (new Long(data.getCouponId())).toString()).withString("my_coupon_seq", data.getMyCouponSeq()).navigation();
                    }
                }
            }

        }

        CouponListDialogFragment$1(CouponListDialogFragment fragment) {
            this.fragment = fragment;
        }
    }
