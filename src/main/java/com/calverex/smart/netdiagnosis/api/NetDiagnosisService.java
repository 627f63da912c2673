package com.calverex.smart.netdiagnosis.api;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;

/** The network diagnosis module's service: the phone's diagnosis and a device's network check. */
public abstract class NetDiagnosisService extends MicroService {
    /** Whether the device's network can be checked (a device on Wi-Fi). */
    public abstract boolean isSupportDeviceNetworkCheck(String devId);

    /** Opens the network check of a device. */
    public abstract void gotoPanelNetDiagnosis(Context context, String devId);

    /** Opens the phone's network diagnosis. */
    public abstract void gotoNetDiagnosis(Context context);

    /** Offers the phone's network diagnosis in a dialog. */
    public abstract void showNetDiagnosisDialog(Context context);
}
