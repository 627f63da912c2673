/*
 * Binds the rows of a grouped coupon list: type 1 rows show a group header, type 255 rows show
 * coupons that can be received or used, and type 254 rows show coupons already received.
 * registerItemTypes maps each type number to a layout, and convert switches on the same numbers to
 * fill each row from the ListBean carried by its PinnedHeaderEntity. Only the action buttons are
 * registered for clicks here, through addOnClickListener; the listener set on the adapter decides
 * what a tap does. Begin and end times arrive in seconds and are turned into text by formatTime.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.addition.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aldetec.hanwei.common.widgets.sticklist.BaseHeaderAdapter;
import com.syverio.commonutilslib.UiUtil;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.model.GoodsDetailCouponListBean;
import com.belnovia.belnovia.business.usercenter.customer.model.PinnedHeaderEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 优惠券列表
 */
public class CouponListAdapter extends BaseHeaderAdapter {
    /**
     * The list goes straight to BaseHeaderAdapter; convert casts every element to
     * PinnedHeaderEntity, so the list must hold only those.
     */
    public CouponListAdapter(List data) {
        super(data);
    }

    /**
     * The type numbers registered here must match the numbers convert switches on; a type with no
     * case there gets its layout, but the default branch leaves the row unfilled.
     */
    @Override
    public final void registerItemTypes() {
        //标题
        addItemType(1, R.layout.item_goods_detail_coupon_list_header);
        //可领优惠券
        addItemType(255, R.layout.item_goods_detail_coupon_list_data_can_receive);
        //已领优惠券
        addItemType(254, R.layout.item_goods_detail_coupon_list_data_han_receive);
    }

    /**
     * 时间转换
     */
    public final String formatTime(long time) {
        // A new formatter is built on each call with the device's default locale and time zone, so
        // the same instant can print differently on other devices. The argument must be in
        // milliseconds; callers pass seconds times 1000L.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Date date = new Date(time);
        return sdf.format(date).toString();
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        // Every item is cast without a check, so any element that is not a PinnedHeaderEntity
        // throws ClassCastException here.
        PinnedHeaderEntity entity = (PinnedHeaderEntity) item;
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_header, entity.getPinnedHeaderName());
                break;
            case 255:
                // Coupon rows must carry a GoodsDetailCouponListBean.ListBean as their data; a
                // header row's data is never read.
                GoodsDetailCouponListBean.ListBean canReceiveData = (GoodsDetailCouponListBean.ListBean) entity.getData();

                TextView canReceiveAmount = (TextView) helper.getView(R.id.tv_app_coupon_can_use_price);
                // An empty or null quota shows "0". Longer amounts get a smaller size: quota
                // "1000" has 4 characters, more than 3, so size 9 is converted, while "50" gets
                // 10.
                if (!TextUtils.isEmpty(canReceiveData.getQuota())) {
                    canReceiveAmount.setText(canReceiveData.getQuota());
                    //判断文本长度
                    if (canReceiveData.getQuota().length() > 3) {
                        canReceiveAmount.setTextSize(UiUtil.convertSize(mContext, 9));
                    } else {
                        canReceiveAmount.setTextSize(UiUtil.convertSize(mContext, 10));
                    }
                } else {
                    canReceiveAmount.setText("0");
                    canReceiveAmount.setTextSize(UiUtil.convertSize(mContext, 10));
                }

                TextView canReceiveAmountUnit = (TextView) helper.getView(R.id.tv_app_coupon_can_use_unit);
                TextView canReceivePrice = (TextView) helper.getView(R.id.tv_app_coupon_can_use_price_dec);
                // With no use condition the subtitle reads "无门槛" instead of staying blank.
                if (!TextUtils.isEmpty(canReceiveData.getUseCondition())) {
                    canReceivePrice.setText(canReceiveData.getUseCondition());
                } else {
                    canReceivePrice.setText("无门槛");
                }

                // Coupon type 7 replaces the amount with the fixed "兑换券" label and hides the
                // subtitle and unit. Both branches set size and visibility because view holders
                // are reused, and these sizes are applied after the quota-based size chosen above.
                if (canReceiveData.getCouponType() == 7) {
                    canReceiveAmount.setText("兑换券");
                    canReceiveAmount.setTextSize(19);
                    canReceivePrice.setVisibility(View.GONE);
                    canReceiveAmountUnit.setVisibility(View.GONE);
                } else {
                    canReceiveAmount.setTextSize(25);
                    canReceivePrice.setVisibility(View.VISIBLE);
                    canReceiveAmountUnit.setVisibility(View.VISIBLE);
                }

