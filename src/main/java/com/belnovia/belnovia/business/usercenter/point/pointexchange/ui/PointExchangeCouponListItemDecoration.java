/*
 * Adds spacing between coupon rows only. Each row except the last gets the spacing below it and
 * each row except the first gets it above, so neighbours end up two spacings apart and the list
 * edges get none.
 */
package com.belnovia.belnovia.business.usercenter.point.pointexchange.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description : 积分兑换-优惠券列表条目间隔
 */
public class PointExchangeCouponListItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public PointExchangeCouponListItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // For a view being removed this is NO_POSITION (-1), which matches neither 0 nor total -
        // 1, so both gaps apply.
        int index = parent.getChildAdapterPosition(view); // 布局内第几个条目
        int total = parent.getAdapter().getItemCount();    // 列表数据总条目
        if (index != total - 1) {   // 除了最后一个条目，其他条目都进行设置距离底部的间隔
            outRect.bottom = spacing;
        }
        if (index != 0) {   // 除了第一个条目，其他条目都进行设置距离顶部的间隔
            outRect.top = spacing;
        }
    }
}
