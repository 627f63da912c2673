package com.calverex.smart.api;

/**
 * A hook that ThingPushJumpProcesser keeps for the pages a push notification opens.
 */
public interface IPushJumpInterceptionCallBack {
}
