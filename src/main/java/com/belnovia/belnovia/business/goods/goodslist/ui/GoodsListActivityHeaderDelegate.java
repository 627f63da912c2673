/*
 * Holds a header bar, inflated once, with a tips text and a content text, and forwards taps on its
 * expand view to a listener through OnClickDelegate. The same root view is kept for the object's
 * whole life, so callers take it from detachFromParent, which frees it from any current parent
 * before it is attached again.
 */
package com.belnovia.belnovia.business.goods.goodslist.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.ui.OnClickDelegate;

/**
 * 商品列表页头部活动提示栏
 */
public class GoodsListActivityHeaderDelegate {

    public ViewGroup rootView;
    //活动提示
    public TextView tipsView;
    //活动内容
    public TextView contentView;

    public GoodsListActivityHeaderDelegate(Context context,
                                           IGoodsListActivityHeaderDelegateClickLisener clickLisener) {
        // Inflated without a parent, so it can be placed later by whoever calls detachFromParent.
        rootView = (ViewGroup) LayoutInflater.from(context).
                inflate(R.layout.view_goods_list_activity_header, null);
        tipsView = rootView.findViewById(R.id.tv_goods_list_activity_header_tips);
        contentView = rootView.findViewById(R.id.tv_goods_list_activity_header_content);
        rootView.findViewById(R.id.tv_goods_list_activity_header_expand)
                .setOnClickListener(new OnClickDelegate(clickLisener, 24));
    }

    public final View detachFromParent() {
        if (rootView.getParent() != null) {
            // The parent is cast to LinearLayout, so the header must only be attached to one.
            LinearLayout parent = (LinearLayout) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    public interface IGoodsListActivityHeaderDelegateClickLisener {
        void onExpandClick();
    }
}
