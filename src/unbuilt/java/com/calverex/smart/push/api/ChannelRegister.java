/*
 * Dispatches a push channel name to the matching RegisterChannels method. Matching is exact and
 * case-sensitive, and "NONE" or any unknown name registers nothing.
 */
package com.calverex.smart.push.api;

import com.calverex.smart.android.common.utils.L;

public class ChannelRegister {

    private static final String TAG = "Push-ChannelRegister";

    /**
     * Each call starts at most one registration; to set up several channels, call it once per
     * name.
     */
    public static void registerChannel(String channel) {
        L.i(TAG, "registerChannel: " + channel);
        switch (channel) {
            case "ThingPushAggregation":
                RegisterChannels.registerThingPushAggregation();
                break;
            case "xiaomi":
                RegisterChannels.registerMiPush();
                break;
            case "oppo":
                RegisterChannels.registerOppo();
                break;
            case "vivo":
                RegisterChannels.registerVivo();
                break;
            case "fcm":
                RegisterChannels.registerFCM();
                break;
            case "hw":
                RegisterChannels.registerHwPush();
                break;
            case "honor":
                RegisterChannels.registerHonorPush();
                break;
            case "ThingPush":
                RegisterChannels.registerThingPush();
                break;
            case "NONE":
                L.i(TAG, "registerChannel: " + channel);
                break;
            default:
                break;
        }
    }

}
