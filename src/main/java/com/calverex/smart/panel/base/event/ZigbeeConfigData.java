package com.calverex.smart.panel.base.event;

/** The devices bound to a Zigbee remote control changed; its open panel loads them again. */
public class ZigbeeConfigData {
}
