/*
 * Shows the user's bound smart-scale devices and reloads them from SmartScaleViewModel each time
 * the screen resumes. The observer toggles an empty tip and feeds the list to DeviceListAdapter in
 * edit mode. Tapping a row routes to /view/smartScaleHome with that device as the "device"
 * parcelable.
 */
package com.belnovia.belnovia.business.smartscale;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.smartscale.model.DeviceBean;
import com.belnovia.belnovia.business.smartscale.viewmodel.SmartScaleViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

@Route(path = "/view/myHardWareList")
public class MySmartScaleListActivity extends AppBaseActivity {

    public SmartScaleViewModel viewModel;
    public DeviceListAdapter adapter;
    public View emptyTipLayout;
    public RecyclerView recyclerView;

    @Override
    public final void reloadData() {
        viewModel = new ViewModelProvider(this).get(SmartScaleViewModel.class);
        findViewById(R.id.tv_smart_add).setOnClickListener(com.calverex.smart.device.net.ui.view.ViewClickDispatcher.clickHandler29);
        emptyTipLayout = findViewById(R.id.ll_tip_layout);
        recyclerView = findViewById(R.id.rv_device_list);
        adapter = new DeviceListAdapter();
        // With editMode true, every row shows its arrow and hides the add label.
        adapter.editMode = true;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.A(R.layout.app_my_device_list_empty_page, (ViewGroup) recyclerView.getParent());
        adapter.f = (adapter, position) -> {
            DeviceBean item = (DeviceBean) adapter.q.get(position);
            ARouter.getInstance().build("/view/smartScaleHome")
                    .withParcelable("device",item).navigation();
        };
        viewModel.deviceList.observe(this, deviceBeans -> {
            // The tip is visible for a null or empty list, and the list, null included, still goes
            // to setNewData.
            int visible = deviceBeans == null || deviceBeans.size() == 0 ? View.VISIBLE : View.GONE;
            emptyTipLayout.setVisibility(visible);
            adapter.setNewData(deviceBeans);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewModel is assigned in reloadData, so reloadData must have run before this call.
        viewModel.loadDeviceList();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_my_smart_scale_list;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_smart_list;
    }
}
