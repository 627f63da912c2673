package com.calverex.smart.intelligence.api;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;

/**
 * The intelligence (smart services) micro service, found through MicroContext by this class's
 * name: opens the health-centre and energy mini programs.
 */
public abstract class AbsIntelligenceStateService extends MicroService {

    public abstract void startHealthCenterMiniProgram(Context context);

    public abstract void startEnergyMiniProgram(Context context);
}
