/*
 * Owns the coupon section of the point exchange screen. The constructor binds the given view, sets
 * up a vertical list with 3dp spacing and a coupon adapter over couponItems, and opens the
 * exchange dialog when an exchangeable row is clicked. showCouponList replaces the list contents
 * and reveals the section. The context must be an AppCompatActivity, because the click handler
 * casts it to reach the fragment manager.
 */
package com.belnovia.belnovia.business.usercenter.point.pointexchange.ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syverio.commonutilslib.UiUtil;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.model.CouponInfoBean;
import com.belnovia.belnovia.databinding.AppLayoutPointExchangeCouponBinding;

import java.util.ArrayList;

public class PointExchangeCouponListDelegate {

    public Context context;
    public PointExchangeCouponListAdapter adapter;
    public AppLayoutPointExchangeCouponBinding binding;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    public ArrayList couponItems = new ArrayList();    // RecyclerView的数据列表

    public PointExchangeCouponListDelegate(Context context, View view) {
        this.context = context;
        binding = AppLayoutPointExchangeCouponBinding.bind(view);
        // RecyclerView的配置
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        // 展示模式：线性展示、网格展示、瀑布流展示
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.list.setLayoutManager(layoutManager);
        // 间断线
        binding.list.addItemDecoration(new PointExchangeCouponListItemDecoration(UiUtil.dp2px(this.context, 3.0F)));
        // 适配器
        adapter = new PointExchangeCouponListAdapter(couponItems);
        binding.list.setAdapter(adapter);
        // 设置条目点击事件监听：[积分商城]-[兑换列表]优惠券入口-条目点击
        adapter.g = (quickAdapter, itemView, position) -> {
            // Only statuses 1 and 2 open the dialog, and other rows ignore the click. The coupon
            // is assigned to the dialog's field before show, and onContentViewCreated reads it
            // from there.
            CouponInfoBean.ListBean.ChildBean coupon = (CouponInfoBean.ListBean.ChildBean) couponItems.get(position);
            if (coupon.getReceiveStatus() == 1
                    || coupon.getReceiveStatus() == 2) {
                PointExchangeCouponListReceiveDialogFragment dialogFragment = new PointExchangeCouponListReceiveDialogFragment();
                dialogFragment.coupon = coupon;
                dialogFragment.show(((AppCompatActivity) PointExchangeCouponListDelegate.this.context).getSupportFragmentManager(), "PointExchangeCouponListReceiveDialogFragment");
            }
        };
    }

    /**
     * 展示优惠券列表信息
     */
    public final void showCouponList(CouponInfoBean.ListBean listBean) {
        // A null or empty child list keeps the previous items, title and visibility, so an earlier
        // list stays on screen.
        if (listBean.getChild() != null && listBean.getChild().size() > 0) {
            couponItems.clear();
            couponItems.addAll(listBean.getChild());
            binding.title.setText(listBean.getTitle());
            binding.tips.setText(listBean.getSubTitle());
            binding.contentLayout.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();     // 更新适配器
        }
    }
}
