/*
 * Implements the item click listeners of two adapters at once, the no-disturb alarm adapter and
 * the multi-check option adapter. Each call is forwarded to a different activity's static handler.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.view.View;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.ipc.panelmore.adapter.CameraReceiverNoDisturbAlarmAdapter;
import com.calverex.smart.ipc.panelmore.adapter.CameraReceiverNoDisturbMultiCheckAdapter;
import com.calverex.smart.ipc.panelmore.bean.CameraReceiverNotDisturbPeriodBean;

public final /* synthetic */ class NoDisturbItemClickListener implements CameraReceiverNoDisturbAlarmAdapter.OnItemClickListener, CameraReceiverNoDisturbMultiCheckAdapter.OnItemClickListener {
    /**
     * Held as the common base type, and the method that fires decides which subtype it must be.
     */
    public final /* synthetic */ BaseCameraActivity activity;

    public /* synthetic */ NoDisturbItemClickListener(BaseCameraActivity baseCameraActivity) {
        this.activity = baseCameraActivity;
    }

    @Override
    public final void OnItemClick(int position, CameraReceiverNotDisturbPeriodBean cameraReceiverNotDisturbPeriodBean) {
        // On the alarm adapter path, the activity must be a
        // CameraIndoorReceiverDisturbSetActivity, and the row position and period bean are passed
        // on.
        CameraIndoorReceiverDisturbSetActivity.onPeriodItemClick((CameraIndoorReceiverDisturbSetActivity) this.activity, position, cameraReceiverNotDisturbPeriodBean);
    }

    @Override
    public final void onItemClick(View view, int position, boolean checked) {
        // On the multi-check path, the activity must be a ReceiverNoDisturbTimerOptionActivity,
        // and the view, position and checked state go to its handler. Giving an instance to the
        // wrong adapter throws ClassCastException.
        ReceiverNoDisturbTimerOptionActivity.onOptionItemClick((ReceiverNoDisturbTimerOptionActivity) this.activity, view, position, checked);
    }
}
