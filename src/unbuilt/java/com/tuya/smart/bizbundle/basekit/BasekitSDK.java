/*
 * Marked by ThingOptimusService as the service for IBasekitSDK. It reports a fixed identifier and
 * version string, and init accepts the context without doing anything.
 */
package com.tuya.smart.bizbundle.basekit;

import android.content.Context;

import com.calverex.smart.optimus.annotation.ThingOptimusService;
import com.calverex.smart.optimus.sdk.AbstractOptimusManager;

@ThingOptimusService(IBasekitSDK.class)
public class BasekitSDK extends AbstractOptimusManager implements IBasekitSDK {

    @Override
    public Object identifier() {
        return "70";
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public String version() {
        return "5.17.0";
    }

}
