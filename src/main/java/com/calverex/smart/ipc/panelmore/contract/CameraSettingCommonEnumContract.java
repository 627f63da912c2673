package com.calverex.smart.ipc.panelmore.contract;

import com.calverex.smart.camera.base.view.IBaseListView;

/** The common enum page (CameraSettingCommonEnumActivity) and what its presenter drives. */
public interface CameraSettingCommonEnumContract {

    /** The page: a list of the data point's values, one checked. */
    interface ICameraSettingCommonEnumView extends IBaseListView {
    }
}
