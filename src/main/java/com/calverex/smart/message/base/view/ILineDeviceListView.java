package com.calverex.smart.message.base.view;

import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean;

import java.util.List;

/** One home's devices to pick for LINE, as LineDeviceListPresenter drives them. */
public interface ILineDeviceListView {
    void upDataDeviceList(List<LinePushDeviceBean> list);
}
