package com.calverex.smart.commonbiz.api.infrared;

/** Told when whether an infrared gateway's sub-devices are shown in a home changes or is forgotten. */
public interface OnInfraredSubDevDisplaySettingsListener {
    void onDisplaySettingsChanged(Long homeId, String gwId, Boolean isShown);

    void onDisplaySettingsRemoved(Long homeId, String gwId);
}
