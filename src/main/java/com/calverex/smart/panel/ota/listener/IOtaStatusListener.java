package com.calverex.smart.panel.ota.listener;

/** Told each time a device's firmware upgrade changes state; data carries the full report. */
public interface IOtaStatusListener {
    void onStatusChanged(int otaStatus, int firmwareType, String devId, Object data);
}
