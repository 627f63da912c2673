/*
 * A store list page, routed at "/view/storesList", that lists stores for one goods item as
 * province rows and store rows. reloadData wires the view model, the address selector and the
 * list, sends storesResult into the adapter, and runs the first load. Picking a region in the
 * address picker sets the province, city and district ids and loads again. Each load sends the
 * goods id with quantity 1 and the current region ids.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.ui;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calverex.smart.scene.condition.weather.detail.IndexedClickCallback;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.api.StoreListForm;
import com.belnovia.belnovia.business.order.confirmorder.viewmodel.OrderConfirmViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.widget.addresspicker.dialogfragment.StoreAddressPickerDialogFragment;

import java.util.ArrayList;

import unnamed.CallbackDispatcher;

/**
 * 门店列表页面
 */
@Route(path = "/view/storesList")
public class StoresListActivity extends AppBaseActivity {
    /**
     * Filled from the "key_goods_id" extra by StoresListActivity$$ARouter$$Autowired.
     */
    @Autowired(name = "key_goods_id")
    public long goodsId;

    public static final int DEFAULT_VALUE8 = 0;

    public OrderConfirmViewModel viewModel;
    public RecyclerView recyclerView;
    public StoresListAdapter adapter;
    public ArrayList addressList;

    /**
     * The region ids start at 0 and are set only by the address picker listener, so the first load
     * sends zeros.
     */
    public long provinceId;
    public long cityId;
    public long districtId;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_stores_list;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_stores_list;
    }

    @Override
    public final void reloadData() {
        viewModel = new ViewModelProvider(this).get(OrderConfirmViewModel.class);

        View consSelectAddress = findViewById(R.id.cons_select_address);
        TextView tvAddress = findViewById(R.id.tv_address);
        consSelectAddress.setOnClickListener(new IndexedClickCallback(this, tvAddress, 28));

        recyclerView = findViewById(R.id.rv_stores_list);
        // The adapter starts with an empty list, and results replace it through setNewData. The
        // empty-page layout shows while there are no rows.
        addressList = new ArrayList<>();
        adapter = new StoresListAdapter(addressList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.app_stores_empty_page, recyclerView);

        // Map button taps on store rows are handled by StoresListActivity$3.
        adapter.onItemChildClickListener = new StoresListActivity$3();

        // Results reach the adapter through StoresListActivity$1, which is tied to this activity's
        // lifecycle.
        viewModel.storesResult.observe(this, new StoresListActivity$1(this));

        loadData();
    }

    public final void loadData() {
        // A new form is built on every call from the current goodsId and region fields.
        StoreListForm form = new StoreListForm();
        ArrayList<StoreListForm.GoodsListBean> list = new ArrayList<>();
        StoreListForm.GoodsListBean bean = new StoreListForm.GoodsListBean();
        bean.setShopGoodsId(goodsId);
        bean.setQty(1);
        list.add(bean);
        form.setGoodsList(list);

        form.setCity(cityId);
        form.setDistrict(districtId);
        form.setProvince(provinceId);
        viewModel.loadStoreList(form, new CallbackDispatcher(this, 5));
    }

    /**
     * Shows a province, city and district picker whose choice is handled by StoresListActivity$2.
     * That listener updates tvAddress and reloads the list.
     */
    public static void showAddressPicker(StoresListActivity context, TextView tvAddress) {
        StoreAddressPickerDialogFragment.Builder builder = new StoreAddressPickerDialogFragment.Builder();
        builder.showType = StoreAddressPickerDialogFragment.ShowType.PRO_CITY_DIS;
        StoreAddressPickerDialogFragment addressPickerDialogFragment = new StoreAddressPickerDialogFragment(builder);
        addressPickerDialogFragment.listener = new StoresListActivity$2(context, tvAddress);
        addressPickerDialogFragment.show(context.getSupportFragmentManager(), "121");
    }
}
