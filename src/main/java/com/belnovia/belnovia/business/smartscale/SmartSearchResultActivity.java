/*
 * Lists nearby scales found by the QN Bluetooth SDK and lets the user pick one to add. reloadData
 * builds the list and its add-button handler, then calls init to install the discovery listener
 * and set the SDK config flag. Only after that does it start discovery, so found devices reach the
 * listener. The listener fills the adapter's data and stops discovery at a find, onPause stops
 * discovery too, and onDestroy removes the listener. Adding serializes the chosen device to a hex
 * string, saves it in shared preferences under "deviceString16" and closes the screen.
 */
package com.belnovia.belnovia.business.smartscale;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.qn.device.listener.QNBleDeviceDiscoveryListener;
import com.qn.device.listener.QNResultCallback;
import com.qn.device.out.QNBleApi;
import com.qn.device.out.QNBleDevice;
import com.qn.device.out.QNConfig;

import app.sdk.config.ConfigHolder;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.io.IOException;

/**
 * 智能体重秤搜索附近页
 */
@Route(path = "/view/smartSearchResult")
public class SmartSearchResultActivity extends AppBaseActivity {

    public static final int DEFAULT_ZERO = 0;

    public RecyclerView recyclerView;
    public DeviceListAdapter deviceAdapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_smart_search_result;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_smart_near;
    }

    @Override
    public final void reloadData() {
        recyclerView = findViewById(R.id.rv_device_list);
        deviceAdapter = new DeviceListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(deviceAdapter);
        deviceAdapter.mOnItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the add button react. position indexes the adapter's own data list,
                // which holds the QNBleDevice entries added by the listener.
                if(view.getId()==R.id.tv_device_add){
                    QNBleDevice device = (QNBleDevice) adapter.mData.get(position);
                    try {
                        // The device is written under the cache directory, and the returned hex
                        // string is what gets saved. On IOException nothing is saved, but the
                        // toast and finish still follow.
                        String string16 = SerializeTool.serializeToHexFile(device, getCacheDir().getAbsolutePath());
                        SharedPreferencesHelper.getInstance(SmartSearchResultActivity.this).putString("deviceString16", string16);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    showToast("添加成功");
                    finish();
                }
            }
        };

        init();
        // The loading indicator shown here stays visible until the discovery listener below
        // hides it on a found device, a scan error or a timeout.
        showCommonLoading();
        QNBleApi.getInstance(this).startBleDeviceDiscovery(new QNResultCallback() {
            @Override
            public void onComplete() {

            }
        });
    }

    public final void init() {
        //可发现设备的回调
        QNBleApi.getInstance(this).setBleDeviceDiscoveryListener(new QNBleDeviceDiscoveryListener() {
            @Override
            public void onDeviceFound(QNBleDevice device) {
                hideCommonLoading();
                // Each found device is appended, and notifyDataSetChanged redraws the whole list.
                deviceAdapter.mData.add(device);
                deviceAdapter.notifyDataSetChanged();
                //发现设备后停止搜索
                QNBleApi.getInstance(SmartSearchResultActivity.this).stopBleDeviceDiscovery(new QNResultCallback() {
                    @Override
                    public void onComplete() {

                    }
                });
            }
            @Override
            public void onScanStart() {
            }
            @Override
            public void onScanStop() {
            }
            @Override
            public void onScanError() {
                hideCommonLoading();
            }
            @Override
            public void onScanTimeout() {
                hideCommonLoading();
            }
            @Override
            public void onBluetoothOff() {
            }
        });
        //修改SDK全局配置，未初始化时作用于新的配置对象
        QNConfig config = ConfigHolder.getInstance().config;
        (config == null ? new QNConfig() : config).enabled = true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        //返回时关闭设备的搜索
        QNBleApi.getInstance(this).stopBleDeviceDiscovery(new QNResultCallback() {
            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onDestroy() {
        // The listener is cleared before super.onDestroy so the SDK stops calling back into this
        // screen.
        QNBleApi.getInstance(this).setBleDeviceDiscoveryListener(null);
        super.onDestroy();
    }
}
