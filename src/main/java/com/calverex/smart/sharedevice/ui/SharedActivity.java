package com.calverex.smart.sharedevice.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.utils.DeviceShareDataHelper;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/** The devices others shared with the user in the current home (routes friend, thingsh_receive_share). */
public class SharedActivity extends BaseActivity {

    private static final String TAG = "SharedActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharedevice_activity_shared);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.thing_sharedevice_received_shares);
        List<String> names = new ArrayList<>();
        HomeBean home = ThingHomeSdk.getDataInstance().getHomeBean(DeviceShareDataHelper.getCurrentRelationId());
        if (home != null && home.getSharedDeviceList() != null) {
            for (DeviceBean device : home.getSharedDeviceList()) {
                names.add(device.getName());
            }
        }
        ListView list = findViewById(R.id.lv_shared_devices);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
