/*
 * Renders the vertical list of top-level categories, drawing the item whose clicked flag is set in
 * highlight colours with its indicator bar visible. The selection is stored in the items
 * themselves, so whoever changes it (the fragment's page listener) must update every flag and then
 * refresh the adapter. Taps are routed through CatalogItemClickListener, which is given the
 * registered itemClickListener, the bean and the row position.
 */
package com.belnovia.belnovia.business.classification.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.classification.model.ClassificationBean;
import com.belnovia.belnovia.business.classification.ui.holder.ClassificationCatalogViewHolder;

import java.util.ArrayList;

import listeners.CatalogItemClickListener;

public class ClassificationCatalogAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Untyped list of ClassificationBean.ListBean; onBindViewHolder casts each entry, so any other
     * type fails when its row is bound.
     */
    public ArrayList items = new ArrayList();
    /**
     * Read at bind time and passed into each row's click wrapper, so rows bound before it is set
     * carry whatever value it had then.
     */
    public ClassificationCatalogItemClickListener itemClickListener;

    public ClassificationCatalogAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View child = LayoutInflater.from(this.context).inflate(R.layout.app_classification_catalog_list_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new ClassificationCatalogViewHolder(child);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ClassificationCatalogViewHolder viewHolder = (ClassificationCatalogViewHolder) holder;
        final ClassificationBean.ListBean bean = (ClassificationBean.ListBean) items.get(position);
        final ClassificationCatalogItemClickListener listener = itemClickListener;
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getName())) {
                viewHolder.titleText.setText(bean.getName());
            } else {
                // Cleared explicitly because holders are recycled and would otherwise keep a
                // previous row's name.
                viewHolder.titleText.setText("");
            }
            // 选中项高亮并显示指示条
            if (bean.isClicked()) {
                viewHolder.titleText.setTextColor(ContextCompat.getColor(viewHolder.context, R.color.color_f24444));
                viewHolder.rootView.setBackgroundColor(ContextCompat.getColor(viewHolder.context, R.color.color_ffffff));
                viewHolder.indicatorView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.titleText.setTextColor(ContextCompat.getColor(viewHolder.context, R.color.color_666666));
                viewHolder.rootView.setBackgroundColor(ContextCompat.getColor(viewHolder.context, R.color.color_f8f8f8));
                // INVISIBLE rather than GONE keeps the indicator's space, so row content does not
                // shift when the selection moves.
                viewHolder.indicatorView.setVisibility(View.INVISIBLE);
            }
            // A new wrapper is created on every bind so it captures this row's current bean and
            // position; 11 is passed through to CatalogItemClickListener as is.
            viewHolder.rootLayout.setOnClickListener(new CatalogItemClickListener(listener, bean, position, 11));
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Callback for category taps, identified by position.
     */
    public interface ClassificationCatalogItemClickListener {
        void onItemClick(int position);
    }

}
