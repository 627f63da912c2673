/*
 * Shows a read-only device information list with the owner's user name, the IP address from the
 * server's device info, the device id, the time zone and the Wi-Fi signal. The list is built once,
 * when `queryDevInfo` answers. It is built on success and on failure alike, and rows whose data is
 * missing are left out. Tapping the device id row five times within 1.5 seconds opens a mini app
 * page for this device, but only when that feature is enabled and a URL is configured. `onDestroy`
 * releases the business object and the MQTT camera manager created in `onCreate`.
 */
package com.calverex.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.a.l;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.old.panelmore.business.PanelMoreBusiness;
import com.calverex.smart.ipc.old.panelmore.utils.DelegateUtil;
import com.calverex.smart.ipc.panelmore.utils.CubeBizDynamicUtil;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

public class CameraInfoActivity extends BaseListActivity {
    private PanelMoreBusiness mHomeBusiness;
    private DeviceBean mDeviceBean;
    private IThingMqttCameraDeviceManager iThingSmartCamera;

    /**
     * Window in milliseconds, measured from the first tap of a run, within which all five taps
     * must land.
     */
    private static final long MAX_INTERVAL = 1500L;

    /**
     * Time of the first tap in the current run; starts at 0, so the very first tap always begins a
     * fresh run.
     */
    private long firstClickTime = 0;

    private int clickCount = 0;

    /**
     * Counts taps on the device id row and fires on the fifth one. For example, taps at 0, 300,
     * 700, 1100 and 1400 ms open the page on the fifth tap. If the taps start at 0 ms and the next
     * comes at 1600 ms, the count is reset and that later tap starts a new run. Nothing is counted
     * while the mini app is unsupported or its URL is empty.
     */
    private void cubeUsabilityTriggerLogic(){
        String url = CubeBizDynamicUtil.getUsabilityMiniAppUrl();
        if(CubeBizDynamicUtil.supportUsabilityMiniApp() && !TextUtils.isEmpty(url)){
            /*寻找有效的5次点击*/
            long now = System.currentTimeMillis();
            if(now - firstClickTime > MAX_INTERVAL){
                clickCount = 0;
            }
            clickCount++;

            if(clickCount == 1){
                firstClickTime = now;
            }

            if(clickCount == 5){
                // Resetting here makes a sixth quick tap start a new run instead of firing again.
                clickCount = 0;
                // Appends `devId` as a query parameter to the configured URL. `mDeviceBean` is
                // non-null here because the device id row is only added when it is.
                UrlRouter.execute(
                        UrlRouter.makeBuilder(this,"miniApp")
                                .putString("url",
                                        Uri.parse(url)
                                                .buildUpon()
                                                .appendQueryParameter("devId",mDeviceBean.getDevId())
                                                .toString()));
            }
        }
    }

    public static Intent getGotoCameraInfoActivityIntent(String uuid, Context context) {
        // The uuid travels in the intent under the key `extra_camera_uuid`.
        return l.a(context, CameraInfoActivity.class, "extra_camera_uuid", uuid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // May return null; `initList` then skips the device id and time zone rows, so the tap
        // trigger can never be reached.
        mDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId);
        iThingSmartCamera = new MqttIPCCameraDeviceManager(mDevId,this);
        mHomeBusiness = new PanelMoreBusiness();
        // Both callbacks build the list, so the screen is filled even when the query fails. In
        // that case `result` may be null and only the IP row is dropped.
        mHomeBusiness.queryDevInfo(mDevId, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject result, String errorMessage) {
                initList(result);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject result, String errorMessage) {
                initList(result);
            }
        });
    }

    /**
     * Rows are added in a fixed order: spacer, owner, IP, device id, time zone, Wi-Fi.
     */
    private void initList(JSONObject devInfo) {
        ArrayList<IDisplayableItem> fullList = new ArrayList<>();
        fullList.add(new SpaceItem());
        /*userName*/
        if(ThingIPCSdk.getHomeProxy().getUserInstance().getUser() != null) {
            CheckClickItem item1 = DelegateUtil.generateCheckClickItem("", getString(R.string.pps_owner),
                    ThingIPCSdk.getHomeProxy().getUserInstance().getUser().getUsername(), NormaItem.LOCATE.START,
                    CheckClickItem.CHECK_STATUS.NONE,false);
            fullList.add(item1);
        }
        /*ip*/
        if(devInfo != null) {
            String ip = devInfo.getString("ip");
            if (!TextUtils.isEmpty(ip)) {
                CheckClickItem item2 = DelegateUtil.generateCheckClickItem("",
                        getString(R.string.thing_ip_addr), String.valueOf(ip),
                        NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE,false);
                fullList.add(item2);
            }
        }

        /*devId*/
        if(mDeviceBean != null) {
            // This is the only row given the key `devId`, which `onClick` matches to feed the tap
            // counter.
            CheckClickItem item3 = DelegateUtil.generateCheckClickItem("devId",
                    getString(R.string.thing_device_id), mDeviceBean.getDevId(),
                    NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE,true);
            fullList.add(item3);

            /*device clock zone*/
            CheckClickItem item12 = DelegateUtil.generateCheckClickItem("",
                    getString(R.string.thing_panel_device_tz), mDeviceBean.getTimezoneId(),
                    NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE,false);
            fullList.add(item12);
        }

        /*wifi signal*/
        if (iThingSmartCamera != null) {
            // Values of 99 or more hide the row, positive values show as a percentage, and zero or
            // negative values show as dBm. For example, 75 gives "75%", -60 gives "-60dBm" and 0
            // gives "0dBm".
            String signal = String.valueOf(iThingSmartCamera.getWifiSignalValue());
            if (!TextUtils.isEmpty(signal)) {
                try {
                    int wifiSignal = Integer.parseInt(signal);
                    signal = wifiSignal >= 99 ?
                            "" :
                            wifiSignal > 0 ? wifiSignal + "%" : wifiSignal + "dBm";
                    if(!TextUtils.isEmpty(signal)){
                        CheckClickItem item4 = DelegateUtil.generateCheckClickItem("",
                                getString(R.string.thing_wifi_strength), String.valueOf(signal),
                                NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE,false);
                        fullList.add(item4);
                    }
                } catch (NumberFormatException e) {
                    signal = signal + "%";
                    if(!TextUtils.isEmpty(signal)) {
                        CheckClickItem item4 = DelegateUtil.generateCheckClickItem("",
                                getString(R.string.thing_wifi_strength), String.valueOf(signal),
                                NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE,false);
                        fullList.add(item4);
                    }
                }
            }
        }
        updateSettingList(fullList);
    }


    @Override
    public String getActivityTitle() {
        return getString(R.string.thing_equipment_information);
    }

    @Override
    public void onChecked(String key, boolean isChecked) {

    }

    @Override
    public void onSwitched(String key, boolean isChecked) {

    }

    @Override
    public void onClick(String key) {
        if("devId".equals(key)){
            cubeUsabilityTriggerLogic();
        }
    }

    @Override
    public void onDestroy() {
        if (mHomeBusiness != null) {
            mHomeBusiness.onDestroy();
        }
        if(iThingSmartCamera != null){
            iThingSmartCamera.onDestroy();
            iThingSmartCamera = null;
        }
        super.onDestroy();
    }
}
