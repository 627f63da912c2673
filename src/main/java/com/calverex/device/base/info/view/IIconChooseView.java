package com.calverex.device.base.info.view;

import com.calverex.device.base.info.bean.ChooseIconGridData;

import java.util.ArrayList;

/** The icon chooser page as its presenter drives it. */
public interface IIconChooseView {
    void updateIconListView(ArrayList<ChooseIconGridData> gridDataList);
}
