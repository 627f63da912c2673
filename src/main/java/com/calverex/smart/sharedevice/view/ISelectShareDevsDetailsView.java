package com.calverex.smart.sharedevice.view;

import com.calverex.smart.sharedevice.bean.SharedDevicesInfoBean;

import java.util.List;

/** The page of one share relation (sent or received) and its devices. */
public interface ISelectShareDevsDetailsView {
    void onReceivedDevRemoved(SharedDevicesInfoBean bean);

    void setSharedUserInfo(String userName, String remark);

    void updateShareDevsList(List<SharedDevicesInfoBean> shareDevs);
}
