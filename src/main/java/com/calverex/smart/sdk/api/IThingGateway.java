package com.calverex.smart.sdk.api;

/** A gateway device as the SDK hands it out by its id, to reach the devices under it. */
public interface IThingGateway {
}
