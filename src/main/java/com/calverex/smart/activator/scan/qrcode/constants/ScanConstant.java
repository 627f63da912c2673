package com.calverex.smart.activator.scan.qrcode.constants;

/**
 * Action names of the scan parse answer (thing.m.qrcode.parse) that the scan model tells apart.
 */
public class ScanConstant {
    /** A device that pairs through its link: delivered on as device_net_conn_bind_thinglink. */
    public static final String DEVICE_NET_CONN_BIND_LINK = "device_net_conn_bind_link";
}
