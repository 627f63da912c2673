package com.calverex.smart.control.view;

import com.calverex.smart.device.multicontrol.bean.LinkInfoBean;

import java.util.HashMap;

/** The page pairing a main device's data points with a linked device's. */
public interface ISettingLinkView {
    void updateData(LinkInfoBean bean);

    /** Data point names by device id and data point id ("devId.dpId"). */
    void updateDpNames(HashMap<String, String> dpNames);
}
