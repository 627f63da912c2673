package com.calverex.smart.sharedevice.view;

import com.calverex.smart.device.list.api.bean.RoomUIBean;
import com.calverex.smart.sharedevice.bean.HomeWrapperBean;
import com.calverex.smart.sharedevice.bean.ShareDeviceUIBean;

import java.util.List;

/** The page where devices are picked to share. */
public interface ISelectDevsToShareView {
    void updateDeviceShareList(HomeWrapperBean homeWrapperBean);

    /** The room pages and the devices that can be picked. */
    void updateData(List<RoomUIBean> roomUIBeanList, List<ShareDeviceUIBean> shareDeviceUIBeanList);
}
