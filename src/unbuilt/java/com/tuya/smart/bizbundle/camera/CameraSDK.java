/*
 * Marked by ThingOptimusService as the service for ICameraSDK. It reports a fixed identifier and
 * version string, and init accepts the context without doing anything.
 */
package com.tuya.smart.bizbundle.camera;

import android.content.Context;

import com.calverex.smart.optimus.annotation.ThingOptimusService;
import com.calverex.smart.optimus.sdk.AbstractOptimusManager;

@ThingOptimusService(ICameraSDK.class)
public class CameraSDK extends AbstractOptimusManager implements ICameraSDK {

    @Override
    public Object identifier() {
        return "36";
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public String version() {
        return "5.17.0";
    }

}
