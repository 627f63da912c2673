package com.calverex.smart.message.base.view;

import com.calverex.smart.sdk.bean.message.NodisturbDevicesBean;

import java.util.List;

/**
 * The device picker of a do-not-disturb period as NodisturbDevicePresenter drives it: the devices
 * loaded from the cloud.
 */
public interface INodisturbDeviceView {

    void refreshDeviceList(List<NodisturbDevicesBean> devicesList);
}
