/*
 * Registered through ThingOptimusService under IOptimus, this manager reports a fixed version
 * string and a fixed identifier. Its init method ignores the Context it receives.
 */
package com.calverex.smart.home.sdk;

import android.content.Context;

import com.calverex.smart.optimus.annotation.ThingOptimusService;
import com.calverex.smart.optimus.sdk.AbstractOptimusManager;

@ThingOptimusService(IOptimus.class)
public class OptimusManager extends AbstractOptimusManager implements IOptimus {

    @Override
    public String version() {
        return "5.16.0";
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public Object identifier() {
        return "0";
    }
}
