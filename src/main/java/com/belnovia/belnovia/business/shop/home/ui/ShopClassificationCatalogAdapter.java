/*
 * Shows the shop's category names as a vertical catalog list in a RecyclerView. The owner fills
 * the public mItems list and then calls a notify method. Each row is styled from its bean's
 * clicked flag, so which row looks selected is kept in the data, not in the adapter. A row click
 * reports the position the row was bound at to clickListener, and the adapter itself never changes
 * any clicked flag.
 */
package com.belnovia.belnovia.business.shop.home.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.shop.home.model.ShopCategoryBean;

import java.util.ArrayList;

/**
 * 店铺分类目录适配器
 */
public class ShopClassificationCatalogAdapter extends RecyclerView.Adapter {

    public Context mContext;
    /**
     * Filled and cleared directly by the owner; getItemCount and onBindViewHolder read it, so any
     * change must be followed by a notify call.
     */
    public ArrayList<ShopCategoryBean.ListBean> mItems;
    /**
     * Read only when a row is bound and handed to that row, so a listener set after rows were
     * bound takes effect only once they rebind.
     */
    public ClassificationCatalogItemClickListener clickListener;

    public ShopClassificationCatalogAdapter(Context context) {
        mItems = new ArrayList<>();
        this.mContext = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but attachToRoot false, since RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.app_shop_classification_catalog_list_item, parent, false);
        return new ShopClassificationCatalogAdapter.ShopCatalogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ShopClassificationCatalogAdapter.ShopCatalogViewHolder) holder).bindData(mItems.get(position), clickListener, position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * 店铺分类目录列表项
     */
    public class ShopCatalogViewHolder extends RecyclerView.ViewHolder {

        public static final int VIEW_TYPE = 0;
        public Context context;
        public View rootView;
        public TextView titleView;

        public LinearLayout rootLayout;


        public ShopCatalogViewHolder(@NonNull View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            rootView = itemView;
            titleView = itemView.findViewById(R.id.tv_app_classification_catalog_list_item_title);
            rootLayout = itemView.findViewById(R.id.ll_app_classification_catalog_root);
        }

        /**
         * A null bean returns before anything is set, so a recycled holder keeps its previous
         * content. An empty name clears the title text.
         */
        public void bindData(@Nullable ShopCategoryBean.ListBean bean, ClassificationCatalogItemClickListener listener, int item) {
            if (null == bean) {
                return;
            }
            if (!TextUtils.isEmpty(bean.getName())) {
                titleView.setText(bean.getName());
            } else {
                titleView.setText("");
            }

            // Both branches set color, background, size and typeface, so a recycled row never
            // keeps styling from the item it showed before: selected rows get 16sp bold text,
            // others 13sp normal.
            if (bean.isClicked()) {
                titleView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ffffff));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                titleView.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
                rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f8f8f8));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            // A new listener is set on each bind and captures listener and item from this bind;
            // after the list changes, rows report stale positions until they are rebound.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCatalogItemClick(item);
                    }
                }
            });
        }
    }

    public interface ClassificationCatalogItemClickListener {
        void onCatalogItemClick(int position);
    }
}
