package com.calverex.smart.sharedevice.api;

import android.app.Activity;
import android.content.Context;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.sharedevice.api.matter.ITripartiteMatterWarnCallback;

/**
 * Sharing a Matter device with other Matter controllers (the passcode page), the warning shown
 * before sharing an offline Matter device of another maker, and writing the device's access
 * control list after its shares changed. Found through MicroServiceManager by this class's name.
 */
public abstract class AbsMatterDeviceShareService extends MicroService {

    public abstract void gotoMatterShareDevice(Context context, String deviceId);

    public abstract void showTripartiteMatterWarnDialog(Activity activity, ITripartiteMatterWarnCallback callback);

    public abstract void writeMatterAcl(String matterDeviceId);

    public abstract void writeMatterAcl(String matterDeviceId, boolean needRestore, boolean useDomain);
}
