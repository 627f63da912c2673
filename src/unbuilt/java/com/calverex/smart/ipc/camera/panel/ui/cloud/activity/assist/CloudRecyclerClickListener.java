/*
 * Takes clicks from both the day list and the time-range list and forwards each one to a static
 * handler on CloudRecyclerViewAssist, together with the assist instance held here.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist;

import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.ipc.camera.panel.ui.cloud.adapter.CloudDayListAdapter;
import com.calverex.smart.ipc.camera.panel.ui.cloud.adapter.TimeRangeListAdapter;

public final class CloudRecyclerClickListener implements CloudDayListAdapter.OnItemClickListener, TimeRangeListAdapter.OnItemClickListener{

    public final CloudRecyclerViewAssist assist;

    public CloudRecyclerClickListener(CloudRecyclerViewAssist assist) {
        this.assist = assist;
    }

    @Override
    public final void onClick(CloudDayBean cloudDayBean) {
        CloudRecyclerViewAssist.onCloudDayClick(assist, cloudDayBean);
    }

    @Override
    public final void onClick(TimeRangeBean timeRangeBean, int position) {
        // The bean and its list position are passed along unchanged.
        CloudRecyclerViewAssist.onTimeRangeItemClick(assist, timeRangeBean, position);
    }
}
