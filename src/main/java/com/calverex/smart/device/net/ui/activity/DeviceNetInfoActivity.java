package com.calverex.smart.device.net.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.device.net.ui.R;
import com.calverex.smart.device.net.ui.business.DeviceNetInfoBusiness;
import com.calverex.smart.device.net.ui.view.NetPoolInstructionsDialog;
import com.calverex.stencil.base.activity.BaseActivity;

/**
 * The device's network page (route "DeviceNetInfo", opened from the device settings' network cell
 * with the device id under "devId"): the Wi-Fi the device is on, its signal and its IP address, as
 * the device last reported them. Read again each time the page comes back to the front. Its rows
 * open the device's network list (to move it to another network), its standby networks, and what
 * standby networks are for.
 */
public class DeviceNetInfoActivity extends BaseActivity {

    private static final String KEY_ID = "devId";

    private final DeviceNetInfoBusiness business = new DeviceNetInfoBusiness();
    private String devId;
    private TextView tvCurrentSSID;
    private TextView tvSignal;
    private TextView tvIp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.net_pool_activity_device_net_info);
        initToolbar();
        devId = getIntent().getStringExtra(KEY_ID);
        tvCurrentSSID = findViewById(R.id.tv_current_ssid);
        tvSignal = findViewById(R.id.tv_signal);
        tvIp = findViewById(R.id.tv_ip);
        findViewById(R.id.rl_device_net_list).setOnClickListener(new DeviceNetInfoClickListener(this, 0));
        findViewById(R.id.rl_device_net_standby).setOnClickListener(new DeviceNetInfoClickListener(this, 1));
        findViewById(R.id.tv_net_instructions).setOnClickListener(new DeviceNetInfoClickListener(this, 2));
    }

    /** The device's network list. */
    public static void dispatchFirstClick(DeviceNetInfoActivity activity, View view) {
        activity.startActivity(new Intent(activity, DeviceNetListActivity.class).putExtra(KEY_ID, activity.devId));
    }

    /** The device's standby networks. */
    public static void dispatchSecondClick(DeviceNetInfoActivity activity, View view) {
        activity.startActivity(new Intent(activity, StandbyNetActivity.class).putExtra(KEY_ID, activity.devId));
    }

    /** What standby networks are for. */
    public static void dispatchDefaultClick(DeviceNetInfoActivity activity, View view) {
        new NetPoolInstructionsDialog(activity).show();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.thing_net_pool_device_net_name));
        setDisplayHomeAsUpEnabled();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(devId)) {
            return;
        }
        business.getDeviceNetInfo(devId, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                if (isFinishing()) return;
                Toast.makeText(DeviceNetInfoActivity.this, bizResponse == null ? apiName : bizResponse.getErrorMsg(),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject info, String apiName) {
                if (isFinishing() || info == null) return;
                tvCurrentSSID.setText(info.getString("ssid"));
                int rssi = info.getIntValue("signal");
                tvSignal.setText(getString(signalLevel(rssi)) + " (" + rssi + " dBm)");
                tvIp.setText(info.getString("ip"));
            }
        });
    }

    /** The same steps as the network list's bars: above -50 strong, below -80 weak, else medium. */
    private static int signalLevel(int rssi) {
        if (rssi > -50) {
            return R.string.thing_signal_strong;
        } else if (rssi < -80) {
            return R.string.thing_signal_weak;
        }
        return R.string.thing_signal_medium;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        business.onDestroy();
    }

    @Override
    public String getPageName() {
        return DeviceNetInfoActivity.class.getName();
    }
}
