package com.calverex.smart.panel.base.event;

/** The devices behind a route gateway changed (a device configured through it); its panel lists them again. */
public class RouteGatewayDevicesChangeEventModel {
}
