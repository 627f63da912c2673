package com.calverex.smart.camera.blackpanel.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.mode.MemoryCruiseMode;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * Chooses how the camera cruises (dp cruise_mode): the full panorama, or along its saved points,
 * which needs at least two of them.
 */
public class CameraCruiseModelFragment extends CameraPlatformDialogFragment {

    public static CameraCruiseModelFragment getInstance(String devId, int pointCount) {
        CameraCruiseModelFragment fragment = new CameraCruiseModelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", devId);
        bundle.putInt("pointCount", pointCount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String devId = requireArguments().getString("deviceId");
        int pointCount = requireArguments().getInt("pointCount");
        MqttIPCCameraDeviceManager camera = new MqttIPCCameraDeviceManager(devId, this);
        MemoryCruiseMode current = MemoryCruiseMode.of(camera.queryValueByDPCode("cruise_mode", String.class));
        String[] names = {getString(R.string.ipc_cruise_mode_full), getString(R.string.ipc_cruse_mode_memory)};
        int checked = current == MemoryCruiseMode.MEMORY_CURISE ? 1 : 0;
        return new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    MemoryCruiseMode mode = which == 1 ? MemoryCruiseMode.MEMORY_CURISE : MemoryCruiseMode.FULL_CURISE;
                    if (mode == MemoryCruiseMode.MEMORY_CURISE && pointCount < 2) {
                        CameraToastUtil.showToast(getContext(), R.string.ipc_errmsg_cruise_memorypint_limit);
                    } else {
                        camera.publishDP("cruise_mode", mode.getDpValue(), null);
                    }
                    dialog.dismiss();
                })
                .create();
    }
}
