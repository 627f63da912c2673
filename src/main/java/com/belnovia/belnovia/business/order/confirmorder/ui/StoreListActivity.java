/*
 * Store selection screen reached at /view/storeList. createBinding inflates the layout and checks
 * that the required views exist. reloadData sets up the view model, adapter and click listeners,
 * and parses the three JSON extras. It then starts one store load: by the region of a saved
 * selection, by the region of a default address, or near the stored location. Both load methods
 * show a loading state and send a StoreListForm carrying goodsList. The storeListResult observer
 * hides the loading state, derives selectState and the default flags from selectedStore and
 * defaultStore, fills the adapter and updates the header icon. A null result offers a retry
 * instead.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.api.StoreListForm;
import com.belnovia.belnovia.business.order.confirmorder.model.StoreListBean;
import com.belnovia.belnovia.business.order.confirmorder.viewmodel.OrderConfirmViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.AppStoreListActivityBinding;

import java.util.List;

/**
 * 描述：页面-到店列表页
 */
@Route(path = "/view/storeList")
public class StoreListActivity extends AppBaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public OrderConfirmViewModel viewModel;

    public StoreListAdapter storeListAdapter;

    /**
     * Drives the header icon through updateSelectIcon: 0 shows the unselected glyph and any other
     * value the selected one. Results change it only when a listed store matches selectedStore or
     * a selected defaultStore.
     */
    public int selectState = 0;

    /**
     * Parsed from orderGoodsId in reloadData and sent with every store request; it stays null when
     * that extra is empty.
     */
    public List<StoreListForm.GoodsListBean> goodsList;

    /**
     * JSON of one StoreListBean.ListBean; when it parses, it becomes selectedStore and takes
     * priority over defaultAddressInfo.
     */
    @Autowired(name = "store_select_info")
    public String storeSelectInfo;

    /**
     * JSON of one StoreListBean.ListBean parsed into defaultStore. It is only read when
     * storeSelectInfo is empty or does not parse.
     */
    @Autowired(name = "default_address_info")
    public String defaultAddressInfo;

    @Autowired(name = "order_goods_id")
    public String orderGoodsId;

    /**
     * List from the latest result that had one; the same list is handed to the adapter.
     */
    public List<StoreListBean.ListBean> storeList;

    /**
     * Starts as the parsed storeSelectInfo. A result can replace it with the list entry matching a
     * selected defaultStore.
     */
    public StoreListBean.ListBean selectedStore;

    /**
     * Stays null whenever storeSelectInfo parsed, because that branch never reads
     * defaultAddressInfo.
     */
    public StoreListBean.ListBean defaultStore;

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_store_list;
    }

    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated without a parent; the method returns a binding that wraps it.
        View view = getLayoutInflater().inflate(R.layout.app_store_list_activity, null, false);
        // 逐个检查必需的子控件，缺失时抛出异常
        int missingId = R.id.btn_store_list_confirm;
        SuperButton confirmButton = ViewBindings.findChildViewById(view, R.id.btn_store_list_confirm);
        if (confirmButton != null) {
            missingId = R.id.cl_store_list_address;
            ConstraintLayout addressLayout = ViewBindings.findChildViewById(view, R.id.cl_store_list_address);
            if (addressLayout != null) {
                missingId = R.id.icon_store_list_select;
                IconFontTextView selectIcon = ViewBindings.findChildViewById(view, R.id.icon_store_list_select);
                if (selectIcon != null) {
                    missingId = R.id.ll_store_list_no_data;
                    LinearLayoutCompat noDataLayout = ViewBindings.findChildViewById(view, R.id.ll_store_list_no_data);
                    if (noDataLayout != null) {
                        missingId = R.id.rv_store_list_recycler;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rv_store_list_recycler);
                        if (recyclerView != null) {
                            missingId = R.id.tv_store_list_address;
                            AppCompatTextView addressText = ViewBindings.findChildViewById(view, R.id.tv_store_list_address);
                            if (addressText != null) {
                                missingId = R.id.tv_store_list_agree;
                                if (ViewBindings.findChildViewById(view, R.id.tv_store_list_agree) != null) {
                                    missingId = R.id.tv_store_list_local;
                                    if (ViewBindings.findChildViewById(view, R.id.tv_store_list_local) != null) {
                                        missingId = R.id.tv_store_list_right;
                                        if (ViewBindings.findChildViewById(view, R.id.tv_store_list_right) != null) {
                                            missingId = R.id.tv_store_list_rule;
                                            AppCompatTextView ruleText = ViewBindings.findChildViewById(view, R.id.tv_store_list_rule);
                                            if (ruleText != null) {
                                                // The root is cast to RelativeLayout, so the
                                                // layout's root element has to be one.
                                                return new AppStoreListActivityBinding((RelativeLayout) view, confirmButton,
                                                        addressLayout, selectIcon, noDataLayout, recyclerView, addressText, ruleText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The numeric id is turned into its resource name so the exception message names the view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Asks whether to load the stores again after a load came back without a result; confirming
     * runs retry.
     */
    public final void showCommonRetry(Runnable retry) {
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance("门店加载失败，是否重试？", "取消");
        // Only the confirm handler is set; it runs retry each time confirm is clicked.
        dialog.onConfirmClickListener = new ConfirmDialogListener() {
            @Override
            public void onConfirmClick() {
                retry.run();
            }
        };
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public final int getLayoutId() {
        // Returns 0; this screen's layout is inflated in createBinding.
        return 0;
    }

    /**
     * The first load is chosen in this order. A storeSelectInfo that parses loads its region.
     * Otherwise a defaultAddressInfo that parses loads its region. Otherwise the location-based
     * load runs, which also happens when a non-empty string fails to parse.
     */
    @Override
    public final void reloadData() {
        //viewModel
        viewModel = new ViewModelProvider(this).get(OrderConfirmViewModel.class);
        ((AppStoreListActivityBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((AppStoreListActivityBinding) binding).recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        storeListAdapter = new StoreListAdapter();
        ((AppStoreListActivityBinding) binding).recyclerView.setAdapter(storeListAdapter);
        storeListAdapter.g = new StoreListEventListener(this,1);

        ((AppStoreListActivityBinding) binding).constraintLayout.setOnClickListener(new StoreListClickListener(this,0));

        ((AppStoreListActivityBinding) binding).textView2.setOnClickListener(new StoreListClickListener(this,1));

        // selectState is still 0 at this point, so the header first shows the unselected glyph.
        updateSelectIcon(selectState);

        ((AppStoreListActivityBinding) binding).iconFontTextView.setOnClickListener(new StoreListClickListener(this,2));

        ((AppStoreListActivityBinding) binding).appOrangeButton.setOnClickListener(new StoreListClickListener(this,3));

        // TextUtils.isEmpty treats null as empty, so a missing extra skips parsing and goodsList
        // stays null.
        if (!TextUtils.isEmpty(orderGoodsId)) {
            goodsList = JsonUtil.parseArray(orderGoodsId, StoreListForm.GoodsListBean.class);
        }

        if (!TextUtils.isEmpty(storeSelectInfo)) {
            selectedStore = JsonUtil.parseObject(storeSelectInfo, StoreListBean.ListBean.class);
            if (selectedStore != null) {
                //设置默认选中地址
                ((AppStoreListActivityBinding) binding).textView.setText(selectedStore.getProvinceStr() + selectedStore.getCityStr() + selectedStore.getDistrictStr());
                //请求到店列表逻辑
                loadStoresByRegion(selectedStore.getProvince(), selectedStore.getCity(), selectedStore.getDistrict());
            } else {
                if (!TextUtils.isEmpty(defaultAddressInfo)) {
                    defaultStore = JsonUtil.parseObject(defaultAddressInfo, StoreListBean.ListBean.class);
                    if (defaultStore != null) {
                        //设置默认选中地址
                        ((AppStoreListActivityBinding) binding).textView.setText(defaultStore.getProvinceStr() + defaultStore.getCityStr() + defaultStore.getDistrictStr());
                        //请求到店列表逻辑
                        loadStoresByRegion(defaultStore.getProvince(), defaultStore.getCity(), defaultStore.getDistrict());
                    } else {
                        loadNearbyStores();
                    }
                } else {
                    //请求到店列表逻辑
                    loadNearbyStores();
                }
            }
        } else {
            if (!TextUtils.isEmpty(defaultAddressInfo)) {
                defaultStore = JsonUtil.parseObject(defaultAddressInfo, StoreListBean.ListBean.class);
                if (defaultStore != null) {
                    //设置默认选中地址
                    ((AppStoreListActivityBinding) binding).textView.setText(defaultStore.getProvinceStr() + defaultStore.getCityStr() + defaultStore.getDistrictStr());
                    //请求到店列表逻辑
                    loadStoresByRegion(defaultStore.getProvince(), defaultStore.getCity(), defaultStore.getDistrict());
                } else {
                    loadNearbyStores();
                }
            } else {
                //请求到店列表逻辑
                loadNearbyStores();
            }
        }

        // Registered after the first request has started; a LiveData observer still receives the
        // value held when it becomes active. Each call to reloadData adds another observer.
        viewModel.storeListResult.observe(this, resultData -> {
            // Each load method shows the loading state, so every delivered result hides it, even a
            // null one.
            hideCommonLoading();
            if (resultData != null) {
                if (resultData.getList() != null) {
                    storeList = resultData.getList();
                    //请求回来之后，先判断selectStore是不是为空，若不为空，则将selectStore设置为选中状态
                    if (selectedStore != null && storeList != null && storeList.size() > 0) {
                        for (int i = 0; i < storeList.size(); i++) {
                            if (selectedStore.getShopCode().equals(storeList.get(i).getShopCode())) {
                                selectState = storeList.get(i).getSelected();
                            }
                        }
                    } else if (defaultStore != null && storeList != null && storeList.size() > 0) {
                        for (int i = 0; i < storeList.size(); i++) {
                            // A default store only counts when its getSelected() is 1. Its list
                            // entry is then marked selected and becomes selectedStore, so later
                            // code treats it like a user selection.
                            if (defaultStore.getShopCode().equals(storeList.get(i).getShopCode()) && defaultStore.getSelected() == 1) {
                                selectState = 1;
                                storeList.get(i).setSelected(1);
                                selectedStore = storeList.get(i);
                            }
                        }
                    }
                    //全部设置为普通状态
                    if (storeList != null) {
                        // With defaultStore null, no flags are written and each item keeps the
                        // flag it arrived with. Otherwise, entries whose shop code matches a
                        // selected defaultStore get 1 and all others get 0.
                        for (int i = 0; i < storeList.size(); i++) {
                            if (defaultStore != null) {
                                if (defaultStore.getShopCode().equals(storeList.get(i).getShopCode()) && defaultStore.getSelected() == 1) {
                                    storeList.get(i).setDefaultFlag(1);
                                } else {
                                    storeList.get(i).setDefaultFlag(0);
                                }
                            }
                        }
                        storeListAdapter.setNewData(storeList);
                    }
                } else {
                    // A result without a list clears the rows already shown instead of keeping
                    // them.
                    storeListAdapter.getData().clear();
                    storeListAdapter.notifyDataSetChanged();
                }
                // Runs for both branches; after a clear, selectState still holds its earlier
                // value.
                updateSelectIcon(selectState);
            } else {
                // The retry always runs the location-based load, even when the failed request was
                // by region.
                showCommonRetry(this::loadNearbyStores);
            }
        });
    }

    /**
     * 根据定位加载店铺列表
     */
    public final void loadNearbyStores() {
        StoreListForm form = new StoreListForm();
        form.setGoodsList(goodsList);
        // Reads the last stored location object. When none is stored, the request goes out without
        // lat and lng and the address text is left as it was.
        BDLocation bdLocation = SharedPreferencesHelper.getInstance(this).getObject("sp_key_get_baidu_location", BDLocation.class);
        if (null != bdLocation) {
            // Coordinates are sent as text from String.valueOf; for example 31.5 becomes "31.5".
            form.setLat(String.valueOf(bdLocation.getLatitude()));
            form.setLng(String.valueOf(bdLocation.getLongitude()));
            ((AppStoreListActivityBinding) binding).textView.setText(bdLocation.getProvince() + bdLocation.getCity() + bdLocation.getDistrict());
        }
        showCommonLoading();
        viewModel.loadStoreList(form, new StoreListEventListener(this, 2));
    }

    /**
     * 加载省市区相应的店铺列表
     */
    public final void loadStoresByRegion(long province, long city, long district) {
        // Sends only the region ids and goodsList, with no coordinates. Both reloadData and the
        // region-picker listener call it.
        StoreListForm form = new StoreListForm();
        form.setGoodsList(goodsList);
        form.setProvince(province);
        form.setCity(city);
        form.setDistrict(district);
        showCommonLoading();
        viewModel.loadStoreList(form, new StoreListEventListener(this, 0));
    }

    /**
     * Any value other than 0, for example 1 or 2, shows the solid select glyph in color_ffa812;
     * only 0 shows the unselected glyph in color_999999.
     */
    public final void updateSelectIcon(int selectState) {
        if (selectState == 0) {
            ((AppStoreListActivityBinding) binding).iconFontTextView.setText(getString(R.string.icon_font_unselect));
            ((AppStoreListActivityBinding) binding).iconFontTextView.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        } else {
            ((AppStoreListActivityBinding) binding).iconFontTextView.setText(getString(R.string.icon_font_select_solid));
            ((AppStoreListActivityBinding) binding).iconFontTextView.setTextColor(ContextCompat.getColor(this, R.color.color_ffa812));
        }
    }

}
