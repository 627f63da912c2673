package com.calverex.smart.control.view;

import com.calverex.smart.device.multicontrol.bean.DeviceSyncControlBean;

/** The sync-control page: its view and its model. */
public interface IDevSyncControl {

    interface IDevSyncControlView {
        void showData(DeviceSyncControlBean devSyncControlBean);

        /** Whether the choice differs from the saved one (Save active). */
        void updateTextState(boolean change);

        void finishOut();
    }

    interface IDevSyncControlModel {
        /** The sync groups and devices of home id seen from device curId. */
        void getDevList(long id, String curId);

        /** Device devId of home id joins (groupDevstatus 1) or leaves (0) sync group group_id. */
        void updateSyncControlGroup(long id, String devId, long group_id, long groupDevstatus);

        void onDestroy();
    }
}
