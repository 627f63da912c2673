package com.calverex.smart.ipc.panelmore.view;

import com.calverex.smart.ipc.panelmore.bean.CameraReceiverNotDisturbPeriodBean;

import java.util.List;

/** The receiver's no-disturb page (CameraIndoorReceiverDisturbSetActivity) as its presenter drives it. */
public interface IReceiverNoDisturbView {
    void changeNoDisturbStatus(boolean status);

    void refreshNoDisturbList(List<CameraReceiverNotDisturbPeriodBean> beanList);
}
