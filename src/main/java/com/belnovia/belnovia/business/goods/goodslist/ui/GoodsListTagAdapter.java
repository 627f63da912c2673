/*
 * Binds each filter tag at a quarter of the screen width, showing its text with selected colours
 * when isClicked is set and default colours otherwise; clicks on the name view are registered for
 * the adapter's owner.
 */
package com.belnovia.belnovia.business.goods.goodslist.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.syverio.commonutilslib.UiUtil;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListTagBean;

import java.util.List;

public class GoodsListTagAdapter extends BaseQuickAdapter<GoodsListTagBean, BaseViewHolder> {
    public GoodsListTagAdapter(@Nullable List<GoodsListTagBean> data) {
        super(R.layout.app_item_goods_list_tag, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GoodsListTagBean tagBean) {
        // The cast relies on the item living in a RecyclerView. A 1080 px screen gives 270 px per
        // tag, so four tags span the width.
        ViewGroup.MarginLayoutParams layoutParams =
                (RecyclerView.LayoutParams) holder.convertView.getLayoutParams();
        layoutParams.width = UiUtil.getScreenWidth(mContext) / 4;
        holder.convertView.setLayoutParams(layoutParams);
        holder.addOnClickListener(R.id.tv_goods_list_tag_item_name);
        TextView view = holder.getView(R.id.tv_goods_list_tag_item_name);
        view.setText(tagBean.getTag());

        // Both branches set the colour and background, so a recycled item never keeps the previous
        // tag's selected look.
        if (tagBean.isClicked()) {
            view.setTextColor(mContext.getResources().getColor(R.color.color_e74d4d,null));
            view.setBackground(mContext.getResources().getDrawable(R.drawable.app_goods_list_tag_shape_selected_bg,null));
        } else {
            view.setTextColor(mContext.getResources().getColor(R.color.color_666666,null));
            view.setBackground(mContext.getResources().getDrawable(R.drawable.app_goods_list_tag_shape_default_bg,null));
        }
    }

}
