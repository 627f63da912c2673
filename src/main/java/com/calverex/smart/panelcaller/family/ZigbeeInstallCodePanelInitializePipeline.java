/*
 * When run, this pipeline task publishes a launch extra through the panel caller expand service.
 * The extra is a Bundle holding one boolean flag read from a resource, stored under the key
 * "zigbeeInstallCode". If the expand service is not registered, the task does nothing.
 */
package com.calverex.smart.panelcaller.family;

import android.os.Bundle;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.panelcaller.api.AbsPanelCallerExpandService;
import com.calverex.smart.pipelinemanager.core.task.AbsPipelineTask;

public class ZigbeeInstallCodePanelInitializePipeline extends AbsPipelineTask {

    private static final String TAG = "ZigbeeInstallCodePanelInitializePipeline";
    private static final String EXTRA_LAUNCH_ARGS_SUPPORT_ZIGBEE_QRCODE = "is_activator_zigbee_sub_qr_support";

    @Override
    public void run() {
        L.i(TAG, "run.");
        AbsPanelCallerExpandService panelCallerExpandService = MicroServiceManager.getInstance().findServiceByInterface(AbsPanelCallerExpandService.class.getName());
        // A null lookup skips storing the extra, and run still ends normally.
        if(null != panelCallerExpandService){
            final String key = "zigbeeInstallCode";
            Bundle bundle = new Bundle();
            // The resource value is read each time run executes and placed under the same bundle
            // key as the resource's name.
            bundle.putBoolean(EXTRA_LAUNCH_ARGS_SUPPORT_ZIGBEE_QRCODE, obtainIfZigbeeSubQrActivateSupport());
            panelCallerExpandService.putExpandLaunchExtra(key, bundle);
        }
    }

    private boolean obtainIfZigbeeSubQrActivateSupport(){
        // The result comes from app resources, so it can differ by resource configuration but not
        // by runtime state.
        return MicroContext.getApplication().getResources().getBoolean(R.bool.is_activator_zigbee_sub_qr_support);
    }
}
