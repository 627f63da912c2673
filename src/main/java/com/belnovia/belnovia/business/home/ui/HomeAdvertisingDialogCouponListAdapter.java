/*
 * Binds the coupon entries of the home advertising dialog (face value, condition, name and a
 * begin-to-end validity range) and registers the use-now button for the adapter's child-click
 * callbacks.
 */
package com.belnovia.belnovia.business.home.ui;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeAdvertisingBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 首页广告弹窗优惠券列表Adapter
 *
 */
public class HomeAdvertisingDialogCouponListAdapter extends BaseQuickAdapter {

    public HomeAdvertisingDialogCouponListAdapter() {
        super(R.layout.app_item_home_advertising_coupon_content, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        // Items must be CouponBean; any other type throws ClassCastException.
        HomeAdvertisingBean.ListBean.CouponBean bean = (HomeAdvertisingBean.ListBean.CouponBean) item;
        holder.setText(R.id.tv_coupon_amount, bean.getFaceValue());
        holder.setText(R.id.tv_coupon_use_condition, bean.getCondition());
        holder.setText(R.id.tv_coupon_title, bean.getCouponName());
        //时间戳单位为秒
        long beginMillis = bean.getBeginTime() * 1000L;
        // The 1000L factors above make each multiply a long one, so large second counts do not
        // overflow int (e.g. 1,000 s becomes 1,000,000 ms). Formatting uses the default time zone
        // and leaves out the year.
        String beginText = new SimpleDateFormat("MM.dd HH:mm").format(new Date(beginMillis));
        long endMillis = bean.getEndTime() * 1000L;
        holder.setText(R.id.tv_coupon_use_date, beginText + " 至" + new SimpleDateFormat("MM.dd HH:mm").format(new Date(endMillis)));
        holder.addOnClickListener(R.id.app_use_now_button);
    }
}
