package com.calverex.smart.message.base.view;

import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean;

import java.util.List;

/** The devices that send to LINE, as LinePushedDevicePresenter drives their page. */
public interface ILinePushedDeviceListView {
    void upDataDeviceList(List<LinePushDeviceBean> list);

    /** The user confirmed taking a device off the list. */
    void removeItem(LinePushDeviceBean bean);

    void savePushedDeviceSuccess();
}
