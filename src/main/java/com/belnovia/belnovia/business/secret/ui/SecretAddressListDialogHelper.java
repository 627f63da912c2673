/*
 * Shows a bottom dialog that lists the user's addresses, or an empty-state image and text when the
 * list has none. The dialog and its content are built lazily on the first call and kept in the
 * dialog field; every later call only shows that same dialog again.
 */
package com.belnovia.belnovia.business.secret.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.message.mine.ui.ActionClickListener;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;
import com.belnovia.belnovia.widget.DialogFromBottom;

import java.util.ArrayList;

/**
 * 个人信息收集清单-地址列表底部弹窗
 */
public class SecretAddressListDialogHelper {
    public DialogFromBottom dialog;

    public BaseActivity activity;

    public SecretAddressListDialogHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public void showAddressList(ArrayList<MyAddressBean.AddressListBean> addressList) {
        // A null list shows nothing, not even the empty state.
        if (addressList == null) {
            return;
        }
        // Content is built only once, so the list given on the first call decides between the list
        // and the empty state; lists passed in later are not bound.
        if (dialog == null) {
            View contentView = View.inflate(activity, R.layout.app_dialog_secret_user_info_bottom_address_list, null);
            IconFontTextView btnClose = contentView.findViewById(R.id.tv_app_dialog_close);
            View addressEmptyView = contentView.findViewById(R.id.view_address_empty);
            RecyclerView recyclerView = contentView.findViewById(R.id.address_recyclerView);

            // Example: two addresses give two rows in a vertical list; zero addresses hide the
            // list and fill in the empty view instead.
            if (addressList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                addressEmptyView.setVisibility(View.GONE);

                AddressListScanAdapter adapter = new AddressListScanAdapter(activity, addressList);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.setAdapter(adapter);
            } else {
                // 地址为空
                recyclerView.setVisibility(View.GONE);
                addressEmptyView.setVisibility(View.VISIBLE);

                ImageView ivEmpty = contentView.findViewById(R.id.iv_empty);
                String content = activity.getResources().getString(R.string.address_have_no_address);
                TextView tvContent = contentView.findViewById(R.id.tv_empty_word);
                ivEmpty.setImageResource(R.drawable.app_address_list_empty);
                tvContent.setText(content);
                tvContent.setTextColor(activity.getResources().getColor(R.color.color_999999));
            }

            // The close button's listener receives this helper with action code 4.
            btnClose.setOnClickListener(new ActionClickListener(this, 4));

            dialog = new DialogFromBottom(activity);
            dialog.setContentView(contentView);
        }
        dialog.show();
    }
}
