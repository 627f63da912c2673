package com.calverex.smart.sharedevice.view;

import com.calverex.smart.sharedevice.bean.HomeWrapperBean;

/** The page where devices are picked to share. */
public interface ISelectDevsToShareView {
    void updateDeviceShareList(HomeWrapperBean homeWrapperBean);
}
