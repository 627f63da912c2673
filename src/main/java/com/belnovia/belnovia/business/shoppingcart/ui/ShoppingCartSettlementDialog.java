/*
 * A dialog that lists settlement entries, one row each. The caller sets settlementBean before the
 * view is created, and onViewCreated hands its list to SettlementAdapter. Each bound row shows its
 * shop names, current price, optional coupon amount and goods count. The row's settle button gets
 * a ConfirmOrderClickListener carrying the comma-joined shop ids and the collected full-gift
 * goods. onActivityCreated makes the window transparent, full width and anchored to the bottom of
 * the screen.
 */
package com.belnovia.belnovia.business.shoppingcart.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.message.mine.ui.ActionClickListener;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCardSettlementBean;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartSettlementDialog extends DialogFragment {
    public RecyclerView recyclerView;
    public SettlementAdapter adapter;

    public ShoppingCardSettlementBean settlementBean;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the title bar; window features must be requested before the content view is set,
        // which DialogFragment does only after this method returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.app_shopping_cart_settlement_dialog, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IconFontTextView closeView = view.findViewById(R.id.tv_app_shopping_cart_settlement_close);
        recyclerView = view.findViewById(R.id.rv_app_shopping_cart_settlement_list);

        closeView.setOnClickListener(new ActionClickListener(this, 7));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SettlementAdapter();
        recyclerView.setAdapter(adapter);

        // Without a bean set beforehand the list stays empty, because getItemCount reports 0 for
        // null items. Setting the bean later does not refresh the adapter.
        if (settlementBean != null) {
            adapter.items = settlementBean.getList();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The transparent background drops the default dialog window colour, so only the inflated
        // layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attibutes = window.getAttributes();
        // Bottom gravity with full width places the dialog across the bottom edge of the screen.
        attibutes.gravity = Gravity.BOTTOM;
        attibutes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attibutes);
    }

    public class SettlementAdapter extends RecyclerView.Adapter {

        public List<ShoppingCardSettlementBean.ListBean> items;
        /**
         * Holds the enclosing dialog so code given the adapter can reach it.
         */
        public final ShoppingCartSettlementDialog dialog = ShoppingCartSettlementDialog.this;

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_shopping_cart_settlement_list_item, parent, false);

            return new SettlementViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            SettlementViewHolder holder = (SettlementViewHolder) viewHolder;
            // The ids and gifts are built fresh on each bind, so each settle button's listener
            // carries only its own row's data.
            StringBuffer shopIds = new StringBuffer();
            ArrayList gifts = new ArrayList<>();
            // Cleared first because a recycled holder would otherwise keep another row's name when
            // the shop list is null; in that case the ids also stay empty and no gifts are
            // collected.
            holder.shopText.setText("");
            if (items.get(position).getShopList() != null) {
                // With several shops, names are joined with "、" and ids with ",". For example,
                // shops 11 "A" and 12 "B" give "A、B" and "11,12". Full-gift lists are collected
                // only in this branch, and the single-shop branch expects at least one entry.
                if (items.get(position).getShopList().size() > 1) {
                    StringBuffer shopName = new StringBuffer();
                    for (int j=0; j<items.get(position).getShopList().size(); j++) {
                        if (j==items.get(position).getShopList().size()-1) {
                            shopName.append(items.get(position).getShopList().get(j).getShopName());
                            shopIds.append(items.get(position).getShopList().get(j).getShopId());
                        } else {
                            shopName.append(items.get(position).getShopList().get(j).getShopName());
                            shopName.append("、");
                            shopIds.append(items.get(position).getShopList().get(j).getShopId());
                            shopIds.append(",");
                        }
                        if (items.get(position).getShopList().get(j).getFullGiftList() != null) {
                            gifts.addAll(items.get(position).getShopList().get(j).getFullGiftList());
                        }
                    }
                    holder.shopText.setText(shopName.toString());
                } else {
                    holder.shopText.setText(items.get(position).getShopList().get(0).getShopName());
                    shopIds.append(items.get(position).getShopList().get(0).getShopId());
                }
            }
            holder.priceText.setText(getActivity().getString(R.string.spell_group_marking_price, items.get(position).getCurrentPrice()));

            String couponPrice = items.get(position).getCouponPrice();
            // Visibility is set in both cases because holders are recycled. A null or empty coupon
            // price hides the button.
            if (TextUtils.isEmpty(couponPrice)) {
                holder.couponButton.setVisibility(View.GONE);
            } else {
                holder.couponButton.setVisibility(View.VISIBLE);
                String couponValue = getActivity().getString(R.string.confirm_order_settle_coupon_price, couponPrice);
                holder.couponButton.setText(couponValue);
            }

            holder.numText.setText(getActivity().getString(R.string.confirm_order_settle_goods_num, items.get(position).getNum()));

            holder.settleButton.setOnClickListener(new ConfirmOrderClickListener(this, position, shopIds, gifts));
        }

        @Override
        public final int getItemCount() {
            // Null items count as empty, so the list can be attached before data is set.
            return items == null ? 0 : items.size();
        }

        public class SettlementViewHolder extends RecyclerView.ViewHolder {

            public AppCompatTextView shopText, priceText, numText;
            public SuperButton couponButton, settleButton;

            public SettlementViewHolder(@NonNull View itemView) {
                super(itemView);
                shopText = itemView.findViewById(R.id.tv_app_settlement_shop);
                priceText = itemView.findViewById(R.id.tv_app_settlement_price);
                numText = itemView.findViewById(R.id.tv_app_settlement_num);
                couponButton = itemView.findViewById(R.id.tv_app_settlement_coupon_price);
                settleButton = itemView.findViewById(R.id.tv_app_settlement_btn);
            }
        }
    }

}
