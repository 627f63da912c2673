/*
 * Binds the suggestion list to a RecyclerView, one inflated row per item showing its keyword. The
 * list is the one passed to the constructor, held by reference, so the owner can change it and
 * then call notifyDataSetChanged without building a new adapter. A tapped row's keyword goes to
 * clickListener, which the owner may set at any time; while it is null, taps do nothing.
 */
package com.belnovia.belnovia.business.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.search.model.SearchListBean;

import java.util.List;

/**
 * @Description: 配置商品投放关键字列表适配器
 */
public class SearchDeliverListAdapter extends RecyclerView.Adapter {
    public BaseActivity activity;

    public List<SearchListBean.SearchBean> items;

    public interface OnClickItemListener {
        void onClick(String searchBean);
    }

    public OnClickItemListener clickListener;

    public SearchDeliverListAdapter(BaseActivity activity,
                                    List<SearchListBean.SearchBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SearchDeliverListViewHolder deliverListViewHolder = (SearchDeliverListViewHolder) holder;
        final SearchListBean.SearchBean bean = items.get(position);
        // A null item gets no text or listener, so its row keeps whatever a recycled holder showed
        // before.
        if (bean != null) {
            deliverListViewHolder.keywordText.setText(bean.getKeyWord());
            // The listener is looked up at click time rather than bind time, so one set after
            // binding still receives taps.
            deliverListViewHolder.itemLayout.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onClick(bean.getKeyWord());
                }
            });
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.app_search_item_deliver_list, parent, false);
        return new SearchDeliverListViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        // A null list is shown as zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    public class SearchDeliverListViewHolder extends RecyclerView.ViewHolder {
        public TextView keywordText;
        public LinearLayout itemLayout;

        public SearchDeliverListViewHolder(@NonNull View itemView) {
            super(itemView);
            keywordText = itemView.findViewById(R.id.tv_search_keyword);
            itemLayout = itemView.findViewById(R.id.ll_deliver_keyword_item);
        }
    }
}
