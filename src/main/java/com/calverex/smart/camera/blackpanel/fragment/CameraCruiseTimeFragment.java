package com.calverex.smart.camera.blackpanel.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.mode.MemoryTimeCruiseMode;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * Chooses when the camera cruises (dp cruise_time_mode): all day, or on its schedule (dp
 * cruise_time, kept as it is).
 */
public class CameraCruiseTimeFragment extends CameraPlatformDialogFragment {

    public static CameraCruiseTimeFragment getInstance(String devId) {
        CameraCruiseTimeFragment fragment = new CameraCruiseTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", devId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        MqttIPCCameraDeviceManager camera = new MqttIPCCameraDeviceManager(requireArguments().getString("deviceId"), this);
        String current = camera.queryValueByDPCode("cruise_time_mode", String.class);
        String[] names = {getString(R.string.ipc_cruise_time_mode_allday), getString(R.string.ipc_cruise_time_mode_schedule)};
        int checked = MemoryTimeCruiseMode.SCHEDULE.getDpValue().equals(current) ? 1 : 0;
        return new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    MemoryTimeCruiseMode mode = which == 1 ? MemoryTimeCruiseMode.SCHEDULE : MemoryTimeCruiseMode.ALL_DAY;
                    camera.publishDP("cruise_time_mode", mode.getDpValue(), null);
                    dialog.dismiss();
                })
                .create();
    }
}
