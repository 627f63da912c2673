/*
 * Binds a list of saved addresses to read-only rows, one row per entry, for the address dialog on
 * the personal-information list page. Rows are inflated from one layout and held in
 * AddressListViewHolder, which caches the name, phone and address text views; onBindViewHolder
 * fills them from the entry at that position.
 */
package com.belnovia.belnovia.business.secret.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;

import java.util.ArrayList;

/**
 * 隐私政策-个人信息收集清单-选择地址查看弹窗
 */
public class AddressListScanAdapter extends RecyclerView.Adapter {

    public BaseActivity activity;
    /**
     * The list is kept by reference, so later changes to it appear only after the adapter is
     * notified.
     */
    public ArrayList<MyAddressBean.AddressListBean> addressList;

    public AddressListScanAdapter(BaseActivity activity, ArrayList<MyAddressBean.AddressListBean> addressList) {
        this.activity = activity;
        this.addressList = addressList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take the parent's layout params
        // while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.app_item_user_info_scan_address_list, parent, false);
        return new AddressListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns this holder type for every view type.
        AddressListViewHolder viewHolder = (AddressListViewHolder) holder;

        MyAddressBean.AddressListBean bean = addressList.get(position);
        // A null entry leaves the row's views as they were.
        if (bean != null) {
            viewHolder.nameView.setText(bean.getName());
            viewHolder.phoneView.setText(bean.getMobile());
            // Parts are joined with no separator, in province, city, district, street, detail
            // order.
            String address = bean.getProvinceName() + bean.getCityName() + bean.getDistricName() + bean.getStreetName() + bean.getAddress();
            viewHolder.addressView.setText(address);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if (addressList == null) {
            return 0;
        }
        return addressList.size();
    }

    public class AddressListViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView phoneView;
        public TextView addressView;

        public AddressListViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_address_name);
            phoneView = itemView.findViewById(R.id.tv_address_phone);
            addressView = itemView.findViewById(R.id.tv_address_info);
        }
    }
}
