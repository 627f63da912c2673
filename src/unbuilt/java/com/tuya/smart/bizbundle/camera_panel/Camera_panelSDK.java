/*
 * Marked by ThingOptimusService as the service for ICamera_panelSDK. It reports a fixed identifier
 * and version string, and init accepts the context without doing anything.
 */
package com.tuya.smart.bizbundle.camera_panel;

import android.content.Context;

import com.calverex.smart.optimus.annotation.ThingOptimusService;
import com.calverex.smart.optimus.sdk.AbstractOptimusManager;

@ThingOptimusService(ICamera_panelSDK.class)
public class Camera_panelSDK extends AbstractOptimusManager implements ICamera_panelSDK {

    @Override
    public Object identifier() {
        return "131";
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public String version() {
        return "5.17.0";
    }

}
