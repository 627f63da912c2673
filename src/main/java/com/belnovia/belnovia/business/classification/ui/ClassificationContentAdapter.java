/*
 * Adapter for the innermost list of leaf entries (ChildBean) under one sub-category; it only
 * inflates the item layout and hands each bean to the holder's bindItem. Its items list is owned
 * and refilled by ClassificationContentInnerAdapter, which clears it, adds the new entries and
 * notifies on every bind of a list row.
 */
package com.belnovia.belnovia.business.classification.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.classification.model.ClassificationBean;
import com.belnovia.belnovia.business.classification.ui.holder.ClassificationContentViewHolder;

import java.util.ArrayList;

public class ClassificationContentAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Untyped list holding ClassificationBean.ListBean.ChildBeanX.ChildBean entries; the cast in
     * onBindViewHolder fails for any other type.
     */
    public ArrayList items = new ArrayList();

    public ClassificationContentAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View viewItem = LayoutInflater.from(this.context).inflate(R.layout.app_classification_content_list_content_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new ClassificationContentViewHolder(viewItem);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ClassificationContentViewHolder viewHolder = (ClassificationContentViewHolder) holder;
        final ClassificationBean.ListBean.ChildBeanX.ChildBean bean = (ClassificationBean.ListBean.ChildBeanX.ChildBean) items.get(position);
        viewHolder.bindItem(bean);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

}
