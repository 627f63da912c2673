/*
 * Binds each coupon row of the point exchange coupon list. It casts the item to
 * CouponInfoBean.ListBean.ChildBean, checks that the row holds every view the binding class needs,
 * and then styles the exchange button and the daily progress bar from the coupon's receive status.
 * The row's texts get the coupon's validity text, value, use condition, name and point cost. If
 * any required view is absent, binding stops with a NullPointerException naming that view.
 */
package com.belnovia.belnovia.business.usercenter.point.pointexchange.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.model.CouponInfoBean;
import com.belnovia.belnovia.databinding.AppItemPointExchangeCouponListBinding;

import java.util.List;

/**
 * Description : 积分兑换-优惠券列表适配器
 */
public class PointExchangeCouponListAdapter extends BaseQuickAdapter {

    /**
     * Each row inflates app_item_point_exchange_coupon_list, and the given list is the adapter's
     * data, so changes to that list appear after notifyDataSetChanged.
     */
    public PointExchangeCouponListAdapter(@Nullable List data) {
        super(R.layout.app_item_point_exchange_coupon_list, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        CouponInfoBean.ListBean.ChildBean item = (CouponInfoBean.ListBean.ChildBean) o;
        View itemView = helper.convertView;
        // The row's exchange button reaches the delegate's child-click listener.
        helper.addOnClickListener(R.id.btn);
        // 绑定条目视图，缺少必需视图时抛出异常
        int missingId = R.id.btn;
        TextView btn = ViewBindings.findChildViewById(itemView, R.id.btn);
        if (btn != null) {
            missingId = R.id.coupon_pb;
            ProgressBar couponPb = ViewBindings.findChildViewById(itemView, R.id.coupon_pb);
            if (couponPb != null) {
                missingId = R.id.coupon_point;
                TextView couponPoint = ViewBindings.findChildViewById(itemView, R.id.coupon_point);
                if (couponPoint != null) {
                    missingId = R.id.coupon_price;
                    TextView couponPrice = ViewBindings.findChildViewById(itemView, R.id.coupon_price);
                    if (couponPrice != null) {
                        missingId = R.id.coupon_price_tips;
                        TextView couponPriceTips = ViewBindings.findChildViewById(itemView, R.id.coupon_price_tips);
                        if (couponPriceTips != null) {
                            missingId = R.id.coupon_title;
                            TextView couponTitle = ViewBindings.findChildViewById(itemView, R.id.coupon_title);
                            if (couponTitle != null) {
                                missingId = R.id.coupon_title_tips;
                                TextView couponTitleTips = ViewBindings.findChildViewById(itemView, R.id.coupon_title_tips);
                                if (couponTitleTips != null) {
                                    missingId = R.id.left_container;
                                    // left_container and right_right are only checked for
                                    // presence; the binding constructor does not take them.
                                    if (ViewBindings.<RelativeLayout>findChildViewById(itemView, R.id.left_container) != null) {
                                        missingId = R.id.right_right;
                                        if (ViewBindings.<LinearLayout>findChildViewById(itemView, R.id.right_right) != null) {
                                            // The root is cast to LinearLayout, so the row
                                            // layout's root must be a LinearLayout or this cast
                                            // throws ClassCastException.
                                            AppItemPointExchangeCouponListBinding binding = new AppItemPointExchangeCouponListBinding(
                                                    (LinearLayout) itemView, btn, couponPb, couponPoint, couponPrice,
                                                    couponPriceTips, couponTitle, couponTitleTips);
                                            // [积分商城]-[兑换列表]优惠券入口-状态
                                            if (item.getReceiveStatus() == 0) {
                                                btn.setText("即将兑换");
                                                btn.setTextColor(Color.parseColor("#DFBA7D"));
                                                btn.setBackgroundResource(R.drawable.potin_exchange_coupon_list_right_btn_over_pre);
                                                couponPb.setProgress(0);
                                                couponPb.setMax(100);
                                            } else if (item.getReceiveStatus() == 1 || item.getReceiveStatus() == 2) {
                                                btn.setText("立即兑换");
                                                btn.setTextColor(Color.parseColor("#985F00"));
                                                btn.setBackgroundResource(R.drawable.potin_exchange_coupon_list_right_btn_exchange_bg);
                                                // The bar shows today's received count against the
                                                // daily limit, for example 30 of 100. ProgressBar
                                                // clamps progress to 0..max, so a count above the
                                                // limit shows a full bar; any exception thrown here
                                                // resets the bar to 0 of 100.
                                                try {
                                                    couponPb.setMax(item.getEverydayNum());
                                                    couponPb.setProgress(item.getTodayReceivedNum());
                                                } catch (Exception e) {
                                                    binding.couponPb.setProgress(0);
                                                    binding.couponPb.setMax(100);
                                                }
                                            } else {
                                                btn.setText("已兑完");
                                                btn.setTextColor(Color.parseColor("#999999"));
                                                btn.setBackgroundResource(R.drawable.potin_exchange_coupon_list_right_btn_over_bg);
                                                // Max is set before progress so that 100 is not
                                                // clamped by a smaller max left from a recycled row;
                                                // for example, an old max of 10 would otherwise end
                                                // as 10 of 100.
                                                couponPb.setMax(100);
                                                couponPb.setProgress(100);
                                            }
                                            // The lambda the delegate installs reads only the
                                            // position, so a click on the root or on the button
                                            // leads to the same status check.
                                            helper.addOnClickListener(R.id.root);
                                            // 领券中心的时限
                                            binding.couponTitleTips.setText(item.getValidityTimeMinText());
                                            // 金额
                                            binding.couponPrice.setText(item.getValue());
                                            // 使用条件
                                            binding.couponPriceTips.setText(item.getUseConditionText());
                                            // 优惠券名称
                                            binding.couponTitle.setText(item.getCouponName());
                                            // 积分
                                            binding.couponPoint.setText(item.getPointsConvertValue() + "积分");
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns missingId into its
        // full resource name for the message.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
