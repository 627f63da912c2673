/*
 * Builds one tag view per filter category for a flow layout, and styles each view by the
 * category's clicked flag. Because every getView call inflates a new view, a tag only changes
 * style when its owner calls notifyDataChanged on this adapter.
 */
package com.belnovia.belnovia.business.goods.goodslist.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aldetec.hanwei.common.widgets.flowlayout.TagAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsFilterListBean;

import java.util.List;

/**
 * @Description 筛选标签列表adapter
 */
public class FiltraeListAdapter extends TagAdapter<GoodsFilterListBean.CategoryBean> {

    public Context context;

    public FiltraeListAdapter(Context context, List<GoodsFilterListBean.CategoryBean> mData) {
        super(mData);
        this.context = context;
    }

    @Override
    public final View getView(int position, GoodsFilterListBean.CategoryBean item) {
        // Inflated with no parent, so a new view is made on every call and none is reused.
        View view = LayoutInflater.from(context).inflate(R.layout.view_pop_goods_list_filtrate_tag_item, null);
        TextView mTvHistory = view.findViewById(R.id.tv_history_tag);
        mTvHistory.setText(item.getName());//标签内容填充
        // The clicked flag is stored on the bean itself, so a selection survives a redraw.
        if (item.isClicked()) {
            mTvHistory.setTextColor(context.getResources().getColor(R.color.color_333333));//被点击状态的字体颜色
            mTvHistory.setBackgroundResource(R.drawable.app_goods_list_filtrate_pop_price_edit_clicked_bg);//被点击状态的背景图片
        } else {
            mTvHistory.setTextColor(context.getResources().getColor(R.color.color_666666));//未点击状态的字体颜色
            mTvHistory.setBackgroundResource(R.drawable.app_goods_list_filtrate_pop_price_edit_default_bg);//未点击状态的背景图片
        }
        return view;
    }
}
