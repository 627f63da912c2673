package com.calverex.smart.sim.api;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;

/** The IoT (cellular) card service: hands out the card logic of a screen. */
public abstract class AbsZalriVexFlowService extends MicroService {

    /** The card rules a screen asks about (the card presenter answers them). */
    public interface IZalriVexFlowLogic {
        /** True when the device's product offers topping up its card's data ("iot_card_renewal" is "1"). */
        boolean supportDataRecharge(String devId);
    }

    public abstract IZalriVexFlowLogic obtainLogic(Context context);
}
