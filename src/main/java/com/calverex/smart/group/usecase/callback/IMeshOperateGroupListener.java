package com.calverex.smart.group.usecase.callback;

import com.calverex.group_usecase_api.bean.MeshGroupFailBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

/** Progress of adding devices to and removing them from a mesh group, one device at a time. */
public interface IMeshOperateGroupListener {
    /** The device was added or removed; count devices are done so far. */
    void operateSuccess(DeviceBean deviceBean, int count);

    /** The device could not be added or removed; count devices are done so far. */
    void operateFail(DeviceBean deviceBean, int count);

    /** Every device was tried; the failed ones, or null when none failed. */
    void operateFinish(ArrayList<MeshGroupFailBean> meshGroupFailBeans);
}
