package com.calverex.smart.message.base.view;

import com.calverex.stencil.bean.MenuBean;

import java.util.List;

/** The LINE notify page as LineNotifyPresenter drives it. */
public interface ILineNotifyView {
    /** The page's rows: the switch and the devices row. */
    void updateList(List<MenuBean> list);

    void upDateSwitchStatus(boolean isOpen);

    /** The state value to bind LINE with arrived. */
    void upDateLineState(String uuid);

    void jumpToLineDeviceActivity();

    /** How many devices send to LINE. */
    void upDateCheckedDevice(int size);
}
