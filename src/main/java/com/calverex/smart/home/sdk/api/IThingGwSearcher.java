package com.calverex.smart.home.sdk.api;

/** Listens on the local network for wired gateways waiting to be paired. */
public interface IThingGwSearcher {
    void registerGwSearchListener(IGwSearchListener listener);

    void unRegisterGwSearchListener();
}
