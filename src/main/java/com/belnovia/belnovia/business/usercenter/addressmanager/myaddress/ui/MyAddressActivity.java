/*
 * Shows the user's delivery addresses, loads them through MyAddressViewModel, and reloads after
 * the add or edit page reports success. reloadData finds the views, sets up the empty state and
 * the add button, and builds the adapter over the shared addressList. It then observes the view
 * model and starts the first load. Whether rows can be picked and returned depends on
 * fromOrderConfirm, which must be filled before the adapter is built.
 */
package com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.viewmodel.MyAddressViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;

/**
 * 收货地址列表页
 */
@Route(path = "/view/myAddress")
public class MyAddressActivity extends AppBaseActivity {
    public static final int DEFAULT_CODE = 0;

    @Autowired(name = "from_order_confirm")
    // 是否是从结算页跳转过来需要选择地址
    public boolean fromOrderConfirm;
    /**
     * Recomputed for every loaded list and sent to the add page, so that page knows the user has
     * no address yet.
     */
    public boolean addressEmpty;
    /**
     * Shared with the adapter by reference and changed only in place; assigning a new list here
     * would leave the adapter showing the old one.
     */
    public ArrayList<MyAddressBean.AddressListBean> addressList = new ArrayList<>();

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View emptyView;

    public AddressListAdapter adapter;
    public MyAddressViewModel viewModel;

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_my_address;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_my_address;
    }

    @Override
    public final void reloadData() {
        refreshLayout = findViewById(R.id.address_refreshLayout);
        recyclerView = findViewById(R.id.address_recyclerView);

        emptyView = findViewById(R.id.view_address_empty);
        ((ImageView) findViewById(R.id.iv_empty)).setImageResource(R.drawable.app_address_list_empty);
        ((TextView) findViewById(R.id.tv_empty_word)).setText(getResources().getString(R.string.address_add_first_address));
        ((TextView) findViewById(R.id.tv_address_add_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Opens the add page for a result, passing addressEmpty as address_is_empty.
                ARouter.getInstance().build("/view/addAddress")
                        .withBoolean("address_is_empty", addressEmpty)
                        .navigation(MyAddressActivity.this, 10000);
            }
        });

        // The adapter copies fromOrderConfirm now, so the intent extra has to be injected before
        // this line; later changes to the field have no effect on it.
        adapter = new AddressListAdapter(this, addressList, fromOrderConfirm);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.B = false;
        refreshLayout.setEnableLoadMore(false);

        viewModel = new ViewModelProvider(MyAddressActivity.this).get(MyAddressViewModel.class);
        viewModel.addressList.observe(this, resultData -> {
            // A loaded list replaces the loading view and any earlier error page.
            hideCommonLoading();
            findViewById(R.id.view_common_activity_business_error).setVisibility(View.GONE);
            addressList.clear();
            addressList.addAll(resultData);
            // An empty result shows the empty view and sets addressEmpty; if the last address is
            // gone, the next reload flips it to true.
            if (addressList.isEmpty()) {
                addressEmpty = true;
                emptyView.setVisibility(View.VISIBLE);
            } else {
                addressEmpty = false;
                emptyView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        });
        showCommonLoading();
        // With no rows yet, a failure replaces the screen with the shared error page; with rows
        // already shown, the old list stays and only the message is toasted.
        viewModel.loadAddressList((throwable, errorCode, errorMessage) -> {
            if (addressList.isEmpty()) {
                showCommonError();
            } else {
                showToast(errorMessage);
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; cancelled or other result codes leave the current list
        // as it is.
        if (resultCode == RESULT_OK) {
            showCommonLoading();
            viewModel.loadAddressList((throwable, errorCode, errorMessage) -> {
                if (addressList.isEmpty()) {
                    showCommonError();
                } else {
                    showToast(errorMessage);
                }
            });
        }
    }
}
