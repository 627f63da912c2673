/*
 * Serializable pair of int child-device counts, one Bluetooth and one ZigBee, both 0 until set;
 * like GatewayPropertyBean it declares no serialVersionUID.
 */
package com.calverex.smart.activator.core.kit.bean;

import java.io.Serializable;

/**
 * Sub equipment quantity
 *
 */
public class GatewaySubNumsBean implements Serializable {
    /**
     * bluetooth
     */
    private int blu;
    /**
     * ZigBee
     */
    private int zig;

    public int getBlu() {
        return blu;
    }

    public int getZig() {
        return zig;
    }

    public void setBlu(int blu) {
        this.blu = blu;
    }

    public void setZig(int zig) {
        this.zig = zig;
    }

    @Override
    public String toString() {
        // Numbers print bare, without quotes, as in GatewaySubNumsBean{blu=3, zig=0}.
        return "GatewaySubNumsBean{" +
                "blu=" + blu +
                ", zig=" + zig +
                '}';
    }
}
