/*
 * Shows three blocks of network information: the Wi-Fi the device is on with a signal icon, the
 * Wi-Fi the phone is on, and a list of backup Wi-Fi networks. The presenter fills these through
 * the IDeviceNetListView callbacks, and taps on the rows are sent back to it. devSSID and
 * phoneSSID are shared between setDeviceWifiView and setPhoneWifiView, so the phone row is hidden
 * whenever both SSIDs are equal, whichever callback arrives first. Device network info is
 * requested again on every resume, and an offline dialog can close the screen.
 */
package com.calverex.smart.device.net.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.calverex.smart.device.net.ui.R;
import com.calverex.smart.device.net.ui.adapter.BackupAdapter;
import com.calverex.smart.device.net.ui.presenter.DeviceNetListPresenter;
import com.calverex.smart.device.net.ui.view.IDeviceNetListView;
import com.calverex.smart.activator.ui.kit.utils.wifiutil.Wifi;
import com.calverex.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.utils.RecyclerViewUtils;

import java.util.List;

/**
 * 查看设备网络-wifi可用列表
 * 查看设备网络-备用wifi可用
 */
public class DeviceNetListActivity extends BaseActivity implements IDeviceNetListView {

    private TextView tvOther;
    private ImageView ivIntensity;
    /**
     * SSID last reported for the device; setPhoneWifiView compares against it to hide the phone
     * row when both are on the same network.
     */
    private String devSSID;
    private TextView tvStandbyTip;
    private LinearLayout llDevWifiWrapper;
    private RecyclerView recyclerView;
    private BackupAdapter adapter;
    private DeviceNetListPresenter presenter;
    private TextView tvCurrentTip;
    private TextView tvCurrentSSID;
    private TextView tvPhoneSSID;
    private RelativeLayout rlPhoneWrapper;
    private TextView tvCurrentPhoneTip;
    /**
     * SSID last reported for the phone; kept so setDeviceWifiView can reapply the phone row after
     * the device SSID changes.
     */
    private String phoneSSID;
    private RelativeLayout rlOther;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.net_pool_activity_net_info);
        initToolbar();
        // Views are bound before the presenter is built and initData runs, because
        // setBackupWifiView and the other view callbacks write straight into these fields.
        initView();
        initPresenter();
        initClick();
        initData();
        Wifi.INSTANCE.init(getApplication());
    }

    private void initData() {
        presenter.initData();
    }

    private void initPresenter() {
        presenter = new DeviceNetListPresenter(this, this, getIntent());
    }

    private void initClick() {
        // Both rows forward the tap to the presenter when one exists, and report the click to the
        // Sensors Data auto-track helper in every case.
        rlOther.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.clickOther();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        rlPhoneWrapper.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.clickPhoneCurrentNet();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Device network info is requested on every resume, not only at creation, so the blocks
        // refresh when the user returns to this screen.
        if (presenter != null) {
            presenter.getDeviceNetInfo();
        }
    }

    @Override
    public void setBackupWifiView(List<BackupWifiBean> wifiBeans) {
        // A null or empty list hides only the backup header; the list itself, null included, is
        // still handed to the adapter unchanged.
        if (wifiBeans == null || wifiBeans.size() == 0) {
            tvStandbyTip.setVisibility(View.GONE);
        }else {
            tvStandbyTip.setVisibility(View.VISIBLE);
        }
        adapter.setData(wifiBeans);
    }

    @Override
    public void setPhoneWifiView(String SSID) {
        // The SSID is stored before any check so a later setDeviceWifiView call can reapply it.
        // There are three outcomes: an empty SSID hides only the tip and leaves the row's
        // visibility as it was; an SSID equal to the device SSID hides both row and tip; any other
        // SSID is written into the row and shows both. For example, phone "Home" with device
        // "Home" hides the row, and phone "Home" with device "Office" shows it.
        phoneSSID = SSID;
        if (TextUtils.isEmpty(SSID)) {
            tvCurrentPhoneTip.setVisibility(View.GONE);
        } else if (TextUtils.equals(SSID, devSSID)){
            hiddenCurrentPhoneWifi();
        } else {
            tvPhoneSSID.setText(SSID);
            rlPhoneWrapper.setVisibility(View.VISIBLE);
            tvCurrentPhoneTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDeviceWifiView(String SSID, int strength) {
        devSSID = SSID;
        // A non-empty SSID shows the tip, the device block and the signal icon; an empty one hides
        // all three and leaves the old SSID text in place.
        if (!TextUtils.isEmpty(SSID)) {
            tvCurrentTip.setVisibility(View.VISIBLE);
            llDevWifiWrapper.setVisibility(View.VISIBLE);
            ivIntensity.setVisibility(View.VISIBLE);
            tvCurrentSSID.setText(SSID);
            setWifiIntensity(strength);
            // This hides the phone row at once on a match. The re-run of setPhoneWifiView below
            // reaches the same result.
            if (TextUtils.equals(SSID, phoneSSID)) {
                hiddenCurrentPhoneWifi();
            }
        } else {
            tvCurrentTip.setVisibility(View.GONE);
            llDevWifiWrapper.setVisibility(View.GONE);
            ivIntensity.setVisibility(View.GONE);
        }
        // A known phone SSID is passed through setPhoneWifiView again. The phone row then
        // reappears if the device moved to a different network, or hides if the two now match.
        if (!TextUtils.isEmpty(phoneSSID)) {
            setPhoneWifiView(phoneSSID);
        }
    }

    private void hiddenCurrentPhoneWifi() {
        rlPhoneWrapper.setVisibility(View.GONE);
        tvCurrentPhoneTip.setVisibility(View.GONE);
    }

    @Override
    public String getPageName() {
        return DeviceNetListActivity.class.getName();
    }

    private void setWifiIntensity(int rssi) {
        // The icon set follows the theme: light variants when colour B6 is light, dark ones
        // otherwise. RSSI thresholds are above -50 for level 3, below -80 for level 1, and -80 to
        // -50 inclusive for level 2. Every int falls in exactly one band; for example -49 gives
        // level 3, -50 and -65 give level 2, and -81 gives level 1.
        if (ThingTheme.INSTANCE.isLightColor(ThingTheme.INSTANCE.getB6())) {
            if (rssi > -50) {
                ivIntensity.setImageResource(R.drawable.net_pool_wifi_light_3);
            } else if (rssi < -80) {
                ivIntensity.setImageResource(R.drawable.net_pool_wifi_light_1);
            } else if (rssi >= -80 && rssi <= -50) {
                ivIntensity.setImageResource(R.drawable.net_pool_wifi_light_2);
            }
        }else {
            if (rssi > -50) {
                ivIntensity.setImageResource(R.drawable.net_pool_wifi_dark_3);
            } else if (rssi < -80) {
                ivIntensity.setImageResource(R.drawable.net_pool_wifi_dark_1);
            } else if (rssi >= -80 && rssi <= -50) {
                ivIntensity.setImageResource(R.drawable.net_pool_wifi_dark_2);
            }
        }
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.thing_net_pool_device_net_name));
        setDisplayHomeAsUpEnabled();
        hideTitleBarLine();
    }

    private void initView() {
        tvCurrentTip = findViewById(R.id.tv_current_tip);
        tvStandbyTip = findViewById(R.id.tv_standby_tip);
        tvOther = findViewById(R.id.tv_content);
        tvCurrentSSID = findViewById(R.id.tv_current_ssid);
        tvPhoneSSID = findViewById(R.id.tv_phone_wifi);
        tvCurrentPhoneTip = findViewById(R.id.tv_current_phone_tip);
        rlPhoneWrapper = findViewById(R.id.rl_phone_wifi_wrapper);
        rlOther = findViewById(R.id.rl_other);
        llDevWifiWrapper = findViewById(R.id.ll_dev_current_wifi_wrapper);
        ivIntensity = findViewById(R.id.iv_intensity);
        recyclerView = findViewById(R.id.rv_recycler_device_standby_net);
        RecyclerViewUtils.initRecycler(recyclerView);
        adapter = new BackupAdapter();
        // A tap on a backup row asks the presenter to switch the device to that network.
        adapter.setOnClickItemListener(new BackupAdapter.OnClickItemListener() {
            @Override
            public void clickItem(final BackupWifiBean wifiBean) {
                if (presenter != null) {
                    presenter.switchToBackupWifi(wifiBean);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showOfflineDialog() {
        // The dialog has an empty title and empty cancel text. Only confirm, labelled with the
        // back string, finishes this activity, while cancel does nothing beyond returning true.
        FamilyDialogUtils.showConfirmAndCancelDialog(this, "",
                getString(R.string.thing_net_pool_offine_tip),
                getString(R.string.thing_net_pool_back),
                "", false, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object dialog) {
                        return true;
                    }

                    @Override
                    public boolean onConfirm(Object dialog) {
                        finish();
                        return true;
                    }
                });
    }
}
