/*
 * Handles taps on views inside a coupon row. It looks up the row's CouponInfoBean by position.
 * Only when the tap is on the claim button and the coupon's status is 1 does it open
 * /view/myCouponList through RouteHelper.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.view.View;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.pay.paycomplete.model.PayCouponsBean;
import com.calverex.smart.android.common.scanhelper.RouteHelper;

class PayResultCouponsReceiveDialogFragment$4 implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * 此处点击item中的按钮
     *
     * @param adapter  适配器
     * @param view     控件
     * @param position 位置
     */
    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //点击跳转到我的券列表
        PayCouponsBean.CouponInfoBean bean = (PayCouponsBean.CouponInfoBean) adapter.q.get(position);
        // Other child views registered on the adapter are ignored here, as are statuses such as 0,
        // 3002 and 3003.
        if (view.getId() == R.id.tv_coupons_item_to_receive) {
            if (bean.getStatus() == 1) {
                RouteHelper.open("/view/myCouponList");
            }
        }

    }
}
