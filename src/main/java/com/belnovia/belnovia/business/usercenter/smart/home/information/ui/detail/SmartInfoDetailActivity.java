/*
 * Shows a device's detail page. reloadData displays the alias from the routed deviceInfo and wires
 * the name row and the unbind view to DeviceDetailClickListener with modes 0 and 1. It also wires
 * the open view to a shared route listener and observes "smart_home_device_load" events through a
 * ResultObserver.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.ui.detail;

import android.view.LayoutInflater;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.smartscale.SharedRouteClickListener;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.ResultObserver;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivitySmartHomeInfoDetailBinding;

/**
 * 智能家居设备详情页面
 */
@Route(path = "/view/smartHomeDetail")
public class SmartInfoDetailActivity extends AppBaseActivity<ActivitySmartHomeInfoDetailBinding> {
    public static final int DEFAULT_FLAG = 0;

    @Autowired(name = "smart_home_device_info")
    public UserDeviceInforBean.UserDevicesBean deviceInfo;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_smart_home_info_detail;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_smart_home;
    }

    @Override
    public final ActivitySmartHomeInfoDetailBinding createBinding() {
        return ActivitySmartHomeInfoDetailBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public final void reloadData() {
        binding.nameLayout.setOnClickListener(new DeviceDetailClickListener(this, DEFAULT_FLAG));
        // deviceInfo must be non-null here, so the page needs the smart_home_device_info extra
        // when it is opened.
        binding.nameText.setText(deviceInfo.getAlias());
        binding.unbindView.setOnClickListener(new DeviceDetailClickListener(this, 1));
        binding.openView.setOnClickListener(SharedRouteClickListener.DETAIL_OPEN_SMART_ACCOUNTS);
        // The observation is tied to this activity's lifecycle, so events stop once the page is
        // destroyed and no manual removal is needed.
        LiveEventBus.get("smart_home_device_load", UserDeviceInforBean.UserDevicesBean.class)
                .observe(this, new ResultObserver(this, 20));
    }
}
