package com.calverex.smart.device.info.view;

import com.calverex.smart.device.info.api.bean.IThingItem;

import java.util.List;

/** The device information page as its presenter sees it: the rows to show. */
public interface IDevInfoView {
    void updateData(List<IThingItem> list);
}
