/*
 * Shows the user's saved addresses as a bottom dialog 350 dp tall and reports the chosen one. The
 * addresses arrive as a Serializable argument and are copied into addressList, which the list
 * adapter was built with. The host must be a GoodsDetailActivity, whose lastState field carries
 * the selected position between openings. A tap on a row updates lastState, closes the dialog, and
 * fires "address_selected_success" through eventCenter.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.addition.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.syverio.commonutilslib.UiUtil;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.event.AddressEventBean;
import com.belnovia.belnovia.business.goods.goodsdetail.event.GoodsDetailEventCenter;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送范围列表
 */
public class DistributionRangeDialogFragment extends BaseDialogFragment {
    public ArrayList<MyAddressBean.AddressListBean> addressList = new ArrayList<MyAddressBean.AddressListBean>();
    public DistributionRangeListAdapter adapter;
    public RecyclerView recyclerView;
    public MyAddressBean.AddressListBean selectedAddress;
    /**
     * Never assigned in this class, so whoever shows the dialog must set it before any row is
     * tapped.
     */
    public GoodsDetailEventCenter eventCenter;

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.app_goods_detail_service_distribution_range_dialog;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        recyclerView = contentView.findViewById(R.id.rv_app_goods_detail_service_distribution_range_list);
        TextView close = contentView.findViewById(R.id.tv_app_goods_detail_service_distribution_range_close);
        // The close button and the footer use the same listener class, told apart by the flag: 0
        // for close and 1 for the footer.
        close.setOnClickListener(new DistributionRangeClickListener(this, DEFAULT_FLAG));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new DistributionRangeListAdapter(addressList);
        recyclerView.setAdapter(adapter);
        View foot = LayoutInflater.from(getActivity()).inflate(R.layout.view_distribution_range_list_foot, null);
        adapter.addFooterView(foot);
        foot.setOnClickListener(new DistributionRangeClickListener(this, DEFAULT_FLAG + 1));
        // A negative lastState keeps the adapter's default selection, while 2 selects the third
        // row. The cast throws ClassCastException if the host is another activity.
        if (((GoodsDetailActivity) getActivity()).lastState >= 0) {
            adapter.selectedPosition = (((GoodsDetailActivity) getActivity()).lastState);
        }
        adapter.onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener(){

            @Override
            public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_distribution_range_address_root) {
                    GoodsDetailActivity activity = (GoodsDetailActivity) getActivity();
                    if (activity != null) {
                        activity.lastState = position;
                    }
                    // The selection is stored on the activity first so it outlives this dialog;
                    // notifyDataSetChanged redraws every row so the old highlight is cleared.
                    DistributionRangeDialogFragment.this.adapter.selectedPosition = position;
                    DistributionRangeDialogFragment.this.adapter.notifyDataSetChanged();
                    DistributionRangeDialogFragment.this.selectedAddress = (DistributionRangeDialogFragment.this.addressList.get(position));
                    // The dialog is dismissed before the event fires; selectedAddress was set just
                    // before the dismiss.
                    dismiss();
                    eventCenter.triggerEvent("address_selected_success", new AddressEventBean(DistributionRangeDialogFragment.this.selectedAddress));
                }
            }
        };
    }

    @Override
    public final boolean hasDialogBackground() {
        return true;
    }

    @Override
    public final int getDialogHeight() {
        return UiUtil.dp2px(getActivity(), 350);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The list is cleared and refilled in place rather than replaced, so addressList stays
            // the same object that was passed to the adapter's constructor.
            addressList.clear();
            List<MyAddressBean.AddressListBean> dataList = (List<MyAddressBean.AddressListBean>) getArguments().getSerializable("address_list_bean_list");
            addressList.addAll(dataList);
        }
    }
}