                TextView canReceiveCouponName = (TextView) helper.getView(R.id.tv_app_coupon_can_use_name);
                if (!TextUtils.isEmpty(canReceiveData.getCouponName())) {
                    canReceiveCouponName.setText(canReceiveData.getCouponName());
                } else {
                    canReceiveCouponName.setText("优惠券");
                }

                TextView canReceiveTime = (TextView) helper.getView(R.id.tv_app_coupon_can_use_time);
                RelativeLayout canReceiveRl = (RelativeLayout) helper.getView(R.id.rl_app_coupon_can_use_right);

                RelativeLayout rlAppCouponCanUseLeft = (RelativeLayout) helper.getView(R.id.rl_app_coupon_can_use_left);
                TextView receiveTv = (TextView) helper.getView(R.id.tv_app_coupon_to_receive);

                // isMyCouponStatus picks one of three looks: 1 keeps red amounts with a hollow
                // button and the formatted begin to end range; -1 greys the row, hides the button
                // and shows the raw validity text; any other value shows a filled button with the
                // prize_list_to_receive label.
                if (canReceiveData.isMyCouponStatus() == 1) {
                    canReceiveRl.setBackgroundResource(R.drawable.app_coupon_can_use_unselect_right);
                    rlAppCouponCanUseLeft.setBackgroundResource(R.drawable.app_coupon_can_use_unselect_left);
                    canReceiveAmount.setTextColor(mContext.getResources().getColor(R.color.color_ed0000));
                    canReceiveAmountUnit.setTextColor(mContext.getResources().getColor(R.color.color_ed0000));
                    canReceivePrice.setTextColor(mContext.getResources().getColor(R.color.color_ffa813));
                    receiveTv.setVisibility(View.VISIBLE);

                    // Comparing the begin time with the row's now value decides the label: a
                    // coupon that has not started shows the goods-list text, and one already
                    // running shows the use text. Both branches use the same hollow background and
                    // dark text.
                    if (canReceiveData.getBeginTime() > canReceiveData.getNow()) {
                        receiveTv.setText(mContext.getString(R.string.my_coupon_can_use_goods_text));
                        receiveTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_shape_ffa813_hollow_radius_14dp_bg));
                        receiveTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    } else {
                        receiveTv.setText(mContext.getString(R.string.my_coupon_use_text));
                        receiveTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_shape_ffa813_hollow_radius_14dp_bg));
                        receiveTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    }
                    receiveTv.setBackgroundResource(R.drawable.common_shape_ffa813_hollow_radius_14dp_bg);
                    receiveTv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    // Begin and end are seconds; multiplying by 1000L gives the milliseconds Date
                    // expects and keeps the product in long arithmetic, so large values do not
                    // overflow int.
                    String startTime = formatTime(canReceiveData.getBeginTime() * 1000L);
                    String endTime = formatTime(canReceiveData.getEndTime() * 1000L);
                    canReceiveTime.setText(mContext.getString(R.string.confirm_order_coupon_time, startTime, endTime));

                } else if (canReceiveData.isMyCouponStatus() == -1) {
                    canReceiveRl.setBackgroundResource(R.drawable.app_coupon_can_use_unselect_right_error);
                    rlAppCouponCanUseLeft.setBackgroundResource(R.drawable.app_coupon_can_use_unselect_left_error);
                    canReceiveAmount.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    canReceiveAmountUnit.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    canReceivePrice.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    receiveTv.setVisibility(View.GONE);
                    canReceiveTime.setText(canReceiveData.getValidityTime());
                } else {
                    canReceiveRl.setBackgroundResource(R.drawable.app_coupon_can_use_unselect_right);
                    rlAppCouponCanUseLeft.setBackgroundResource(R.drawable.app_coupon_can_use_unselect_left);
                    canReceiveAmount.setTextColor(mContext.getResources().getColor(R.color.color_ed0000));
                    canReceiveAmountUnit.setTextColor(mContext.getResources().getColor(R.color.color_ed0000));
                    canReceivePrice.setTextColor(mContext.getResources().getColor(R.color.color_ffa813));
                    receiveTv.setVisibility(View.VISIBLE);
                    receiveTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
                    receiveTv.setText(mContext.getString(R.string.prize_list_to_receive));
                    receiveTv.setBackgroundResource(R.drawable.common_shape_ffa813_solid_radius_17dp_bg);
                    canReceiveTime.setText(canReceiveData.getValidityTime());
                }
                // Registers the button for child clicks, so the adapter's item-child listener
                // receives taps with this row's position. With status -1 the button is gone and
                // cannot be tapped.
                helper.addOnClickListener(R.id.tv_app_coupon_to_receive);
                break;
            case 254:
                GoodsDetailCouponListBean.ListBean hanReceiveData = (GoodsDetailCouponListBean.ListBean) entity.getData();
                TextView hanReceiveAmount = (TextView) helper.getView(R.id.tv_app_coupon_can_use_price);

                // Received rows are reset to size 10 each time because the holder may have been
                // sized for an earlier row. The coupon-type branch below then sets 19 or 25.
                hanReceiveAmount.setTextSize(UiUtil.convertSize(mContext, 10));
                if (!TextUtils.isEmpty(hanReceiveData.getQuota())) {
                    hanReceiveAmount.setText(hanReceiveData.getQuota());
                } else {
                    hanReceiveAmount.setText("0");
                }

                TextView hanReceivePrice = (TextView) helper.getView(R.id.tv_app_coupon_can_use_price_dec);
                if (!TextUtils.isEmpty(hanReceiveData.getUseCondition())) {
                    hanReceivePrice.setText(hanReceiveData.getUseCondition());
                } else {
                    hanReceivePrice.setText("无门槛");
                }

                TextView canReceiveUnits = (TextView) helper.getView(R.id.tv_app_coupon_can_use_unit);
                if (hanReceiveData.getCouponType() == 7) {
                    hanReceiveAmount.setText("兑换券");
                    hanReceiveAmount.setTextSize(19);
                    hanReceivePrice.setVisibility(View.GONE);
                    canReceiveUnits.setVisibility(View.GONE);
                } else {
                    hanReceiveAmount.setTextSize(25);
                    hanReceivePrice.setVisibility(View.VISIBLE);
                    canReceiveUnits.setVisibility(View.VISIBLE);
                }

                TextView rightCouponName = (TextView) helper.getView(R.id.tv_app_coupon_can_use_name);
                if (!TextUtils.isEmpty(hanReceiveData.getCouponName())) {
                    rightCouponName.setText(hanReceiveData.getCouponName());
                } else {
                    rightCouponName.setText("优惠券");
                }

                // Received rows always show the formatted begin to end range, while can-receive
                // rows may show the raw validity text instead.
                String rightStartTime = formatTime(hanReceiveData.getBeginTime() * 1000L);
                String rightEndTime = formatTime(hanReceiveData.getEndTime() * 1000L);
                TextView rightTime = (TextView) helper.getView(R.id.tv_app_coupon_can_use_time);
                rightTime.setText(mContext.getString(R.string.confirm_order_coupon_time, rightStartTime, rightEndTime));

                ImageView tagIndex = (ImageView) helper.getView(R.id.tv_app_coupon_can_use_status_index);
                // Every branch sets the flag's visibility because rows are reused. Only tag 1
                // leaves it visible, with the newly-received flag.
                if (hanReceiveData.getTag() == 1) {
                    tagIndex.setVisibility(View.VISIBLE);
                    tagIndex.setImageResource(R.drawable.app_coupon_new_get_flag);
                } else if (hanReceiveData.getTag() == 2) {
                    tagIndex.setVisibility(View.GONE);
                    tagIndex.setImageResource(R.drawable.app_coupon_expiring_soon_flag);
                } else {
                    tagIndex.setVisibility(View.GONE);
                }

                TextView canVoucherGoodsList = (TextView) helper.getView(R.id.tv_app_coupon_to_goods_list);
                // Until the begin time passes, the button shows the goods-list text; after that it
                // shows the use text. The background and colour are the same in both cases.
                if (hanReceiveData.getBeginTime() > hanReceiveData.getNow()) {
                    canVoucherGoodsList.setText(mContext.getString(R.string.my_coupon_can_use_goods_text));
                    canVoucherGoodsList.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_shape_ffa813_hollow_radius_14dp_bg));
                    canVoucherGoodsList.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                } else {
                    canVoucherGoodsList.setText(mContext.getString(R.string.my_coupon_use_text));
                    canVoucherGoodsList.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_shape_ffa813_hollow_radius_14dp_bg));
                    canVoucherGoodsList.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                }
                helper.addOnClickListener(R.id.tv_app_coupon_to_goods_list);
                // The button is disabled while the coupon has not started and enabled otherwise,
                // so a reused holder never keeps the enabled state of an earlier row.
                if(hanReceiveData.getBeginTime() > hanReceiveData.getNow()){
                    helper.setEnabled(R.id.tv_app_coupon_to_goods_list  , false);
                }else{
                    helper.setEnabled(R.id.tv_app_coupon_to_goods_list  , true);
                }
                break;
            default:
                break;
        }
    }
}
