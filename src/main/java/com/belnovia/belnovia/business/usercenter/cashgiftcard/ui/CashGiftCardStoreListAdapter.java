/*
 * Binds each shop of a list to a row showing its name, address and service time, inflating the row
 * layout through the owning activity. The list is held by reference, so the caller changes its
 * contents and notifies the adapter rather than passing a new list. onBindViewHolder casts every
 * holder to the nested holder type that onCreateViewHolder creates.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardShopsListBean;

import java.util.List;

/**
 * @Description: 礼品卡店铺列表
 */
public class CashGiftCardStoreListAdapter extends RecyclerView.Adapter{
    public BaseActivity activity;
    public List<CashGiftCardShopsListBean.CashGiftCardShopBean> shops;

    public CashGiftCardStoreListAdapter(BaseActivity activity, List<CashGiftCardShopsListBean.CashGiftCardShopBean> shops) {
        this.activity = activity;
        this.shops = shops;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CashGiftCardStoreListViewHolder viewHolder = (CashGiftCardStoreListViewHolder) holder;

        CashGiftCardShopsListBean.CashGiftCardShopBean shop = shops.get(position);
        // A null entry is skipped, so that row keeps whatever text its recycled holder last
        // showed.
        if (shop != null) {
            viewHolder.nameView.setText(shop.getName());
            viewHolder.addressView.setText(shop.getAddress());
            // The service time is passed as the format argument of a string resource, so the
            // surrounding wording comes from resources.
            viewHolder.openTimeView.setText(activity.getString(R.string.gas_card_shop_open_time, shop.getServiceTime()));
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving RecyclerView to attach it.
        View view = LayoutInflater.from(activity).inflate(R.layout.app_fragment_item_cash_gift_card_store_list, parent, false);
        return new CashGiftCardStoreListViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        // A null list yields zero rows instead of failing.
        return shops == null ? 0 : shops.size();
    }

    //RecyclerView.ViewHolder：对item的布局进行管理
    public static class CashGiftCardStoreListViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, addressView, openTimeView;

        public CashGiftCardStoreListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder, not on each bind.
            nameView = itemView.findViewById(R.id.tv_store_name);
            addressView = itemView.findViewById(R.id.tv_store_address);
            openTimeView = itemView.findViewById(R.id.tv_store_open_time);
        }
    }
}
