package com.calverex.smart.sharedevice.view;

import com.calverex.smart.sharedevice.bean.ShareSubDeviceBean;

import java.util.List;

/** The page where a gateway's sub-devices are picked to share. */
public interface IShareSubDeviceView {
    void updateDevices(List<ShareSubDeviceBean> deviceBeans);
}
