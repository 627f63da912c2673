/*
 * Handles clicks on child views in a service-device list row: it casts the adapter's data item at
 * the clicked position to a service-device bean and acts only when the clicked view is the device
 * card.
 */
package com.belnovia.belnovia.business.home.ui;

import android.view.View;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.ServiceDeviceListBean;

/**
 * 服务设备列表的Item子控件点击事件
 */
class ServiceDeviceClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ServiceDeviceListBean.ServiceDeviceBean bean = (ServiceDeviceListBean.ServiceDeviceBean) adapter.mData.get(position);
        if (view.getId() == R.id.cv_service_device) {
            throw null;
        }
    }
}
