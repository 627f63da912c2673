/*
 * Timer screen for mesh devices and groups. Right after creation it checks whether the target can
 * be reached; if not, it covers the content below the toolbar with a notice panel. A group id
 * extra selects the group rule in isAllDeviceOnline. Without one, the single device in the
 * inherited mDevId is checked, and SIG mesh devices not on Wi-Fi use the gateway rule in
 * isSigMeshWifiOnline. The panel's help link fetches a FAQ address and opens it through the URL
 * router.
 */
package com.calverex.smart.timer.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.user.api.IThingUserAggregationPlugin;
import com.calverex.smart.android.user.api.IQurryDomainCallback;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.timer.ui.R;
import com.calverex.smart.timer.ui.util.InnerTimerProxy;
import com.calverex.smart.uispecs.component.ProgressUtils;
import com.calverex.smart.utils.ToastUtil;

import java.util.List;

public class MeshAlarmActivity extends NewDpTimerActivity {
    public static final String EXTRA_MESH_ID = "extra_mesh_id";

    private void checkEnableUseAlarm(){
        getIntent().getStringExtra(EXTRA_MESH_ID);
        // 0 is both the default and the "no group" marker, so a missing extra falls through to the
        // single-device check.
        long groupId = getIntent().getLongExtra("extra_group_id",0);
        if(groupId != 0 ){
            if(!isAllDeviceOnline(groupId)){
                showUnableAlarm();
            }
        }else {
        DeviceBean deviceBean = InnerTimerProxy.getDeviceBean(mDevId);
            // A device that is not found in the cache stays offline and gets the panel.
            boolean isOnline = false;
            if(deviceBean != null) {
                isOnline = deviceBean.isCloudOnline();
                if(deviceBean.isSigMesh()){
                    if (!deviceBean.isSigMeshWifi()) {
                        // For such a device, cloud status alone is not enough: its parent gateway
                        // must be online too.
                        isOnline = isSigMeshWifiOnline(deviceBean);
                    }
                }
            }
            if(!isOnline){
                showUnableAlarm();
            }
        }
    }

    /**
     * 设备是否在线
     */
    public boolean isAllDeviceOnline(long groupId) {
        GroupBean groupBean = InnerTimerProxy.getGroupBean(groupId);
        // An unknown group, a missing device list and an empty list all count as offline.
        if (null == groupBean) {
            return false;
        }
        List<DeviceBean> deviceBeans = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupDeviceList(groupBean.getId());
        if (null != deviceBeans && !deviceBeans.isEmpty()) {
            //是Mesh设备
            if (InnerTimerProxy.getSigMeshBean(groupBean.getMeshId()) != null) {
                for (DeviceBean deviceBean : deviceBeans) {
                    if (null != deviceBean) {
                        boolean isOnline = isSigMeshWifiOnline(deviceBean);
                        if(isOnline){
                            return true;
                        }
                    }
                }
                return false;
            } else {
                for (DeviceBean deviceBean : deviceBeans) {
                    if (null != deviceBean && !deviceBean.isCloudOnline()) {
                        return false;
                    }
                }
            }
        } else {
            return false;
        }
        return true;
    }

    public boolean isSigMeshWifiOnline(DeviceBean deviceBean) {
        // Returns false if the parent device is not in the cache, even when the device itself
        // reports cloud online.
        DeviceBean wifiDeviceBean = InnerTimerProxy.getDeviceBean(deviceBean.getParentId());
        return  wifiDeviceBean != null && wifiDeviceBean.isCloudOnline() && deviceBean.isCloudOnline();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because showUnableAlarm looks up views in the activity's
        // layout.
        checkEnableUseAlarm();
    }

    public void showUnableAlarm(){
        View toolbar = findViewById(R.id.action_bar_layout);
        // UNSPECIFIED specs let the toolbar report its natural height before the first layout pass
        // has measured it.
        int w = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        int h =View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        toolbar.measure(w,h);

        int statusbarHeight = 0;

        // The height comes from the platform status bar dimension resource; if that resource is
        // not found, 0 is used.
        int resourceIdStatusbarHeight = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceIdStatusbarHeight > 0) {
            statusbarHeight = getResources().getDimensionPixelSize(resourceIdStatusbarHeight);
        }
        int toolbarHeight = toolbar.getMeasuredHeight();

        ViewGroup contentView =  (ViewGroup) this.findViewById(android.R.id.content);
        View view = View.inflate(this,R.layout.bluemesh_include_unenable_use_alarm,null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        // The panel starts below the status bar and the toolbar, so the toolbar stays usable. For
        // example, 24 px plus 56 px gives a top margin of 80 px.
        params.topMargin = toolbarHeight + statusbarHeight;
        contentView.addView(view,params);
        // swallow clicks so the content underneath the overlay cannot be used
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        TextView thing_mesh_ble_open_help = view.findViewById(R.id.tv_help);
        // The u tags render the text underlined so it reads as a link.
        String text = "<u>"
                + getString(R.string.thing_mesh_ble_open_help)
                + "</u>";
        thing_mesh_ble_open_help.setText(Html.fromHtml(text));
        thing_mesh_ble_open_help.setOnClickListener(v -> {
            ProgressUtils.showLoadingViewFullPage(MeshAlarmActivity.this);
            IThingUserAggregationPlugin plugin = (IThingUserAggregationPlugin) PluginManager.service(IThingUserAggregationPlugin.class);
            if(plugin != null && plugin.getUserDomainManager() != null) {
                // On error the second callback string is shown as a toast; on success the returned
                // string is opened as a URL. Both paths hide the loading view first.
                plugin.getUserDomainManager().queryDomainByBizCodeAndKey("faq", "timer", new IQurryDomainCallback() {
                    public void onError(String s, String s1) {
                        ProgressUtils.hideLoadingViewFullPage();
                        ToastUtil.shortToast(MeshAlarmActivity.this, s1);
                    }

                    public void onSuccess(String s) {
                        ProgressUtils.hideLoadingViewFullPage();
                        Bundle bundle = new Bundle();
                        bundle.putString("Title", MeshAlarmActivity.this.getString(R.string.thing_mesh_ble_user_help_title));
                        UrlRouter.execute(MeshAlarmActivity.this, s);
                    }
                });
            }
        });
    }


}
