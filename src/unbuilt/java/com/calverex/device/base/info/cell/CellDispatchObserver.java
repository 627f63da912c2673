/*
 * Forwards each LiveData change to one of sixteen static dispatch helpers on device-editing cells
 * and device screens, chosen by an integer fixed at construction. The chosen helper receives the
 * stored callback and the changed value unchanged, and what happens with them is decided inside
 * that helper.
 */
package com.calverex.device.base.info.cell;

import androidx.lifecycle.Observer;

import com.calverex.smart.device.restart.DeviceRestartTimerSettingActivity;
import com.calverex.smart.device_detail.DeviceDetailActivity;
import com.calverex.smart.device_detail.cell.ConnectCloudActivationArcherCell;
import com.calverex.smart.device_detail.cell.GroupEditDeviceArcherCell;
import com.calverex.smart.device_detail.cell.HeaderArcherCell;
import com.calverex.smart.ipc.camera.panel.ui.binocular.BinocularCamPlayBackPanelActivity;

import kotlin.jvm.functions.Function1;

/**
 * Shared LiveData observer that forwards each change to the callback handler selected by {@code selector}.
 */
public final class CellDispatchObserver implements Observer {
    /**
     * Values 0 to 14 pick a specific helper, and any other value, including negative ones, falls
     * to the playback panel handler.
     */
    public final int selector;
    /**
     * Handed to the selected helper together with each changed value.
     */
    public final Function1 callback;

    public CellDispatchObserver(Function1 callback, int selector) {
        this.selector = selector;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 function1 = this.callback;
        // Each case calls exactly one helper and returns, so no case falls through to the next.
        switch (this.selector) {
            case 0:
                DevEditIconCell.dispatchEditIconChange(function1, obj);
                return;
            case 1:
                DevEditNameCell.dispatchEditNameChange(function1, obj);
                return;
            case 2:
                DevEditPositionCell.dispatchPositionChange(function1, obj);
                return;
            case 3:
                DevEditPositionCell.dispatchPositionListChange(function1, obj);
                return;
            case 4:
                DeviceIconCell.dispatchIconChange(function1, obj);
                return;
            case 5:
                DeviceIconCell.dispatchIconUrlChange(function1, obj);
                return;
            case 6:
                DeviceRestartTimerSettingActivity.dispatchTimerChange(function1, obj);
                return;
            case 7:
                DeviceRestartTimerSettingActivity.dispatchTimerListChange(function1, obj);
                return;
            case 8:
                DeviceRestartTimerSettingActivity.dispatchTimerStateChange(function1, obj);
                return;
            case 9:
                DeviceDetailActivity.dispatchDetailChange(function1, obj);
                return;
            case 10:
                DeviceDetailActivity.dispatchDetailListChange(function1, obj);
                return;
            case 11:
                DeviceDetailActivity.dispatchDetailStateChange(function1, obj);
                return;
            case 12:
                ConnectCloudActivationArcherCell.dispatchActivationChange(function1, obj);
                return;
            case 13:
                GroupEditDeviceArcherCell.dispatchGroupEditChange(function1, obj);
                return;
            case 14:
                HeaderArcherCell.dispatchHeaderChange(function1, obj);
                return;
            default:
                // This branch is reached for every selector outside 0 to 14, so a mistyped
                // selector still dispatches here without any error.
                BinocularCamPlayBackPanelActivity.dispatchPlaybackChange(function1, obj);
                return;
        }
    }
}
