/*
 * Shows each marketing module as a title above a four-column grid of its child entries. The grid
 * is filled by a new MineServiceItemAdapter created on every bind. Child taps from the grid are
 * passed to the public onItemClickListener together with the module title and the tapped position,
 * so one listener on this adapter receives clicks from all nested grids.
 */
package com.belnovia.belnovia.business.usercenter.mine.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心活动营销位adapter
 */

public class UserCenterMarketingAdapter extends BaseQuickAdapter<HomeMarketingModuleBean.ListBean, BaseViewHolder> {

    public UserCenterMarketingAdapter() {
        super(R.layout.app_item_user_center_member, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, HomeMarketingModuleBean.ListBean item) {
        RecyclerView recyclerView = holder.getView(R.id.rv_app_user_center_mine_member);
        TextView tvTitle = holder.getView(R.id.tv_title);
        // A null child list is replaced by an empty list, so the nested adapter gets a list in
        // every case and shows an empty grid.
        List<HomeMarketingModuleBean.ChildListBean> adapterList = item.getChild() != null ? item.getChild() : new ArrayList<>();
        // An empty title clears tvTitle.
        if(!TextUtils.isEmpty(item.getTitle())) {
            tvTitle.setText(item.getTitle());
        } else {
            tvTitle.setText("");
        }
        // A new nested adapter and grid layout manager are set on each bind, because a recycled
        // holder may now show a different module.
        MineServiceItemAdapter mineServiceItemAdapter = new MineServiceItemAdapter(adapterList);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(mineServiceItemAdapter);
        // The listener captures item, so each grid reports its own module title; position indexes
        // the nested data, so the third icon of a module gives position 2.
        mineServiceItemAdapter.mOnItemChildClickListener = new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are dropped while no listener is set.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick((HomeMarketingModuleBean.ChildListBean) adapter.mData.get(position),item.getTitle(),position);
                }
            }
        };
    }

    /**
     * 定义点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(HomeMarketingModuleBean.ChildListBean item,String title, int position);
    }

    /**
     * Set by the host; it stays null until then, and each nested grid's click handler reads it at
     * tap time.
     */
    public OnItemClickListener onItemClickListener;
}
