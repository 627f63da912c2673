package com.calverex.smart.message.base.view;

import com.calverex.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;

import java.util.List;

/**
 * The do-not-disturb list page as NodisturbListPresenter drives it: the master switch's state and
 * the loaded entries.
 */
public interface INoDisturbView {

    void changeNoDisturbStatus(boolean isChecked);

    void refreshNoDisturbList(List<DeviceAlarmNotDisturbVO> list);
}
