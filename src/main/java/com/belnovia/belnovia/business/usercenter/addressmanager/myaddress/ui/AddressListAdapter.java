/*
 * Binds address entries to rows of the address list, with a mode flag that decides whether tapping
 * a row returns it to the caller. The adapter holds the same ArrayList the owning activity refills
 * in place, so those changes plus notifyDataSetChanged are what refresh the rows. Each bind sets
 * the default badge and the active or inactive styling from integer flags, and fills the name,
 * phone and joined region text. It also wires the edit icon to open the edit page for a result
 * with request code 10000. In selectable mode a row tap sends the entry back with result code
 * 10000 and closes the activity.
 */
package com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;

import java.util.ArrayList;

public class AddressListAdapter extends RecyclerView.Adapter {
    /**
     * Not copied: the caller's list is kept by reference and may change outside the adapter, which
     * must then be told through a notify call.
     */
    public ArrayList<MyAddressBean.AddressListBean> addressList;
    public BaseActivity activity;
    /**
     * Fixed at construction; when false, no row click listener is set, so rows react only to the
     * edit icon.
     */
    public boolean selectable;

    public AddressListAdapter(BaseActivity activity, ArrayList<MyAddressBean.AddressListBean> addressList, boolean selectable) {
        this.activity = activity;
        this.addressList = addressList;
        this.selectable = selectable;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; attaching here as well
        // would add the view to a parent twice.
        View root = LayoutInflater.from(activity).inflate(R.layout.app_address_item_address_list, parent, false);
        return new AddressListViewHolder(root);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only this holder type and
        // getItemViewType is not overridden.
        AddressListViewHolder viewHolder = (AddressListViewHolder) holder;
        MyAddressBean.AddressListBean bean = addressList.get(position);
        if (bean != null) {
            // 显示默认地址标志
            if (bean.getIsDefault() == 1) {
                viewHolder.defaultFlag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.defaultFlag.setVisibility(View.GONE);
            }
            // 判断地址是否生效，設置不同的显示样式
            if (bean.getIsActive() == 1) {

                viewHolder.exceptionView.setVisibility(View.GONE);
                viewHolder.nameView.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                viewHolder.phoneView.setTextColor(ContextCompat.getColor(activity, R.color.color_666666));
                viewHolder.infoView.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
            } else {

                // Any value other than 1, such as 0, counts as inactive: the warning text appears
                // and all three texts turn grey.
                viewHolder.exceptionView.setVisibility(View.VISIBLE);
                viewHolder.nameView.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                viewHolder.phoneView.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                viewHolder.infoView.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
            }
            viewHolder.nameView.setText(bean.getName());
            viewHolder.phoneView.setText(bean.getMobile());
            // Joins province, city, district, street and detail with single spaces, so parts A, B,
            // C, D and E give "A B C D E".
            viewHolder.infoView.setText(bean.getProvinceName() + " " + bean.getCityName() + " " +
                    bean.getDistricName() + " " + bean.getStreetName() + " " + bean.getAddress());
            // 编辑
            viewHolder.editButton.setOnClickListener(new View.OnClickListener() {
                // Request code 10000 sends the outcome to MyAddressActivity's onActivityResult,
                // which reloads the list on RESULT_OK.
                @Override
                public final void onClick(View v) {
                    // 跳转编辑页
                    ARouter.getInstance().build("/view/addAddress")
                            .withSerializable("edit_address_bean_key", bean)
                            .navigation(activity, 10000);
                }
            });
            // 选择
            if (selectable) {
                // The listener captures the entry bound now; rebinding a recycled holder replaces
                // it, so a tap returns the entry currently shown.
                viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("address_bean_key", bean);
                        // The caller receives 10000 as resultCode, not RESULT_OK, so it must
                        // compare against that value.
                        activity.setResult(10000, intent);
                        activity.finish();
                    }
                });
            }
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return addressList == null ? 0 : addressList.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not repeat
     * findViewById calls.
     */
    public class AddressListViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView defaultFlag;
        public IconFontTextView editButton;
        public TextView nameView;
        public TextView phoneView;
        public TextView infoView;
        public TextView exceptionView;

        public AddressListViewHolder(@NonNull View view) {
            super(view);
            itemLayout = view.findViewById(R.id.ll_app_address_list_item);
            defaultFlag = view.findViewById(R.id.tv_address_default_flag);
            // The layout must declare an IconFontTextView under this id, or this assignment fails
            // with a ClassCastException.
            editButton = view.findViewById(R.id.iv_address_edit_btn);
            nameView = view.findViewById(R.id.tv_address_name);
            phoneView = view.findViewById(R.id.tv_address_phone);
            infoView = view.findViewById(R.id.tv_address_info);
            exceptionView=view.findViewById(R.id.tv_address_exception_info);

        }
    }

}
