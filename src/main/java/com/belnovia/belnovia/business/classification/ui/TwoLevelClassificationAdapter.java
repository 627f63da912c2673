/*
 * Shows the second level of the category tree as a list where exactly one row is highlighted.
 * setDatas replaces the rows and highlights the first one. selectChild moves the highlight by
 * rewriting every row's clicked flag and rebinding. onBindViewHolder draws each row from that flag
 * and forwards taps by position to the OnItemClickListener, which in this document is a
 * ClassificationCallback with code 2.
 */
package com.belnovia.belnovia.business.classification.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.classification.model.ClassificationBean;
import com.belnovia.belnovia.business.classification.ui.holder.TwoLevelClassificationViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表二级数据adapter
 */
public class TwoLevelClassificationAdapter extends RecyclerView.Adapter {

    /**
     * Rows shown by the adapter, holding the clicked flag that decides the highlight.
     */
    public ArrayList<ClassificationBean.ListBean.ChildBeanX> items = new ArrayList<>();
    /**
     * May be null; taps are then ignored.
     */
    public TwoLevelClassificationAdapter.OnItemClickListener itemClickListener;


    /**
     * 选中指定位置的条目
     *
     * @param position 选中的位置
     */
    public final void selectChild(int position) {
        // Sets the flag on every row, so only the row at position stays clicked. A position
        // outside the list clears them all.
        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                ClassificationBean.ListBean.ChildBeanX menu1 = (ClassificationBean.ListBean.ChildBeanX) items.get(i);
                menu1.setClicked(true);
            } else {
                ClassificationBean.ListBean.ChildBeanX menu1 = (ClassificationBean.ListBean.ChildBeanX) items.get(i);
                menu1.setClicked(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        TwoLevelClassificationViewHolder holder = (TwoLevelClassificationViewHolder) viewHolder;
        ClassificationBean.ListBean.ChildBeanX childBean = (ClassificationBean.ListBean.ChildBeanX) items.get(i);
        // The listener is read at bind time. A listener assigned later only applies once rows are
        // rebound.
        OnItemClickListener listener = this.itemClickListener;
        if (childBean != null) {
            if (!TextUtils.isEmpty(childBean.getName())) {
                holder.titleText.setText(childBean.getName());
            } else {
                holder.titleText.setText("");
            }
            if (!TextUtils.isEmpty(childBean.getTag())) {
                holder.tagText.setVisibility(View.VISIBLE);
                holder.tagText.setText(childBean.getTag());
            } else {
                holder.tagText.setVisibility(View.GONE);
            }
            if (childBean.isClicked()) {
                holder.indicatorView.setVisibility(View.VISIBLE);
                holder.titleText.setTextColor(ContextCompat.getColor(holder.context, R.color.color_ff6363));
                holder.rootView.setBackgroundColor(ContextCompat.getColor(holder.context, R.color.color_ffffff));
            } else {
                // INVISIBLE rather than GONE keeps the indicator's space, so row content does not
                // shift when the highlight moves.
                holder.indicatorView.setVisibility(View.INVISIBLE);
                holder.titleText.setTextColor(ContextCompat.getColor(holder.context, R.color.color_333333));
                holder.rootView.setBackgroundColor(ContextCompat.getColor(holder.context, R.color.color_f8f8f8));
            }
            // The lambda captures the bound position i. This is safe because every data change in
            // this adapter rebinds all rows through notifyDataSetChanged.
            holder.rootLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(i);
                }
            });
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_two_level_classifition, viewGroup, false);
        TwoLevelClassificationViewHolder holder = new TwoLevelClassificationViewHolder(view);
        return holder;
    }

    public final void setDatas(List<ClassificationBean.ListBean.ChildBeanX> datas) {
        if (this.items.size() > 0) {
            this.items.clear();
        }
        // Null or empty input leaves the list cleared, with no row selected.
        if (datas == null || datas.size() == 0) {
            return;
        }
        this.items.addAll(datas);
        try {
            // New data always starts with the first row highlighted, whatever was selected before.
            selectChild(0);
        } catch (Exception e) {
            Logger.d("初始化第一条条目异常");
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Returns 0 when items is null.
        return this.items == null ? 0 : this.items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
