/*
 * Handles clicks on child views of the service-device list. A click on the device card builds an
 * H5 URL from the fragment's selected sub-code and the clicked device, then opens it in the web
 * activity.
 */
package com.belnovia.belnovia.business.home.ui;

import android.view.View;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.ServiceDeviceListBean;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

/**
 * 设备服务Adapter 点击事件
 */
class ServiceDeviceChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * 当前Fragment
     */
    public final HomeServiceTabMarketFragment fragment;

    /**
     * Keeps the fragment so that each click can read its selectedSubCode at click time.
     */
    public ServiceDeviceChildClickListener(HomeServiceTabMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // 当前点击的设备
        ServiceDeviceListBean.ServiceDeviceBean serviceDeviceBean  = (ServiceDeviceListBean.ServiceDeviceBean) adapter.q.get(position);
        // 点击设备服务
        if (view.getId() == R.id.cv_service_device) {
            // 拼接URL
            String deviceServiceUrl = H5Path.deviceServiceHomeUrl + "?org_code=" + fragment.selectedSubCode.getOrgCode()
                    + "&tc_dataorgid=" + fragment.selectedSubCode.getTcDataorgid() + "&subs_code="
                    + fragment.selectedSubCode.getSubsCode() + "&device_type=" +  serviceDeviceBean.getDeviceType() + "&pkid=" + serviceDeviceBean.getPkid();

            // 跳转H5页面
            WebActivityJumpProxy.startWebActivity(fragment.getActivity(),deviceServiceUrl);
        }

    }

}
