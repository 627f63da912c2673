/*
 * Registers this class under the AbsMatterDeviceShareService name through @ThingService and passes
 * each call straight on: it opens MatterDeviceShareActivity with the device id in the "devId"
 * extra, shows MatterUnConnectWarningDialog with the caller's callback, and hands ACL writes to
 * MatterAclHelper. It holds no state of its own.
 */
package com.calverex.smart.device.sharedevice.matter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.device.sharedevice.matter.activity.MatterDeviceShareActivity;
import com.calverex.smart.device.sharedevice.matter.utils.MatterAclHelper;
import com.calverex.smart.device.sharedevice.matter.view.MatterUnConnectWarningDialog;
import com.calverex.smart.sharedevice.api.AbsMatterDeviceShareService;
import com.calverex.smart.sharedevice.api.matter.ITripartiteMatterWarnCallback;
import com.calverex.smart.thingmodule_annotation.ThingService;

@ThingService("com.calverex.smart.sharedevice.api.AbsMatterDeviceShareService")
public class MatterDeviceShareService extends AbsMatterDeviceShareService {

    @Override
    public void gotoMatterShareDevice(Context context, String deviceId) {
        Intent intent = new Intent(context, MatterDeviceShareActivity.class);
        intent.putExtra("devId", deviceId);
        // The Intent is built first, but it is only started when a context was given; with a null
        // context the call returns without opening anything.
        if (context != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public void showTripartiteMatterWarnDialog(Activity activity, ITripartiteMatterWarnCallback callback) {
        MatterUnConnectWarningDialog dialog = new MatterUnConnectWarningDialog(activity, callback);
        dialog.showDialog();
    }

    @Override
    public void writeMatterAcl(String matterDeviceId) {
        MatterAclHelper.writeAcl(matterDeviceId);
    }

    @Override
    public void writeMatterAcl(String matterDeviceId, boolean needRestore, boolean useDomain) {
        // The two flags go to MatterAclHelper unchanged; the one-argument overload above calls the
        // helper's own one-argument form.
        MatterAclHelper.writeAcl(matterDeviceId, needRestore, useDomain);
    }
}
