/*
 * List adapter for home names. The row at the last position is always the fixed 家庭管理 entry: bold,
 * with the manager icon shown and the divider hidden, and its data item is not read. Every other
 * row shows the home name, adding (共享) when getIsShare() is 1. That row is tinted when its id
 * equals currentHomeId. Every row registers its container for child-click handling.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.KitchenHomeListBean;

import java.util.List;

public class TuYaDialogHomeListAdapter extends BaseQuickAdapter {

    /**
     * Must be non-null before any row other than the last one binds, since equals is called on it.
     */
    public String currentHomeId;

    public TuYaDialogHomeListAdapter(@Nullable List data) {
        super(R.layout.app_item_tu_ya_home_name_list, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object object) {
        KitchenHomeListBean.KitchenHomeBean item = (KitchenHomeListBean.KitchenHomeBean) object;
        //如果是最后一项
        if (helper.getBindingAdapterPosition() == (helper.getBindingAdapter().getItemCount() - 1)) {
            helper.setText(R.id.tv_home_name_pop_window, "家庭管理");
            helper.setGone(R.id.view_divider,false);
            helper.setGone(R.id.iv_tu_ya_home_manager_icon,true);
            //显示字型-粗体
            TextView homeNameView = (TextView) helper.getView(R.id.tv_home_name_pop_window);
            // The typeface and visibility are set in both branches because a recycled view keeps
            // whatever an earlier bind set.
            homeNameView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            if (item.getIsShare() == 1) {
                helper.setText(R.id.tv_home_name_pop_window, item.getHomeName()+ "(共享)");
            } else {
                helper.setText(R.id.tv_home_name_pop_window, item.getHomeName());
            }
            //显示字型-默认
            TextView homeNameView = (TextView) helper.getView(R.id.tv_home_name_pop_window);
            homeNameView.setTypeface(Typeface.DEFAULT);
            helper.setGone(R.id.view_divider,true);
            helper.setGone(R.id.iv_tu_ya_home_manager_icon,false);
            // The matching row gets the highlight color and every other row is set back to the
            // second color, so a recycled row loses an earlier highlight.
            if (currentHomeId.equals(item.getHomeId())) {
                helper.setBackgroundColor(R.id.rl_home_container, Color.parseColor("#FFEED0"));
            } else {
                helper.setBackgroundColor(R.id.rl_home_container, Color.parseColor("#FFFFFF"));
            }
        }
        helper.addOnClickListener(R.id.rl_home_container);
    }
}
