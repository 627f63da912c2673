/*
 * Marked by ThingOptimusService as the service for IBizkitSDK. It reports a fixed identifier and
 * version string, and init accepts the context without doing anything.
 */
package com.tuya.smart.bizbundle.bizkit;

import android.content.Context;

import com.calverex.smart.optimus.annotation.ThingOptimusService;
import com.calverex.smart.optimus.sdk.AbstractOptimusManager;

@ThingOptimusService(IBizkitSDK.class)
public class BizkitSDK extends AbstractOptimusManager implements IBizkitSDK {

    @Override
    public Object identifier() {
        return "71";
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public String version() {
        return "5.17.0";
    }

}
